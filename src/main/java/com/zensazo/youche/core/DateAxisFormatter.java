package com.zensazo.youche.core;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.zensazo.youche.moduel.main.bean.CarAssessData;

import java.util.List;

/**
 * X-axis labels of the price trend chart: the entry at x = i is records.get(i), so its label is
 * that record's time. Positions outside the list get no label.
 */
public class DateAxisFormatter<T extends CarAssessData.MarketRecordBean.PriceTrendBean> extends ValueFormatter {

    private final List<T> records;

    public DateAxisFormatter(List<T> records) {
        this.records = records;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        int index = Math.round(value);
        if (index < 0 || index >= records.size()) {
            return "";
        }
        return records.get(index).getTime();
    }
}
