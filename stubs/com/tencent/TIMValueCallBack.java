// Plain stand-in for the Tencent IM SDK (live/IM service can't be had here): a value callback.
package com.tencent;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
