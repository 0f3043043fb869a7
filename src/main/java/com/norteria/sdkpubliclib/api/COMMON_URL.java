package com.norteria.sdkpubliclib.api;

public final class COMMON_URL {

    /** 上报接口，可用系统属性 cps.ad_url 指向别的服务器 */
    public static final String AD_URL = System.getProperty("cps.ad_url", "http://localhost:8080/cps/report");
}
