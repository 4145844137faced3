// Plain stand-in for MPAndroidChart 2.x's LineChart (not rebuilt): holds LineData and draws each series
// as a polyline with dots in its colour (see ChartView for the rest).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends ChartView<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, LineData data, float left, float slot,
            float bottom, float min, float scale) {
        // The stroke is a fixed 2dp for every series in this stub; MPAndroidChart draws each line
        // with its data set's own line width.
        paint.setStrokeWidth(2 * density);
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            float px = 0;
            float py = 0;
            boolean first = true;
            for (Entry e : set.getYVals()) {
                float x = left + (e.getXIndex() + 0.5f) * slot;
                float y = bottom - (e.getVal() - min) * scale;
                paint.setStyle(Paint.Style.STROKE);
                if (!first) {
                    canvas.drawLine(px, py, x, y, paint);
                }
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x, y, 3 * density, paint);
                px = x;
                py = y;
                first = false;
            }
        }
    }
}
