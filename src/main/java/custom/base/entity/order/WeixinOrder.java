/*
 * Holds the signed fields of a WeChat Pay order as read from JSON by Gson, exposing them read-only
 * for a payment request; it is Serializable, so it can be passed between components.
 */
package custom.base.entity.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信支付统一下单结果，交给微信SDK的PayReq
 */
public class WeixinOrder implements Serializable {
    private static final long serialVersionUID = 2957064315573126418L;

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Gson reads the value from either the "package" or "packageStr" key, and writes it back under
     * "package".
     */
    @SerializedName(value = "package", alternate = {"packageStr"})
    private String packageStr;// package是Java关键字
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
