/*
 * Entrance animation with duration 1000 that rocks the view through rotations of 0, 10, -10, 6,
 * -6, 3, -3 and 0 degrees, ending upright; every alpha keyframe is 1, so opacity never changes.
 */
package com.norterix.moke.dialog;

import android.animation.ObjectAnimator;
import android.view.View;

public class Swing extends BaseAnimatorSet {
    public Swing() {
        duration=1000;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1, 1, 1,1,1,1,1,1),
                ObjectAnimator.ofFloat(view, "rotation",0, 10, -10,6,-6,3,-3,0)

        );
    }
}
