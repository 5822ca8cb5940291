// Plain stand-in for the Umeng share SDK (share service can't be had here): keeps the platform keys, which nothing reads.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
