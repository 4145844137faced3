// Plain stand-in for MPAndroidChart 2.x's ChartData (not rebuilt): x labels plus the series drawn over them.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData<S extends DataSet<?>> {

    private final List<String> xVals;
    private final List<S> dataSets;

    protected ChartData(List<String> xVals, List<S> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<S> getDataSets() {
        return dataSets;
    }
}
