// Stand-in for MPAndroidChart 3.1.0 (not served on Maven Central): the chart's description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
