package com.zensazo.youche.moduel.mine.bean;

/**
 * Has no fields; only its type carries meaning.
 */
public class SendIdentifyCodeResult {
}
