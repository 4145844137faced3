// Plain stand-in for MPAndroidChart 2.x's Legend (not rebuilt): accepts the app's settings and ignores
// them; the stand-in charts draw a plain legend (colour square and label per series).
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendForm {
        SQUARE, CIRCLE
    }

    public void setForm(LegendForm form) {
    }

    public void setFormSize(float size) {
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }

    public void setXEntrySpace(float space) {
    }
}
