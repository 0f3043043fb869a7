/*
 * Reports app events (init, launch, register, pay, role create and upgrade) twice: to the Gism SDK
 * and as a signed form POST to COMMON_URL.AD_URL. The fields are shared state that event methods
 * update before calling updateMsg, which sends them all with a MsgType code. init builds the Gism
 * config and the default content from manifest metadata, using the channel set by
 * applicationInitParams if that ran first. initOaid fills imei and oaid later, once its callback
 * fires, and sends another Init report.
 */
package com.norteria.uc.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.gism.sdk.GismConfig;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.gism.sdk.event.PayGismEvent;
import com.gism.sdk.event.RegisterGismEvent;
import com.gism.sdk.event.UpgradeGismEvent;
import com.google.gson.Gson;
import com.norteria.sdkpubliclib.api.COMMON_URL;
import com.norteria.sdkpubliclib.cps.AbstractCPSImpl;
import com.norteria.sdkpubliclib.cps.CPSBean;
import com.norteria.sdkpubliclib.cps.CPSSDKInterface;
import com.norteria.sdkpubliclib.cps.CPSType;
import com.norteria.sdkpubliclib.cps.LoginParameter;
import com.norteria.sdkpubliclib.cps.PayParameter;
import com.norteria.sdkpubliclib.cps.RoleParameter;
import com.norteria.sdkpubliclib.cps.SPTools;
import com.norteria.sdkpubliclib.cps.UserParameter;
import com.norteria.sdkpubliclib.utils.CPSUtil;
import com.norteria.sdkpubliclib.utils.Cryptography;
import com.norteria.sdkpubliclib.utils.Util;
import com.brivovex.sdk.union.SDKManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import site.leojay.tools.sdk.SDKAnnotation;

@SDKAnnotation(
        packageName = "com.brivovex.sdk.cps",
        sdkName = "CPSTools",
        interClasses = {CPSSDKInterface.class},
        interInstanceMethodNames = {"getInstance"}
)
public class UcCpsSDK extends AbstractCPSImpl {

    // Default "content" form value, built by CPSUtil.toContent from the app id, name and channel;
    // event callbacks may add their own content entry after it.
    private String content;
    // The string "null" marks values not yet set; init and updateMsg test for it explicitly.
    private String uc_app_id = "null";
    private String uc_app_name = "null";
    private String uc_app_channel = "null";
    private String yw_app_key = "null";
    private String user_id = "null";
    private String imei = "null";
    // Stays "debug" until a channel arrives; setParams also turns a null channel back into
    // "debug".
    private String jh_channel = "debug";
    // Empty until the device-id callback in initOaid supplies it.
    private String oaid = "";

    @Override
    public void initOaid(final Context context, final CPSSDKInterface.CPSCallbackListener<CPSSDKInterface.DeviceIdCallBack> callbackListener) {
        // Nothing runs until the listener calls back with the device ids, so imei and oaid stay at
        // their defaults for reports sent before then.
        callbackListener.oaid(new CPSSDKInterface.DeviceIdCallBack() {
            @Override
            public void oaid(String imeiTemp, boolean isSupport, String oaidTemp, String error) {
                oaid = oaidTemp;
                imei = imeiTemp;
                // Passing a null user resets user_id to "null" while keeping the current channel.
                setParams(null, imeiTemp, jh_channel);
                SPTools.d("UC oaid ：" + oaidTemp);
                //获取参数
                uc_app_id = Util.getMetaData(context, "UC_APP_ID");
                uc_app_name = Util.getMetaData(context, "UC_APP_NAME");
                yw_app_key = Util.getMetaData(context, "YW_APPKEY");
                HashMap<String, String> params = new HashMap<>();
                params.put("uc_app_id", uc_app_id);
                params.put("uc_app_name", uc_app_name);
                params.put("uc_app_channel", uc_app_channel);
                // content is rebuilt with this context, so it replaces the value init built.
                content = CPSUtil.toContent(context, params);
                // Sends an Init report (type 1) carrying the new imei and oaid, with no extra
                // fields.
                updateMsg(MsgType.Init, null, new OnCallbackListener<PostFormBuilder>() {
                    @Override
                    public void onBack(PostFormBuilder data) {
                    }
                });

            }
        });
    }

    @Override
    public void applicationInitParams(CPSBean cpsBean) {
        super.applicationInitParams(cpsBean);
        // Both fields get the same id; e.g. a channel id "abc" makes uc_app_channel and jh_channel
        // both "abc".
        jh_channel = uc_app_channel = cpsBean.getChannelId();
        Log.d("UC", "UC jh_channel = " + jh_channel);
    }

    @Override
    public void init(Application application) {
        uc_app_id = Util.getMetaData(application, "UC_APP_ID");
        uc_app_name = Util.getMetaData(application, "UC_APP_NAME");
        yw_app_key = Util.getMetaData(application, "YW_APPKEY");
        // Without applicationInitParams the Gism channel falls back to "test" while jh_channel
        // stays "debug".
        if (uc_app_channel == null || "null".equals(uc_app_channel)) {
            uc_app_channel = "test";
        }
        //获取参数
        HashMap<String, String> params = new HashMap<>();
        params.put("uc_app_id", uc_app_id);
        params.put("uc_app_name", uc_app_name);
        params.put("uc_app_channel", uc_app_channel);
        content = CPSUtil.toContent(application, params);

        GismSDK.init(GismConfig.newBuilder(application).appID(uc_app_id)
                .appName(uc_app_name)
                .appChannel(uc_app_channel)
                .build());

        setParams(null, imei, jh_channel);

        //已有读取手机状态权限时直接处理权限结果
        if (application.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            requestPermissionResult();
        }
    }

    @Override
    public void registerEvent(boolean isSuccess, @NonNull CPSType.RegisterType registerType, String account, final UserParameter userParameter, final String content) {
        // Every registration first sends a launch report (type 6), then the register report (type
        // 2).
        ucActive();

        RegisterGismEvent.Builder registerEventBuilder = GismEventBuilder.onRegisterEvent();
        registerEventBuilder.isRegisterSuccess(isSuccess);
        // Only mobile and WeChat map to a Gism register type; any other type is logged and the
        // event goes out with no type set.
        switch (registerType) {
            case mobile:
                registerEventBuilder.registerType("moblie");
                break;
            case WeChat:
                registerEventBuilder.registerType("weixin");
                break;
            default:
                SPTools.e("UC 注册方式异常，仅支持(mobile、weixin)"+registerType);
                break;
        }
        // userParameter must not be null here, since it is dereferenced without a check.
        setParams(userParameter.getUserId(), imei, userParameter.getJh_channel());
        GismSDK.onEvent(registerEventBuilder.build());
        updateMsg(MsgType.Register, null, new OnCallbackListener<PostFormBuilder>() {
            @Override
            public void onBack(PostFormBuilder data) {
                // Adds the caller's content argument, not the content field.
                data.addParams("content", content);
            }
        });
    }

    @Override
    public void activateEvent() {

    }


    // Records an app launch in Gism and sends an AppLaunch report (type 6) with no extra fields.
    private void ucActive() {
        GismSDK.onLaunchApp();
        updateMsg(MsgType.AppLaunch, null, new OnCallbackListener<PostFormBuilder>() {
            @Override
            public void onBack(PostFormBuilder data) {
            }
        });
    }

    @Override
    public void initAct(Activity context) {

    }

    @Override
    public void startApp(Activity context) {

    }

    @Override
    public void loginEvent(String jhuid, String accessToken, CPSType.LoginState loginState, @Nullable LoginParameter loginParameter) {
        // Login only reports an app launch.
        ucActive();
    }

    @Override
    public void logoutEvent() {

    }

    @Override
    public void payResultEvent(final String orderSN, boolean isSuccess, double amount, CPSType.PayType payType, final PayParameter payParameter) {
        PayGismEvent.Builder builder = GismEventBuilder.onPayEvent();
        builder.isPaySuccess(isSuccess);
        // The amount is narrowed from double to float for Gism.
        builder.payAmount((float) amount);
        if (payParameter != null) {
            String product = payParameter.getProduct();
            if (product != null) {
                builder.contentName(product);
            }
            try {
                // product_id must parse as an int; e.g. "abc" or null throws
                // NumberFormatException, which is caught, and the event is sent without a content
                // id.
                builder.contentID(Integer.parseInt(payParameter.getProduct_id()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        GismSDK.onEvent(builder.build());
        // Without payParameter, user_id and jh_channel keep the values set by an earlier call.
        if (payParameter != null) {
            setParams(payParameter.getUser_id(), imei, payParameter.getJh_channel());
        }
        // orderSN becomes order_sn; updateMsg turns a null or empty value into "null".
        updateMsg(MsgType.PayResult, orderSN, new OnCallbackListener<PostFormBuilder>() {
            @Override
            public void onBack(PostFormBuilder data) {
                // Gson serializes a null payParameter as the string "null".
                data.addParams("content", new Gson().toJson(payParameter));
            }
        });
    }

    @Override
    public void payTrainEvent(String content, double amount, @Nullable PayParameter payParameter) {

    }

    @Override
    public void exitAPP() {
        GismSDK.onExitApp();
    }

    @Override
    public void onCreateRolePage(String roleId) {

    }

    @Override
    public void roleCreateEvent(String rolename, RoleParameter roleParameter) {
        // The Gism role event carries no role data, and the report sends an empty content entry.
        GismSDK.onEvent(GismEventBuilder.onRoleEVent().build());
        updateMsg(MsgType.RoleCreate, null, new OnCallbackListener<PostFormBuilder>() {
            @Override
            public void onBack(PostFormBuilder data) {
                data.addParams("content", "");
            }
        });
    }

    @Override
    public void onSelectServerPage(String serverName) {

    }

    @Override
    public void beginGame(String serverName, RoleParameter roleParameter) {

    }

    @Override
    public void roleUpgradeEvent(final int level, String oldLevel, RoleParameter roleParameter) {
        // For example, level 5 gives content "{level:5}".
        final String content = "{level:" + level + "}";
        UpgradeGismEvent.Builder builder = GismEventBuilder.onUpgradeEvent();
        builder.level(level);
        GismSDK.onEvent(builder.build());
        updateMsg(MsgType.RoleUpdate, null, new OnCallbackListener<PostFormBuilder>() {
            @Override
            public void onBack(PostFormBuilder data) {
                data.addParams("content", content);
            }
        });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void requestPermissionResult() {
        Log.e("UC激活启动上报", "执行了上报");
    }

    public void setParams(String user_id, String imei, String jh_channel) {
        // A null user id is stored as the "null" marker; a null channel becomes "debug".
        this.user_id = (user_id == null) ? "null" : user_id;
        this.jh_channel = (jh_channel == null) ? "debug" : jh_channel;
    }


    // Each report's "type" form field is the code of one of these constants.
    enum MsgType {
        Init(1),
        Register(2),
        PayResult(3),
        RoleCreate(4),
        RoleUpdate(5),
        AppLaunch(6);

        private final int typeCode;

        MsgType(int typeCode) {
            this.typeCode = typeCode;
        }

        public int getTypeCode() {
            return typeCode;
        }
    }

    // Builds the shared form fields, lets the callback add event-specific ones, then sends the
    // request asynchronously.
    private void updateMsg(MsgType type, String out_sn, final OnCallbackListener<PostFormBuilder> callback) {
        // A null or empty order number becomes the "null" marker.
        if (TextUtils.isEmpty(out_sn)) {
            out_sn = "null";
        }
        // An unset channel is taken from SDKManager and also kept for later reports.
        if (TextUtils.isEmpty(this.jh_channel) || "null".equals(this.jh_channel)) {
            this.jh_channel = SDKManager.getInstance().getChannelId();
        }
        Log.e("UC上报ChannelId :", this.jh_channel);
        Log.e("UC上报imei :", this.imei);
        Log.e("UC上报oaid :", this.oaid);
        Log.e("UC上报content :", this.content);
        // Timestamp in whole seconds; the sign is the MD5 of a fixed salt followed by this same
        // value, so time and sign must be sent together.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = Cryptography.md5("YOUR_SIGN_SALT" + time);
        PostFormBuilder builder = OkHttpUtils.post()
                .url(COMMON_URL.AD_URL)
                .addParams("time", time)
                .addParams("order_sn", out_sn)
                .addParams("user_id", this.user_id)
                .addParams("type", String.valueOf(type.getTypeCode()))
                .addParams("imei", this.imei)
                .addParams("jh_channel", this.jh_channel)
                .addParams("channel_type", "4")
                .addParams("content", this.content)
                .addParams("oaid", this.oaid)
                .addParams("sign", sign);
        // The callback must run before build(), otherwise the parameters it adds would not be part
        // of the request.
        callback.onBack(builder);
        // The response is only logged; a code of 200 and any other code are both logged with the
        // server's msg.
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("UC日志上报-接口返回错误：", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 200) {
                        Log.d("UC日志上报-接口返回", jsonObject.optString("msg"));
                    } else {
                        Log.d("UC日志上报-接口返回", jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is logged and otherwise ignored.
                    e.printStackTrace();
                    Log.d("UC日志上报-接口返回异常：", e.getMessage());
                }
            }
        });
    }

    // Hook through which each event method adds its own fields to the shared form before it is
    // sent.
    private interface OnCallbackListener<T> {
        void onBack(T data);
    }
}
