/*
 * Declares the hooks a CPS implementation provides: app setup (applicationInitParams, init),
 * activity lifecycle calls, account events, payment results, role and server events, and exit.
 * Events carry parameter objects such as UserParameter and PayParameter, and enums from CPSType
 * pick the variant. Device ids come back asynchronously through CPSCallbackListener. The test
 * calls applicationInitParams before init, so the channel is known when init runs.
 */
package com.norteria.sdkpubliclib.cps;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface CPSSDKInterface {

    /**
     * The listener's oaid receives a DeviceIdCallBack, and the caller supplies the ids by calling
     * it, as the test does with imei1 and oaid1; that triggers the init report.
     */
    void initOaid(Context context, CPSCallbackListener<DeviceIdCallBack> callbackListener);

    void applicationInitParams(CPSBean cpsBean);

    void init(Application application);

    void registerEvent(boolean isSuccess, CPSType.RegisterType registerType, String account, UserParameter userParameter, String content);

    void activateEvent();

    void initAct(Activity context);

    void startApp(Activity context);

    void loginEvent(String jhuid, String accessToken, CPSType.LoginState loginState, LoginParameter loginParameter);

    void logoutEvent();

    void payResultEvent(String orderSN, boolean isSuccess, double amount, CPSType.PayType payType, PayParameter payParameter);

    void payTrainEvent(String content, double amount, PayParameter payParameter);

    void exitAPP();

    void onCreateRolePage(String roleId);

    void roleCreateEvent(String rolename, RoleParameter roleParameter);

    void onSelectServerPage(String serverName);

    void beginGame(String serverName, RoleParameter roleParameter);

    void roleUpgradeEvent(int level, String oldLevel, RoleParameter roleParameter);

    void onDestroy();

    void onCreate();

    void requestPermissionResult();

    interface CPSCallbackListener<T> {
        void oaid(T callBack);
    }

    interface DeviceIdCallBack {
        void oaid(String imei, boolean isSupport, String oaid, String error);
    }
}
