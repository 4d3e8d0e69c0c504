// Stand-in for AndroidFastImageProcessing (project.android.imageprocessing): inverts the colours, keeping alpha.
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

public class ColourInvertFilter extends BasicFilter {
    @Override
    protected void apply(int[] px, int w, int h) {
        for (int i = 0; i < px.length; i++) {
            px[i] ^= 0x00ffffff;
        }
    }
}
