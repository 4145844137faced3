// Plain stand-in for the common part of MPAndroidChart 2.x's charts (not rebuilt): a View that holds the
// data and no-data text it is given and draws them plainly in onDraw (x labels, a legend, the series
// through drawData of LineChart/BarChart), or the no-data text when there is no data.
// The description (the app's is empty), zoom, drag, animation and grid settings are accepted and ignored.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public abstract class ChartView<D extends ChartData<?>> extends View {

    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisRight = new YAxis();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    private D data;
    private String noDataText = "No chart data available.";
    private String noDataTextDescription;

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setData(D data) {
        this.data = data;
        invalidate();
    }

    public D getData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
        invalidate();
    }

    public void setDescription(String text) {
    }

    public void setDescriptionTextSize(float size) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setGridBackgroundColor(int color) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /**
     * Every x slot is fitted into the view's width in this stub; in MPAndroidChart this call
     * limits how many x values show at once, and the rest are reached by dragging.
     */
    public void setVisibleXRangeMaximum(float range) {
    }

    public void animateY(int durationMillis) {
    }

    public Legend getLegend() {
        return legend;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /** Draws the series; x(i) = left + (i + 0.5) * slot, y(v) = bottom - (v - min) * scale. */
    protected abstract void drawData(Canvas canvas, D data, float left, float slot,
            float bottom, float min, float scale);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.DKGRAY);
        if (data == null || entryCount() == 0) {
            canvas.drawText(String.valueOf(noDataText), w / 2, h / 2, paint);
            if (noDataTextDescription != null && !noDataTextDescription.isEmpty()) {
                canvas.drawText(noDataTextDescription, w / 2, h / 2 + 16 * density, paint);
            }
            return;
        }
        float pad = 8 * density;
        float line = 16 * density;
        float left = pad;
        float right = w - pad;
        float top = pad + line;
        float bottom = h - pad - 2 * line;
        float min = 0;
        float max = 0;
        int slots = data.getXVals().size();
        for (DataSet<?> set : data.getDataSets()) {
            for (Entry e : set.getYVals()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
                slots = Math.max(slots, e.getXIndex() + 1);
            }
        }
        float scale = (bottom - top) / (max > min ? max - min : 1);
        float slot = (right - left) / Math.max(1, slots);

        canvas.drawLine(left, bottom, right, bottom, paint);
        List<String> xVals = data.getXVals();
        if (!xVals.isEmpty()) {
            float widest = 0;
            for (String s : xVals) {
                widest = Math.max(widest, paint.measureText(String.valueOf(s)));
            }
            int step = Math.max(1, (int) Math.ceil((widest + 4 * density) / slot));
            for (int i = 0; i < xVals.size(); i += step) {
                canvas.drawText(String.valueOf(xVals.get(i)), left + (i + 0.5f) * slot, bottom + line, paint);
            }
        }
        drawData(canvas, data, left, slot, bottom, min, scale);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        float x = left;
        float y = h - pad;
        for (DataSet<?> set : data.getDataSets()) {
            paint.setColor(set.getColor());
            canvas.drawRect(x, y - 10 * density, x + 10 * density, y, paint);
            x += 14 * density;
            paint.setColor(Color.DKGRAY);
            String label = String.valueOf(set.getLabel());
            canvas.drawText(label, x, y, paint);
            x += paint.measureText(label) + 12 * density;
        }
    }

    private int entryCount() {
        int n = 0;
        for (DataSet<?> set : data.getDataSets()) {
            n += set.getYVals().size();
        }
        return n;
    }
}
