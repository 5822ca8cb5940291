/*
 * Keeps the signed-in user's state. login sends the credentials to the server, stores the returned
 * user object and the typed username and password in preferences, caches the user in memory, and
 * then binds the push registration ID using the user's token. getUserBase, isAuth and the other
 * readers go back to the same preference keys, and clearAuth wipes them, so the stored user object
 * is what counts as being logged in. getInstance hands out one shared instance, which holds the
 * first context it was given.
 */
package com.braratra.student.utils.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.braratra.student.net.NetProxyListener;
import com.braratra.student.ui.activity.user.LoginActivity;
import com.braratra.student.utils.auth.callback.OnAuthListener;

import custom.base.data.Global;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.PreferencesManager;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.retrofit.IRequest;

import retrofit2.Call;

/**
 * 用于用户登录、退出的逻辑管理
 */

public class AuthManager {

    private static AuthManager instance = null;
    private PreferencesManager preferencesManager = null;
    /**
     * In-memory copy of the stored user; null means getUserBase must reload it from preferences.
     */
    private UserBase userBase = null;
    private Context context;

    public AuthManager(Context context) {
        this.context = context;
        preferencesManager = PreferencesManager.getInstance(context);
    }

    /**
     * Creation is synchronized on the class, so this method builds only one instance; once it
     * exists, the context passed to later calls is ignored.
     */
    public static AuthManager getInstance(Context context) {
        synchronized (AuthManager.class) {
            if (instance == null) {
                instance = new AuthManager(context);
            }
        }
        return instance;
    }

    /**
     * Most recent login request; a new login cancels it first, so that only the latest attempt
     * keeps running.
     */
    private Call<BaseResponse<UserBase>> call;

    public void login(final String username, final String password, final Context context, final OnAuthListener onAuthListener) {
        if (call != null) {
            call.cancel();
        }
        // An empty username or password fails at once, with isCodeErro false and no response, and
        // no request is sent.
        if (TxtUtil.isEmpty(username) || TxtUtil.isEmpty(password)) {
            if (null != onAuthListener)
                onAuthListener.onAuthFail(false, null, new Throwable("用户或密码为空"));
            return;
        }
        // Read before the request so the ID can be bound after a successful login.
        final String registrationID = JPushInterface.getRegistrationID(context);

        // Username and password are joined between fixed markers into one login parameter; the
        // request also carries "APP" and the current time in milliseconds.
        String keyData = "qq100000001fh" + username + "," + "fh" + "," + password + "QQ100000002fh";
        call = IRequest.getInstance(context).getAppApi().login(keyData, "APP", System.currentTimeMillis());
        call.enqueue(new NetProxyListener<UserBase>(context) {

            @Override
            public void onResponseSuccess(Call call, BaseResponse<UserBase> t) {
                // Credentials are stored before the user object is checked, so they are kept even
                // when the response carries no user.
                preferencesManager.putString("pre_login_phone", username);
                preferencesManager.putString("pre_login_password", password);
                // This clears the field, because the local userBase is declared only below; the
                // field is set again only when the response holds a user.
                userBase = null;
                //友盟的账号登录统计
                MobclickAgent.onProfileSignIn(username);
                UserBase userBase = t.getData();
                // The data is written even when it is null; that case is then reported as a
                // failure through onResponseError, with isCodeErro false.
                PreferencesManager.getInstance(context).putObject("pre_usermodel", userBase);

                if (userBase == null) {
                    onResponseError(call, new Throwable("请求成功但用户对象为空"));
                } else {
                    AuthManager.this.userBase = userBase;
                    if (null != onAuthListener) {
                        onAuthListener.onAuthSuccess(userBase);
                    }
                    // Runs after the listener has been told of success and uses the token from the
                    // returned user; its outcome never reaches the listener.
                    addRegistrationID(context, userBase.getTOKEN(), registrationID);
                }
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<UserBase> t) {
                // The server answered with an error code: its message is shown as a toast and
                // passed on, together with the response and isCodeErro true.
                ToastUtil.releaseShow(context, t.getMsg());
                if (null != onAuthListener) {
                    onAuthListener.onAuthFail(true, t, new Throwable(t.getMsg()));
                }
            }

            @Override
            public void onResponseError(Call call, Throwable e) {
                // NetProxyListener handles the error first, then the listener gets a failure
                // without a response.
                super.onResponseError(call, e);
                if (null != onAuthListener)
                    onAuthListener.onAuthFail(false, null, e);
            }
        });
    }

    /**
     * 登录成功后，绑定推送的registrationID
     *
     * @param token
     * @param registrationID
     */
    private void addRegistrationID(Context context, String token, String registrationID) {
        // Binds the push ID to the account's token; every kind of reply is received and ignored.
        Call<BaseResponse<Object>> call = IRequest.getInstance(context).getAppApi().addRegistrationID(registrationID, token, "APP");
        call.enqueue(new NetProxyListener<Object>(context) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> t) {
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> t) {

            }

            @Override
            public void onResponseError(Call call, Throwable e) {

            }
        });
    }

    /**
     * Never returns null: it loads from preferences when nothing is cached and otherwise falls
     * back to a new empty UserBase, which is cached in memory but not saved, so isAuth still
     * reports false.
     */
    public UserBase getUserBase() {
        if (userBase == null)
            userBase = PreferencesManager.getInstance(context).getObject("pre_usermodel", UserBase.class);

        if (userBase == null)
            userBase = new UserBase();
        return userBase;
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo() {
        // Replaces the cache with whatever is stored, which may be null; getUserBase covers that
        // case later.
        userBase = PreferencesManager.getInstance(context).getObject("pre_usermodel", UserBase.class);
    }

    /**
     * Saves and then reloads, so the cache matches what preferences now hold.
     */
    public void saveUserInfo(UserBase userBase) {
        PreferencesManager.getInstance(context).putObject("pre_usermodel", userBase);
        updateUserInfo();
    }

    /**
     * Reads preferences instead of the cache, so the empty fallback from getUserBase never counts
     * as logged in.
     */
    public boolean isAuth() {
        UserBase userBase = PreferencesManager.getInstance(context).getObject("pre_usermodel", UserBase.class);
        return (userBase != null);
    }

    /**
     * When not logged in, opens the login screen from the given activity and returns false; the
     * caller decides whether to stop.
     */
    public boolean isAuthToLogin(final Activity context) {
        boolean isAuth = isAuth();
        if (!isAuth) {
            context.startActivity(new Intent(context, LoginActivity.class));
        }

        return isAuth;
    }

    /**
     * Wipes the stored user and the cache. The stored password is cleared only when clearPassword
     * is set and Global reports release mode, and the username is always kept.
     */
    public void clearAuth(boolean clearPassword) {
        PreferencesManager.getInstance(context).putString("pre_usermodel", "");

        if (clearPassword) {
            if (Global.getInstance().isReleaseMode())
                preferencesManager.putString("pre_login_password", "");
        }
        userBase = null;
        PreferencesManager.getInstance(context).putString("pre_usermodel", "");
    }

    public void clearAuthUserName() {
        preferencesManager.putString("pre_login_phone", "");
    }

    public void clearAuthPassword() {
        preferencesManager.putString("pre_login_password", "");
    }

    /**
     * Both getters return an empty string when nothing is stored or after clearing.
     */
    public String getAccount() {
        return preferencesManager.getString("pre_login_phone", "");
    }

    public String getAccountPassword() {
        return preferencesManager.getString("pre_login_password", "");
    }

}
