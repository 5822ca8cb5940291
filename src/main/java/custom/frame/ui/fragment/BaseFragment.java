/*
 * Fragment base that inflates its layout, fetches the shared AppApi and binds views each time its
 * view is created, then runs the subclass hooks in order. Requests sent with addRequestCall are
 * cancelled in onDestroyView, so pending requests end with the view. The fragment may later create
 * a new view and reuse the emptied list.
 */
package custom.frame.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import custom.base.entity.base.BaseResponse;
import custom.frame.http.AppApi;
import custom.frame.http.listener.ResponseListener;
import custom.frame.http.retrofit.IRequest;
import retrofit2.Call;

/**
 * Fragment 基类：每次创建视图时依次调用 ButterKnife.bind、initView、initObject、initData、initListener
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    //===========================数据成员==================================
    protected AppApi appApi;

    /**
     * 通过 addRequestCall 发出的请求，视图销毁时取消
     */
    private final List<Call> requestCalls = new ArrayList<>();

    //===========================生命周期==================================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutID(), container, false);
        // getActivity() is non-null here, since onCreateView runs only while the fragment is
        // attached.
        appApi = IRequest.getInstance(getActivity()).getAppApi();
        ButterKnife.bind(this, rootView);
        initView(rootView, savedInstanceState);
        initObject(savedInstanceState);
        initData(savedInstanceState);
        initListener();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        for (Call call : requestCalls) call.cancel();
        requestCalls.clear();
        super.onDestroyView();
    }

    //===========================子类实现==================================
    public abstract int getLayoutID();

    public void initView(@NonNull View rootView, @NonNull Bundle savedInstanceState) {
    }

    public void initObject(@NonNull Bundle savedInstanceState) {
    }

    public void initData(@NonNull Bundle savedInstanceState) {
    }

    public void initListener() {
    }

    /**
     * 只被显示的 Fragment 不会调用 onResume，由外部手动调用
     */
    public void onFragmentResume() {
    }

    public void onClick(View v, int clickID) {
    }

    @Override
    public void onClick(View v) {
        // Forwards to the two-argument hook with the view id, as BaseActivity does.
        onClick(v, v.getId());
    }

    //===========================工具方法==================================
    public void startActivity(Class<?> cls) {
        // Uses the host activity as the context, so the fragment must be attached when this is
        // called.
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * 发出请求并保存，视图销毁时未完成的请求被取消
     */
    public <T> void addRequestCall(Call<BaseResponse<T>> call, ResponseListener<T> listener) {
        // The call stays stored until onDestroyView cancels it, even if it has already completed.
        requestCalls.add(call);
        call.enqueue(listener);
    }
}
