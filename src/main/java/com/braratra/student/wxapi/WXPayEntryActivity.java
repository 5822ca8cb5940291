/*
 * Receives the WeChat SDK's payment result. The SDK delivers an intent here, and handleIntent
 * dispatches it to onResp. onResp rebroadcasts the error code through BroadcastUtil and closes the
 * activity. An intent the SDK does not handle closes it at once.
 */
package com.braratra.student.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import custom.base.data.ConstantsBroadcast;
import custom.base.utils.BroadcastUtil;

/**
 * 微信支付结果回调：发出 WECHAT_PAY_RESULT 广播（extra "errCode"，0 为成功）后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once in onCreate and reused by onNewIntent.
        api = WXAPIFactory.createWXAPI(this, null);
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the activity is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are broadcast; any other response type just closes the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent();
            intent.putExtra("errCode", resp.errCode);
            BroadcastUtil.getInstance().sendBoradcast(this, intent, ConstantsBroadcast.WECHAT_PAY_RESULT);
        }
        finish();
    }
}
