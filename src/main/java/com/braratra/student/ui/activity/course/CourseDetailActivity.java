/*
 * Course detail screen. initObject reads the intent extras and the current user, initData attaches
 * the lesson-list fragment and shows the wait dialog, and onResume fetches the detail and collect
 * status again on each resume. A detail reply fills the header texts and hands the course to the
 * fragment; a failed request hands the fragment null. The download button moves mode between 1 and
 * 2, and the fragment and button label follow it. Collect state lives in isCollect and collect,
 * which are updated after the icon switches. Cart and collect actions run only when
 * AuthManager.isAuthToLogin returns true.
 */
package com.braratra.student.ui.activity.course;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braratra.student.R;
import com.braratra.student.net.NetProxyListener;
import com.braratra.student.ui.activity.course.fragment.CourseDetailListFragment;
import com.braratra.student.ui.activity.user.TrolleyActivity;
import com.braratra.student.ui.dialog.WaitDialog;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.view.TitleNormal;

import custom.base.entity.Collect;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.course.CourseDetail;
import custom.base.utils.ToastUtil;
import custom.frame.ui.activity.BaseSlideActivity;

import retrofit2.Call;

/**
 * 课程详情：课程信息、课节列表、收藏、加入购物车、下载课节
 */
public class CourseDetailActivity extends BaseSlideActivity {

    TitleNormal titleNormal;
    TextView tvTitle;
    TextView tvTeacher;
    TextView tvPrice;
    TextView tvIntro;
    ImageView ivCollect;
    TextView tvDownload;
    TextView tvTrolley;
    TextView tvAddTrolley;

    private CourseDetailListFragment courseDetailListFragment;
    private WaitDialog waitDialog;
    private UserBase userBase = null;
    private CourseDetail courseDetail = null;
    private String courseID;
    private boolean showIntro = true;  //是否显示课程介绍
    /**
     * Passed to the fragment through setType before the fragment is added.
     */
    private int type = 1;              //1：课程 2：讲座专题
    /**
     * Kept in step with the fragment's select mode and the download label in onClick and
     * onBackPressed, so those three must always change together.
     */
    private int mode = 1;              //1：普通模式 2：下载模式

    /**
     * isCollect can be true while collect is still null: after an add succeeds and before
     * getCollectStatus replies. The check at the start of collect() refuses taps during that
     * window.
     */
    private boolean isCollect = false;
    private Collect collect = null;

    @Override
    public int getLayoutID() {
        return R.layout.act_course_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so a login or a purchase made on another screen shows here.
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
        requestDetail();
        getCollectStatus();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleNormal = findViewById(R.id.title);
        tvTitle = findViewById(R.id.act_course_detail_title);
        tvTeacher = findViewById(R.id.act_course_detail_teacher);
        tvPrice = findViewById(R.id.act_course_detail_price);
        tvIntro = findViewById(R.id.act_course_detail_intro);
        ivCollect = findViewById(R.id.act_course_detail_collect);
        tvDownload = findViewById(R.id.act_course_detail_download);
        tvTrolley = findViewById(R.id.act_course_detail_trolley);
        tvAddTrolley = findViewById(R.id.act_course_detail_add_trolley);
        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // The ID sent with every request on this screen: detail, cart, collect and collect status.
        courseID = getIntent().getStringExtra("courseID");
        // Defaults to showing the intro when the extra is absent.
        showIntro = getIntent().getBooleanExtra("showIntro", true);
        type = getIntent().getIntExtra("type", 1);
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tvIntro.setVisibility(showIntro ? View.VISIBLE : View.GONE);
        // Shows uncollected until getCollectStatus replies. That request is skipped when the user
        // is not logged in.
        ivCollect.setImageResource(R.drawable.ic_uncollect);

        //课节列表
        courseDetailListFragment = new CourseDetailListFragment();
        courseDetailListFragment.setType(type);
        getSupportFragmentManager().beginTransaction().add(R.id.act_course_detail_list, courseDetailListFragment).commit();

        // Closed by the requestDetail callbacks; onResume issues that request.
        waitDialog.show();
    }

    @Override
    public void initListener() {
        ivCollect.setOnClickListener(this);
        tvDownload.setOnClickListener(this);
        tvTrolley.setOnClickListener(this);
        tvAddTrolley.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == ivCollect.getId()) {
            // isAuthToLogin decides whether to proceed; on false nothing further happens here.
            if (AuthManager.getInstance(getActivity()).isAuthToLogin(getActivity())) {
                collect();
            }
        } else if (clickID == tvDownload.getId()) {
            // The first tap turns on selection; the second downloads what was selected.
            if (mode == 1) {
                mode = 2;
                courseDetailListFragment.setSelectMode(mode);
                tvDownload.setText("开始下载");
            } else if (courseDetailListFragment.startDownload()) {
                mode = 1;
                courseDetailListFragment.setSelectMode(mode);
                tvDownload.setText("下载");
            } else {
                ToastUtil.releaseShow(getActivity(), "请选择要下载的课节");
            }
        } else if (clickID == tvTrolley.getId()) {
            if (AuthManager.getInstance(getActivity()).isAuthToLogin(getActivity())) {
                startActivity(TrolleyActivity.class);
            }
        } else if (clickID == tvAddTrolley.getId()) {
            if (AuthManager.getInstance(getActivity()).isAuthToLogin(getActivity())) {
                addTrolley();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In download mode, back first leaves the selection.
        if (mode == 2) {
            mode = 1;
            courseDetailListFragment.setSelectMode(mode);
            tvDownload.setText("下载");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 获取课程详情
     */
    private void requestDetail() {
        // The token comes from the userBase re-read in onResume, so a login made on another screen
        // is used here.
        addRequestCall(appApi.getCourseDetail(courseID, userBase.getTOKEN(), "APP", System.currentTimeMillis()), new NetProxyListener<CourseDetail>(getActivity()) {

            @Override
            public void onResponseSuccess(Call call, BaseResponse<CourseDetail> response) {
                // Every callback dismisses the dialog, so it closes whatever the request's
                // outcome.
                waitDialog.dismiss();
                courseDetail = response.getData();
                setCourseData();
                courseDetailListFragment.notificaList(courseDetail);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<CourseDetail> response) {
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();
                // On failure the fragment receives null instead of a course, and the header texts
                // keep their previous values.
                courseDetailListFragment.notificaList(null);
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                waitDialog.dismiss();
                courseDetailListFragment.notificaList(null);
            }
        });
    }

    /**
     * 设置课程信息
     */
    private void setCourseData() {
        // Header fields are left unchanged when the reply had no data.
        if (courseDetail != null) {
            titleNormal.setText(courseDetail.getCourseTitle());
            tvTitle.setText(courseDetail.getCourseTitle());
            tvTeacher.setText("主讲：" + courseDetail.getTeachername());
            // The price string follows the currency sign unchanged; for example 99 becomes "￥99".
            tvPrice.setText("￥" + courseDetail.getCoursePrice());
            tvIntro.setText(courseDetail.getCourseProfile());
        }
    }

    /**
     * 加入购物车，服务器拒绝时显示其消息
     */
    private void addTrolley() {
        // Shown here and dismissed in each of the three callbacks below.
        waitDialog.show();
        addRequestCall(appApi.addTrolley(courseID, "APP", userBase.getTOKEN(), System.currentTimeMillis()), new NetProxyListener<Object>(getActivity()) {

            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                waitDialog.dismiss();
                ToastUtil.releaseShow(getActivity(), "加入购物车成功");
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                waitDialog.dismiss();
            }
        });
    }

    /**
     * 收藏或取消收藏
     */
    private void collect() {
        // As on the lecture screen: the icon switches at once, switches back on failure, and the
        // button stays disabled until a reply arrives. Deleting needs the fetched collection ID.
        if (isCollect && collect == null) return;
        // Re-enabled in every callback of whichever request is sent, which stops a second tap from
        // overlapping the first.
        ivCollect.setEnabled(false);
        if (isCollect) {
            ivCollect.setImageResource(R.drawable.ic_uncollect);

            // Deleting uses the COLLECTION_ID of the record fetched by getCollectStatus, not the
            // course ID.
            addRequestCall(appApi.deleteCollect(collect.getCOLLECTION_ID(), userBase.getTOKEN(), "APP", System.currentTimeMillis()), new NetProxyListener<Object>(getActivity()) {

                @Override
                public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                    ivCollect.setEnabled(true);
                    // collect keeps the old record. Because isCollect is now false, the next tap
                    // takes the add branch, which does not read it.
                    isCollect = false;
                }

                @Override
                public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                    super.onResponseCodeError(call, response);
                    ivCollect.setEnabled(true);
                    // Only the icon goes back to collected; isCollect was never changed, so it is
                    // still true.
                    ivCollect.setImageResource(R.drawable.ic_collect);
                }

                @Override
                public void onResponseError(Call call, Throwable t) {
                    super.onResponseError(call, t);
                    ivCollect.setEnabled(true);
                    ivCollect.setImageResource(R.drawable.ic_collect);
                }
            });
        } else {
            ivCollect.setImageResource(R.drawable.ic_collect);

            addRequestCall(appApi.addCollect(courseID, userBase.getTOKEN(), "APP", System.currentTimeMillis()), new NetProxyListener<Object>(getActivity()) {

                @Override
                public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                    ivCollect.setEnabled(true);
                    // collect still holds its previous value until the re-fetch below replies.
                    isCollect = true;
                    // Fetched again for the collection ID a later delete needs.
                    getCollectStatus();
                }

                @Override
                public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                    super.onResponseCodeError(call, response);
                    ivCollect.setEnabled(true);
                    ivCollect.setImageResource(R.drawable.ic_uncollect);
                }

                @Override
                public void onResponseError(Call call, Throwable t) {
                    super.onResponseError(call, t);
                    ivCollect.setEnabled(true);
                    ivCollect.setImageResource(R.drawable.ic_uncollect);
                }
            });
        }
    }

    /**
     * 获取收藏状态，未登录时不请求
     */
    private void getCollectStatus() {
        // Without a login, no request is sent and the icon stays as it is.
        if (!AuthManager.getInstance(getActivity()).isAuth()) return;
        addRequestCall(appApi.getCollectStatus(courseID, userBase.getTOKEN(), "APP", System.currentTimeMillis()), new NetProxyListener<Collect>(getActivity()) {

            @Override
            public void onResponseSuccess(Call call, BaseResponse<Collect> response) {
                // Replaces the stored record entirely, including with null.
                collect = response.getData();
                // A null payload means the course is not collected.
                isCollect = collect != null;
                ivCollect.setImageResource(isCollect ? R.drawable.ic_collect : R.drawable.ic_uncollect);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Collect> response) {
                super.onResponseCodeError(call, response);
                // isCollect and collect keep their previous values; only the button state and icon
                // are reset.
                ivCollect.setEnabled(true);
                ivCollect.setImageResource(R.drawable.ic_uncollect);
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                ivCollect.setEnabled(true);
                ivCollect.setImageResource(R.drawable.ic_uncollect);
            }
        });
    }
}
