/*
 * Response listener base that handles error codes and network failures, using the context given at
 * construction. An expired-token code clears the stored auth and opens the login-conflict screen.
 * Any other error code, and any transport failure, is shown as a toast.
 */
package com.braratra.student.net;

import android.content.Context;
import android.content.Intent;

import com.braratra.student.ui.dialog.LoginConflictActivity;
import com.braratra.student.utils.auth.AuthManager;

import custom.base.entity.base.BaseResponse;
import custom.base.utils.ToastUtil;
import custom.frame.http.data.NetCode;
import custom.frame.http.listener.ResponseListener;

import retrofit2.Call;

public abstract class NetProxyListener<T> extends ResponseListener<T> implements NetCode
{

    private Context context;

    public NetProxyListener(Context context)
    {
        this.context=context;
    }

    @Override
    public void onResponseCodeError(Call call, BaseResponse<T> response)
    {
        switch (response.getCode())
        {
            // A context is needed to reach AuthManager and start the activity; without one the
            // expired token is not handled.
            case TOKEN_OUTOF_TOME:
                if(context!=null)
                {
                    AuthManager.getInstance(context).clearAuth(false);
                    context.startActivity(new Intent(context, LoginConflictActivity.class));
                }
                break;
            default:
                ToastUtil.releaseShow(context,response.getMsg());
                break;
        }
    }

    @Override
    public void onResponseError(Call call, Throwable t)
    {
        // The base handling runs first, then the throwable's message is appended to the toast.
        super.onResponseError(call, t);
        ToastUtil.releaseShow(context,"当前网络不可用\n"+t.getMessage());
    }
}
