package com.zensazo.youche.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A bottom tab button: the icon and the label given as its children in the layout. Status 0 is
 * the selected tab, 1 an unselected one; the selected state reaches the children, whose drawable
 * and colour selectors show it.
 */
public class TabIconView extends LinearLayout {

    public TabIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconStatus(int status) {
        setSelected(status == 0);
    }
}
