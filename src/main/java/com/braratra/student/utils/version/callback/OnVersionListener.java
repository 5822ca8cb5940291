/*
 * Receives either the fetched Version or, on failure, the Retrofit call and its error.
 */
package com.braratra.student.utils.version.callback;

import custom.base.entity.Version;

import retrofit2.Call;

/**
 * 版本检查回调
 */
public interface OnVersionListener {
    void onGetVersion(Version version);

    void onGetVersionFail(Call call, Throwable t);
}
