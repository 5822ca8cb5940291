/*
 * Builds an app-payment order string, runs the Alipay SDK payment on a new background thread, and
 * reports the outcome on the main thread. pay puts the order fields into a JSON object,
 * URL-encodes it as biz_content, and hands it to PayTask.payV2. notifyResult posts to a
 * main-looper Handler, so the listener may be set or replaced at any time before the result
 * arrives.
 */
package com.braratra.student.utils.Alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 支付宝支付：调起支付宝 App 支付，在主线程回调结果（resultStatus 9000 为成功）
 */
public class AlipayUtils {
    private OnPayListener onPayListener;
    private Handler handler = new Handler(Looper.getMainLooper());

    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    public void pay(final Activity activity, String totalPrice, String subject, String body, String outTradeNo) {
        final String orderInfo;
        try {
            JSONObject biz = new JSONObject();
            biz.put("total_amount", totalPrice);
            biz.put("subject", subject);
            biz.put("body", body);
            biz.put("out_trade_no", outTradeNo);
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            // Only the biz_content value is URL-encoded; the other parameters are fixed literals.
            orderInfo = "method=alipay.trade.app.pay&charset=utf-8&version=1.0&biz_content=" + URLEncoder.encode(biz.toString(), "UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            // A failure while building the order ends here, before any thread starts; the listener
            // still hears false on the main thread.
            notifyResult(false);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, which is why it runs off the main
                // thread. A null result counts as failure.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                notifyResult(result != null && "9000".equals(result.get("resultStatus")));
            }
        }).start();
    }

    private void notifyResult(final boolean success) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // type is always 1 from this class.
                if (onPayListener != null) onPayListener.onPayListener(1, success);
            }
        });
    }

    public interface OnPayListener {
        void onPayListener(int type, boolean code);
    }
}
