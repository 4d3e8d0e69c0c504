// Stand-in for AndroidFastImageProcessing (project.android.imageprocessing): a 9-tap Gaussian blur whose taps lie blurSize pixels
// apart, applied across and then down.
package project.android.imageprocessing.filter.processing;

import project.android.imageprocessing.filter.BasicFilter;

public class GaussianBlurFilter extends BasicFilter {
    private static final float[] WEIGHTS = {0.18f, 0.15f, 0.12f, 0.09f, 0.05f};
    private final float blurSize;

    public GaussianBlurFilter(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    protected void apply(int[] px, int w, int h) {
        int[] tmp = new int[px.length];
        pass(px, tmp, w, h, 1, w);
        pass(tmp, px, h, w, w, 1);
    }

    /** Blurs along lines of {@code len} pixels {@code step} apart; {@code lines} lines start {@code next} apart. */
    private void pass(int[] src, int[] dst, int len, int lines, int step, int next) {
        for (int line = 0; line < lines; line++) {
            int base = line * next;
            for (int i = 0; i < len; i++) {
                float a = 0, r = 0, g = 0, b = 0;
                for (int k = -4; k <= 4; k++) {
                    float pos = Math.max(0, Math.min(len - 1, i + k * blurSize));
                    int p0 = (int) pos, p1 = Math.min(len - 1, p0 + 1);
                    float f = pos - p0, wgt = WEIGHTS[Math.abs(k)];
                    int c0 = src[base + p0 * step], c1 = src[base + p1 * step];
                    a += wgt * ((1 - f) * (c0 >>> 24) + f * (c1 >>> 24));
                    r += wgt * ((1 - f) * ((c0 >> 16) & 0xff) + f * ((c1 >> 16) & 0xff));
                    g += wgt * ((1 - f) * ((c0 >> 8) & 0xff) + f * ((c1 >> 8) & 0xff));
                    b += wgt * ((1 - f) * (c0 & 0xff) + f * (c1 & 0xff));
                }
                dst[base + i * step] = (clamp(a) << 24) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
            }
        }
    }

    private static int clamp(float v) {
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}
