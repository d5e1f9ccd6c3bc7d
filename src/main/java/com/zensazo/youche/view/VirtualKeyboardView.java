package com.zensazo.youche.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Numeric keypad: a 3-column grid of twelve keys, positions 0-8 are the digits 1-9, 9 is a blank
 * key, 10 is 0 and 11 the delete key (KeyboardAdapter draws them). Callers handle the clicks
 * through getGridView().
 */
public class VirtualKeyboardView extends FrameLayout {

    private final GridView gridView;

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ArrayList<Map<String, String>> keys = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            Map<String, String> key = new HashMap<>();
            if (i < 10) {
                key.put("name", String.valueOf(i));
            } else if (i == 10) {
                key.put("name", "");
            } else if (i == 11) {
                key.put("name", "0");
            } else {
                key.put("name", "");
            }
            keys.add(key);
        }
        gridView = new GridView(context);
        gridView.setNumColumns(3);
        gridView.setAdapter(new KeyboardAdapter(context, keys));
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public GridView getGridView() {
        return gridView;
    }
}
