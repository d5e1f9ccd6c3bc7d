package com.zensazo.youche.moduel.mine.bean;

/**
 * 用于更新管理保证金列表
 */
public class UpdateManageCashDeposit {
}
