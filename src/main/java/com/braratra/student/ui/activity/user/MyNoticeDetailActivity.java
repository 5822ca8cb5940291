/*
 * Shows one received notice. initObject reads the signed-in user from AuthManager and the notice
 * id from the launching intent's "noticeID" extra. initData then calls onRefresh, which sends the
 * detail request, and the reply fills the title and content views bound by the view binder.
 * userBase and noticeID must both be set before requestDetail runs, because the request sends the
 * user's token and the id.
 */
package com.braratra.student.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;
import com.braratra.student.net.NetProxyListener;
import com.braratra.student.utils.auth.AuthManager;

import custom.base.entity.Notice;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.frame.ui.activity.BaseSlideActivity;

import retrofit2.Call;

/**
 * 我的消息通知，查看已经接受到的信息
 */
public class MyNoticeDetailActivity extends BaseSlideActivity {

    @Bind(R.id.act_my_notice_detail_title) TextView tvTitle;
    @Bind(R.id.act_my_notice_detail_time) TextView tvTime;
    @Bind(R.id.act_my_notice_detail_content) TextView tvContent;

    private UserBase userBase;

    private String noticeID;

    @Override
    public int getLayoutID() {
        return R.layout.act_my_notice_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the user each time the screen comes back to the front, so any later request
        // sends the token AuthManager holds at that moment.
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
        noticeID = getIntent().getStringExtra("noticeID");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        onRefresh();
    }

    @Override
    public void initListener() {

    }

    /**
     * Single entry point for loading the notice; it only forwards to requestDetail.
     */
    public void onRefresh() {
        requestDetail();
    }

    @Override
    public void onClick(View v, int clickID) {

    }

    public void requestDetail() {
        // The first argument is the fixed string "MESSAGE_ID" and the last is the current time in
        // milliseconds, so every call carries a fresh value alongside the id and token.
        addRequestCall(appApi.getNoticeDetail(
                "MESSAGE_ID",
                noticeID,
                userBase.getTOKEN(),
                "APP",
                System.currentTimeMillis()
        ), new NetProxyListener<Notice>(getActivity()) {
            @Override
            protected boolean dealNullResponseData() {
                return true;
            }

            @Override
            public void onResponseSuccess(Call call, BaseResponse<Notice> response) {
                Notice notice = response.getData();
                tvTitle.setText(notice.getMSGTITLE());
                tvContent.setText(notice.getMSGCOUNTENT());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
