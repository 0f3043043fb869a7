// Stand-in for UC's Gism ad SDK (an ad service): it only logs.
package com.gism.sdk.event;

public final class PayGismEvent {

    public static final class Builder extends GismEvent {
        public Builder() {
            super("pay");
        }

        public Builder isPaySuccess(boolean success) {
            add("success", success);
            return this;
        }

        public Builder payAmount(float amount) {
            add("amount", amount);
            return this;
        }

        public Builder contentName(String name) {
            add("contentName", name);
            return this;
        }

        public Builder contentID(int id) {
            add("contentID", id);
            return this;
        }
    }
}
