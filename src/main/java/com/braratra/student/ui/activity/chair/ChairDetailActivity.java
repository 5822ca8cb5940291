/*
 * Shows one lecture: a video player, title, start and end times, speaker, five content images, and
 * one action button whose label and effect depend on the lecture type and the current time. Every
 * onResume fetches the detail and the collect status again. The first successful detail response
 * sets up the player once, and every response that carries data refreshes the texts, the button
 * and the images. The button books or cancels a booking, joins the live room through a room
 * lookup, a group-member query and a role choice, or opens the recording. The collect icon changes
 * before its request and changes back if the request fails, and orientation changes resize the
 * player.
 */
package com.braratra.student.ui.activity.chair;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.customviews.RadioGroupDialog;
import com.braratra.student.R;
import com.braratra.student.net.NetProxyListener;
import com.braratra.student.ui.activity.BaseVideoActivity;
import com.braratra.student.ui.activity.course.LiveActivity;
import com.braratra.student.ui.activity.course.PlayActivity;
import com.braratra.student.ui.dialog.WaitDialog;
import com.braratra.student.utils.ImgGetUrlUtils;
import com.braratra.student.utils.aliVideo.ScreenStatusController;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.utils.download.FileDownLoadUtil2;

import custom.base.entity.Collect;
import custom.base.entity.LiveRoom;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.chair.Chair;
import custom.base.entity.course.CoursePlay;
import custom.base.log.MLog;
import custom.base.utils.BitmapUtil;
import custom.base.utils.FileUtils;
import custom.base.utils.ImageLoadUtil;
import custom.base.utils.PreferencesManager;
import custom.base.utils.ScreenUtil;
import custom.base.utils.StorageUtil;
import custom.base.utils.TimeUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.retrofit.IRequest;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ChairDetailActivity extends BaseVideoActivity {

    /**
     * Created on the first detail load only. onDestroy stops it only when it exists, so a screen
     * closed before any detail arrived skips it.
     */
    private ScreenStatusController mScreenStatusController = null;

    /**
     * The fields below are filled from the act_chair_detail layout by the view binder and must
     * keep package access for it.
     */
    @Bind(R.id.act_chair_detail_share)
    ImageView ivShare;
    @Bind(R.id.act_chair_detail_collect)
    ImageView ivCollect;
    @Bind(R.id.act_chair_detail_videoplayer)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @Bind(R.id.act_chair_detail_title)
    TextView  tvTitle;
    @Bind(R.id.act_chair_detail_start_time)
    TextView  tvStartTime;
    @Bind(R.id.act_chair_detail_end_time)
    TextView  tvEndTime;
    @Bind(R.id.act_chair_detail_teacher)
    TextView  tvTeacher;
    @Bind(R.id.act_chair_detail_content)
    ImageView ivContent;
    @Bind(R.id.act_chair_detail_content1)
    ImageView ivContent1;
    @Bind(R.id.act_chair_detail_content2)
    ImageView ivContent2;
    @Bind(R.id.act_chair_detail_content3)
    ImageView ivContent3;
    @Bind(R.id.act_chair_detail_content4)
    ImageView ivContent4;
    @Bind(R.id.view_chair_detail_reserve)
    TextView  tvReserve;

    /**
     * Shown in initData before the first detail arrives and dismissed by each requestDetail
     * callback. reserve, unReserve and getLiveRoomID show it again for their own requests.
     */
    private WaitDialog waitDialog;
    /**
     * Both IDs come from the launching intent. chairID selects the lecture detail. chairSeriesID
     * is sent with bookings and with every favourite request, so the favourite is keyed by series,
     * not by the single lecture.
     */
    private String     chairID;
    private String     chairSeriesID;

    /**
     * Read again from AuthManager on each resume. Its token goes with every request, so each
     * request expects a logged-in user.
     */
    private UserBase userBase = null;
    /**
     * Null until the first successful detail response. requestDetail uses this null check to tell
     * a first load from a refresh, and the click handlers ignore taps while it is still null.
     */
    private Chair    chair    = null;

    /**
     * isCollect decides which way the next tap on the icon goes. collect holds the record from
     * getCollectStatus; its ID is needed for a delete, and it is null when there is no favourite
     * or none has been fetched yet.
     */
    private boolean   isCollect = false;
    private Collect   collect   = null;

    @Override
    public int getLayoutID() {
        return R.layout.act_chair_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        userBase = AuthManager.getInstance(getActivity()).getUserBase();

        requestDetail();
        getCollectStatus();

        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        chairID = getIntent().getStringExtra("chairID");
        chairSeriesID = getIntent().getStringExtra("chairSeriesID");

        if (!AuthManager.getInstance(getActivity()).isAuthToLogin(ChairDetailActivity.this)) {
            finish();
        } else {
            userBase = AuthManager.getInstance(ChairDetailActivity.this).getUserBase();
        }
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        waitDialog.show();

        FileDownLoadUtil2.getInstance().analyzeDBData();
    }

    @Override
    public void initListener() {
        ivCollect.setOnClickListener(this);
        tvReserve.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == ivCollect.getId()) {
            collect();
        } else if (clickID == tvReserve.getId()) {
            // Taps before the first detail arrives do nothing, because every branch reads fields
            // of chair.
            if (chair != null) {
                // A live lecture picks its action from the current time. Any other type always
                // opens the recording.
                if ("直播".equals(chair.getTYPE())) {
                    //  点击条件：开始时间前的半小时到结束时间，否则不能进入直播间
                    Calendar beginC = Calendar.getInstance();
                    Calendar endC   = Calendar.getInstance();
                    // Date and time are joined with a space and parsed by TimeUtils. The window
                    // opens 30 * 60 * 1000 = 1,800,000 ms before the start. Example: start 14:00
                    // and end 15:30 allow entry after 13:30 and before 15:30; at 13:00 the tap
                    // books or cancels, and at 16:00 it opens the recording.
                    beginC.setTimeInMillis(TimeUtils.getTimestamp(chair.getSTDATE()+" "+chair.getSTTIME()) - 30 * 60 * 1000);
                    endC.setTimeInMillis(TimeUtils.getTimestamp(chair.getEDDATE()+" "+chair.getENDTIME()));
                    if (System.currentTimeMillis() > beginC.getTimeInMillis() && System.currentTimeMillis() < endC.getTimeInMillis()) {
                        // Login is checked again just before the room lookup.
                        if (AuthManager.getInstance(getActivity()).isAuthToLogin(getActivity())) {
                            getLiveRoomID(chair);
                        }
                    } else if (System.currentTimeMillis() < beginC.getTimeInMillis()) {
                        // ORDERED is compared with the string "true", so any other value, null
                        // included, counts as not booked and the tap books.
                        if ("true".equals(chair.getORDERED())) {
                            unReserve();
                        } else {
                            reserve();
                        }
                    } else {
                        // After the end time a live lecture shows its recording.
                        playRecordVideo();
                    }

                } else {
                    playRecordVideo();
                }
            }
        } else if (clickID == ivShare.getId()) {
            if (chair != null) {
                // The share screen gets the first content image URL and the title.
                Intent intent = new Intent(getActivity(), ShareChairActivity.class);
                intent.putExtra("imgUrl", chair.getCONTENT());
                intent.putExtra("title", chair.getTITLE());
                startActivity(intent);
            }
        }
    }

    /**
     * 播放录播视频
     */
    private void playRecordVideo() {
        // 跳转到视频播放界面
        List<CoursePlay> coursePlayList = new ArrayList<>();
        // The title is the file name from the path of the download entity looked up by PLAYURL.
        // The last CoursePlay argument is read from preferences with the play URL as its key.
        // VIDEOURL is not used here.
        String title = FileUtils.getFileNameByPath(FileDownLoadUtil2.getInstance().getDownloadEntity(chair.getPLAYURL()).getFilePath());
        CoursePlay coursePlay = new CoursePlay(chair.getPLAYURL(), "", title, "", PreferencesManager.getInstance(getActivity()).getString(chair.getPLAYURL(), "id"));

        coursePlayList.add(coursePlay);

        Intent intent = new Intent(getActivity(), PlayActivity.class);
        // A one-item list goes with position 0 and mode 2.
        intent.putExtra("list", (Serializable) coursePlayList);
        intent.putExtra("position", 0);
        intent.putExtra("mode", 2);
        startActivity(intent);
    }

    /**
     * 获取详细数据
     */
    public void requestDetail() {
        // Called on every resume and after each booking change. Each of the three callbacks
        // dismisses the wait dialog so it cannot stay open.
        addRequestCall(appApi.getChairDetail(chairID, userBase.getTOKEN(), "APP"), new NetProxyListener<Chair>(getActivity()) {

            @Override
            public void onResponseSuccess(Call call, BaseResponse<Chair> response) {
                waitDialog.dismiss();
                // 首次加载时才初始化播放器
                boolean firstLoad = chair == null;
                chair = response.getData();
                setChairData(firstLoad);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Chair> response) {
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

    private void reserve() {
        // On success the detail is fetched again; its callback dismisses the dialog and relabels
        // the button from the new ORDERED value. On either failure the dialog is dismissed here.
        waitDialog.show();

        addRequestCall(appApi.addChairReserve(chairSeriesID, chairID, userBase.getTOKEN(),
                "APP", System.currentTimeMillis()), new NetProxyListener<Object>(getActivity()) {

            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                ToastUtil.releaseShow(getActivity(), "预约成功");
                requestDetail();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                super.onResponseCodeError(call, response);
                ToastUtil.releaseShow(getActivity(), "预约失败");
                waitDialog.dismiss();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                ToastUtil.releaseShow(getActivity(), "预约失败");
                waitDialog.dismiss();
            }
        });
    }

    private void unReserve() {
        // Same flow as reserve with the delete request. The button shows the booking label again
        // only once the refreshed detail arrives.
        waitDialog.show();

        addRequestCall(appApi.deleteChairReserve(chairSeriesID, chairID, userBase.getTOKEN(),
                "APP", System.currentTimeMillis()), new NetProxyListener<Object>(getActivity()) {

            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                ToastUtil.releaseShow(getActivity(), "取消成功");
                requestDetail();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                super.onResponseCodeError(call, response);
                ToastUtil.releaseShow(getActivity(), "取消失败");
                waitDialog.dismiss();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                ToastUtil.releaseShow(getActivity(), "取消失败");
                waitDialog.dismiss();
            }
        });
    }

    /**
     * 收藏或取消收藏
     */
    public void collect() {
        // Disabled at once so a second tap cannot send another request while one is pending. Every
        // branch below enables it again, either in a callback or directly.
        ivCollect.setEnabled(false);
        if (isCollect) {
            // Deleting needs the collection ID fetched by getCollectStatus. When collect is null,
            // no request is sent and the button is enabled again at once.
            if (collect != null) {
                // The empty icon is shown before the request. Both error callbacks put the filled
                // icon back and leave isCollect true.
                ivCollect.setImageResource(R.drawable.ic_uncollect);

                addRequestCall(appApi.deleteCollect(collect.getCOLLECTION_ID(), userBase.getTOKEN(), "APP", System.currentTimeMillis()), new NetProxyListener<Object>(getActivity()) {

                    @Override
                    public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                        ivCollect.setEnabled(true);
                        // collect keeps the deleted record until the next getCollectStatus. The
                        // next tap goes to the add branch because isCollect is now false.
                        isCollect = false;
                    }

                    @Override
                    public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                        super.onResponseCodeError(call, response);
                        ivCollect.setEnabled(true);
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
                ivCollect.setEnabled(true);
            }
        } else {
            // The filled icon is shown before the request. Both error callbacks restore the empty
            // icon.
            ivCollect.setImageResource(R.drawable.ic_collect);

            addRequestCall(appApi.addCollect(chairSeriesID, userBase.getTOKEN(), "APP", System.currentTimeMillis()), new NetProxyListener<Object>(getActivity()) {

                @Override
                public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                    ivCollect.setEnabled(true);
                    isCollect = true;
                    // Fetched again so collect holds the new record and its ID. Until that answer
                    // comes, collect may still be null; a tap then takes the delete branch, sends
                    // nothing and only enables the button.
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
     * 获取收藏状态
     */
    private void getCollectStatus() {
        // The answer sets both state fields: data means collected with that record, null data
        // means not collected. On an error the empty icon is shown and the button enabled, but
        // isCollect and collect stay as they were.
        addRequestCall(appApi.getCollectStatus(chairSeriesID, userBase.getTOKEN(), "APP", System.currentTimeMillis()), new NetProxyListener<Collect>(getActivity()) {

            @Override
            public void onResponseSuccess(Call call, BaseResponse<Collect> response) {
                collect = response.getData();
                if (collect == null) {
                    isCollect = false;
                    ivCollect.setImageResource(R.drawable.ic_uncollect);
                } else {
                    isCollect = true;
                    ivCollect.setImageResource(R.drawable.ic_collect);
                }
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Collect> response) {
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

    /**
     * 设置数据
     */
    private void setChairData(boolean firstLoad) {
        // Does nothing when the response had no data. firstLoad limits the player setup to one
        // run, so later refreshes do not register listeners again or reset the source.
        if (chair != null) {
            if (firstLoad) {
                /**
                 * 设置屏幕常亮
                 */
                mAliyunVodPlayerView.setKeepScreenOn(true);

                /**
                 * 开启播放缓存，设置缓存目录、最大时长和缓存大小
                 */
                String exterPath = StorageUtil.getDirByType(64);
                // The cache directory comes from StorageUtil. The other two arguments are 60 * 60
                // = 3600 and 300.
                mAliyunVodPlayerView.setPlayingCache(true, exterPath, 60 * 60, 300);

                /**
                 * 设置主题
                 */
                mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Orange);

                /**
                 * 不循环播放
                 */
                mAliyunVodPlayerView.setCirclePlay(false);

                /**
                 * 设置封面
                 */
                mAliyunVodPlayerView.setCoverUri(ImgGetUrlUtils.getCoverUrl(chair.getCOVER()));

                // Each listener holds the activity only through a weak reference, so the player
                // does not keep a closed screen alive. Callbacks that arrive after the activity is
                // gone do nothing.
                mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
                mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
                mAliyunVodPlayerView.setOnFirstFrameStartListener(new MyFrameInfoListener(this));
                mAliyunVodPlayerView.setOnChangeQualityListener(new MyChangeQualityListener(this));
                mAliyunVodPlayerView.setOnStoppedListener(new MyStoppedListener(this));

                /**
                 * 开启Log
                 */
                mAliyunVodPlayerView.enableNativeLog();

                // VIDEOURL wins; PLAYURL is used only when VIDEOURL is empty. When both are empty,
                // no source is set.
                if (!TxtUtil.isEmpty(chair.getVIDEOURL())) {
                    setPlaySource(chair.getVIDEOURL());
                } else if (!TxtUtil.isEmpty(chair.getPLAYURL())) {
                    setPlaySource(chair.getPLAYURL());
                }

                // Started here and stopped in onDestroy. Both callbacks are empty, so screen on
                // and off events do not change playback here.
                mScreenStatusController = new ScreenStatusController(this);
                mScreenStatusController.setScreenStatusListener(new ScreenStatusController.ScreenStatusListener() {

                    @Override
                    public void onScreenOn() {
                    }

                    @Override
                    public void onScreenOff() {

                    }
                });
                mScreenStatusController.startListen();
            }

            tvTitle.setText(chair.getTITLE());
            // Date and time are joined with "-" for display, but with a space when parsed for the
            // time window.
            tvStartTime.setText(chair.getSTDATE() + "-" + chair.getSTTIME());
            tvEndTime.setText(chair.getEDDATE() + "-" + chair.getENDTIME());
            tvTeacher.setText("主讲人：" + chair.getNAME());

            // These labels must match the branches in onClick, since the text tells the user what
            // a tap will do. Example: when now is before the window and ORDERED is "true", the
            // label is the cancel text and a tap calls unReserve.
            tvReserve.setVisibility(View.VISIBLE);
            if ("直播".equals(chair.getTYPE())) { //直播
                //  点击条件：开始时间前的半小时到结束时间，否则不能进入直播间
                Calendar beginC = Calendar.getInstance();
                Calendar endC   = Calendar.getInstance();
                beginC.setTimeInMillis(TimeUtils.getTimestamp(chair.getSTDATE()+" "+chair.getSTTIME()) - 30 * 60 * 1000);
                endC.setTimeInMillis(TimeUtils.getTimestamp(chair.getEDDATE()+" "+chair.getENDTIME()));
                if (System.currentTimeMillis() > beginC.getTimeInMillis() && System.currentTimeMillis() < endC.getTimeInMillis()) {
                    tvReserve.setText("进入直播");
                    tvReserve.setBackgroundResource(R.color.app_main_color);
                } else if (System.currentTimeMillis() < beginC.getTimeInMillis()) {
                    if ("true".equals(chair.getORDERED())) {
                        tvReserve.setText("取消预约");
                        tvReserve.setBackgroundResource(R.color.app_txt_explain);
                    } else {
                        tvReserve.setText("立即预约");
                        tvReserve.setBackgroundResource(R.color.app_main_color);
                    }
                } else {
                    tvReserve.setText("查看回放");
                    tvReserve.setBackgroundResource(R.color.app_txt_explain);
                }
            } else { // 录播
                tvReserve.setText("查看回放");
                tvReserve.setBackgroundResource(R.color.app_txt_explain);
            }

            // All five slots are requested on every refresh. A slot's view changes only when its
            // image loads.
            displayContentImg(ivContent, chair.getCONTENT());
            displayContentImg(ivContent1, chair.getCONTENT1());
            displayContentImg(ivContent2, chair.getCONTENT2());
            displayContentImg(ivContent3, chair.getCONTENT3());
            displayContentImg(ivContent4, chair.getCONTENT4());
        }
    }

    private void displayContentImg(final ImageView imageView, String url) {
        // The image loader is given a URL and a listener instead of the view, so this method sets
        // the bitmap itself. It is passed through BitmapUtil.scaleByWidth with the screen width,
        // and start, failure and cancel events leave the view unchanged.
        ImageLoadUtil.getInstance().getImageLoader().loadImage(url, ImageLoadUtil.getInstance().getOriginImgOptions(R.drawable.rect_loading_bg, R.drawable.rect_loading_bg), new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    imageView.setImageBitmap(BitmapUtil.scaleByWidth(ScreenUtil.getScreenWidth(getActivity()), loadedImage));
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    private void getLiveRoomID(final Chair chair) {
        // Three steps run in a chain: the room request by COURSEMANGERMX_ID, a group-member query
        // on the returned AV room, then checkJoinLive. The dialog cannot be cancelled by touch or
        // back while the chain runs, and it is dismissed when the room request answers.
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
        waitDialog.show();

        addRequestCall(IRequest.getInstance(getActivity()).getAppLiveApi().getLiveRoomID(chair.getCOURSEMANGERMX_ID(), "APP"), new NetProxyListener<LiveRoom>(getActivity()) {

            @Override
            public void onResponseSuccess(Call call, BaseResponse<LiveRoom> response) {
                waitDialog.dismiss();
                final LiveRoom liveRoom = response.getData();
                // Null data means there is no room for this lecture; a message is shown and
                // nothing else happens.
                if (liveRoom == null) {
                    ToastUtil.releaseShow(getActivity(), "直播不存在");
                } else {
                    //获取群成员
                    TIMGroupManager.getInstance().getGroupMembers(liveRoom.getAVROOM_ID(), new TIMValueCallBack<List<TIMGroupMemberInfo>>() {

                        @Override
                        public void onError(int code, String desc) {
                            // A failed member query only logs and shows a message. The live screen
                            // is not opened.
                            MLog.testE(desc);
                            ToastUtil.releaseShow(getActivity(), "进入房间失败");
                        }

                        @Override
                        public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                            // These singletons are filled before checkJoinLive opens LiveActivity.
                            MySelfInfo.getInstance().setIdStatus(0);
                            MySelfInfo.getInstance().setJoinRoomWay(false);
                            MySelfInfo.getInstance().setNickName(userBase.getUSERNAME());
                            MySelfInfo.getInstance().setCOURSEMANGERMX_ID(chair.getCOURSEMANGERMX_ID());

                            //设置当前直播信息
                            CurLiveInfo.setHostID(chair.getTITLE());
                            CurLiveInfo.setHostName(chair.getTITLE());
                            CurLiveInfo.setHostAvator("");
                            // The room number is AVROOM_ID converted to an integer by TxtUtil.
                            CurLiveInfo.setRoomNum(TxtUtil.getInteger(liveRoom.getAVROOM_ID()));
                            // The count includes the current user: five listed members give 6, and
                            // a null list gives 1.
                            CurLiveInfo.setMembers(timGroupMemberInfos != null ? timGroupMemberInfos.size() + 1 : 1);
                            CurLiveInfo.setAdmires(0);

                            checkJoinLive();
                        }
                    });
                }
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<LiveRoom> response) {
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
     * 检测是否需要选择角色
     */
    private void checkJoinLive() {
        // The choice is asked for only while the stored role is empty. Once chosen it is written
        // with writeToCache, and later joins go straight to the live screen. Position 0 stores
        // "Guest" and position 1 stores "Guest2", the same order as the two labels.
        if (TextUtils.isEmpty(MySelfInfo.getInstance().getGuestRole())) {
            final String[] roles  = {getString(R.string.str_video_sd), getString(R.string.str_video_ld)};
            final String[] values = {"Guest", "Guest2"};
            final RadioGroupDialog roleDialog = new RadioGroupDialog(getContext(), roles);
            roleDialog.setTitle(R.string.str_video_qulity);
            roleDialog.setOnItemClickListener(new RadioGroupDialog.onItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    waitDialog.dismiss();
                    roleDialog.dismiss();
                    MySelfInfo.getInstance().setGuestRole(values[position]);
                    MySelfInfo.getInstance().writeToCache(getContext());
                    Intent intent = new Intent(getActivity(), LiveActivity.class);
                    startActivity(intent);
                }
            });
            roleDialog.show();

        } else {
            waitDialog.dismiss();
            Intent intent = new Intent(getActivity(), LiveActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Passes the prepared event on to the activity while it is still reachable.
     */
    private static class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {
        private WeakReference<ChairDetailActivity> activityWeakReference;

        public MyPrepareListener(ChairDetailActivity activity) {
            activityWeakReference = new WeakReference<ChairDetailActivity>(activity);
        }

        @Override
        public void onPrepared() {
            ChairDetailActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    private void onPrepared() {
        //  Prepare成功后调用start播放视频
        mAliyunVodPlayerView.start();
    }

    /**
     * Passes the completion event on to the activity while it is still reachable.
     */
    private static class MyCompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        private WeakReference<ChairDetailActivity> activityWeakReference;

        public MyCompletionListener(ChairDetailActivity activity) {
            activityWeakReference = new WeakReference<ChairDetailActivity>(activity);
        }

        @Override
        public void onCompletion() {
            ChairDetailActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }

    }

    private void onCompletion() {
        ToastUtil.releaseShow(getActivity(), "播放结束");
    }

    /**
     * Passes the first-frame event on to the activity while it is still reachable.
     */
    private static class MyFrameInfoListener implements IAliyunVodPlayer.OnFirstFrameStartListener {

        private WeakReference<ChairDetailActivity> activityWeakReference;

        public MyFrameInfoListener(ChairDetailActivity activity) {
            activityWeakReference = new WeakReference<ChairDetailActivity>(activity);
        }

        @Override
        public void onFirstFrameStart() {
            ChairDetailActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onFirstFrameStart();
            }
        }

    }

    private void onFirstFrameStart() {
        // create_player gives a base time, and each later stage value is added to it after both
        // are cut down to whole numbers. Example: 100.7 and 40.2 become 100 and 40, so the
        // open-url time is 140. A missing key skips that stage.
        Map<String, String> debugInfo = mAliyunVodPlayerView.getAllDebugInfo();
        long               createPts  = 0;
        if (debugInfo.get("create_player") != null) {
            String time = debugInfo.get("create_player");
            createPts = (long) (Double.parseDouble(time));
        }
        if (debugInfo.get("open-url") != null) {
            String time      = debugInfo.get("open-url");
            long   openUrlPt = createPts + (long) (Double.parseDouble(time));

        }
        if (debugInfo.get("find-stream") != null) {
            String time         = debugInfo.get("find-stream");
            long   findStreamPt = createPts + (long) (Double.parseDouble(time));

        }
        if (debugInfo.get("open-stream") != null) {
            String time         = debugInfo.get("open-stream");
            long   openStreamPt = createPts + (long) (Double.parseDouble(time));

        }
    }

    /**
     * Passes quality change results, success or failure with code and message, on to the activity
     * while it is still reachable.
     */
    private static class MyChangeQualityListener implements IAliyunVodPlayer.OnChangeQualityListener {
        private WeakReference<ChairDetailActivity> activityWeakReference;

        public MyChangeQualityListener(ChairDetailActivity activity) {
            activityWeakReference = new WeakReference<ChairDetailActivity>(activity);
        }

        @Override
        public void onChangeQualitySuccess(String finalQuality) {
            ChairDetailActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onChangeQualitySuccess(finalQuality);
            }
        }

        @Override
        public void onChangeQualityFail(int code, String msg) {
            ChairDetailActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onChangeQualityFail(code, msg);
            }
        }
    }

    private void onChangeQualitySuccess(String finalQuality) {

    }

    void onChangeQualityFail(int code, String msg) {

    }

    /**
     * Passes the stopped event on to the activity while it is still reachable.
     */
    private static class MyStoppedListener implements IAliyunVodPlayer.OnStoppedListener {
        private WeakReference<ChairDetailActivity> activityWeakReference;

        public MyStoppedListener(ChairDetailActivity activity) {
            activityWeakReference = new WeakReference<ChairDetailActivity>(activity);
        }

        @Override
        public void onStopped() {
            ChairDetailActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onStopped();
            }
        }
    }

    private void onStopped() {
    }

    /**
     * 根据url设置播放源
     */
    private void setPlaySource(String url) {
        // The URL, whatever it is, becomes an AliyunLocalSource. The cover is set again and the
        // loading view shown; the prepared callback then starts playback.
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setSource(url);
        AliyunLocalSource localSource = alsb.build();

        /**
         * 设置封面显示
         */
        mAliyunVodPlayerView.setCoverUri(ImgGetUrlUtils.getCoverUrl(chair.getCOVER()));

        /**
         * 设置播放源
         */
        mAliyunVodPlayerView.setLocalSource(localSource);
        mAliyunVodPlayerView.showLoading();
    }

    /**
     * 根据屏幕方向更新播放器显示模式
     */
    private void updatePlayerViewMode() {
        // Called on resume, on every window focus change and on every configuration change, so the
        // player follows the current orientation. In portrait the height is 9/16 of the screen
        // width: 1080 px wide gives 1080 * 9 / 16 = 607.5, cut to 607. In landscape both sides
        // match the parent.
        if (mAliyunVodPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                //显示状态栏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                // View.VISIBLE is 0, so this clears the system UI flags that landscape set.
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);

                //设置view的布局，宽高
                LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                aliVcVideoViewLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                //隐藏状态栏
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }

                //设置view的布局，宽高
                LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    /**
     * 判断是否为需要单独处理的特殊机型，这些机型横屏时不隐藏状态栏
     */
    private boolean isStrangePhone() {
        // Build.DEVICE is compared without regard to case. The last two entries also need a
        // matching manufacturer.
        boolean strangePhone = android.os.Build.DEVICE.equalsIgnoreCase("mx5")
                || android.os.Build.DEVICE.equalsIgnoreCase("Redmi Note2")
                || android.os.Build.DEVICE.equalsIgnoreCase("Z00A_1")
                || android.os.Build.DEVICE.equalsIgnoreCase("hwH60-L02")
                || android.os.Build.DEVICE.equalsIgnoreCase("hermes")
                || (android.os.Build.DEVICE.equalsIgnoreCase("V4") && android.os.Build.MANUFACTURER.equalsIgnoreCase("Meitu"))
                || (android.os.Build.DEVICE.equalsIgnoreCase("m1metal") && android.os.Build.MANUFACTURER.equalsIgnoreCase("Meizu"));
        VcPlayerLog.e("lfj1115 ", " Build.Device = " + android.os.Build.DEVICE + " , isStrange = " + strangePhone);
        return strangePhone;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("lfj1019", " orientation = " + getResources().getConfiguration().orientation);
        updatePlayerViewMode();
        if (newConfig.orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            MLog.testE("当前屏幕为横屏");


        } else {
            MLog.testE("当前屏幕为竖屏");

        }
    }

    @Override
    protected void onDestroy() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }

        if (mScreenStatusController != null) {
            mScreenStatusController.stopListen();
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        VcPlayerLog.d("lfj1030", "onWindowFocusChanged = " + hasFocus);
        updatePlayerViewMode();
    }

    @Override
    public void onBackPressed() {
        if (mAliyunVodPlayerView.getScreenMode() ==
                AliyunScreenMode.Full) {
            mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small);
        } else {
            super.onBackPressed();
        }
    }

}
