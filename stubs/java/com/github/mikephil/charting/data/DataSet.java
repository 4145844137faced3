// Plain stand-in for MPAndroidChart 2.x's DataSet (not rebuilt): the entries of one series, its label
// and its colour (the one style the stand-in charts draw with).
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class DataSet<E extends Entry> {

    private final List<E> yVals;
    private final String label;
    /**
     * The library's default series colour differs from this one.
     */
    private int color = 0xFF4A90E2;

    protected DataSet(List<E> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
    }

    public List<E> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
