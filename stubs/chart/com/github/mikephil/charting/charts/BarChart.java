// Stand-in for MPAndroidChart 2.x's BarChart, which no registry here serves: just the members the
// progress report screen calls. It draws one plain bar per entry, in the data set's colours.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends View {
    private final Paint paint = new Paint();
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    /**
     * This stub only redraws; the library's animateY animates the bars over the given
     * milliseconds.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSet().getEntries().isEmpty()) {
            return;
        }
        List<BarEntry> entries = data.getDataSet().getEntries();
        int[] colors = data.getDataSet().getColors();
        float max = 1;
        for (BarEntry entry : entries) {
            max = Math.max(max, entry.getVal());
        }
        float width = (float) getWidth() / entries.size();
        for (BarEntry entry : entries) {
            int i = entry.getXIndex();
            paint.setColor(colors[i % colors.length]);
            float top = getHeight() * (1 - entry.getVal() / max);
            canvas.drawRect(i * width + width / 4, top, (i + 1) * width - width / 4, getHeight(), paint);
        }
    }
}
