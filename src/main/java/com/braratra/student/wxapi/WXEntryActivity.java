/*
 * Adds no code; WeChat callback handling comes entirely from Umeng's WXCallbackActivity.
 */
package com.braratra.student.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
