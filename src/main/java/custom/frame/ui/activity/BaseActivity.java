/*
 * Activity base that registers itself with AppManager, fetches the shared AppApi, then inflates
 * and binds its layout before running the subclass hooks in a fixed order. Requests sent through
 * addRequestCall are kept and cancelled in onDestroy, before the activity leaves AppManager.
 * Clicks on views that use this activity as their listener arrive in onClick(v, clickID) with the
 * view id.
 */
package custom.frame.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import custom.base.entity.base.BaseResponse;
import custom.frame.R;
import custom.frame.http.AppApi;
import custom.frame.http.listener.ResponseListener;
import custom.frame.http.retrofit.IRequest;
import retrofit2.Call;

/**
 * Activity 基类：onCreate 中依次调用 befordCreateView、setContentView、ButterKnife.bind、
 * initView、initObject、initData、initListener
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    //===========================数据成员==================================
    protected AppApi appApi;

    /**
     * 通过 addRequestCall 发出的请求，界面销毁时取消
     */
    private final List<Call> requestCalls = new ArrayList<>();

    //===========================生命周期==================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // Fetched before any hook runs, so every hook can already send requests.
        appApi = IRequest.getInstance(this).getAppApi();
        befordCreateView(savedInstanceState);
        setContentView(getLayoutID());
        // Must follow setContentView, because binding looks up the subclass's views in the
        // inflated layout.
        ButterKnife.bind(this);
        // Window.setStatusBarColor exists only from Lollipop (API 21); older versions keep the
        // theme's status bar.
        if (initStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.app_main_color));
        }
        initView(savedInstanceState);
        initObject(savedInstanceState);
        initData(savedInstanceState);
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Views stay bound: cancel callbacks arrive after this and may still touch them.
        for (Call call : requestCalls) call.cancel();
        requestCalls.clear();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    //===========================子类实现==================================
    public abstract int getLayoutID();

    /**
     * 是否设置默认的状态栏样式
     */
    public boolean initStatusBar() {
        return true;
    }

    /**
     * setContentView 之前调用
     */
    public void befordCreateView(@NonNull Bundle savedInstanceState) {
    }

    public void initView(@NonNull Bundle savedInstanceState) {
    }

    public void initObject(@NonNull Bundle savedInstanceState) {
    }

    public void initData(@NonNull Bundle savedInstanceState) {
    }

    public void initListener() {
    }

    public void onClick(View v, int clickID) {
    }

    @Override
    public void onClick(View v) {
        // Forwards to the two-argument hook with the clicked view's id, so subclasses can switch
        // on the id.
        onClick(v, v.getId());
    }

    //===========================工具方法==================================
    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    /**
     * Overload that starts cls with this activity as the context.
     */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 发出请求并保存，界面销毁时未完成的请求被取消
     */
    public <T> void addRequestCall(Call<BaseResponse<T>> call, ResponseListener<T> listener) {
        // The call stays in the list until onDestroy, even after it completes. enqueue takes a
        // Retrofit Callback, so ResponseListener<T> must be a Callback<BaseResponse<T>> for this
        // to compile.
        requestCalls.add(call);
        call.enqueue(listener);
    }
}
