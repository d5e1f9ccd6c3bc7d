package com.zensazo.youche.moduel.mine.bean;

/**
 * @description: 刷新车拍拍
 */
public class RefreshCarAuction {
}
