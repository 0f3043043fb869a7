/*
 * Base for CPS implementations: applicationInitParams copies the bean's channel id into the
 * SDKManager singleton.
 */
package com.norteria.sdkpubliclib.cps;

import com.brivovex.sdk.union.SDKManager;

public abstract class AbstractCPSImpl implements CPSSDKInterface {

    @Override
    public void applicationInitParams(CPSBean cpsBean) {
        SDKManager.getInstance().setChannelId(cpsBean.getChannelId());
    }
}
