// Stand-in for UC's Gism ad SDK (an ad service): it only logs.
package com.gism.sdk;

import android.content.Context;

public final class GismConfig {

    String fields = "";

    public static GismConfig newBuilder(Context context) {
        return new GismConfig();
    }

    public GismConfig appID(String appID) {
        fields += " appID=" + appID;
        return this;
    }

    public GismConfig appName(String appName) {
        fields += " appName=" + appName;
        return this;
    }

    public GismConfig appChannel(String appChannel) {
        fields += " appChannel=" + appChannel;
        return this;
    }

    public GismConfig build() {
        return this;
    }
}
