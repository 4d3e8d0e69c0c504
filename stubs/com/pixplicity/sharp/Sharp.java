// Stand-in for Sharp (com.pixplicity.sharp): parses the shapes of an SVG (path, rect, circle, ellipse,
// line, polyline, polygon in groups, with transforms, fill/stroke styles and simple class rules) and
// draws them with android.graphics into a Picture, calling the OnSvgElementListener around each draw.
package com.pixplicity.sharp;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Sharp {
    private final byte[] svg;
    private OnSvgElementListener listener;

    private Sharp(byte[] svg) {
        this.svg = svg;
    }

    public static Sharp loadInputStream(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return new Sharp(out.toByteArray());
    }

    public Sharp setOnElementListener(OnSvgElementListener listener) {
        this.listener = listener;
        return this;
    }

    public SharpPicture getSharpPicture() {
        try {
            return new SharpPicture(new Renderer().render());
        } catch (Exception e) {
            throw new RuntimeException("SVG parse error", e);
        }
    }

    /** Inherited drawing state of a group or element. */
    private static class Style implements Cloneable {
        Integer fill = Color.BLACK;
        Integer stroke;
        float strokeWidth = 1f;
        float fillOpacity = 1f;
        float strokeOpacity = 1f;
        float alpha = 1f;
        boolean evenOdd;
        Paint.Cap cap = Paint.Cap.BUTT;
        Paint.Join join = Paint.Join.MITER;
        boolean hidden;
        Matrix matrix = new Matrix();

        Style copy() {
            try {
                Style s = (Style) clone();
                s.matrix = new Matrix(matrix);
                return s;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private class Renderer {
        private final Map<String, String> classRules = new HashMap<>();
        private final Deque<Style> stack = new ArrayDeque<>();
        private Canvas canvas;
        private RectF canvasBounds;
        private int skipDepth;

        Picture render() throws Exception {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(new ByteArrayInputStream(svg), null);
            Picture picture = new Picture();
            Style root = new Style();
            stack.push(root);
            for (int ev = p.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
                if (ev == XmlPullParser.START_TAG) {
                    String tag = p.getName();
                    if (skipDepth > 0) {
                        skipDepth++;
                        continue;
                    }
                    if (tag.equals("style")) {
                        parseCss(p.nextText());
                        continue;
                    }
                    // Gradients, text, clip paths, masks and patterns are skipped here together
                    // with all of their children, so a fill such as url(#id) fails in color() and
                    // paints black; the real Sharp library draws linear and radial gradient fills
                    // and renders text.
                    if (tag.matches("linearGradient|radialGradient|clipPath|mask|symbol|pattern|marker|text|title|desc|metadata|filter")) {
                        skipDepth = 1;
                        continue;
                    }
                    if (tag.equals("svg") && canvas == null) {
                        float[] vb = numbers(p.getAttributeValue(null, "viewBox"));
                        float w = length(p.getAttributeValue(null, "width"), vb.length == 4 ? vb[2] : 300);
                        float h = length(p.getAttributeValue(null, "height"), vb.length == 4 ? vb[3] : 150);
                        canvasBounds = new RectF(0, 0, w, h);
                        canvas = picture.beginRecording(Math.round(w), Math.round(h));
                        if (listener != null) listener.onSvgStart(canvas, canvasBounds);
                        if (vb.length == 4 && vb[2] > 0 && vb[3] > 0) {
                            root.matrix.setScale(w / vb[2], h / vb[3]);
                            root.matrix.preTranslate(-vb[0], -vb[1]);
                        }
                        applyStyle(p, root);
                        continue;
                    }
                    if (canvas == null) continue;
                    Style s = stack.peek().copy();
                    applyStyle(p, s);
                    stack.push(s);
                    Path path = shape(p, tag);
                    if (path != null && !s.hidden) draw(p.getAttributeValue(null, "id"), path, s);
                } else if (ev == XmlPullParser.END_TAG) {
                    if (skipDepth > 0) {
                        skipDepth--;
                        continue;
                    }
                    String tag = p.getName();
                    if (tag.equals("style") || canvas == null) continue;
                    if (tag.equals("svg") && stack.size() == 1) break;
                    if (stack.size() > 1) stack.pop();
                }
            }
            if (canvas == null) {
                canvasBounds = new RectF();
                canvas = picture.beginRecording(0, 0);
                if (listener != null) listener.onSvgStart(canvas, canvasBounds);
            }
            if (listener != null) listener.onSvgEnd(canvas, canvasBounds);
            picture.endRecording();
            return picture;
        }

        private void parseCss(String css) {
            Matcher m = Pattern.compile("([^{}]+)\\{([^}]*)\\}").matcher(css);
            while (m.find()) {
                for (String sel : m.group(1).split(",")) {
                    sel = sel.trim();
                    String prev = classRules.get(sel);
                    classRules.put(sel, (prev == null ? "" : prev + ";") + m.group(2));
                }
            }
        }

        private void applyStyle(XmlPullParser p, Style s) {
            Map<String, String> props = new HashMap<>();
            for (int i = 0; i < p.getAttributeCount(); i++) {
                props.put(p.getAttributeName(i), p.getAttributeValue(i));
            }
            String cls = props.get("class");
            String decl = classRules.containsKey(p.getName()) ? classRules.get(p.getName()) : "";
            if (cls != null) {
                for (String c : cls.trim().split("\\s+")) {
                    if (classRules.containsKey("." + c)) decl += ";" + classRules.get("." + c);
                }
            }
            if (props.get("style") != null) decl += ";" + props.get("style");
            for (String d : decl.split(";")) {
                int c = d.indexOf(':');
                if (c > 0) props.put(d.substring(0, c).trim(), d.substring(c + 1).trim());
            }
            String v;
            if ((v = props.get("fill")) != null) s.fill = color(v);
            if ((v = props.get("stroke")) != null) s.stroke = color(v);
            if ((v = props.get("stroke-width")) != null) s.strokeWidth = length(v, 1);
            if ((v = props.get("fill-opacity")) != null) s.fillOpacity = length(v, 1);
            if ((v = props.get("stroke-opacity")) != null) s.strokeOpacity = length(v, 1);
            if ((v = props.get("opacity")) != null) s.alpha *= length(v, 1);
            if ((v = props.get("fill-rule")) != null) s.evenOdd = v.equals("evenodd");
            if ((v = props.get("stroke-linecap")) != null) s.cap = v.equals("round") ? Paint.Cap.ROUND : v.equals("square") ? Paint.Cap.SQUARE : Paint.Cap.BUTT;
            if ((v = props.get("stroke-linejoin")) != null) s.join = v.equals("round") ? Paint.Join.ROUND : v.equals("bevel") ? Paint.Join.BEVEL : Paint.Join.MITER;
            // shapes inside <defs> are only drawn where referenced, which this stand-in does not do
            s.hidden |= p.getName().equals("defs") || "none".equals(props.get("display")) || "hidden".equals(props.get("visibility"));
            if ((v = props.get("transform")) != null) s.matrix.preConcat(transform(v));
        }

        private Path shape(XmlPullParser p, String tag) {
            Path path = new Path();
            switch (tag) {
                case "path":
                    String d = p.getAttributeValue(null, "d");
                    if (d == null) return null;
                    parsePath(d, path);
                    break;
                case "rect": {
                    float x = attr(p, "x"), y = attr(p, "y"), w = attr(p, "width"), h = attr(p, "height");
                    float rx = attr(p, "rx"), ry = attr(p, "ry");
                    if (w <= 0 || h <= 0) return null;
                    if (rx > 0 || ry > 0) {
                        path.addRoundRect(new RectF(x, y, x + w, y + h), rx > 0 ? rx : ry, ry > 0 ? ry : rx, Path.Direction.CW);
                    } else {
                        path.addRect(x, y, x + w, y + h, Path.Direction.CW);
                    }
                    break;
                }
                case "circle":
                    path.addCircle(attr(p, "cx"), attr(p, "cy"), attr(p, "r"), Path.Direction.CW);
                    break;
                case "ellipse": {
                    float cx = attr(p, "cx"), cy = attr(p, "cy"), rx = attr(p, "rx"), ry = attr(p, "ry");
                    path.addOval(new RectF(cx - rx, cy - ry, cx + rx, cy + ry), Path.Direction.CW);
                    break;
                }
                case "line":
                    path.moveTo(attr(p, "x1"), attr(p, "y1"));
                    path.lineTo(attr(p, "x2"), attr(p, "y2"));
                    break;
                case "polyline":
                case "polygon": {
                    float[] pts = numbers(p.getAttributeValue(null, "points"));
                    if (pts.length < 2) return null;
                    path.moveTo(pts[0], pts[1]);
                    for (int i = 2; i + 1 < pts.length; i += 2) path.lineTo(pts[i], pts[i + 1]);
                    if (tag.equals("polygon")) path.close();
                    break;
                }
                default:
                    return null;
            }
            return path;
        }

        private void draw(String id, Path path, Style s) {
            path.setFillType(s.evenOdd ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
            canvas.save();
            canvas.concat(s.matrix);
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            if (s.fill != null) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(s.fill);
                paint.setAlpha(Math.round(255 * Math.max(0, Math.min(1, s.fillOpacity * s.alpha))));
                drawElement(id, path, bounds, paint);
            }
            if (s.stroke != null && s.strokeWidth > 0) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(s.stroke);
                paint.setAlpha(Math.round(255 * Math.max(0, Math.min(1, s.strokeOpacity * s.alpha))));
                paint.setStrokeWidth(s.strokeWidth);
                paint.setStrokeCap(s.cap);
                paint.setStrokeJoin(s.join);
                drawElement(id, path, bounds, paint);
            }
            canvas.restore();
        }

        private void drawElement(String id, Path path, RectF bounds, Paint paint) {
            Path element = listener != null ? listener.onSvgElement(id, path, bounds, canvas, canvasBounds, paint) : path;
            if (element != null) {
                canvas.drawPath(element, paint);
                if (listener != null) listener.onSvgElementDrawn(id, element, canvas, paint);
            }
        }
    }

    private static float attr(XmlPullParser p, String name) {
        return length(p.getAttributeValue(null, name), 0);
    }

    private static final Pattern NUMBER = Pattern.compile("[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?");

    private static float[] numbers(String s) {
        if (s == null) return new float[0];
        Matcher m = NUMBER.matcher(s);
        float[] out = new float[16];
        int n = 0;
        while (m.find()) {
            if (n == out.length) out = java.util.Arrays.copyOf(out, n * 2);
            out[n++] = Float.parseFloat(m.group());
        }
        return java.util.Arrays.copyOf(out, n);
    }

    private static float length(String s, float fallback) {
        if (s == null) return fallback;
        s = s.trim();
        Matcher m = NUMBER.matcher(s);
        if (!m.lookingAt() || s.endsWith("%")) return fallback;
        float v = Float.parseFloat(m.group());
        String unit = s.substring(m.end()).trim();
        switch (unit) {
            case "pt": return v * 1.25f;
            case "pc": return v * 15f;
            case "mm": return v * 3.543307f;
            case "cm": return v * 35.43307f;
            case "in": return v * 90f;
            default: return v;
        }
    }

    private static Integer color(String v) {
        v = v.trim();
        if (v.isEmpty() || v.equals("none") || v.equals("transparent")) return null;
        try {
            if (v.startsWith("#") && v.length() == 4) {
                return Color.rgb(Integer.parseInt(v.substring(1, 2), 16) * 17, Integer.parseInt(v.substring(2, 3), 16) * 17,
                        Integer.parseInt(v.substring(3, 4), 16) * 17);
            }
            if (v.startsWith("rgb")) {
                float[] n = numbers(v);
                boolean pct = v.contains("%");
                return Color.rgb(Math.round(pct ? n[0] * 2.55f : n[0]), Math.round(pct ? n[1] * 2.55f : n[1]), Math.round(pct ? n[2] * 2.55f : n[2]));
            }
            return Color.parseColor(v);
        } catch (RuntimeException e) {
            return Color.BLACK;
        }
    }

    private static Matrix transform(String s) {
        Matrix result = new Matrix();
        Matcher m = Pattern.compile("(\\w+)\\s*\\(([^)]*)\\)").matcher(s);
        while (m.find()) {
            float[] a = numbers(m.group(2));
            Matrix t = new Matrix();
            switch (m.group(1)) {
                case "matrix":
                    if (a.length == 6) t.setValues(new float[] {a[0], a[2], a[4], a[1], a[3], a[5], 0, 0, 1});
                    break;
                case "translate":
                    if (a.length > 0) t.setTranslate(a[0], a.length > 1 ? a[1] : 0);
                    break;
                case "scale":
                    if (a.length > 0) t.setScale(a[0], a.length > 1 ? a[1] : a[0]);
                    break;
                case "rotate":
                    if (a.length >= 3) t.setRotate(a[0], a[1], a[2]);
                    else if (a.length > 0) t.setRotate(a[0]);
                    break;
                case "skewX":
                    if (a.length > 0) t.setSkew((float) Math.tan(Math.toRadians(a[0])), 0);
                    break;
                case "skewY":
                    if (a.length > 0) t.setSkew(0, (float) Math.tan(Math.toRadians(a[0])));
                    break;
            }
            result.preConcat(t);
        }
        return result;
    }

    /** Reads SVG path data into {@code path}. */
    private static void parsePath(String d, Path path) {
        int i = 0, n = d.length();
        char cmd = 0;
        float x = 0, y = 0, sx = 0, sy = 0, cx = 0, cy = 0;
        char prev = 0;
        float[] a = new float[7];
        while (i < n) {
            char c = d.charAt(i);
            if (Character.isWhitespace(c) || c == ',') {
                i++;
                continue;
            }
            if (Character.isLetter(c) && c != 'e' && c != 'E') {
                cmd = c;
                i++;
                if (cmd == 'Z' || cmd == 'z') {
                    path.close();
                    x = sx;
                    y = sy;
                    cx = x;
                    cy = y;
                    prev = cmd;
                    continue;
                }
            } else if (cmd == 0) {
                return;
            }
            int count = "MmLlTt".indexOf(cmd) >= 0 ? 2 : "HhVv".indexOf(cmd) >= 0 ? 1 : "SsQq".indexOf(cmd) >= 0 ? 4
                    : "Cc".indexOf(cmd) >= 0 ? 6 : "Aa".indexOf(cmd) >= 0 ? 7 : 0;
            if (count == 0) return;
            for (int k = 0; k < count; k++) {
                while (i < n && (Character.isWhitespace(d.charAt(i)) || d.charAt(i) == ',')) i++;
                if (i >= n) return;
                if ((cmd == 'A' || cmd == 'a') && (k == 3 || k == 4)) {
                    a[k] = d.charAt(i++) == '1' ? 1 : 0;
                    continue;
                }
                Matcher m = NUMBER.matcher(d).region(i, n);
                if (!m.lookingAt()) return;
                a[k] = Float.parseFloat(m.group());
                i = m.end();
            }
            boolean rel = Character.isLowerCase(cmd);
            float ox = rel ? x : 0, oy = rel ? y : 0;
            switch (Character.toUpperCase(cmd)) {
                case 'M':
                    x = a[0] + ox;
                    y = a[1] + oy;
                    path.moveTo(x, y);
                    sx = x;
                    sy = y;
                    cmd = rel ? 'l' : 'L';
                    cx = x;
                    cy = y;
                    break;
                case 'L':
                    x = a[0] + ox;
                    y = a[1] + oy;
                    path.lineTo(x, y);
                    cx = x;
                    cy = y;
                    break;
                case 'H':
                    x = a[0] + ox;
                    path.lineTo(x, y);
                    cx = x;
                    cy = y;
                    break;
                case 'V':
                    y = a[0] + oy;
                    path.lineTo(x, y);
                    cx = x;
                    cy = y;
                    break;
                case 'C':
                    path.cubicTo(a[0] + ox, a[1] + oy, a[2] + ox, a[3] + oy, a[4] + ox, a[5] + oy);
                    cx = a[2] + ox;
                    cy = a[3] + oy;
                    x = a[4] + ox;
                    y = a[5] + oy;
                    break;
                case 'S': {
                    boolean smooth = "CcSs".indexOf(prev) >= 0;
                    float x1 = smooth ? 2 * x - cx : x, y1 = smooth ? 2 * y - cy : y;
                    path.cubicTo(x1, y1, a[0] + ox, a[1] + oy, a[2] + ox, a[3] + oy);
                    cx = a[0] + ox;
                    cy = a[1] + oy;
                    x = a[2] + ox;
                    y = a[3] + oy;
                    break;
                }
                case 'Q':
                    path.quadTo(a[0] + ox, a[1] + oy, a[2] + ox, a[3] + oy);
                    cx = a[0] + ox;
                    cy = a[1] + oy;
                    x = a[2] + ox;
                    y = a[3] + oy;
                    break;
                case 'T': {
                    boolean smooth = "QqTt".indexOf(prev) >= 0;
                    cx = smooth ? 2 * x - cx : x;
                    cy = smooth ? 2 * y - cy : y;
                    x = a[0] + ox;
                    y = a[1] + oy;
                    path.quadTo(cx, cy, x, y);
                    break;
                }
                case 'A': {
                    float ex = a[5] + ox, ey = a[6] + oy;
                    arcTo(path, x, y, a[0], a[1], a[2], a[3] != 0, a[4] != 0, ex, ey);
                    x = ex;
                    y = ey;
                    cx = x;
                    cy = y;
                    break;
                }
            }
            prev = cmd;
        }
    }

    /** Adds an SVG elliptical arc from (x0,y0) to (x,y) as cubic curves. */
    private static void arcTo(Path p, float x0, float y0, float rx, float ry, float angle, boolean large, boolean sweep, float x, float y) {
        if (x0 == x && y0 == y) return;
        if (rx == 0 || ry == 0) {
            p.lineTo(x, y);
            return;
        }
        double rX = Math.abs(rx), rY = Math.abs(ry);
        double phi = Math.toRadians(angle % 360), cos = Math.cos(phi), sin = Math.sin(phi);
        double dx2 = (x0 - x) / 2.0, dy2 = (y0 - y) / 2.0;
        double x1 = cos * dx2 + sin * dy2, y1 = -sin * dx2 + cos * dy2;
        double lambda = x1 * x1 / (rX * rX) + y1 * y1 / (rY * rY);
        if (lambda > 1) {
            rX *= Math.sqrt(lambda);
            rY *= Math.sqrt(lambda);
        }
        double num = rX * rX * rY * rY - rX * rX * y1 * y1 - rY * rY * x1 * x1;
        double den = rX * rX * y1 * y1 + rY * rY * x1 * x1;
        double coef = (large == sweep ? -1 : 1) * Math.sqrt(Math.max(0, num / den));
        double cx1 = coef * rX * y1 / rY, cy1 = -coef * rY * x1 / rX;
        double cx = cos * cx1 - sin * cy1 + (x0 + x) / 2.0, cy = sin * cx1 + cos * cy1 + (y0 + y) / 2.0;
        double ux = (x1 - cx1) / rX, uy = (y1 - cy1) / rY, vx = (-x1 - cx1) / rX, vy = (-y1 - cy1) / rY;
        double start = Math.atan2(uy, ux);
        double extent = Math.atan2(ux * vy - uy * vx, ux * vx + uy * vy);
        if (!sweep && extent > 0) extent -= 2 * Math.PI;
        else if (sweep && extent < 0) extent += 2 * Math.PI;
        int segments = Math.max(1, (int) Math.ceil(Math.abs(extent) / (Math.PI / 2)));
        double step = extent / segments, k = 4.0 / 3.0 * Math.tan(step / 4);
        for (int i = 0; i < segments; i++) {
            double a1 = start + i * step, a2 = a1 + step;
            double c1 = Math.cos(a1), s1 = Math.sin(a1), c2 = Math.cos(a2), s2 = Math.sin(a2);
            double[] q = {c1 - k * s1, s1 + k * c1, c2 + k * s2, s2 - k * c2, c2, s2};
            float[] o = new float[6];
            for (int j = 0; j < 6; j += 2) {
                o[j] = (float) (cos * rX * q[j] - sin * rY * q[j + 1] + cx);
                o[j + 1] = (float) (sin * rX * q[j] + cos * rY * q[j + 1] + cy);
            }
            if (i == segments - 1) {
                o[4] = x;
                o[5] = y;
            }
            p.cubicTo(o[0], o[1], o[2], o[3], o[4], o[5]);
        }
    }
}
