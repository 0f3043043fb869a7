// Stand-in for UC's Gism ad SDK (an ad service): it only logs.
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
