/*
 * Stand-in for the QiPa super SDK, a sign-in and billing service that is not rebuilt here: only the
 * members that QiPaManager calls. The setters store into the public fields of the same names, so a
 * run can read what the SDK was handed.
 */
package com.supersdk.common.bean;

public class SupersdkPay {
    public String game_order_sn;
    public String good_id;
    public String good_name;
    public int count;
    public String remark;
    public String service_id;
    public String service_name;
    public String role_id;
    public String role_name;
    public String role_level;
    public float money;
    public String pay_time;

    public void setGame_order_sn(String game_order_sn) {
        this.game_order_sn = game_order_sn;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }
}
