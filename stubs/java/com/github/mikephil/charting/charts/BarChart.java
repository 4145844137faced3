// Plain stand-in for MPAndroidChart 2.x's BarChart (not rebuilt): holds BarData and draws each value as a
// bar in its series' colour (see ChartView for the rest). Bar shadows are not drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends ChartView<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    /**
     * Unlike the library, which writes each value above its bar by default, this draws no value
     * text.
     */
    @Override
    protected void drawData(Canvas canvas, BarData data, float left, float slot,
            float bottom, float min, float scale) {
        int sets = Math.max(1, data.getDataSets().size());
        float barWidth = slot * 0.8f / sets;
        float zero = bottom + min * scale;
        paint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < data.getDataSets().size(); s++) {
            BarDataSet set = data.getDataSets().get(s);
            paint.setColor(set.getColor());
            for (BarEntry e : set.getYVals()) {
                float x = left + e.getXIndex() * slot + slot * 0.1f + s * barWidth;
                float y = bottom - (e.getVal() - min) * scale;
                canvas.drawRect(x, Math.min(y, zero), x + barWidth, Math.max(y, zero), paint);
            }
        }
    }
}
