// Stand-in for MPAndroidChart's BarChart (not served): a view that keeps its bar data and draws
// the bars, each in its data set's colour with its formatted value above it, growing in over the
// animateXY time. Pinch zoom and scaling are kept as settings; this view takes no touches.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;

import unnamed.BarData;
import unnamed.BarDataSet;
import unnamed.BarEntry;
import unnamed.XAxis;
import unnamed.YAxis;

public class BarChart extends View {
    /**
     * The axes, legend and description are only held here for callers to set up, and onDraw never
     * draws any of them, whereas MPAndroidChart renders each around the bars.
     */
    public final XAxis xAxis = new XAxis();
    public final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    public final ComponentBase legend = new ComponentBase(), description = new ComponentBase();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public BarData data;
    public boolean pinchZoom, scaleEnabled, drawGridBackground;
    public float phase = 1f;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** The bars grow from 0 to their height; the longer of the two times is used. */
    public void animateXY(int durationX, int durationY) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(durationX, durationY));
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The grey fills the whole view here, while MPAndroidChart fills only the area inside the
        // axes.
        if (drawGridBackground) canvas.drawColor(Color.rgb(240, 240, 240));
        // With no data this stub draws nothing, where MPAndroidChart shows its no-data text.
        if (data == null) return;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0;
        for (BarDataSet set : data.dataSets) {
            for (BarEntry entry : set.entries) {
                minX = Math.min(minX, entry.x);
                maxX = Math.max(maxX, entry.x);
                maxY = Math.max(maxY, entry.y);
            }
        }
        if (maxY <= 0) maxY = 1;
        float slot = getWidth() / (maxX - minX + 1), textHeight = paint.getTextSize() * 1.5f;
        float chartHeight = getHeight() - textHeight;
        for (BarDataSet set : data.dataSets) {
            for (int i = 0; i < set.entries.size(); i++) {
                BarEntry entry = set.entries.get(i);
                float centre = (entry.x - minX + 0.5f) * slot, half = data.barWidth * slot / 2;
                float top = getHeight() - entry.y / maxY * chartHeight * phase;
                paint.setColor(set.colors[i % set.colors.length]);
                canvas.drawRect(centre - half, top, centre + half, getHeight(), paint);
                String value = set.valueFormatter != null ? set.valueFormatter.getFormattedValue(entry.y) : String.valueOf(entry.y);
                paint.setColor(set.valueTextColor);
                canvas.drawText(value, centre, top - paint.getTextSize() / 3, paint);
            }
        }
    }
}
