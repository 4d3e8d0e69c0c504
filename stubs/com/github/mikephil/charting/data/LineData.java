// Stand-in for MPAndroidChart (com.github.mikephil.charting): the data sets of a line chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> mDataSets;

    public LineData(List<ILineDataSet> dataSets) {
        mDataSets = dataSets != null ? dataSets : new ArrayList<ILineDataSet>();
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    /**
     * Empty here; the library recalculates the minimum and maximum values of the data sets.
     */
    public void notifyDataChanged() {
    }

    public void setValueTextSize(float size) {
        for (ILineDataSet set : mDataSets) {
            if (set instanceof LineDataSet) {
                ((LineDataSet) set).setValueTextSize(size);
            }
        }
    }
}
