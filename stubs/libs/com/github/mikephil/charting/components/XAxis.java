// Stand-in for MPAndroidChart 3.1.0 (not served on Maven Central): the x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * Only two of the library's five positions exist here.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private float labelRotationAngle;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }
}
