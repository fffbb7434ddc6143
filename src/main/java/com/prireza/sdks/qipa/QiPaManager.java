/*
 * Adapts the QiPa super SDK to the XAMain channel interfaces. Activity lifecycle calls are
 * forwarded to SuperHelper, while login, logout, exit, payment, role reporting and store calls
 * become SDK requests whose listener results come back to the game as JSON through
 * XAMain.dybCallback. onCreate must run first, because it obtains the SuperHelper used by the
 * lifecycle forwarders and registers the logout listener. Payment takes two steps: workParams
 * stores the order JSON and work reads it. Role uploads are ignored until initParams sets the
 * inited flag, and callFunc dispatches extra named functions by funcName.
 */
package com.prireza.sdks.qipa;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.qipa.gmsupersdk.base.GMHelper;
import com.qipa.gmsupersdk.base.IGmTopupListen;
import com.qipa.gmsupersdk.constant.FunctionType;
import com.supersdk.common.bean.GameInfor;
import com.supersdk.common.bean.SupersdkPay;
import com.supersdk.common.listen.CanEnterListen;
import com.supersdk.common.listen.GameInforListen;
import com.supersdk.common.listen.LoginListen;
import com.supersdk.common.listen.LogoutGameListen;
import com.supersdk.common.listen.LogoutListen;
import com.supersdk.common.listen.PayListen;
import com.supersdk.presenter.SuperHelper;
import com.prireza.interf.XACallFuncInterf;
import com.prireza.interf.XAGameInterf;
import com.prireza.interf.XALifeCycleExInterf;
import com.prireza.interf.XALifeCycleInterf;
import com.prireza.interf.XAStatInterf;
import com.prireza.interf.XAWorkInterf;
import com.prireza.main.XAMain;
import com.prireza.util.XALog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements every channel interface in one object, and sharedManager supplies the single instance
 * that ManagerRegister registers under flag 71.
 */
public class QiPaManager implements XAGameInterf, XAWorkInterf, XAStatInterf, XALifeCycleInterf, XACallFuncInterf, XALifeCycleExInterf {
    private static final String TAG = "QiPaManager";
    /**
     * Lazily created singleton that keeps the activity captured from XAMain at first access.
     */
    private static QiPaManager instance;
    private Activity activity;
    private String channel;
    /**
     * Set only by initParams, and upload returns early while it is false.
     */
    private boolean _inited = false;
    /**
     * Assigned in onCreate, so the lifecycle forwarders below assume onCreate has already run.
     */
    private SuperHelper superHelper;

    /**
     * Creates the instance on the first call and binds it to XAMain.activity at that moment, and
     * later calls return the same object without rebinding, so a later activity change needs
     * setActivity.
     */
    public static QiPaManager sharedManager() {
        if (instance == null) {
            instance = new QiPaManager();
            instance.setActivity(XAMain.activity);
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The SDK bridge and GM helper are created with the host activity before any listener is
        // registered, so the activity must already be set through sharedManager.
        superHelper = SuperHelper.geApi();
        superHelper.activity_creat(activity, savedInstanceState);
        GMHelper.init(activity);
        //注销回调
        superHelper.register_logoutListen(new LogoutListen() {
            @Override
            public void defeat(String msg) {

            }

            @Override
            public void logout_success(String msg) {
                try {
                    // A logout started by the SDK reaches the game with the same payload as the
                    // success path of logout(), so the game handles both the same way.
                    JSONObject payload = new JSONObject();
                    payload.put("callbackType", "logout");

                    XAMain.dybCallback(payload);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void logout_defeat(String msg) {

            }
        });
    }

    /**
     * Each lifecycle method below passes its call straight to SuperHelper, while onBackPressed and
     * onWindowFocusChanged are empty, so the SDK never sees those two events.
     */
    @Override
    public void onDestroy() {
        superHelper.activity_destroy();
    }

    @Override
    public void onPause() {
        superHelper.activity_pause();
    }

    @Override
    public void onResume() {
        superHelper.activity_resume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        superHelper.activity_Result(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        superHelper.activity_newIntent(intent);
    }

    @Override
    public void onStop() {
        superHelper.activity_stop();
    }

    @Override
    public void onRestart() {
        superHelper.activity_restart();
    }

    @Override
    public void onStart() {
        superHelper.activity_start();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        superHelper.activity_configurationChanged(newConfig);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        superHelper.activity_restore_instance_state(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        superHelper.activity_save_instance_state(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        superHelper.activity_RequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean inited() {
        // Reports the flag that initParams sets, because init itself does nothing.
        return _inited;
    }

    //初始化
    @Override
    public void init(JSONObject data) {
    }

    @Override
    public boolean initParams(JSONObject data) {
        // Marks the channel ready whatever JSON is passed in, and always returns true.
        _inited = true;
        return true;
    }

    //登录
    @Override
    public void login(JSONObject data) {
        // The login result arrives later on this listener, and only the success path sends
        // anything to the game, while both failure callbacks are just logged.
        SuperHelper.geApi().login(new LoginListen() {
            @Override
            public void login_success(String msg) {
                Log.e("sdklog", "login_success");
                //登录返回值在msg中
                try {
                    // If super_user_id, token, birthday or auth is missing, JSONException is
                    // thrown and caught, so the game receives no login callback at all.
                    JSONObject jsonObject = new JSONObject(msg);
                    String user_id = jsonObject.getString("super_user_id");
                    String user_token = jsonObject.getString("token");
                    String birthday = jsonObject.getString("birthday");
                    int auth = jsonObject.getInt("auth");
                    Log.e("devtag", user_id + "===birthday:" + birthday + "===auth:" + auth);
                    //user_id：用户id,user_token:用户token进行服务器验证
                    //登录成功的操作
                    Map<String, String> payload = new HashMap<>();
                    // code is always "0" on this path and every value travels as a string, so a
                    // reply with auth 1 yields "auth": "1" next to the token and userId taken from
                    // the reply.
                    payload.put("callbackType", "login");
                    payload.put("code", "0");
                    payload.put("token", user_token);
                    payload.put("userId", user_id);
                    payload.put("birthday", birthday);
                    payload.put("auth", auth + "");
                    sendMessageToJS(payload);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void defeat(String msg) {
                Log.e("sdklog", msg);
            }

            @Override
            public void login_defeat(String error) {
                Log.e("sdklog", error);
                //登录失败
            }
        });
    }

    //注销
    @Override
    public void logout() {
        // Only logout success notifies the game, with the same logout payload that onCreate's
        // listener sends, and both failure callbacks only log.
        SuperHelper.geApi().logout(new LogoutListen() {
            @Override
            public void logout_success(String msg) {
                Log.e("sdklog", msg);
                //注销业务操作
                try {
                    JSONObject payload = new JSONObject();
                    payload.put("callbackType", "logout");

                    XAMain.dybCallback(payload);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void logout_defeat(String msg) {
                Log.e("sdklog", msg);
            }

            @Override
            public void defeat(String msg) {
                Log.e("sdklog", msg);
            }

        });
    }

    @Override
    public void exit() {
        //退出游戏
        SuperHelper.geApi().EndGame(new LogoutGameListen() {
            // Confirming the exit prompt finishes the activity and then ends the process with
            // System.exit(0), so no code after it runs, while cancel leaves the game running.
            @Override
            public void confirm() {
                Log.e("sdklog", "我是游戏退出方法");
                System.out.println("我是游戏退出方法");
                activity.finish();
                System.exit(0);
            }

            @Override
            public void cancel() {
                Log.e("sdklog", "我是游戏取消方法");
                System.out.println("我是游戏取消方法");
                //取消方法
            }
        });

    }

    /**
     * Order data stored by workParams and read by work, and it stays null until workParams has
     * been called.
     */
    JSONObject payJson;

    //支付参数设置
    @Override
    public boolean workParams(JSONObject data) {
        // Only keeps the reference and always returns true, so the fields are checked later, in
        // work.
        payJson = data;
        Log.i(TAG, "workParams: " + data.toString());
        return true;
    }

    // 进行支付操作
    @Override
    public void work() {
        try {
            // orderId, amount, productId and goodsName are required, and a missing key throws
            // JSONException, so the payment is dropped with only a log line.
            String orderId = payJson.getString("orderId");
            String amount = payJson.getString("amount");
            String productId = payJson.getString("productId");
            String goodsName = payJson.getString("goodsName");


            // Missing role and server fields become empty strings, and missing roleLevel becomes
            // "0", but only roleLevel and createTime also treat an explicit JSON null as absent.
            String roleId = payJson.has("roleId") ? payJson.getString("roleId") : "";
            String roleName = payJson.has("roleName") ? payJson.getString("roleName") : "";
            String serverId = payJson.has("serverId") ? payJson.getString("serverId") : "";
            String serverName = payJson.has("serverName") ? payJson.getString("serverName") : "";
            String roleLevel = (payJson.has("roleLevel") && !payJson.isNull("roleLevel")) ? payJson.getString("roleLevel") : "0";
            String payTime = (payJson.has("createTime") && !payJson.isNull("createTime")) ? payJson.getString("createTime") : "";

            // Count is fixed at 1 and remark at the literal "remark", and amount goes through
            // Float.parseFloat, so "6" becomes 6.0f and a non-numeric amount throws
            // NumberFormatException, which this JSONException handler does not catch.
            SupersdkPay pay = new SupersdkPay();
            // 订单号
            pay.setGame_order_sn(orderId);
            // 商品id
            pay.setGood_id(productId);
            // 商品名字
            pay.setGood_name(goodsName);
            // 商品数
            pay.setCount(1);
            // 透传参数
            pay.setRemark("remark");
            // 区服id
            pay.setService_id(serverId);
            // 区服name
            pay.setService_name(serverName);
            // 角色id
            pay.setRole_id(roleId);
            // 角色名
            pay.setRole_name(roleName);
            // 角色等级
            pay.setRole_level(roleLevel);
            // 钱数
            pay.setMoney(Float.parseFloat(amount));
            // 支付时间戳
            pay.setPay_time(payTime);
            // Payment results are only logged, and this listener sends no callback back to the
            // game.
            SuperHelper.geApi().pay(pay,
                    new PayListen() {

                        @Override
                        public void pay_success(String msg) {

                            Log.e("sdklog", "支付上报成功" + msg);
                        }

                        @Override
                        public void pay_defeat(String msg) {
                            Log.e("sdklog", "支付上报失败" + msg);
                        }

                        @Override
                        public void defeat(String error) {
                            Log.e("sdklog", "支付上报失败" + error);
                        }
                    });
        } catch (JSONException e) {
            Log.i(TAG, "workParams: 支付参数异常");
            e.printStackTrace();
        }
    }

    //角色登录设置
    @Override
    public void upUserInfo(JSONObject data) {
        // Only logs the data, and role reporting happens in upload instead.
        Log.e(TAG, "initUserInfo: " + data.toString());
    }


    // 角色登录，创建角色，等级提升时调用
    @Override
    public void upload(JSONObject data) {
        // Nothing is reported until initParams has run.
        if (!_inited) {
            XALog.E("渠道未初始化!");
            return;
        }
        XALog.I("YueWanManager upload: " + data);

        try {
            // eventType is required, and the optional fields get the same defaults as in work.
            String eventType = data.getString("eventType");
            String roleId = data.has("roleId") ? data.getString("roleId") : "";
            String roleName = data.has("roleName") ? data.getString("roleName") : "";
            String serverId = data.has("serverId") ? data.getString("serverId") : "";
            String serverName = data.has("serverName") ? data.getString("serverName") : "";
            String roleLevel = (data.has("roleLevel") && !data.isNull("roleLevel")) ? data.getString("roleLevel") : "0";

            // The fields below are filled only after the event check, with power value always "1"
            // and role time set to the moment of upload in epoch milliseconds.
            GameInfor gameInfor = new GameInfor();

            // Maps game events to SDK role types: create_role becomes createrole,
            // role_login_success becomes enterserver and setLevel becomes levelup, while any other
            // event returns without reporting. Login and level events are skipped when roleId is
            // "" or "0", but create_role is sent anyway.
            if (eventType.equals("create_role")) {
                gameInfor.setRole_type("createrole");
            } else if (eventType.equals("role_login_success")) {
                if ("".equals(roleId) || "0".equals(roleId)) return;
                gameInfor.setRole_type("enterserver");
            } else if (eventType.equals("setLevel")) {
                if ("".equals(roleId) || "0".equals(roleId)) return;
                gameInfor.setRole_type("levelup");
            } else {
                return;
            }
            // 角色vip
            if (data.has("roleVipLevel")) {
                // VIP level and the remainder balance are passed on as strings only when the keys
                // are present.
                gameInfor.setVip(data.getString("roleVipLevel"));
            }
            // 角色创建时间
            if (data.has("roleCreateTime")) {
                data.getLong("roleCreateTime");
            }
            // 等级提升时间
            if (data.has("roleLevelUpTime")) {
                data.getLong("roleLevelUpTime");
            }
            // 钻石余额
            if (data.has("remainder")) {
                gameInfor.setMoney(data.getString("remainder"));
            }
            // 区服name
            gameInfor.setService_name(serverName);
            // 区服id
            gameInfor.setService_id(serverId);
            // 设置角色id
            gameInfor.setRole_id(roleId);
            // 设置角色名
            gameInfor.setRole_name(roleName);
            // 设置角色等级
            gameInfor.setRole_level(roleLevel);
            // 设置power_value
            gameInfor.setPower_value("1");
            // 设置角色时间为当前时间
            gameInfor.setRole_time("" + System.currentTimeMillis());
            // Role report results are only logged, and no callback goes back to the game.
            SuperHelper.geApi().setData(gameInfor,
                    new GameInforListen() {

                        @Override
                        public void game_info_success(String msg) {

                            Log.e("sdklog", "角色上报成功" + msg);
                        }

                        @Override
                        public void game_info_defeat(String msg) {
                            Log.e("sdklog", "角色上报失败" + msg);
                        }

                        @Override
                        public void defeat(String error) {
                            Log.e("sdklog", "角色上报失败" + error);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 发送信息到H5界面
    private void sendMessageToJS(Map<String, String> message) {
        try {
            // Copies each map entry into a JSONObject, so every value reaches the game as a JSON
            // string, and the HashMap gives no fixed key order.
            JSONObject jsonObject = new JSONObject();
            for (String key : message.keySet()) {
                jsonObject.put(key, message.get(key));
            }
            XAMain.dybCallback(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getChannelFlag() {
        // Must stay equal to the id 71 that ManagerRegister registers this manager under.
        return 71;
    }

    @Override
    public String callFunc(JSONObject data) {
        XALog.I("FirebaseManager callFunc: " + data);
        try {
            // An unknown funcName does nothing and a missing one is caught, and the method always
            // returns null, because results arrive later through XAMain.dybCallback.
            String funcName = data.getString("funcName");

            if (funcName.equals("checkAddPlayerEnabled")) {
                // 验证是否可进入区服
                checkAddPlayerEnabled(data);
            } else if (funcName.equals("openGMStore")) {
                // GM商店
                openGMStore();
            } else if (funcName.equals("openResourcesStore")) {
                // 资源商店
                openResourcesStore();
            } else if (funcName.equals("openSuperDiscount")) {
                // 超值折扣
                openSuperDiscount();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public void checkAddPlayerEnabled(JSONObject data) {
        try {
            // serverName and serverId are both required, and if either is missing the check is
            // never sent and no callback fires.
            GameInfor game = new GameInfor();
            // 区服name
            game.setService_name(data.getString("serverName"));
            // 区服id
            game.setService_id(data.getString("serverId"));

            SuperHelper.geApi().canEnter(game, new CanEnterListen() {
                @Override
                public void canEnterListen(boolean result) {
                    try {
                        JSONObject data = new JSONObject();
                        // The boolean answer is sent as code 1 when entry is allowed and 0 when it
                        // is refused, with target QIPA and name checkAddPlayerEnabledCallback.
                        data.put("code", result ? 1 : 0);

                        XAMain.dybCallback("QIPA", "checkAddPlayerEnabledCallback", data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // GM商店
    private void openGMStore() {
        // Posts the store opening to the UI thread, so the SDK view is created there whatever
        // thread callFunc ran on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GMHelper.geApi().openGMStore(FunctionType.GMStore, activity, new IGmTopupListen() {
                    @Override
                    public void onTopupClick() {
                        try {
                            JSONObject data = new JSONObject();
                            // Fires on every top-up click and reports code 1 each time, so the
                            // game may get this callback several times for one opening.
                            data.put("code", 1);

                            XAMain.dybCallback("QIPA", "openGMStoreCallback", data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }

    // 资源商店
    private void openResourcesStore() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same flow as openGMStore, but with the resources store type and its own callback
                // name.
                GMHelper.geApi().openGMStore(FunctionType.ResourcesStore, activity, new IGmTopupListen() {
                    @Override
                    public void onTopupClick() {
                        try {
                            JSONObject data = new JSONObject();
                            data.put("code", 1);

                            XAMain.dybCallback("QIPA", "openResourcesStoreCallback", data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    // 超值折扣
    private void openSuperDiscount() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same flow again, with the super discount type and the openSuperDiscountCallback
                // name.
                GMHelper.geApi().openGMStore(FunctionType.SuperDiscount, activity, new IGmTopupListen() {
                    @Override
                    public void onTopupClick() {
                        try {
                            JSONObject data = new JSONObject();
                            data.put("code", 1);

                            XAMain.dybCallback("QIPA", "openSuperDiscountCallback", data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Ignores the type argument, because lifecycle events arrive through the dedicated methods
     * above.
     */
    @Override
    public void lifeCycle(int type) {

    }
}
