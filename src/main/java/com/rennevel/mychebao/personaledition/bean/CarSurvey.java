/*
 * Plain holder for six string values of a car survey, exposed through getters and setters. None of
 * the values are validated or defaulted, so each one is null until set. Flags such as issg are
 * kept as text and left for callers to interpret.
 */
package com.rennevel.mychebao.personaledition.bean;

public class CarSurvey {
    private String issg; // 是否事故车
    private String car_bak;
    private String cxjl;
    private String jsjdxxbak;
    private String bxzjbzk;
    private String zypzjcsxx;
    public String getIssg() {
        return issg;
    }
    public void setIssg(String issg) {
        this.issg = issg;
    }
    public String getCar_bak() {
        return car_bak;
    }
    public void setCar_bak(String car_bak) {
        this.car_bak = car_bak;
    }
    public String getCxjl() {
        return cxjl;
    }
    public void setCxjl(String cxjl) {
        this.cxjl = cxjl;
    }
    public String getJsjdxxbak() {
        return jsjdxxbak;
    }
    public void setJsjdxxbak(String jsjdxxbak) {
        this.jsjdxxbak = jsjdxxbak;
    }
    public String getBxzjbzk() {
        return bxzjbzk;
    }
    public void setBxzjbzk(String bxzjbzk) {
        this.bxzjbzk = bxzjbzk;
    }
    public String getZypzjcsxx() {
        return zypzjcsxx;
    }
    public void setZypzjcsxx(String zypzjcsxx) {
        this.zypzjcsxx = zypzjcsxx;
    }
    
}
