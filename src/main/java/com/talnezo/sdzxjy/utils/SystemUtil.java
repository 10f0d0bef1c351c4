package com.talnezo.sdzxjy.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class SystemUtil {

    /**
     * The screen metrics (density, xdpi, size in pixels) of the given context.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
