/*
 * Turns each Retrofit callback carrying a BaseResponse into one of four hooks. onResponse routes
 * on the body's code: only 200 reaches onResponseSuccess, other codes go to onResponseCodeError,
 * and a null body goes to onResponseError. onFailure separates cancelled calls from other
 * failures.
 */
package custom.frame.http.listener;

import custom.base.entity.base.BaseResponse;
import custom.base.log.MLog;
import custom.frame.http.data.NetCode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing NetCode lets the switch below use RESPONSE_SUCCESS unqualified.
 */
public abstract class ResponseListener<T> implements Callback<BaseResponse<T>> ,NetCode {


    /**
     * 是否处理返回的为空的数据域，默认不处理
     */
    protected boolean dealNullResponseData() {
        return false;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        BaseResponse<T> baseResponse = (BaseResponse<T>) response.body();
        MLog.d("requestReponse", baseResponse);
        if (baseResponse == null) {
            onResponseError(call, new Throwable("网络错误->baseResponse为空"));
        } else {
            switch (baseResponse.getCode()) {
                case RESPONSE_SUCCESS:
                    // With the flag on, a 200 with null data becomes a code error carrying a new
                    // BaseResponse with only this message, not the server's body.
                    if (dealNullResponseData() && baseResponse.getData() == null) {
                        onResponseCodeError(call, new BaseResponse<T>().setMsg("返回data对象为空"));
                    } else {
                        onResponseSuccess(call, baseResponse);
                    }
                    break;
                default:
                    onResponseCodeError(call, baseResponse);
                    break;
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        MLog.e(t.getMessage());
        // Cancellation is checked first so a cancelled call is not reported as an error.
        if (call.isCanceled()) {
            onResponseCancel(call, t);
        } else {
            onResponseError(call, t);
        }
    }

    // 服务器数据异常
    public void onResponseError(Call call, Throwable t) {
    }

    // 数据获取异常，也就是本地状态码response错误
    public void onResponseCodeError(Call call, BaseResponse<T> baseResponse) {
    }

    // 用户手动取消请求
    public void onResponseCancel(Call call, Throwable t) {
    }

    // 成功
    public abstract void onResponseSuccess(Call call, BaseResponse<T> baseResponse);
}
