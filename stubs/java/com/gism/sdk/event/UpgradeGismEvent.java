// Stand-in for UC's Gism ad SDK (an ad service): it only logs.
package com.gism.sdk.event;

public final class UpgradeGismEvent {

    public static final class Builder extends GismEvent {
        public Builder() {
            super("upgrade");
        }

        public Builder level(int level) {
            add("level", level);
            return this;
        }
    }
}
