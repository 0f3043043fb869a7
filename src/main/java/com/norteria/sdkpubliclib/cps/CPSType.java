/*
 * Enums selecting the register method, login outcome and payment channel for events.
 */
package com.norteria.sdkpubliclib.cps;

public final class CPSType {

    public enum RegisterType {
        mobile, WeChat, account
    }

    public enum LoginState {
        success, fail
    }

    public enum PayType {
        alipay, wechat
    }
}
