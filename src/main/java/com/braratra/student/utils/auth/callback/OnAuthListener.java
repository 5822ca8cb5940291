/*
 * Receives the login outcome: success with the user, or failure with isCodeErro and the response
 * set only for server error codes.
 */
package com.braratra.student.utils.auth.callback;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;

/**
 * 描述　　: 权限管理员回调
 */

public interface OnAuthListener {

    void onAuthSuccess(UserBase userBase);

    void onAuthFail(boolean isCodeErro, BaseResponse<UserBase> baseResponse, Throwable e);
}
