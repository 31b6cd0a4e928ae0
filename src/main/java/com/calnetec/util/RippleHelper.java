/*
 * Wraps the given view in a ripple layout that draws a grey ripple at 20% alpha over its content,
 * without delaying clicks.
 */
package com.calnetec.util;

import android.graphics.Color;
import android.view.View;

import com.balysv.materialripple.MaterialRippleLayout;

public class RippleHelper {

    public static void applyRipple(View target) {
        MaterialRippleLayout.on(target).rippleColor(Color.parseColor("#585858"))
        .rippleAlpha(0.2f).rippleDelayClick(false).rippleOverlay(true).rippleHover(true).create();
    }

}
