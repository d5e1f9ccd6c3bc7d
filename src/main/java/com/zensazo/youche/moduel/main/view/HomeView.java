/*
 * Callbacks that build the home screen: banner, headline and online activities, the message count
 * and located city in the header, a recommended car-source list with a tag toggle and a follow
 * state per vehicle keyed by vehicleResId, and a version-update dialog whose forceUpdate flag
 * marks a forced upgrade.
 */
package com.zensazo.youche.moduel.main.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.main.bean.ActiveModels;
import com.zensazo.youche.moduel.main.bean.CarRecommend;
import com.zensazo.youche.moduel.main.bean.OnlineActive;
import com.zensazo.youche.moduel.main.bean.TitleBanner;
import com.zensazo.youche.moduel.main.bean.VersionUpdate;

import java.util.List;

public interface HomeView extends StatusView {
    void updateBannerHead(List<TitleBanner> bannerUrl);
    void updateHeadLineHead(ActiveModels topicsActivities);
    void updateOnlineHead(List<OnlineActive> onlineActive);

    void updateTopMsgNumber(int number);
    void updateTopLocation(String city);
    void updateCarSourceTag(boolean visiable);
    void updateCarSourceList(List<CarRecommend> carSourceList);

    void updateCarSourceFollowState(String vehicleResId, boolean isFollow);

    void showUpdateVersionDialog(VersionUpdate versionUpdate, boolean forceUpdate);
}
