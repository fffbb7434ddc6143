/*
 * Stand-in for the QiPa super SDK, a sign-in and billing service that is not rebuilt here. Each
 * lifecycle method logs its name. The requests keep what they were handed in public fields and
 * answer nothing themselves: the SDK's answer (a login reply, a logout, the exit prompt's confirm
 * or cancel, an entry check result) is given by whoever drives the run, through the kept listener.
 * pay keeps the order and, being billing, answers unpaid at once.
 */
package com.supersdk.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.supersdk.common.bean.GameInfor;
import com.supersdk.common.bean.SupersdkPay;
import com.supersdk.common.listen.CanEnterListen;
import com.supersdk.common.listen.GameInforListen;
import com.supersdk.common.listen.LoginListen;
import com.supersdk.common.listen.LogoutGameListen;
import com.supersdk.common.listen.LogoutListen;
import com.supersdk.common.listen.PayListen;

public class SuperHelper {
    private static final String TAG = "SuperHelper";
    private static SuperHelper superHelper;
    public Activity activity;
    public LogoutListen registeredLogoutListen;
    public LoginListen loginListen;
    public LogoutListen logoutListen;
    public LogoutGameListen logoutGameListen;
    public SupersdkPay pay;
    public GameInfor gameInfor;
    public GameInforListen gameInforListen;
    public GameInfor canEnterGame;
    public CanEnterListen canEnterListen;

    public static SuperHelper geApi() {
        if (superHelper == null) {
            superHelper = new SuperHelper();
        }
        return superHelper;
    }

    public void activity_creat(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        Log.i(TAG, "activity_creat");
    }

    public void activity_destroy() {
        Log.i(TAG, "activity_destroy");
    }

    public void activity_pause() {
        Log.i(TAG, "activity_pause");
    }

    public void activity_resume() {
        Log.i(TAG, "activity_resume");
    }

    public void activity_Result(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "activity_Result");
    }

    public void activity_newIntent(Intent intent) {
        Log.i(TAG, "activity_newIntent");
    }

    public void activity_stop() {
        Log.i(TAG, "activity_stop");
    }

    public void activity_restart() {
        Log.i(TAG, "activity_restart");
    }

    public void activity_start() {
        Log.i(TAG, "activity_start");
    }

    public void activity_configurationChanged(Configuration newConfig) {
        Log.i(TAG, "activity_configurationChanged");
    }

    public void activity_restore_instance_state(Bundle savedInstanceState) {
        Log.i(TAG, "activity_restore_instance_state");
    }

    public void activity_save_instance_state(Bundle outState) {
        Log.i(TAG, "activity_save_instance_state");
    }

    public void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "activity_RequestPermissionsResult");
    }

    public void register_logoutListen(LogoutListen listen) {
        registeredLogoutListen = listen;
    }

    public void login(LoginListen listen) {
        loginListen = listen;
    }

    public void logout(LogoutListen listen) {
        logoutListen = listen;
    }

    public void EndGame(LogoutGameListen listen) {
        logoutGameListen = listen;
    }

    public void pay(SupersdkPay pay, PayListen listen) {
        this.pay = pay;
        listen.pay_defeat("unpaid");
    }

    public void setData(GameInfor gameInfor, GameInforListen listen) {
        this.gameInfor = gameInfor;
        gameInforListen = listen;
    }

    public void canEnter(GameInfor game, CanEnterListen listen) {
        canEnterGame = game;
        canEnterListen = listen;
    }
}
