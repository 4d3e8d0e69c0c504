// Stand-in for gl-helpers (com.ryanharter.android.gl): the error raised when GL reports a failure.
package com.ryanharter.android.gl.exceptions;

public class GLException extends RuntimeException {
    public GLException(String message) {
        super(message);
    }
}
