/*
 * Holder for four string values, with getters and setters. The fields are package-private, so
 * classes in this package can also read and write them directly.
 */
package com.rennevel.mychebao.personaledition.bean;

public class Certificate {

    String jqx;

    String ns;

    String ccsrq;

    String ym;

    public String getJqx() {
        return jqx;
    }

    public void setJqx(String jqx) {
        this.jqx = jqx;
    }

    public String getNs() {
        return ns;
    }

    public void setNs(String ns) {
        this.ns = ns;
    }

    public String getCcsrq() {
        return ccsrq;
    }

    public void setCcsrq(String ccsrq) {
        this.ccsrq = ccsrq;
    }

    public String getYm() {
        return ym;
    }

    public void setYm(String ym) {
        this.ym = ym;
    }
}
