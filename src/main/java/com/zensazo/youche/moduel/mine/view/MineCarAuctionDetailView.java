/*
 * StatusView contract of thirteen methods: send-tip, send-time and verify-code hooks, an order
 * time in seconds as a Long, detail and operate-button updates, refresh control, and a bank card
 * selection that can be read, set and cleared.
 */
package com.zensazo.youche.moduel.mine.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.mine.bean.BankCardList;
import com.zensazo.youche.moduel.mine.bean.CarAuctionOrderDetail;

import java.util.List;

public interface MineCarAuctionDetailView extends StatusView {
    void updateSendTip(String value);

    void updateSendTime(String value);

    void clearVerifyCode();

    void updateCarAuctionOrderTime(Long seconds);

    void updateOperateButton(String des, int code, String content);

    void updateCarAuctionOrderDetail(CarAuctionOrderDetail orderDetail);

    void stopRefresh(boolean b);

    void enableRefresh(boolean b);

    void updateBankCardList(List<BankCardList.ResultListBean> resultList);

    BankCardList.ResultListBean getCurrentSelect();

    void setCurrentSelect(BankCardList.ResultListBean resultListBean);

    void clearBankCardList();

    void hidePayWindow();
}
