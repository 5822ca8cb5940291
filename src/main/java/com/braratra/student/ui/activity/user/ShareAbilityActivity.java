/*
 * Bottom share panel that slides in over a fading background and lets the user copy a link or
 * share it to WeChat, WeChat Moments or QQ through the Umeng SDK. initObject takes the link and
 * title from the starting intent. The listeners and animations rely on the views looked up in
 * initView. Copy, a share, Cancel, Back and a touch released outside the panel all end in endAnim,
 * which finishes with RESULT_OK once the slide-out completes. shareListener turns Umeng callbacks
 * into toasts, and onActivityResult hands results to the SDK so those callbacks can arrive.
 */
package com.braratra.student.ui.activity.user;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.braratra.student.R;
import com.braratra.student.ui.dialog.WaitDialog;

import custom.base.anim.adapter.AnimatorFinshAdapter;
import custom.base.log.MLog;
import custom.base.utils.ClipboardUtils;
import custom.base.utils.ToastUtil;
import custom.frame.ui.activity.BaseActivity;

/**
 * 操作区域
 */
public class ShareAbilityActivity extends BaseActivity implements View.OnTouchListener {
    private WaitDialog waitDialog;

    private RelativeLayout rlBg;
    private LinearLayout llContent;
    private TextView tvCancel;

    private LinearLayout llCopyLink;
    private LinearLayout llWechat;
    private LinearLayout llWechatMoments;
    private LinearLayout llQQ;

    /**
     * Duration in milliseconds shared by the entry and exit animations, so the panel and
     * background move in step.
     */
    private int DURATION_TIME = 300;

    /**
     * When this is null, shareClickListener does nothing, so without a url extra the three share
     * buttons have no effect.
     */
    private String url = null;
    /**
     * Holds the launcher icon decoded on the latest share tap, so onDestroy can recycle it.
     */
    private Bitmap shareImg = null;
    /**
     * initObject replaces this default, and getStringExtra returns null when the intent has no
     * title extra, so the field can end up null.
     */
    private String shareTitle = "分享标题";

    @Override
    public int getLayoutID() {
        return R.layout.act_share_ability;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(this);
        rlBg = ButterKnife.findById(this, R.id.act_share_ability_select_bg);
        llContent = ButterKnife.findById(this, R.id.act_share_ability_select_content);
        tvCancel = ButterKnife.findById(this, R.id.act_share_ability_select_cancel);

        llCopyLink = ButterKnife.findById(this, R.id.act_share_ability_select_copy_link);
        llWechat = ButterKnife.findById(this, R.id.act_share_ability_select_wechat);
        llWechatMoments = ButterKnife.findById(this, R.id.act_share_ability_select_wechat_moments);
        llQQ = ButterKnife.findById(this, R.id.act_share_ability_select_qq);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        url = getIntent().getStringExtra("url");
        shareTitle = getIntent().getStringExtra("title");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        startAnim();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The touch listener consumes touches on the panel itself, so they never reach
        // onTouchEvent and cannot close the sheet.
        llContent.setOnTouchListener(this);
        tvCancel.setOnClickListener(this);
        llCopyLink.setOnClickListener(this);
        // The three platform buttons share one listener that picks the platform by view id. Cancel
        // and Copy go to onClick below.
        llWechat.setOnClickListener(shareClickListener);
        llWechatMoments.setOnClickListener(shareClickListener);
        llQQ.setOnClickListener(shareClickListener);
    }

    private void startAnim() {
        // The slide-in animation comes from a resource, but its duration is overridden to match
        // the exit animation.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.down_to_center);
        animation.setDuration(DURATION_TIME);
        llContent.startAnimation(animation);

        Animation alphaanimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        alphaanimation.setDuration(DURATION_TIME);
        rlBg.startAnimation(alphaanimation);
    }

    private void endAnim() {
        // Moves the panel down by one full height of itself; for example, a 400px panel is
        // translated by 400px over 300 ms. Finishing waits for this animation's end, so the
        // slide-out is seen before the activity closes.
        llContent.animate().translationY(llContent.getHeight()).setDuration(DURATION_TIME).setListener(new AnimatorFinshAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setResult(RESULT_OK);
                finish();
                // Replaces the default close transition with the keep animation, since the panel
                // has already animated away.
                overridePendingTransition(R.anim.keep, R.anim.keep);
            }
        }).start();
        // The background fades to fully transparent alongside the slide. It needs no end listener,
        // because the slide's listener finishes the activity.
        rlBg.animate().alpha(0).setDuration(DURATION_TIME).start();
    }

    @Override
    public void onClick(View v, int clickID) {
        // Only Cancel and Copy Link arrive here, and both close the sheet with the exit animation.
        if (v.getId() == tvCancel.getId()) {
            endAnim();
        } else if (v.getId() == llCopyLink.getId()) {
            ClipboardUtils.clipToBorad(this, url);
            ToastUtil.releaseShow(this, "已复制到剪贴板");
            endAnim();
        }
    }

    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (url != null) {
                // The thumbnail is always the launcher icon, decoded again on every tap, which
                // overwrites shareImg.
                shareImg = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                UMImage image = new UMImage(getActivity(), shareImg);
                // One link card with title, icon thumbnail and fixed description is built before
                // the platform is known, then used by whichever branch matches the tapped view.
                UMWeb web = new UMWeb(url);
                web.setTitle(shareTitle);//标题
                web.setThumb(image);  //缩略图
                web.setDescription("点击查看详情");//描述
                if (v.getId() == llWechat.getId()) {
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withText(shareTitle)
                            .withMedia(web)
                            .setCallback(shareListener).share();
                    // The panel starts closing right after the share begins. Results come later
                    // through shareListener.
                    endAnim();
                } else if (v.getId() == llWechatMoments.getId()) {
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withText(shareTitle)
                            .withMedia(web)
                            .setCallback(shareListener).share();
                    endAnim();
                } else if (v.getId() == llQQ.getId()) {
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ)
                            .withText(shareTitle)
                            .withMedia(web)
                            .setCallback(shareListener).share();
                    endAnim();
                }
            }
        }
    };

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Any platform other than the three offered leaves the name empty, so the toast shows
            // only its fixed prefix.
            String platformName = "";
            switch (platform) {
                case WEIXIN:
                    platformName = "微信";
                    break;
                case QQ:
                    platformName = "QQ";
                    break;
                case WEIXIN_CIRCLE:
                    platformName = "微信朋友圈";
                    break;
            }
            ToastUtil.releaseShow(getActivity(), "正在打开分享平台" + platformName);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.releaseShow(getActivity(), "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Every error is shown as the platform not being installed, and the actual error text
            // goes only to the log. Both WeChat targets map to the same name.
            MLog.e("分享失败" + t.getMessage());
            String platformName = "";
            switch (platform) {
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    platformName = "微信";
                    break;
                case QQ:
                    platformName = "QQ";
                    break;
            }
            ToastUtil.releaseShow(getActivity(), "未安装平台：" + platformName);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.releaseShow(getActivity(), "分享取消");
        }
    };

    @Override
    public void onBackPressed() {
        // Back runs the same exit animation instead of closing at once. The activity then finishes
        // in endAnim's end listener.
        endAnim();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity only receives touches that no view consumed. So a finger lifted outside the
        // panel and its buttons dismisses the sheet, while touches on the panel are consumed by
        // onTouch.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            endAnim();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for the panel consumes its touches, which keeps them from reaching
        // onTouchEvent.
        return v == llContent;
    }

    @Override
    protected void onDestroy() {
        // Frees the decoded bitmap. The check skips this when no share was tapped or the bitmap is
        // already recycled.
        if (shareImg != null && !shareImg.isRecycled()) {
            shareImg.recycle();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Umeng SDK needs the results returned from the platform apps passed on here in order
        // to report them to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
