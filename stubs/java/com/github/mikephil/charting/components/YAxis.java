// Plain stand-in for MPAndroidChart 2.x's YAxis (not rebuilt): the stand-in charts draw no y labels,
// so the app's setting is accepted and ignored.
package com.github.mikephil.charting.components;

public class YAxis {

    public void setDrawLabels(boolean enabled) {
    }
}
