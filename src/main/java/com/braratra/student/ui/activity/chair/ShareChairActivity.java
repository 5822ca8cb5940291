/*
 * Runs a bottom share panel that slides its content up over a fading-in background. It offers copy
 * link, WeChat, WeChat Moments and QQ through the Umeng share SDK. The link and title come from
 * the starting intent. Every exit path goes through endAnim: cancel, copy, back press, a touch
 * outside the panel, and each share tap. endAnim slides the panel down, fades the background, and
 * only when the slide ends sets RESULT_OK and finishes. Share taps build a web card with the
 * launcher icon as thumbnail and report progress through shareListener. onActivityResult hands
 * platform results back to UMShareAPI.
 */
package com.braratra.student.ui.activity.chair;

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

public class ShareChairActivity extends BaseActivity implements View.OnTouchListener {

    private LinearLayout llContent, llCopyLink, llWechat, llWechatMoments, llQQ;
    private TextView tvCancel;
    private RelativeLayout rlBg;
    private WaitDialog waitDialog;
    /**
     * In milliseconds; used for the enter and exit animations alike, so the panel slide and the
     * background fade stay in step.
     */
    private int DURATION_TIME = 300;

    private String imgUrl = null;
    /**
     * Kept as a field only so onDestroy can recycle it; it stays null until a share button is
     * tapped with a non-null link.
     */
    private Bitmap shareImg = null;
    /**
     * This default is overwritten in initObject by the "title" extra, which is null if the extra
     * was not supplied.
     */
    private String shareTitle = "分享标题";


    @Override
    public int getLayoutID() {
        return R.layout.act_share_chair;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(this);
        rlBg = ButterKnife.findById(this, R.id.act_share_tiger_select_bg);
        llContent = ButterKnife.findById(this, R.id.act_share_tiger_select_content);
        tvCancel = ButterKnife.findById(this, R.id.act_share_tiger_select_cancel);
        llCopyLink = ButterKnife.findById(this, R.id.act_share_tiger_select_copy_link);
        llWechat = ButterKnife.findById(this, R.id.act_share_tiger_select_wechat);
        llWechatMoments = ButterKnife.findById(this, R.id.act_share_tiger_select_wechat_moments);
        llQQ = ButterKnife.findById(this, R.id.act_share_tiger_select_qq);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // Despite its name, this extra is used as the web link that is shared and copied. When it
        // is absent, the share buttons do nothing.
        imgUrl = getIntent().getStringExtra("imgUrl");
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
        // Touches inside the panel are consumed here, so they never reach the activity's
        // onTouchEvent, which would close the screen.
        llContent.setOnTouchListener(this);
        tvCancel.setOnClickListener(this);
        llCopyLink.setOnClickListener(this);
        // The three share buttons go to shareClickListener, which tells them apart by id; cancel
        // and copy link are handled by onClick above.
        llWechat.setOnClickListener(shareClickListener);
        llWechatMoments.setOnClickListener(shareClickListener);
        llQQ.setOnClickListener(shareClickListener);
    }


    @Override
    public void onClick(View v, int clickID) {
        if (v.getId() == tvCancel.getId()) {
            endAnim();
        } else if (v.getId() == llCopyLink.getId()) {
            //复制链接
            ClipboardUtils.clipToBorad(this, imgUrl);
            ToastUtil.releaseShow(this, "已复制到剪贴板");
            endAnim();

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches no view consumed, i.e. outside the panel. Acting only on
        // ACTION_UP closes once per gesture rather than on every move event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            endAnim();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity is not finished at once; it finishes only when
        // endAnim's slide-out completes.
        endAnim();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //阻止事件穿透
        return v == llContent;
    }


    @Override
    protected void onDestroy() {
        // Recycles only a bitmap that was actually decoded and is still live; recycling one twice
        // is avoided by the isRecycled check.
        if (shareImg != null && !shareImg.isRecycled()) {
            shareImg.recycle();
        }
        super.onDestroy();
    }


    private void startAnim() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.down_to_center);
        animation.setDuration(DURATION_TIME);
        llContent.startAnimation(animation);
        Animation alphaanimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        alphaanimation.setDuration(DURATION_TIME);
        rlBg.startAnimation(alphaanimation);
    }

    private void endAnim() {
        // Moves the panel down by its own height, enough to carry it below its resting place.
        // finish runs from the end callback, so the activity stays until the slide completes.
        llContent.animate().translationY(llContent.getHeight()).setDuration(DURATION_TIME).setListener(new AnimatorFinshAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setResult(RESULT_OK);
                finish();
                // Using the same keep animation for both sides suppresses the default window
                // transition, so the custom slide is the only visible exit.
                overridePendingTransition(R.anim.keep, R.anim.keep);
            }
        }).start();
        // The background fade runs in parallel with the slide and over the same duration, ending
        // fully transparent.
        rlBg.animate().alpha(0).setDuration(DURATION_TIME).start();
    }


    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Nothing happens without a link. With one, a fresh launcher-icon bitmap is decoded
            // per tap and wrapped as the card thumbnail.
            if (imgUrl != null) {
                shareImg = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                UMImage image = new UMImage(getActivity(), shareImg);
                UMWeb web = new UMWeb(imgUrl);
                web.setTitle(shareTitle);
                web.setThumb(image);
                web.setDescription("点击查看详情");
                if (v.getId() == llWechat.getId()) {
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withText(shareTitle)
                            .withMedia(web)
                            .setCallback(shareListener).share();
                    // The exit animation starts right after share() hands off to the SDK, so the
                    // panel closes while the target app opens.
                    endAnim();
                } else if (v.getId() == llWechatMoments.getId()) {
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withText(shareTitle)
                            .withMedia(web)
                            .setCallback(shareListener).share();
                    endAnim();
                } else if (v.getId() == llQQ.getId()) {
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).withText(shareTitle)
                            .withMedia(web)
                            .setCallback(shareListener).share();
                    endAnim();
                }
            }
        }
    };

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // Media other than the three offered platforms leave the name empty, and the toast
            // then shows only the fixed prefix.
            String platform = "";
            switch (share_media) {
                case QQ:
                    platform = "QQ";
                    break;
                case WEIXIN:
                    platform = "微信";
                    break;
                case WEIXIN_CIRCLE:
                    platform = "微信朋友圈";
                    break;
            }
            ToastUtil.releaseShow(getActivity(), "正在打开分享平台" + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.releaseShow(getActivity(), "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            MLog.e("分享失败" + throwable.getMessage());
            // Any error is reported to the user as the platform not being installed. Both WeChat
            // targets map to the same WeChat name, while the real message goes only to the log.
            String platform = "";
            switch (share_media) {
                case QQ:
                    platform = "QQ";
                    break;
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    platform = "微信";
                    break;
            }
            ToastUtil.releaseShow(getActivity(), "未安装平台：" + platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.releaseShow(getActivity(), "分享取消");
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the Umeng SDK complete shares that return through an activity
        // result and then invoke shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
