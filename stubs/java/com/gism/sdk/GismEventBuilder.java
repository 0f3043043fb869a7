// Stand-in for UC's Gism ad SDK (an ad service): it only logs.
package com.gism.sdk;

import com.gism.sdk.event.GismEvent;
import com.gism.sdk.event.PayGismEvent;
import com.gism.sdk.event.RegisterGismEvent;
import com.gism.sdk.event.UpgradeGismEvent;

public final class GismEventBuilder {

    public static RegisterGismEvent.Builder onRegisterEvent() {
        return new RegisterGismEvent.Builder();
    }

    public static PayGismEvent.Builder onPayEvent() {
        return new PayGismEvent.Builder();
    }

    public static UpgradeGismEvent.Builder onUpgradeEvent() {
        return new UpgradeGismEvent.Builder();
    }

    public static GismEvent onRoleEVent() {
        return new GismEvent("role");
    }
}
