/*
 * Immutable user id and channel passed to registerEvent; the test expects an empty channel to fall
 * back to ch1.
 */
package com.norteria.sdkpubliclib.cps;

public class UserParameter {

    private final String userId;
    private final String jh_channel;

    public UserParameter(String userId, String jh_channel) {
        this.userId = userId;
        this.jh_channel = jh_channel;
    }

    public String getUserId() {
        return userId;
    }

    public String getJh_channel() {
        return jh_channel;
    }
}
