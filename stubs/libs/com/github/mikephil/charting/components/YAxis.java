// Stand-in for MPAndroidChart 3.1.0 (not served on Maven Central): a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
