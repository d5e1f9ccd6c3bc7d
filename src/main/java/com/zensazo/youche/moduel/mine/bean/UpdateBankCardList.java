package com.zensazo.youche.moduel.mine.bean;

/**
 * 用于更新银行卡列表
 */
public class UpdateBankCardList {
}
