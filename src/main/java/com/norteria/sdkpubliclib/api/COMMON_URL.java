/*
 * Holds the report endpoint, taken from system property cps.ad_url, else localhost.
 */
package com.norteria.sdkpubliclib.api;

public final class COMMON_URL {

    public static final String AD_URL = System.getProperty("cps.ad_url", "http://localhost:8080/cps/report");
}
