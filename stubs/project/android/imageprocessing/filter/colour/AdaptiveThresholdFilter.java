// Stand-in for AndroidFastImageProcessing (project.android.imageprocessing): white where a pixel's luminance is at least the mean
// of its blurSize x blurSize neighbourhood minus 0.05, black elsewhere.
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

public class AdaptiveThresholdFilter extends BasicFilter {
    private final int radius;

    public AdaptiveThresholdFilter(int blurSize) {
        radius = Math.max(1, blurSize / 2);
    }

    @Override
    protected void apply(int[] px, int w, int h) {
        double[] sum = new double[(w + 1) * (h + 1)];
        float[] lum = new float[px.length];
        for (int y = 0; y < h; y++) {
            double row = 0;
            for (int x = 0; x < w; x++) {
                lum[y * w + x] = luminance(px[y * w + x]);
                row += lum[y * w + x];
                sum[(y + 1) * (w + 1) + x + 1] = sum[y * (w + 1) + x + 1] + row;
            }
        }
        for (int y = 0; y < h; y++) {
            int y0 = Math.max(0, y - radius), y1 = Math.min(h, y + radius + 1);
            for (int x = 0; x < w; x++) {
                int x0 = Math.max(0, x - radius), x1 = Math.min(w, x + radius + 1);
                double s = sum[y1 * (w + 1) + x1] - sum[y0 * (w + 1) + x1] - sum[y1 * (w + 1) + x0] + sum[y0 * (w + 1) + x0];
                double mean = s / ((y1 - y0) * (x1 - x0));
                px[y * w + x] = bw(px[y * w + x], lum[y * w + x] >= mean - 0.05);
            }
        }
    }
}
