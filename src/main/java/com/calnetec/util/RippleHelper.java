package com.calnetec.util;

import android.graphics.Color;
import android.view.View;

import com.balysv.materialripple.MaterialRippleLayout;

public class RippleHelper {

    public static void applyRipple(View target) {
        MaterialRippleLayout.a(target).a(Color.parseColor("#585858"))
        .a(0.2f).c(false).a(true).b(true).a();
    }

}
