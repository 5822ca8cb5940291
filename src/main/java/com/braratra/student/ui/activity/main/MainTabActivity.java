/*
 * Runs the five-tab main screen. A click on the tab bar changes which fragment is visible in one
 * frame layout and recolors the bar. Start-up launches a background service, asks for storage
 * permissions, restores download data and runs a two-step automatic login: autoLogin signs in with
 * the stored account, getLiveLoginInfo fetches a live-login signature, and LoginHelper reports the
 * result through the LoginView built in initListener. The loginInWay and loginSuccess flags track
 * that login and decide whether the study tab opens. Each fragment is created on its first visit
 * and afterwards only hidden and shown, so it keeps its state while the activity lives.
 */
package com.braratra.student.ui.activity.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.beta.Beta;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;
import com.tencent.qcloud.suixinbo.presenters.viewinface.LoginView;
import com.braratra.student.R;
import com.braratra.student.net.NetProxyListener;
import com.braratra.student.service.MainService;
import com.braratra.student.ui.activity.main.fragment.ChairFragment;
import com.braratra.student.ui.activity.main.fragment.CourseFragment;
import com.braratra.student.ui.activity.main.fragment.KnowledgeFragment;
import com.braratra.student.ui.activity.main.fragment.MyFragment;
import com.braratra.student.ui.activity.main.fragment.StudyFragment;
import com.braratra.student.ui.dialog.WaitDialog;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.utils.auth.callback.OnAuthListener;
import com.braratra.student.utils.download.FileDownLoadUtil2;

import custom.base.entity.LiveLoginInfo;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.log.MLog;
import custom.base.utils.ToastUtil;
import custom.frame.http.retrofit.IRequest;
import custom.frame.ui.activity.BaseActivity;

import io.reactivex.functions.Consumer;

import retrofit2.Call;

public class MainTabActivity extends BaseActivity {

    /**
     * Replaced on every tab switch, because a committed transaction cannot be reused and each
     * switch has to begin a new one.
     */
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;

    /**
     * Each fragment stays null until its tab is first opened. hideAll and the tab methods treat
     * null as "not yet added to the container".
     */
    CourseFragment       courseFragment;
    StudyFragment        studyFragment;
    ChairFragment        chairFragment;
    KnowledgeFragment    knowledgeFragment;
    MyFragment           myFragment;
    UnReadMessageRecivier unReadMessageRecivier = null; //未读消息广播

    @Bind(R.id.act_main_course)
    LinearLayout llCourse;
    @Bind(R.id.act_main_study)
    LinearLayout llStudy;
    @Bind(R.id.act_main_chair)
    LinearLayout llChair;
    @Bind(R.id.act_main_knowledge)
    LinearLayout llKnowledge;
    @Bind(R.id.act_main_my)
    LinearLayout llMy;

    @Bind(R.id.act_main_home_text)
    TextView tvHome;
    @Bind(R.id.act_main_study_text)
    TextView tvMessage;
    @Bind(R.id.act_main_chair_text)
    TextView tvChair;
    @Bind(R.id.act_main_knowledge_text)
    TextView tvKnowledge;
    @Bind(R.id.act_main_my_text)
    TextView tvMy;

    /**
     * Read again on every resume, so it holds the auth store's current user rather than the one
     * present at creation.
     */
    private UserBase userBase;

    private WaitDialog waitDialog;

    /**
     * Built in initListener and called back asynchronously from getLiveLoginInfo, so it must exist
     * before a live signature can arrive.
     */
    private LoginHelper mLoginHeloper;

    /**
     * loginInWay is true from the start of autoLogin until a callback ends it. loginSuccess
     * becomes true only when the live login succeeds. Every failure path sets both to false.
     */
    private boolean loginSuccess = false;
    private boolean loginInWay = false;

    @Override
    public int getLayoutID() {
        return R.layout.act_main_tab;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
        // The push registration id is fetched here only to be logged.
        String jPushID = JPushInterface.getRegistrationID(getApplicationContext());
        MLog.testE("极光id->  " + jPushID);

        // Created here because autoLogin, called from initData, shows this dialog straight away.
        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        startService(new Intent(this, MainService.class));
        // The permission request runs asynchronously; its outcome only shows a toast and maybe
        // asks again, so start-up continues without waiting for it.
        requestPermission();

        //初始化文件下载断点续传数据
        FileDownLoadUtil2.getInstance().analyzeDBData();

        //直播登录
        autoLogin();

        // Checks for an app upgrade through Bugly after the other start-up work has been started.
        Beta.checkUpgrade(false, false);
    }

    @Override
    public void initListener() {
        // The activity is the single click listener for all five tabs; onClick tells them apart by
        // comparing view ids.
        llCourse.setOnClickListener(this);
        llStudy.setOnClickListener(this);
        llChair.setOnClickListener(this);
        llKnowledge.setOnClickListener(this);
        llMy.setOnClickListener(this);

        // These callbacks finish the login that autoLogin started. Both clear loginInWay and close
        // the wait dialog; success sets loginSuccess and failure clears it.
        mLoginHeloper = new LoginHelper(this, new LoginView() {
            @Override
            public void loginSucc() {
                loginInWay = false;
                loginSuccess = true;
                MLog.e("登录直播成功");
                waitDialog.dismiss();
            }

            @Override
            public void loginFail(String module, int errCode, String errMsg) {
                MLog.e("登录直播失败 " + errMsg);
                loginInWay = false;
                loginSuccess = false;
                waitDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        // Course, Chair, Knowledge and My open unconditionally. Only the study tab depends on the
        // auth and login state.
        if (clickID == llCourse.getId()) {
            tabCourse();
        } else if (clickID == llStudy.getId()) {
            if (AuthManager.getInstance(getActivity()).isAuth()) {//首先保证已登录  ( 是否有token信息 )
                // With a stored token, the flags lead to these cases. Idle after success: the tab
                // opens only if isAuthToLogin agrees. Idle after failure: the tab opens directly.
                // Login running after an earlier success (autoLogin does not clear loginSuccess):
                // another autoLogin starts. Login running with loginSuccess false: the outer test
                // fails and the click does nothing.
                if (!loginInWay || loginSuccess) {//再保证直播登录成功  ( 是否在重新登陆 || 是否登录成功 )
                    if (!loginInWay && loginSuccess) {
                        if (AuthManager.getInstance(getActivity()).isAuthToLogin(this)) {//方式同上
                            tabStudy();
                        }
                    } else if (!loginInWay && !loginSuccess) {
                        tabStudy();
                    } else {
                        autoLogin();
                    }
                }
            } else if (AuthManager.getInstance(getActivity()).isAuthToLogin(this)) {
                tabStudy();
            }
        } else if (clickID == llChair.getId()) {
            tabChair();
        } else if (clickID == llKnowledge.getId()) {
            tabKnowledge();
        } else if (clickID == llMy.getId()) {
            tabMy();
        }
    }

    private void autoLogin() {
        // The flag is set before anything else so that a tab click during the login sees it in
        // progress. The dialog cannot be cancelled, so it stays until one of the callbacks
        // dismisses it.
        loginInWay = true;
        waitDialog.show();
        waitDialog.setContent("请稍后");
        waitDialog.setCancelable(false);
        waitDialog.setCanceledOnTouchOutside(false);
        // Signs in with the saved account and password. On success, the same account goes on to
        // the live-signature step; on failure, both flags are reset and the dialog closes.
        AuthManager.getInstance(getActivity()).login(
                AuthManager.getInstance(getActivity()).getAccount(),
                AuthManager.getInstance(getActivity()).getAccountPassword(),
                getActivity(), new OnAuthListener() {
                    @Override
                    public void onAuthSuccess(UserBase userBase) {
                        getLiveLoginInfo(AuthManager.getInstance(getActivity()).getAccount());
                    }

                    @Override
                    public void onAuthFail(boolean isCodeError, BaseResponse<UserBase> baseResponse, Throwable throwable) {
                        loginInWay = false;
                        loginSuccess = false;
                        waitDialog.dismiss();
                    }
                });
    }

    /**
     * The result is true only if both permissions are granted. Every refusal shows a toast and
     * asks again while the system still shows its dialog; after a permanent refusal it stops.
     */
    public void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            ToastUtil.releaseShow(getActivity(), "被禁止权限后无法正常使用软件");
                            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE))
                                requestPermission();
                        }
                    }
                });
    }

    private void initTab() {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();

        // Adds My, then Study, then Course. Each call hides the fragments already added, so all
        // three end up in the container with only Course visible and tab 0 selected. Chair and
        // Knowledge are not created until their first click.
        tabMy();
        tabStudy();
        tabCourse();
    }

    private void tabCourse() {
        // This pattern is shared by all five tab methods. The first visit adds the fragment; later
        // visits show it and call onFragmentResume directly, because hide and show do not trigger
        // the fragment's own onResume.
        transaction = fragmentManager.beginTransaction();
        hideAll(transaction);
        if (courseFragment == null) {
            courseFragment = new CourseFragment();
            transaction.add(R.id.act_main_tab_frameLayout, courseFragment);
        } else {
            transaction.show(courseFragment);
            courseFragment.onFragmentResume();
        }
        transaction.commit();
        // The index passed to selectTab must match this tab's case in selectTab, or the bar
        // highlights the wrong item.
        selectTab(0);
    }

    private void tabStudy() {
        transaction = fragmentManager.beginTransaction();
        hideAll(transaction);
        if (studyFragment == null) {
            studyFragment = new StudyFragment();
            transaction.add(R.id.act_main_tab_frameLayout, studyFragment);
        } else {
            transaction.show(studyFragment);
            studyFragment.onFragmentResume();
        }
        transaction.commit();
        selectTab(1);
    }

    private void tabChair() {
        transaction = fragmentManager.beginTransaction();
        hideAll(transaction);
        if (chairFragment == null) {
            chairFragment = new ChairFragment();
            transaction.add(R.id.act_main_tab_frameLayout, chairFragment);
        } else {
            transaction.show(chairFragment);
            chairFragment.onFragmentResume();
        }
        transaction.commit();
        selectTab(2);
    }

    private void tabKnowledge() {
        transaction = fragmentManager.beginTransaction();
        hideAll(transaction);
        if (knowledgeFragment == null) {
            knowledgeFragment = new KnowledgeFragment();
            transaction.add(R.id.act_main_tab_frameLayout, knowledgeFragment);
        } else {
            transaction.show(knowledgeFragment);
            knowledgeFragment.onFragmentResume();
        }
        transaction.commit();
        selectTab(3);
    }

    private void tabMy() {
        transaction = fragmentManager.beginTransaction();
        hideAll(transaction);
        if (myFragment == null) {
            myFragment = new MyFragment();
            transaction.add(R.id.act_main_tab_frameLayout, myFragment);
        } else {
            transaction.show(myFragment);
            myFragment.onFragmentResume();
        }
        transaction.commit();
        selectTab(4);
    }

    /**
     * Hides every fragment created so far, inside the caller's transaction and before its add or
     * show. After commit, only the chosen fragment is visible.
     */
    private void hideAll(FragmentTransaction transaction) {
        if (courseFragment != null) {
            transaction.hide(courseFragment);
        }
        if (studyFragment != null) {
            transaction.hide(studyFragment);
        }
        if (chairFragment != null) {
            transaction.hide(chairFragment);
        }
        if (knowledgeFragment != null) {
            transaction.hide(knowledgeFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    private void selectTab(int position) {
        // Positions 0 to 4 stand for Course, Study, Chair, Knowledge and My. The chosen layout is
        // marked selected and its label gets app_main_color; the other four get app_title_main.
        // Any other value leaves the bar unchanged.
        switch (position) {
            case 0:
                llCourse.setSelected(true);
                llStudy.setSelected(false);
                llChair.setSelected(false);
                llKnowledge.setSelected(false);
                llMy.setSelected(false);

                tvHome.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
                tvMessage.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                tvChair.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                tvKnowledge.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                tvMy.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                break;
            case 1:
                llCourse.setSelected(false);
                llStudy.setSelected(true);
                llChair.setSelected(false);
                llKnowledge.setSelected(false);
                llMy.setSelected(false);

                tvHome.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                tvMessage.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
                tvChair.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                tvKnowledge.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                tvMy.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                break;
            case 2:
                llCourse.setSelected(false);
                llStudy.setSelected(false);
                llChair.setSelected(true);
                llKnowledge.setSelected(false);
                llMy.setSelected(false);

                tvHome.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                tvMessage.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                tvChair.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
                tvKnowledge.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                tvMy.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                break;
            case 3:
                llCourse.setSelected(false);
                llStudy.setSelected(false);
                llChair.setSelected(false);
                llKnowledge.setSelected(true);
                llMy.setSelected(false);

                tvHome.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                tvMessage.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                tvChair.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                tvKnowledge.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
                tvMy.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                break;
            case 4:
                llCourse.setSelected(false);
                llStudy.setSelected(false);
                llChair.setSelected(false);
                llKnowledge.setSelected(false);
                llMy.setSelected(true);

                tvHome.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                tvMessage.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                tvChair.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                tvKnowledge.setTextColor(ContextCompat.getColor(this, R.color.app_title_main));
                tvMy.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
                break;
        }
    }

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always falls outside the two-second window.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Only the key-down back event is handled here, and it is always consumed; every other key
        // goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // If the course fragment's right-hand drawer is open, back closes it first, and that
            // press does not count toward exiting.
            if (courseFragment != null && courseFragment.getDrawerLayout() != null && courseFragment
                    .getDrawerLayout().isDrawerOpen(Gravity.RIGHT)) {
                courseFragment.getDrawerLayout().closeDrawer(Gravity.RIGHT);
            } else {
                // Two presses within 2000 ms exit. Example: a press at 10,000 ms with exitTime 0
                // shows the toast and stores 10,000. A press at 11,500 ms gives 1,500, which is
                // not above 2000, so finish runs. A press at 12,500 ms gives 2,500, so the toast
                // shows again and the window restarts.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    ToastUtil.releaseShow(getApplicationContext(), "再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * 接收未读消息的广播
     */
    class UnReadMessageRecivier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    //不保存实例状态
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check limits unregistering to a receiver that was actually stored in the field.
        if (unReadMessageRecivier != null)
            unregisterReceiver(unReadMessageRecivier);
    }

    private void getLiveLoginInfo(final String userName) {
        // Requests the live-login data for the same account name used in autoLogin.
        Call<BaseResponse<LiveLoginInfo>> baseResponseCall = IRequest.getInstance(getActivity()).getAppLiveApi()
                .getLiveLoginInfo(userName, "", "APP");
        addRequestCall(baseResponseCall, new NetProxyListener<LiveLoginInfo>(getActivity()) {
            @Override
            protected boolean dealNullResponseData() {
                return true;
            }

            @Override
            public void onResponseSuccess(Call call, BaseResponse<LiveLoginInfo> response) {
                LiveLoginInfo liveLoginInfo = response.getData();
                // Passes the returned signature to LoginHelper. The outcome arrives later through
                // the LoginView callbacks, which clear loginInWay and close the dialog.
                mLoginHeloper.iLiveLogin(userName, liveLoginInfo.getSign());
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<LiveLoginInfo> response) {
                super.onResponseCodeError(call, response);
                // A code error clears the stored auth and resets both flags, so later study-tab
                // clicks see no login in progress.
                AuthManager.getInstance(getActivity()).clearAuth(true);
                loginInWay = false;
                loginSuccess = false;
                waitDialog.dismiss();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                // A network failure is handled the same way as a code error: auth cleared, flags
                // reset, dialog closed.
                AuthManager.getInstance(getActivity()).clearAuth(true);
                loginInWay = false;
                loginSuccess = false;
                waitDialog.dismiss();
            }
        });
    }

}
