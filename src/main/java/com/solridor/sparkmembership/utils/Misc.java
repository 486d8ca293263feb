package com.solridor.sparkmembership.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class Misc {

    /** The width of the device's display in pixels. */
    public static int getDeviceWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
