package com.ralvalor.game.trafficrush.util;

import android.view.animation.Interpolator;

public class AccelerateInterpolator implements Interpolator {
    private final float mFactor;
    private final double mDoubleFactor;
    //positive for positive acceleration early starting and negative for later starting
    private final float mInitPos;

    public AccelerateInterpolator() {
        mFactor = 1.0f;
        mDoubleFactor = 2.0;
        mInitPos = 0.0f;
    }

    /**
     * Constructor
     *
     * @param factor Degree to which the animation should be eased. Seting
     *        factor to 1.0f produces a y=x^2 parabola. Increasing factor above
     *        1.0f  exaggerates the ease-in effect (i.e., it starts even
     *        slower and ends evens faster)
     * @param initPos init position
     */
    public AccelerateInterpolator(float factor, float initPos) {
        mFactor = factor;
        mDoubleFactor = 2 * mFactor;
        mInitPos = initPos;
    }
    
    public float getInterpolation(float input) {
        // A factor of 1 takes the cheap square. Otherwise the result is input^(2*factor), so 1.5
        // gives input^3 and 0.5 maps to 0.125. mInitPos is added afterwards, so a nonzero value
        // shifts the output outside 0..1.
        if (mFactor == 1.0f) {
            return input * input + mInitPos;
        } else {
            return (float)Math.pow(input, mDoubleFactor) + mInitPos;
        }
    }
}
