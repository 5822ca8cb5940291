/*
 * Holds the details of the live room being entered in static fields, so one set is shared across
 * the process. Each setter overwrites the previous room's value, and fields that are not set keep
 * their old values or their defaults of null and 0.
 */
package com.tencent.qcloud.suixinbo.model;

/**
 * 将要进入的直播间信息
 */
public class CurLiveInfo {
    private static String hostID;
    private static String hostName;
    private static String hostAvator;
    /**
     * roomNum stays 0 until setRoomNum is called.
     */
    private static int roomNum;
    private static int members;
    private static int admires;

    public static void setHostID(String hostID) {
        CurLiveInfo.hostID = hostID;
    }

    public static String getHostName() {
        return hostName;
    }

    public static void setHostName(String hostName) {
        CurLiveInfo.hostName = hostName;
    }

    public static void setHostAvator(String hostAvator) {
        CurLiveInfo.hostAvator = hostAvator;
    }

    public static int getRoomNum() {
        return roomNum;
    }

    public static void setRoomNum(int roomNum) {
        CurLiveInfo.roomNum = roomNum;
    }

    public static int getMembers() {
        return members;
    }

    public static void setMembers(int members) {
        CurLiveInfo.members = members;
    }

    public static void setAdmires(int admires) {
        CurLiveInfo.admires = admires;
    }
}
