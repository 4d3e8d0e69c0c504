// Stand-in for gl-helpers (com.ryanharter.android.gl): a GLSL program. It compiles and links on first
// use, so it can be built before a GL context exists.
package com.ryanharter.android.gl;

import android.opengl.GLES20;

import com.ryanharter.android.gl.exceptions.GLException;

import java.util.HashMap;
import java.util.Map;

public class Program {
    private final String name;
    private final String vertexSource;
    private final String fragmentSource;
    private final Map<String, Integer> uniforms = new HashMap<>();
    private int handle;

    private Program(String name, String vertexSource, String fragmentSource) {
        this.name = name;
        this.vertexSource = vertexSource;
        this.fragmentSource = fragmentSource;
    }

    public static Program load(String name, String vertexSource, String fragmentSource) {
        return new Program(name, vertexSource, fragmentSource);
    }

    public static Program load(String name, String vertexSource, String fragmentSource, Map<String, String> defines) {
        StringBuilder header = new StringBuilder();
        if (defines != null) {
            for (Map.Entry<String, String> e : defines.entrySet()) {
                header.append("#define ").append(e.getKey()).append(' ').append(e.getValue()).append('\n');
            }
        }
        return new Program(name, header + vertexSource, header + fragmentSource);
    }

    private int handle() {
        if (handle == 0) {
            int vs = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
            int fs = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
            int p = GLES20.glCreateProgram();
            if (p != 0) {
                GLES20.glAttachShader(p, vs);
                GLES20.glAttachShader(p, fs);
                for (String attr : new String[] {"position", "vertexAttribPosition", "a_Position"}) {
                    GLES20.glBindAttribLocation(p, GLState.POSITION, attr);
                }
                GLES20.glLinkProgram(p);
                int[] status = new int[1];
                GLES20.glGetProgramiv(p, GLES20.GL_LINK_STATUS, status, 0);
                if (status[0] == 0) {
                    String log = GLES20.glGetProgramInfoLog(p);
                    GLES20.glDeleteProgram(p);
                    throw new GLException("Program " + name + " failed to link: " + log);
                }
            }
            handle = p;
        }
        return handle;
    }

    private int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            return 0;
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new GLException("Shader of " + name + " failed to compile: " + log);
        }
        return shader;
    }

    public void use() {
        GLES20.glUseProgram(handle());
    }

    public int uniformLocation(String uniform) {
        Integer loc = uniforms.get(uniform);
        if (loc == null) {
            loc = GLES20.glGetUniformLocation(handle(), uniform);
            uniforms.put(uniform, loc);
        }
        return loc;
    }

    public void bindInt(String uniform, int value) {
        bindInt(uniformLocation(uniform), value);
    }

    public void bindInt(int location, int value) {
        GLES20.glUniform1i(location, value);
    }

    public void bindFloat(String uniform, float value) {
        bindFloat(uniformLocation(uniform), value);
    }

    public void bindFloat(int location, float value) {
        GLES20.glUniform1f(location, value);
    }

    public void bindFloat2(String uniform, float x, float y) {
        GLES20.glUniform2f(uniformLocation(uniform), x, y);
    }

    public void bindFloat4(String uniform, float x, float y, float z, float w) {
        bindFloat4(uniformLocation(uniform), x, y, z, w);
    }

    public void bindFloat4(int location, float x, float y, float z, float w) {
        GLES20.glUniform4f(location, x, y, z, w);
    }

    public void bindMatrix(String uniform, float[] matrix) {
        bindMatrix(uniformLocation(uniform), matrix);
    }

    public void bindMatrix(int location, float[] matrix) {
        GLES20.glUniformMatrix4fv(location, 1, false, matrix, 0);
    }
}
