// Stand-in for MPAndroidChart 2.x's BarDataSet: a chart's bars, their label and their colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    /**
     * Bars default to gray here; the library's default colour is a light blue.
     */
    private int[] colors = {Color.GRAY};

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int[] getColors() {
        return colors;
    }
}
