// Plain stand-in for MPAndroidChart 2.x's XAxis (not rebuilt): accepts the app's settings and ignores
// them; the stand-in charts always draw the x labels below the data.
package com.github.mikephil.charting.components;

public class XAxis {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setTextSize(float size) {
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
    }

    public void setLabelsToSkip(int count) {
    }
}
