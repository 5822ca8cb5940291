/*
 * Receives JPush broadcasts and passes only custom-message broadcasts that carry extras to
 * PushAnalysis, sending the message text and the extra string. Any exception thrown while parsing
 * is caught and logged, so a bad payload does not crash the receiver.
 */
package com.braratra.student.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.braratra.student.jpush.analysis.PushAnalysis;

import custom.base.log.MLog;

/**
 * 极光推送自定义消息接收：交给 PushAnalysis 解析
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Every other JPush action reaching this receiver is ignored.
        if (bundle == null || !JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) return;
        try {
            PushAnalysis.getInstance().analysisMsg(bundle.getString(JPushInterface.EXTRA_MESSAGE),
                    bundle.getString(JPushInterface.EXTRA_EXTRA), context);
        } catch (Exception e) {
            MLog.e("PushReceiver", "推送消息解析失败:" + e.getMessage());
        }
    }
}
