// Plain stand-in for UC's Gism ad attribution SDK (an ad service): an event builder; build() gives what GismSDK.onEvent logs.
package com.gism.sdk.event;

public class GismEvent {

    private String fields;

    public GismEvent(String name) {
        fields = name;
    }

    void add(String key, Object value) {
        fields += " " + key + "=" + value;
    }

    public String build() {
        return fields;
    }
}
