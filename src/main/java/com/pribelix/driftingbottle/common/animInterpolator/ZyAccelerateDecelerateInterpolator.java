/*
 * Time interpolator that eases in and out through a quartic Bernstein polynomial. Its control
 * values 0, 0, 7, 10, 10 give zero slope at both ends.
 */
package com.pribelix.driftingbottle.common.animInterpolator;

import android.animation.TimeInterpolator;

public class ZyAccelerateDecelerateInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        try {
            // Quartic Bezier curve with control values 0, 0, 7, 10, 10, scaled down by 10
            float B0 = (float) Math.pow(1 - input, 4.0) * new float[]{0, 0}[1];
            float B1 = (float) (new float[]{1.0f, 0}[1] * (4 * Math.pow(1 - input, 3.0) * (input)));
            float B2 = (float) (Math.pow(1 - input, 2.0) * 6 * Math.pow(input, 2.0) * new float[]{4.0f, 7.0f}[1]);
            float B3 = (float) ((1 - input) * 4.0f * Math.pow(input, 3.0) * new float[]{6.0f, 10.0f}[1]);
            float B4 = (float) Math.pow((input), 4.0) * new float[]{10.0f, 10.0f}[1];
            // For example, input 0.5 gives terms 0, 0, 2.625, 2.5 and 0.625, which sum to 5.75, so
            // the result is 0.575.
            return ((B0 + B1 + B2 + B3 + B4) / 10);
        }catch (Exception e){
            // The fallback is a cosine curve shifted by 0.1 radians. At input 0 it gives 0.5 +
            // cos(π + 0.1)/2, about 0.0025.
            return 0.5f + (float) (Math.cos((input + 1) * Math.PI + 0.1) / 2);
        }
    }
}
