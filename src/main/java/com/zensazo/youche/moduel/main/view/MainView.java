/*
 * One extra callback, onSuccess, passes a result text to the main screen.
 */
package com.zensazo.youche.moduel.main.view;

import com.zensazo.youche.base.StatusView;

public interface MainView extends StatusView{

    void onSuccess(String text);
}
