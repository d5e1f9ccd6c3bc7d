/*
 * Base for popups that subclasses build in initView and initData; toggle opens popupWindow below
 * an anchor view or closes it, so popupWindow must be set before toggle or isShowing.
 */
package com.zensazo.youche.view;

import android.view.View;
import android.widget.PopupWindow;

import com.growingio.android.sdk.autoburry.VdsAgent;

public abstract class BasePopupWindow {

  protected PopupWindow popupWindow;

  public abstract void initView();

  public abstract void initData();

  public void toggle(View v) {
    if (popupWindow.isShowing()) {
      popupWindow.dismiss();
    } else {
      popupWindow.showAsDropDown(v);
      VdsAgent.showAsDropDown(popupWindow, v);
    }
  }

  public boolean isShowing(){
    return popupWindow.isShowing();
  }
}
