// Stand-in for MPAndroidChart (com.github.mikephil.charting): the chart's drawing area.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
