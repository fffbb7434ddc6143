/*
 * Registers the channel manager singletons with XAMain, the none manager under id 0 and the QiPa
 * manager under id 71.
 */
package com.prireza.main;

import com.prireza.sdks.none.NoneManager;
import com.prireza.sdks.qipa.QiPaManager;

class ManagerRegister {
    protected ManagerRegister() {
    }

    // 注册渠道管理模块
    protected final void registerMangerList() {
        XAMain.registerWorkManger(0, NoneManager.sharedManager());
        XAMain.registerWorkManger(71, QiPaManager.sharedManager());
    }
}
