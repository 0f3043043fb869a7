// Stand-in for UC's Gism ad SDK (an ad service): it only logs.
package com.gism.sdk.event;

public final class RegisterGismEvent {

    public static final class Builder extends GismEvent {
        public Builder() {
            super("register");
        }

        public Builder isRegisterSuccess(boolean success) {
            add("success", success);
            return this;
        }

        public Builder registerType(String type) {
            add("type", type);
            return this;
        }
    }
}
