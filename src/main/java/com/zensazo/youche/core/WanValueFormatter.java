package com.zensazo.youche.core;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Point values of the price chart, which are in 万 (10 000 yuan): two decimals and the unit, e.g.
 * 12.5 shows "12.50万".
 */
public class WanValueFormatter extends ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("0.00");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + "万";
    }
}
