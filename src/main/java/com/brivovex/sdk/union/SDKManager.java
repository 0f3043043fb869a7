/*
 * Process-wide holder of the channel id: one eagerly created instance, whose channel id stays null
 * until setChannelId runs.
 */
package com.brivovex.sdk.union;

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
