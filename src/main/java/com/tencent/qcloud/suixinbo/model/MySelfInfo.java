/*
 * Keeps the user's own live-room state in one lazily created shared instance and mirrors its five
 * fields to a private SharedPreferences file. writeToCache saves them with apply. getCache
 * overwrites every field with the stored values, so calling it before any write resets all fields
 * to 0, false or null.
 */
package com.tencent.qcloud.suixinbo.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本人在直播间的信息，writeToCache 存入 SharedPreferences，getCache 读回
 */
public class MySelfInfo {
    private static final String PREFER_NAME = "live_myself_info";
    private static MySelfInfo instance;

    private int idStatus;
    private boolean joinRoomWay;
    private String nickName;
    private String COURSEMANGERMX_ID;
    private String guestRole;

    /**
     * synchronized so that two threads cannot each create an instance.
     */
    public static synchronized MySelfInfo getInstance() {
        if (instance == null) {
            instance = new MySelfInfo();
        }
        return instance;
    }

    public void writeToCache(Context context) {
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so a getCache that follows already reads the new values.
        context.getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE).edit()
                .putInt("idStatus", idStatus)
                .putBoolean("joinRoomWay", joinRoomWay)
                .putString("nickName", nickName)
                .putString("COURSEMANGERMX_ID", COURSEMANGERMX_ID)
                .putString("guestRole", guestRole)
                .apply();
    }

    /**
     * These keys must match those in writeToCache exactly; a mismatched key quietly falls back to
     * its default.
     */
    public void getCache(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE);
        idStatus = sp.getInt("idStatus", 0);
        joinRoomWay = sp.getBoolean("joinRoomWay", false);
        nickName = sp.getString("nickName", null);
        COURSEMANGERMX_ID = sp.getString("COURSEMANGERMX_ID", null);
        guestRole = sp.getString("guestRole", null);
    }

    public void setIdStatus(int idStatus) {
        this.idStatus = idStatus;
    }

    public void setJoinRoomWay(boolean joinRoomWay) {
        this.joinRoomWay = joinRoomWay;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCOURSEMANGERMX_ID() {
        return COURSEMANGERMX_ID;
    }

    public void setCOURSEMANGERMX_ID(String COURSEMANGERMX_ID) {
        this.COURSEMANGERMX_ID = COURSEMANGERMX_ID;
    }

    public String getGuestRole() {
        return guestRole;
    }

    public void setGuestRole(String guestRole) {
        this.guestRole = guestRole;
    }
}
