// Stand-in for MPAndroidChart 3.1.0 (not served on Maven Central): the slices of a pie and how they are drawn.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends BaseDataSet<PieEntry> {
    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSliceSpace(float space) {
        sliceSpace = space;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }
}
