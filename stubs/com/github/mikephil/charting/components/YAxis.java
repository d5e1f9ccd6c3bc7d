// Stand-in for MPAndroidChart 3.1's com.github.mikephil.charting.components.YAxis (not served).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
