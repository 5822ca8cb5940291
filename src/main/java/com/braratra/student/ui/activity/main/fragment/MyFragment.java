/*
 * Builds the profile tab: a header with the user's name and portrait, plus rows that open account
 * screens. The user is re-read from AuthManager on every resume and pushed into the header by
 * initUserData, so the header follows login changes. initListener routes every row's clicks to
 * onClick, which picks the target by comparing clickID with each row's view id. Most rows must
 * first pass AuthManager.isAuthToLogin and open nothing when it returns false, while settings and
 * about open without that check.
 */
package com.braratra.student.ui.activity.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;
import com.braratra.student.ui.activity.AboutActivity;
import com.braratra.student.ui.activity.chair.MyCollectChairActivity;
import com.braratra.student.ui.activity.order.MyOrderActivity;
import com.braratra.student.ui.activity.user.AbilityCommentActivity;
import com.braratra.student.ui.activity.user.MyActivity;
import com.braratra.student.ui.activity.user.MyCollectActivity;
import com.braratra.student.ui.activity.user.MyDiscountCouponActivity;
import com.braratra.student.ui.activity.user.MyNoticeActivity;
import com.braratra.student.ui.activity.user.SettingActivity;
import com.braratra.student.ui.activity.user.TrolleyActivity;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.utils.version.VersionManager;

import custom.base.data.Global;
import custom.base.entity.base.UserBase;
import custom.base.utils.AppUtils;
import custom.frame.ui.fragment.BaseFragment;
import custom.widgets.image.PortraitRoundImageView;

/**
 * 我的
 */
public class MyFragment extends BaseFragment {

    @Bind(R.id.fragment_my_edit)
    LinearLayout llEdit;
    @Bind(R.id.fragment_my_head)
    PortraitRoundImageView ivHead;
    @Bind(R.id.fragment_my_name)
    TextView tvName;
    @Bind(R.id.fragment_my_order)
    LinearLayout llOrder;
    @Bind(R.id.fragment_my_trolley)
    LinearLayout llTrolley;
    @Bind(R.id.fragment_my_collect_course)
    LinearLayout llCollectCourse;
    @Bind(R.id.fragment_my_collect_chair)
    LinearLayout llCollectChair;
    @Bind(R.id.fragment_my_appraise)
    LinearLayout llAppraise;
    @Bind(R.id.fragment_my_coupon)
    LinearLayout llCoupon;
    @Bind(R.id.fragment_my_notification)
    LinearLayout llNotification;
    @Bind(R.id.fragment_my_setting)
    LinearLayout llSetting;
    @Bind(R.id.fragment_my_about)
    LinearLayout llAbout;
    @Bind(R.id.fragment_my_ability)
    LinearLayout llAbility;
    @Bind(R.id.fragment_my_notice)
    LinearLayout llNotice;

    /**
     * Refreshed from AuthManager on each resume just before initUserData reads it for the header.
     */
    private UserBase userBase;
    /**
     * Set in initObject from VersionManager.getInstance.
     */
    VersionManager versionManager;


    @Override
    public void onFragmentResume() {
        // Reruns the resume path directly, so the header is redrawn from the latest login state.
        this.onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is reloaded before initUserData so that the name and photo come from the
        // current login. The bound views must already exist when this runs.
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
        initUserData();

    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView(@NonNull View rootView, @NonNull Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
        versionManager = VersionManager.getInstance(getActivity());
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AppUtils.getScreenRatio(getActivity());
    }

    @Override
    public void initListener() {
        // Registers the fragment itself for each of the twelve rows; the base class then hands
        // clicks to onClick with the clicked view's id.
        llEdit.setOnClickListener(this);
        llOrder.setOnClickListener(this);
        llTrolley.setOnClickListener(this);
        llCollectCourse.setOnClickListener(this);
        llAppraise.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        llNotification.setOnClickListener(this);
        llSetting.setOnClickListener(this);
        llAbout.setOnClickListener(this);
        llAbility.setOnClickListener(this);
        llCollectChair.setOnClickListener(this);
        llNotice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        // Each branch compares the id with a bound row's id, so the order does not matter as long
        // as the ids are distinct.
        if (clickID == llEdit.getId()) {
            // isAuthToLogin returning false stops the navigation here; the same gate guards order,
            // trolley, course collection, coupon, ability, chair collection and notice.
            if (AuthManager.getInstance(getActivity()).isAuthToLogin(getActivity())) {
                startActivity(MyActivity.class);
            }
        } else if (clickID == llOrder.getId()) {
            if (AuthManager.getInstance(getActivity()).isAuthToLogin(getActivity())) {
                startActivity(MyOrderActivity.class);
            }
        } else if (clickID == llTrolley.getId()) {
            if (AuthManager.getInstance(getActivity()).isAuthToLogin(getActivity())) {
                startActivity(TrolleyActivity.class);
            }
        } else if (clickID == llCollectCourse.getId()) {
            if (AuthManager.getInstance(getActivity()).isAuthToLogin(getActivity())) {
                startActivity(MyCollectActivity.class);
            }
        } else if (clickID == llAppraise.getId()) {
        } else if (clickID == llCoupon.getId()) {
            if (AuthManager.getInstance(getActivity()).isAuthToLogin(getActivity())) {
                startActivity(MyDiscountCouponActivity.class);
            }
        } else if (clickID == llNotification.getId()) {
        } else if (clickID == llSetting.getId()) {
            // Settings and about open without any login check.
            startActivity(SettingActivity.class);
        } else if (clickID == llAbout.getId()) {
            startActivity(AboutActivity.class);
        } else if (clickID == llAbility.getId()) {
            if (AuthManager.getInstance(getActivity()).isAuthToLogin(getActivity())) {
                Intent intent = new Intent(getActivity(), AbilityCommentActivity.class);
                intent.putExtra("tvTitle", "能力评价");
                // The address is APP_URL followed by the ability-evaluation path, the token as a
                // TOKEN query value and ClientType=app. The token is read fresh from AuthManager
                // rather than from the cached userBase.
                intent.putExtra("url", Global.getInstance().getAPP_URL() + "abilityevaluation/toWeb?TOKEN=" + AuthManager.getInstance(getActivity()).getUserBase().getTOKEN() + "&ClientType=app");
                startActivity(intent);
            }
        } else if (clickID == llCollectChair.getId()) {
            if (AuthManager.getInstance(getActivity()).isAuthToLogin(getActivity())) {
                startActivity(MyCollectChairActivity.class);
            }
        } else if (clickID == llNotice.getId()) {
            if (AuthManager.getInstance(getActivity()).isAuthToLogin(getActivity())) {
                startActivity(MyNoticeActivity.class);
            }
        }
    }

    private void initUserData() {
        // Branches on AuthManager's live auth state, but the logged-in branch reads the cached
        // userBase, which onResume refreshes just before calling here.
        if (AuthManager.getInstance(getActivity()).isAuth()) {
            tvName.setText(userBase.getCurUser());
            ivHead.displayImage(userBase.getPHOTO01());
        } else {
            // When not authenticated, a fixed prompt replaces the name and displayImage receives
            // no image path, so no user's portrait stays on screen.
            tvName.setText("点击登录");
            ivHead.displayImage("");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
