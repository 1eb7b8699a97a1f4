// Stand-in for MPAndroidChart 2.x's BarData: the x labels and the one data set of a bar chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData {
    private final List<String> labels;
    private final BarDataSet dataSet;

    public BarData(List<String> labels, BarDataSet dataSet) {
        this.labels = labels;
        this.dataSet = dataSet;
    }

    public List<String> getLabels() {
        return labels;
    }

    public BarDataSet getDataSet() {
        return dataSet;
    }
}
