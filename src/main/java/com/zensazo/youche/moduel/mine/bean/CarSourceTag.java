/*
 * Supplies a tab strip, through CustomTabEntity, with a title and the icon ids for the selected
 * and unselected states. The constructor sets all three once, and the overrides return them
 * unchanged.
 */
package com.zensazo.youche.moduel.mine.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab of CommonTabLayout: title and the icons of its two states.
 */
public class CarSourceTag implements CustomTabEntity {

    private String title;
    private int selectedIcon;
    private int unselectedIcon;

    public CarSourceTag(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
