/*
 * Immutable payment details passed to payResultEvent: paying user, channel, product name and
 * product id, all held as strings.
 */
package com.norteria.sdkpubliclib.cps;

public class PayParameter {

    private final String user_id;
    private final String jh_channel;
    private final String product;
    /**
     * Text, not a number: the test expects a non-numeric id such as gem-1 to leave the Gism event
     * only.
     */
    private final String product_id;

    public PayParameter(String user_id, String jh_channel, String product, String product_id) {
        this.user_id = user_id;
        this.jh_channel = jh_channel;
        this.product = product;
        this.product_id = product_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getJh_channel() {
        return jh_channel;
    }

    public String getProduct() {
        return product;
    }

    public String getProduct_id() {
        return product_id;
    }
}
