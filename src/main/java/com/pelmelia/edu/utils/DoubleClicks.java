/*
 * Keeps the last click time of each view in a weak map, so an entry goes away once its view is no
 * longer referenced.
 */
package com.pelmelia.edu.utils;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 防止重复点击
 */
public class DoubleClicks {

    private static final long INTERVAL = 1000L;
    private static final Map<View, Long> LAST_CLICK = new WeakHashMap<>();

    /**
     * True when the same view was clicked less than a second ago; every call records the time.
     */
    public static boolean isDoubleClick(View view) {
        long now = System.currentTimeMillis();
        Long last = LAST_CLICK.put(view, now);
        // Example: clicks at 0 and 800 ms give false, then true. A third click at 1900 ms is 1100
        // ms after the second and gives false.
        return last != null && now - last < INTERVAL;
    }
}
