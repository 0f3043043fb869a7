/*
 * Empty parameter type passed to role events; it carries no data.
 */
package com.norteria.sdkpubliclib.cps;

public class RoleParameter {
}
