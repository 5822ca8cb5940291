/*
 * Groups the details of a live video login: room number, a server-returned signature, an app ID
 * and type value, local host information and the user name. It is a serializable record of strings
 * with plain getters and setters and no checks.
 */
package custom.base.entity;

import java.io.Serializable;

public class LiveLoginInfo implements Serializable {

    private static final long serialVersionUID = 6565659914008294815L;
    private String RoomHost;//本地服务信息
    private String sign; //服务器返回签名
    private String roomnum;//视频房间号
    private String Appid;//腾讯视频ID
    private String AType;//腾讯BID
    private String USERNAME;//用户名

    public LiveLoginInfo() {
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getRoomHost() {
        return RoomHost;
    }

    /**
     * Assigns the capitalized field without this., which works because the parameter name differs
     * in case; setAppid relies on the same rule.
     */
    public void setRoomHost(String roomHost) {
        RoomHost = roomHost;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * The room number is a String, so a numeric room value must be parsed by the caller.
     */
    public String getRoomnum() {
        return roomnum;
    }

    public void setRoomnum(String roomnum) {
        this.roomnum = roomnum;
    }

    public String getAppid() {
        return Appid;
    }

    public void setAppid(String appid) {
        Appid = appid;
    }

    public String getAType() {
        return AType;
    }

    public void setAType(String AType) {
        this.AType = AType;
    }
}
