/*
 * StatusView contract with one hook that receives a VersionUpdate for a version dialog.
 */
package com.zensazo.youche.moduel.mine.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.main.bean.VersionUpdate;

public interface MineSettingView extends StatusView {
    void showUpdateVersionDialog(VersionUpdate update);
}
