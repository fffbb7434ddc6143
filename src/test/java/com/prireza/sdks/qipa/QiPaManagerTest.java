/*
 * One test a job, run the way the game runs it: a Robolectric activity plays the game's activity,
 * XAMain.init selects the manager, and the SDK's answers are played through the listeners that
 * the SDK stand-in kept.
 */
package com.prireza.sdks.qipa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.prireza.main.XAMain;
import com.prireza.sdks.none.NoneManager;
import com.qipa.gmsupersdk.base.GMHelper;
import com.qipa.gmsupersdk.constant.FunctionType;
import com.supersdk.common.bean.GameInfor;
import com.supersdk.common.bean.SupersdkPay;
import com.supersdk.presenter.SuperHelper;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs each channel job the way the game does: a Robolectric activity stands in for the game's
 * activity, XAMain.init with flag 71 selects the QiPa manager, and every game callback is recorded
 * as one "target name data" string. The manager's requests land on the SuperHelper and GMHelper
 * singletons, which keep the listeners they were handed in public fields. A test plays the SDK's
 * answer by calling those listeners, then checks the recorded callbacks or the objects the SDK was
 * given. Each test resets the singletons first, so no listener or order carries over from an
 * earlier test.
 */
@RunWith(RobolectricTestRunner.class)
public class QiPaManagerTest {
    /**
     * Holds callbacks in arrival order; a null target and name show up as "null null" at the
     * front.
     */
    private final List<String> received = new ArrayList<>();
    private Activity activity;
    private QiPaManager manager;
    private SuperHelper sdk;

    @Before
    public void startGame() throws Exception {
        // Each test is a new game process: the singletons start empty.
        for (Class<?> type : new Class<?>[] {QiPaManager.class, SuperHelper.class, GMHelper.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type) {
                    // The instance fields are private, so access must be opened before writing;
                    // the null receiver works because they are static.
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Flag 71 selects the QiPa manager; the lambda turns each callback into one string so
        // tests can compare the whole sequence.
        XAMain.init(activity, 71, (target, name, data) -> received.add(target + " " + name + " " + data));
        manager = (QiPaManager) XAMain.getWorkManager();
        // geApi keeps returning this instance until the next reset, so it is the same helper the
        // manager's calls reach.
        sdk = SuperHelper.geApi();
    }

    private static JSONObject json(String text) throws JSONException {
        return new JSONObject(text);
    }

    @Test
    public void startSelectsTheManagerOfTheChannel() {
        assertEquals(71, manager.getChannelFlag());
        // Calling init again with channel 0 switches the selection to NoneManager's shared
        // instance.
        XAMain.init(activity, 0, (target, name, data) -> { });
        assertSame(NoneManager.sharedManager(), XAMain.getWorkManager());
    }

    @Test
    public void lifecycleReachesTheSdk() {
        manager.onCreate(new Bundle());
        assertSame(activity, sdk.activity);
        assertTrue(sdk.registeredLogoutListen != null);
        // Clears the log so the activity_creat line from onCreate is left out of the expected
        // list.
        ShadowLog.clear();
        manager.onStart();
        manager.onResume();
        manager.onPause();
        manager.onStop();
        manager.onRestart();
        manager.onDestroy();
        manager.onActivityResult(1, Activity.RESULT_OK, new Intent());
        manager.onNewIntent(new Intent());
        manager.onConfigurationChanged(new Configuration());
        manager.onRestoreInstanceState(new Bundle());
        manager.onSaveInstanceState(new Bundle());
        manager.onRequestPermissionsResult(1, new String[0], new int[0]);
        manager.onBackPressed();
        manager.onWindowFocusChanged(true);
        // onBackPressed and onWindowFocusChanged leave no SuperHelper entry, so the list holds
        // twelve events in the order they were forwarded.
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SuperHelper")) {
            events.add(item.msg);
        }
        assertEquals(List.of("activity_start", "activity_resume", "activity_pause", "activity_stop",
                "activity_restart", "activity_destroy", "activity_Result", "activity_newIntent",
                "activity_configurationChanged", "activity_restore_instance_state",
                "activity_save_instance_state", "activity_RequestPermissionsResult"), events);
    }

    @Test
    public void logoutStartedBySdkReachesTheGame() {
        // A null bundle is accepted, and the logout listener is still registered with the SDK.
        manager.onCreate(null);
        // A logout the SDK starts on its own, through the listener registered at onCreate, reaches
        // the game with a null target and name.
        sdk.registeredLogoutListen.logout_success("");
        assertEquals(List.of("null null {\"callbackType\":\"logout\"}"), received);
    }

    @Test
    public void initParamsMarksTheChannelReady() throws JSONException {
        assertFalse(manager.inited());
        // Before initParams, a role report is not passed to setData, so gameInfor stays null.
        manager.upload(json("{\"eventType\":\"create_role\",\"roleId\":\"r1\"}"));
        assertNull(sdk.gameInfor);
        assertTrue(manager.initParams(new JSONObject()));
        assertTrue(manager.inited());
    }

    @Test
    public void loginReplyReachesTheGame() throws JSONException {
        manager.login(new JSONObject());
        // A reply without a token produces no callback at all.
        sdk.loginListen.login_success("{\"super_user_id\":\"u1\",\"birthday\":\"2000-01-01\"}");
        assertEquals(0, received.size());
        sdk.loginListen.login_success(
                "{\"super_user_id\":\"u1\",\"token\":\"t1\",\"birthday\":\"2000-01-01\",\"auth\":1}");
        assertEquals(1, received.size());
        JSONObject login = json(received.get(0).substring("null null ".length()));
        assertEquals("login", login.getString("callbackType"));
        // code arrives as the string "0", and the numeric auth 1 is passed on as the string "1".
        assertEquals("0", login.get("code"));
        assertEquals("t1", login.get("token"));
        assertEquals("u1", login.get("userId"));
        assertEquals("2000-01-01", login.get("birthday"));
        assertEquals("1", login.get("auth"));
    }

    @Test
    public void logoutAskedByTheGame() {
        manager.logout();
        // A failed logout produces no callback; only logout_success tells the game.
        sdk.logoutListen.logout_defeat("");
        assertEquals(0, received.size());
        sdk.logoutListen.logout_success("");
        assertEquals(List.of("null null {\"callbackType\":\"logout\"}"), received);
    }

    @Test
    public void exitAsksTheSdkPrompt() {
        manager.exit();
        // Cancel leaves the activity running.
        sdk.logoutGameListen.cancel();
        assertFalse(activity.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // Turns System.exit into a SecurityException so the test JVM survives. checkPermission is
        // overridden to allow everything else, including restoring the old manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Confirm must exit with status 0. If it returns normally, the AssertionError is
            // thrown, and it is not caught here because it is not a SecurityException.
            sdk.logoutGameListen.confirm();
            throw new AssertionError("confirm did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // finish ran before the exit call, so the activity is already finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paymentHandsTheOrderToTheSdk() throws JSONException {
        // An order without orderId never reaches the SDK's pay.
        manager.workParams(json("{\"amount\":\"6\",\"productId\":\"p1\",\"goodsName\":\"gems\"}"));
        manager.work();
        assertNull(sdk.pay);
        manager.workParams(json("{\"orderId\":\"o1\",\"amount\":\"6.5\",\"productId\":\"p1\",\"goodsName\":\"gems\","
                + "\"roleId\":\"r1\",\"roleName\":\"hero\",\"serverId\":\"s1\",\"serverName\":\"one\","
                + "\"createTime\":\"1700000000\"}"));
        manager.work();
        SupersdkPay pay = sdk.pay;
        assertEquals("o1", pay.game_order_sn);
        assertEquals("p1", pay.good_id);
        assertEquals("gems", pay.good_name);
        // count, remark and role_level are fixed values rather than order fields, and the amount
        // string "6.5" is parsed to the float 6.5.
        assertEquals(1, pay.count);
        assertEquals("remark", pay.remark);
        assertEquals("s1", pay.service_id);
        assertEquals("one", pay.service_name);
        assertEquals("r1", pay.role_id);
        assertEquals("hero", pay.role_name);
        assertEquals("0", pay.role_level);
        assertEquals(6.5f, pay.money, 0f);
        assertEquals("1700000000", pay.pay_time);
    }

    @Test
    public void roleReportsMapTheGameEvents() throws JSONException {
        // initParams must come first, or no role report reaches the SDK.
        manager.initParams(new JSONObject());
        String role = "\"roleId\":\"r1\",\"roleName\":\"hero\",\"serverId\":\"s1\",\"serverName\":\"one\","
                + "\"roleLevel\":\"3\",\"roleVipLevel\":\"2\",\"remainder\":\"90\"}";
        manager.upload(json("{\"eventType\":\"create_role\"," + role));
        GameInfor created = sdk.gameInfor;
        assertEquals("createrole", created.role_type);
        assertEquals("r1", created.role_id);
        assertEquals("hero", created.role_name);
        assertEquals("s1", created.service_id);
        assertEquals("one", created.service_name);
        assertEquals("3", created.role_level);
        assertEquals("2", created.vip);
        // The game's remainder field is sent as the SDK's money.
        assertEquals("90", created.money);
        manager.upload(json("{\"eventType\":\"role_login_success\"," + role));
        assertEquals("enterserver", sdk.gameInfor.role_type);
        manager.upload(json("{\"eventType\":\"setLevel\"," + role));
        assertEquals("levelup", sdk.gameInfor.role_type);
        // Clearing the field shows that the next two reports reach no setData: one has roleId "0"
        // and the other is a logout event.
        sdk.gameInfor = null;
        manager.upload(json("{\"eventType\":\"role_login_success\",\"roleId\":\"0\"}"));
        manager.upload(json("{\"eventType\":\"logout\"," + role));
        assertNull(sdk.gameInfor);
    }

    @Test
    public void serverEntryCheckAnswersTheGame() throws JSONException {
        manager.callFunc(json("{\"funcName\":\"checkAddPlayerEnabled\",\"serverId\":\"s1\",\"serverName\":\"one\"}"));
        assertEquals("s1", sdk.canEnterGame.service_id);
        assertEquals("one", sdk.canEnterGame.service_name);
        // A true answer maps to code 1 and false to code 0. Both go to target QIPA under the name
        // funcName plus "Callback".
        sdk.canEnterListen.canEnterListen(true);
        sdk.canEnterListen.canEnterListen(false);
        assertEquals(List.of("QIPA checkAddPlayerEnabledCallback {\"code\":1}",
                "QIPA checkAddPlayerEnabledCallback {\"code\":0}"), received);
    }

    @Test
    public void storesOpenWithTheirType() throws JSONException {
        GMHelper store = GMHelper.geApi();
        // An unknown store name returns null and opens nothing.
        assertNull(manager.callFunc(json("{\"funcName\":\"openShop\"}")));
        assertNull(store.functionType);
        String[][] stores = {{"openGMStore", "GMStore"}, {"openResourcesStore", "ResourcesStore"},
                {"openSuperDiscount", "SuperDiscount"}};
        for (String[] pair : stores) {
            manager.callFunc(json("{\"funcName\":\"" + pair[0] + "\"}"));
            assertEquals(FunctionType.valueOf(pair[1]), store.functionType);
            // The top-up click is what sends the store's callback; opening a store sends none,
            // which is why exactly three callbacks are counted at the end.
            store.topupListen.onTopupClick();
            assertEquals("QIPA " + pair[0] + "Callback {\"code\":1}", received.get(received.size() - 1));
        }
        assertEquals(3, received.size());
    }
}
