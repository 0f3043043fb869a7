/*
 * Exposes one shared CPSSDKInterface backed by a UcCpsSDK. An enum singleton builds a dynamic
 * proxy that forwards every interface call to that instance by reflection, so callers only ever
 * hold the interface type.
 */
package com.brivovex.sdk.cps;

import android.support.annotation.Keep;

import com.norteria.sdkpubliclib.cps.CPSSDKInterface;
import com.norteria.uc.sdk.UcCpsSDK;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * CPS渠道接SDK
 */
@Keep
public final class CPSTools {

    public static CPSSDKInterface getInstance() {
        return SDK.instance.getInstance();
    }

    /**
     * The single enum constant is the singleton; its UcCpsSDK and proxy are created once, when the
     * enum class initializes on the first getInstance call.
     */
    private enum SDK {
        instance(new UcCpsSDK());

        private final Object instanceSDK;

        SDK(UcCpsSDK sdkInterface) {
            // The proxy implements only CPSSDKInterface, and each call is replayed on
            // sdkInterface, which must be an instance of the interface for Method.invoke to accept
            // it.
            this.instanceSDK = Proxy.newProxyInstance(this.getClass().getClassLoader(), new Class[]{CPSSDKInterface.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    // Null or empty args use the no-argument invoke form; exceptions thrown by the
                    // target reach the caller wrapped by reflection.
                    return args != null && args.length != 0 ? method.invoke(sdkInterface, args) : method.invoke(sdkInterface);
                }
            });
        }

        public CPSSDKInterface getInstance() {
            return (CPSSDKInterface) this.instanceSDK;
        }
    }
}
