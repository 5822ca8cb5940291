/*
 * Describes one order: its id, time, code, status, money and title Strings, a bRecmnded String,
 * and the list of OrderCourse entries it contains. getSTATUS is the only accessor that changes
 * what it returns; every other value comes back exactly as set.
 */
package custom.base.entity.order;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {

    private static final long serialVersionUID = -8456038333386577124L;
    private String ORDERLIST_ID;
    private String  DATETIME;
    private String  ORDERCODE;
    private String  STATUS;
    private String  MONEY;
    private String  TITLESTR;
    private String bRecmnded;
    //该订单包含的课程集合
    private List<OrderCourse> courseLst;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Returns the stored list itself, which may be null. Changes the caller makes to the list also
     * change this order.
     */
    public List<OrderCourse> getCourseLst() {
        return courseLst;
    }

    public void setCourseLst(List<OrderCourse> courseLst) {
        this.courseLst = courseLst;
    }

    public String getDATETIME() {
        return DATETIME;
    }

    public void setDATETIME(String DATETIME) {
        this.DATETIME = DATETIME;
    }

    public String getORDERCODE() {
        return ORDERCODE;
    }

    public void setORDERCODE(String ORDERCODE) {
        this.ORDERCODE = ORDERCODE;
    }

    /**
     * Returns "" instead of null, so callers can call equals or length on the status without a
     * null check. As a result, an unset status and an empty one look the same.
     */
    public String getSTATUS() {
        return STATUS==null?"":STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getORDERLIST_ID() {
        return ORDERLIST_ID;
    }

    public void setORDERLIST_ID(String ORDERLIST_ID) {
        this.ORDERLIST_ID = ORDERLIST_ID;
    }

    public String getMONEY() {
        return MONEY;
    }

    public void setMONEY(String MONEY) {
        this.MONEY = MONEY;
    }

    public String getTITLESTR() {
        return TITLESTR;
    }

    public void setTITLESTR(String TITLESTR) {
        this.TITLESTR = TITLESTR;
    }

    public String getbRecmnded() {
        return bRecmnded;
    }

    public void setbRecmnded(String bRecmnded) {
        this.bRecmnded = bRecmnded;
    }
}
