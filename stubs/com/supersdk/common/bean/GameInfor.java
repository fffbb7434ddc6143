/*
 * Stand-in for the QiPa super SDK, a sign-in and billing service that is not rebuilt here: only the
 * members that QiPaManager calls. The setters store into the public fields of the same names, so a
 * run can read what the SDK was handed.
 */
package com.supersdk.common.bean;

public class GameInfor {
    public String role_type;
    public String vip;
    public String money;
    public String service_name;
    public String service_id;
    public String role_id;
    public String role_name;
    public String role_level;
    public String power_value;
    public String role_time;

    public void setRole_type(String role_type) {
        this.role_type = role_type;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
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

    public void setPower_value(String power_value) {
        this.power_value = power_value;
    }

    public void setRole_time(String role_time) {
        this.role_time = role_time;
    }
}
