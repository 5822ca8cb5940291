// Plain stand-in for the Aliyun player view (video player can't be had here): small or full screen.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {
    Small, Full
}
