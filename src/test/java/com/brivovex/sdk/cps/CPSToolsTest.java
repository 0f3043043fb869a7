/*
 * Drives the CPSTools singleton through CPSSDKInterface calls under Robolectric and checks two
 * outputs: log lines tagged GismSDK and the report forms posted to a MockWebServer. The server
 * records each form body into reports and replies with answer; tests wait with report or awaitLog
 * because posting is asynchronous and reports can arrive in any order. Before each test, setUp
 * drains late reports, resets the reply, installs meta data and a permission, sets channel ch1 and
 * calls init.
 */
package com.brivovex.sdk.cps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;

import com.google.gson.Gson;
import com.norteria.sdkpubliclib.cps.*;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CPSToolsTest {

    private static final MockWebServer server = new MockWebServer();
    /**
     * Copy-on-write, since the server's dispatch thread adds forms while test code iterates and
     * removes them.
     */
    private static final CopyOnWriteArrayList<HttpUrl> reports = new CopyOnWriteArrayList<>();
    /**
     * Reply to every request; a test replaces it before triggering a report to try other answers,
     * and setUp restores code 200.
     */
    private static MockResponse answer;
    private final CPSSDKInterface sdk = CPSTools.getInstance();

    @BeforeClass
    public static void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Prefixing a dummy URL lets HttpUrl decode the form body as a query, so
                // type=2&user_id=user1 gives queryParameter("type") of "2".
                reports.add(HttpUrl.get("http://form/?" + request.getBody().readUtf8()));
                return answer;
            }
        });
        server.start();
        // Set before any test reaches the SDK, because COMMON_URL.AD_URL reads the property once,
        // when that class is first initialized.
        System.setProperty("cps.ad_url", server.url("/cps/report").toString());
    }

    @Before
    public void setUp() throws Exception {
        Thread.sleep(300); // lets a report left by an earlier test arrive
        reports.clear();
        answer = new MockResponse().setBody("{\"code\":200,\"msg\":\"taken\"}");
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("UC_APP_ID", "id1");
        metaData.putString("UC_APP_NAME", "game");
        // The test expects these values as uc_app_id and uc_app_name in Gism's config and in the
        // init report.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The channel must be set before init, which logs it as Gism's appChannel.
        sdk.applicationInitParams(new CPSBean("ch1"));
        sdk.init(app);
    }

    /** Takes the report of that type, which may arrive out of order: its named fields, a field's values joined by ",". */
    private static String report(int type, String... names) throws InterruptedException {
        // Polls about ten seconds: 100 rounds, sleeping 100 ms after each.
        for (int i = 0; i < 100; i++, Thread.sleep(100)) {
            for (HttpUrl form : reports) {
                // remove succeeds only once per form, so a matched report is consumed and a later
                // call waits for the next one of that type.
                if (form.queryParameter("type").equals("" + type) && reports.remove(form)) {
                    StringBuilder fields = new StringBuilder();
                    // For names user_id, jh_channel, content with values user1, ch2, given, this
                    // builds " user1 ch2 given", trimmed to "user1 ch2 given".
                    for (String name : names) fields.append(' ').append(String.join(",", form.queryParameterValues(name)));
                    return fields.toString().trim();
                }
            }
        }
        throw new AssertionError("no report of type " + type);
    }

    private static void awaitLog(String tag, String part) throws InterruptedException {
        // Fails after 100 checks, about ten seconds, if no message under that tag contains part.
        for (int i = 0; ShadowLog.getLogsForTag(tag).stream().noneMatch(item -> item.msg.contains(part)); i++, Thread.sleep(100)) {
            assertTrue(tag + " logs no " + part, i < 100);
        }
    }

    @Test
    public void initSetsUpGismAndSendsNoReport() throws Exception {
        awaitLog("GismSDK", "init appID=id1 appName=game appChannel=ch1");
        awaitLog("UC激活启动上报", "执行了上报");
        // Gives a stray report time to arrive before asserting that none was posted.
        Thread.sleep(300);
        assertTrue(reports.isEmpty());
    }

    @Test
    public void deviceIdsSendTheInitReport() throws Exception {
        sdk.initOaid(RuntimeEnvironment.getApplication(), callBack -> callBack.oaid("imei1", true, "oaid1", null));
        // A limit of 3 keeps every remaining field, JSON content included, in fields[2].
        String[] fields = report(1, "time", "sign", "imei", "oaid", "jh_channel", "user_id", "order_sn", "channel_type", "content").split(" ", 3);
        // The sign must be the MD5 hex of the salt text followed by the report's own time.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(("YOUR_SIGN_SALT" + fields[0]).getBytes());
        assertEquals(String.format("%032x", new BigInteger(1, md5)), fields[1]);
        // user_id and order_sn are not known yet and arrive as the text null; channel_type is 4.
        assertEquals("imei1 oaid1 ch1 null null 4 {\"uc_app_name\":\"game\",\"uc_app_id\":\"id1\",\"uc_app_channel\":\"ch1\"}", fields[2]);
    }

    @Test
    public void registerSendsLaunchThenRegister() throws Exception {
        sdk.registerEvent(true, CPSType.RegisterType.mobile, "account1", new UserParameter("user1", "ch2"), "given");
        awaitLog("GismSDK", "register success=true type=moblie");
        // report matches by type, so reading type 2 before the launch report of type 6 works
        // whatever order they arrive in.
        assertEquals("user1 ch2 given", report(2, "user_id", "jh_channel", "content"));
        report(6);
        // an unsupported type is logged; an empty channel falls back to the union's
        sdk.registerEvent(true, CPSType.RegisterType.account, "account2", new UserParameter("user2", ""), "given");
        awaitLog("CPS", "account");
        assertEquals("user2 ch1", report(2, "user_id", "jh_channel"));
    }

    @Test
    public void loginSendsLaunch() throws Exception {
        sdk.loginEvent("user1", "token", CPSType.LoginState.success, null);
        awaitLog("GismSDK", "onLaunchApp");
        report(6);
    }

    @Test
    public void payResultSendsThePayReport() throws Exception {
        PayParameter pay = new PayParameter("user3", "ch3", "gems", "1001");
        sdk.payResultEvent("order1", true, 6.0, CPSType.PayType.alipay, pay);
        awaitLog("GismSDK", "pay success=true amount=6.0 contentName=gems contentID=1001");
        // content is the Gson JSON of the whole PayParameter.
        assertEquals("order1 user3 ch3 " + new Gson().toJson(pay), report(3, "order_sn", "user_id", "jh_channel", "content"));
        // a product id that is not a number is left out of Gism's event, and the report still goes
        sdk.payResultEvent("order2", false, 1.0, CPSType.PayType.wechat, new PayParameter("user3", "ch3", "gems", "gem-1"));
        awaitLog("GismSDK", "pay success=false amount=1.0 contentName=gems");
        assertEquals("order2", report(3, "order_sn"));
    }

    @Test
    public void roleCreateSendsEmptyContent() throws Exception {
        sdk.roleCreateEvent("hero", new RoleParameter());
        awaitLog("GismSDK", "onEvent role");
        // Role creation posts type 4 with an empty content field.
        assertEquals("", report(4, "content"));
    }

    @Test
    public void roleUpgradeSendsTheLevel() throws Exception {
        sdk.roleUpgradeEvent(7, "6", new RoleParameter());
        awaitLog("GismSDK", "upgrade level=7");
        // content is {level:7}, with the key unquoted.
        assertEquals("{level:7}", report(5, "content"));
    }

    @Test
    public void exitReachesGism() throws Exception {
        sdk.exitAPP();
        awaitLog("GismSDK", "onExitApp");
    }

    @Test
    public void serverAnswersAreLoggedNotThrown() throws Exception {
        // A code 500 answer has its message logged under this tag, and nothing is thrown to the
        // caller.
        answer = new MockResponse().setBody("{\"code\":500,\"msg\":\"refused\"}");
        sdk.roleCreateEvent("hero", new RoleParameter());
        awaitLog("UC日志上报-接口返回", "refused");
        // A body that is not JSON is logged under a separate tag.
        answer = new MockResponse().setBody("oops");
        sdk.roleCreateEvent("hero", new RoleParameter());
        awaitLog("UC日志上报-接口返回异常：", "oops");
    }
}
