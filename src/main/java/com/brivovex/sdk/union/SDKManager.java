package com.brivovex.sdk.union;

/**
 * 聚合SDK的管理者：记下渠道号，供上报时取用
 */
public final class SDKManager {

    private static final SDKManager instance = new SDKManager();

    private String channelId;

    public static SDKManager getInstance() {
        return instance;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
