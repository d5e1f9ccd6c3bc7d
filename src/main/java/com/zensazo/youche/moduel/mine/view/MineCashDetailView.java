/*
 * StatusView contract of six setters, all taking strings; updateStatus takes a resource id string
 * together with the status value.
 */
package com.zensazo.youche.moduel.mine.view;

import com.zensazo.youche.base.StatusView;

public interface MineCashDetailView extends StatusView {

    void updateStatus(String resourceID,String status);

    void updatePayWay(String value);

    void updateTime(String value);

    void updateSerialNumber(String value);

    void updateMoneyNumber(String value);

    void updateTitle(String value);

}
