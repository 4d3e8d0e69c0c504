// Stand-in for AndroidFastImageProcessing (project.android.imageprocessing): white where the luminance reaches the threshold
// (0..1), black elsewhere.
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

public class LuminanceThresholdFilter extends BasicFilter {
    private volatile float threshold;

    public LuminanceThresholdFilter(float threshold) {
        this.threshold = threshold;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    @Override
    protected void apply(int[] px, int w, int h) {
        float t = threshold;
        for (int i = 0; i < px.length; i++) {
            px[i] = bw(px[i], luminance(px[i]) >= t);
        }
    }
}
