// Stand-in for MPAndroidChart 3.1's com.github.mikephil.charting.components.Description (not served): the
// chart's corner caption (the app sets none).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
