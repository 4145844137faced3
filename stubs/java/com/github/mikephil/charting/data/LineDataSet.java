// Plain stand-in for MPAndroidChart 2.x's LineDataSet (not rebuilt): a line series. The style setters
// the app calls are accepted and ignored; the stand-in LineChart draws every line plainly in its colour.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setLineWidth(float width) {
    }

    public void setCircleSize(float size) {
    }

    public void setCircleColor(int color) {
    }

    public void setValueTextColor(int color) {
    }

    public void setValueTextSize(float size) {
    }

    public void setHighLightColor(int color) {
    }
}
