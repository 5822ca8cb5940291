/*
 * Recorded-lesson player. initObject copies the lesson list and starting index from the intent,
 * and initData configures the Aliyun player and plays that index. Tapping another row reports the
 * old lesson's progress and then switches. Watch time accumulates in playedTime from
 * elapsedRealtime intervals that begin at playStartTime, set at the first frame or on resume, and
 * end at a report. onStop reports and remembers whether timing was running, so onResume can
 * restart it. Completion reports with isComplete set, which can open the rating screen.
 * Orientation changes switch between a 16:9 player and full screen.
 */
package com.braratra.student.ui.activity.course;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.braratra.student.R;
import com.braratra.student.net.NetProxyListener;
import com.braratra.student.ui.activity.BaseVideoActivity;
import com.braratra.student.ui.activity.course.adapter.PlayCourseAdapter;
import com.braratra.student.utils.ImgGetUrlUtils;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.utils.download.FileDownLoadUtil2;
import com.braratra.student.view.TitleNormal;

import custom.base.entity.CourseScore;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.course.CourseDetail;
import custom.base.entity.course.CoursePlay;
import custom.base.utils.StorageUtil;
import custom.base.utils.ToastUtil;
import custom.frame.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 录播课节播放：播放选中课节，点击列表切换课节，上报播放进度，播完未评分时打开评分
 */
public class PlayActivity extends BaseVideoActivity {

    TitleNormal titleNormal;
    AliyunVodPlayerView mAliyunVodPlayerView;
    RecyclerView recyclerView;

    private PlayCourseAdapter playCourseAdapter;
    /**
     * Filled from the intent extra. play() sets and clears each item's playing flag, which the
     * adapter displays.
     */
    private List<CoursePlay> coursePlayList = new ArrayList<>();
    private CourseDetail courseDetail = null;
    private UserBase userBase;
    private int position = 0;          //当前播放的课节
    /**
     * In mode 2, a lesson whose URL has finished downloading plays from its local file; other
     * lessons still stream.
     */
    private int mode = 1;              //1：在线播放 2：播放下载的文件
    /**
     * Only grows when uploadPlayProgress flushes a running interval. It is reset by play() and
     * after a completed report.
     */
    private long playedTime = 0;       //当前课节已播放的毫秒数
    private long playStartTime = 0;    //本段播放开始的时间，0 表示未在计时
    /**
     * Set in onStop only when timing was running. Otherwise timing stays off after resume until
     * the next first frame.
     */
    private boolean resumeTiming = false;

    @Override
    public int getLayoutID() {
        return R.layout.act_play;
    }

    @Override
    protected void onResume() {
        super.onResume();
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
        // Layout is recomputed on each resume in case the orientation changed while the screen was
        // away.
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
        if (resumeTiming) {
            resumeTiming = false;
            // A new interval starts now; time up to onStop was already flushed by the report made
            // there.
            playStartTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleNormal = findViewById(R.id.title);
        mAliyunVodPlayerView = findViewById(R.id.act_play_videoplayer);
        recyclerView = findViewById(R.id.act_play_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
        List<CoursePlay> list = (List<CoursePlay>) getIntent().getSerializableExtra("list");
        if (list != null) {
            coursePlayList.addAll(list);
        }
        // The course list passes "positionIndex"; downloads and lectures pass "position" with mode 2.
        position = getIntent().getIntExtra("positionIndex", getIntent().getIntExtra("position", 0));
        mode = getIntent().getIntExtra("mode", 1);
        courseDetail = (CourseDetail) getIntent().getSerializableExtra("courseDetail");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        playCourseAdapter = new PlayCourseAdapter(coursePlayList);
        recyclerView.setAdapter(playCourseAdapter);

        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setPlayingCache(true, StorageUtil.getDirByType(64), 60 * 60, 300);
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Orange);
        // With looping off, the player reaches completion, and onCompletion sends the final
        // report.
        mAliyunVodPlayerView.setCirclePlay(false);
        if (courseDetail != null) {
            mAliyunVodPlayerView.setCoverUri(ImgGetUrlUtils.getCoverUrl(courseDetail.getCover()));
        }
        mAliyunVodPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Starts as soon as the source is prepared. The null check is needed because
                // onDestroy clears the field.
                if (mAliyunVodPlayerView != null) mAliyunVodPlayerView.start();
            }
        });
        mAliyunVodPlayerView.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                // Timing starts at the first rendered frame, not at prepare, so loading time is
                // not counted.
                playStartTime = SystemClock.elapsedRealtime();
            }
        });
        mAliyunVodPlayerView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                ToastUtil.releaseShow(getActivity(), "播放结束");
                uploadPlayProgress(true);
            }
        });

        // With an empty list or an out-of-range index, nothing plays and no row is marked.
        if (position >= 0 && position < coursePlayList.size()) {
            play(position);
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.top_bar_back).setOnClickListener(this);
        playCourseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CoursePlay>() {
            @Override
            public void onItemClick(View v, int p, CoursePlay item) {
                // Tapping the lesson already playing does nothing.
                if (p != position) {
                    // Must run before play(p), which zeroes the counters for the old lesson.
                    uploadPlayProgress(false);
                    play(p);
                }
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == R.id.top_bar_back) {
            onBackPressed();
        }
    }

    /**
     * 播放指定课节；模式 2 时已下载的文件从本地路径播放
     */
    private void play(int p) {
        // Clears the flag on the outgoing lesson, guarded in case the stored index is past the
        // list's end.
        if (position < coursePlayList.size()) coursePlayList.get(position).setPlaying(false);
        position = p;
        // The new lesson's time starts from zero. Callers must have reported the previous lesson
        // before this point.
        playedTime = 0;
        playStartTime = 0;
        CoursePlay coursePlay = coursePlayList.get(position);
        coursePlay.setPlaying(true);
        playCourseAdapter.notifyDataSetChanged();
        titleNormal.setText(coursePlay.getTitle());

        String url = coursePlay.getUrl();
        // Falls back to the network URL when the lesson is not downloaded or the mode is 1.
        if (mode == 2 && FileDownLoadUtil2.getInstance().isDownload(url)) {
            url = FileDownLoadUtil2.getInstance().getDownloadEntity(url).getFilePath();
        }
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setSource(url);
        mAliyunVodPlayerView.setLocalSource(alsb.build());
        // The loading indicator stays up until the player takes over after prepare.
        mAliyunVodPlayerView.showLoading();
    }

    /**
     * 上报当前课节的播放进度（秒）；播放完时总长度即当前位置，未播完时总长度为 0
     */
    private void uploadPlayProgress(final boolean isComplete) {
        // Flushes a running interval into the total. For example, a start at 10,000 ms and a
        // report at 70,500 ms add 60,500 ms and stop timing.
        if (playStartTime != 0) {
            playedTime += SystemClock.elapsedRealtime() - playStartTime;
            playStartTime = 0;
        }
        // Nothing is sent when no watch time has accumulated, such as a second onStop without
        // playback in between.
        if (playedTime == 0 || position >= coursePlayList.size()) return;
        final CoursePlay coursePlay = coursePlayList.get(position);
        // Integer division truncates to whole seconds, so 60,500 ms becomes "60".
        String current = playedTime / 1000 + "";
        // An incomplete report keeps the total, so later reports send the cumulative time. For
        // example, 30 s at onStop, then 20 s more after resume, is reported as 50.
        if (isComplete) playedTime = 0;
        // Enqueued directly, not through addRequestCall, so leaving the screen does not cancel it.
        appApi.uploadPlayProgress(coursePlay.getId(), isComplete ? current : "0", current, userBase.getTOKEN(), "APP", System.currentTimeMillis())
                .enqueue(new NetProxyListener<CourseScore>(getApplicationContext()) {
                    @Override
                    public void onResponseSuccess(Call call, BaseResponse<CourseScore> response) {
                        // A lesson watched to the end and not yet rated opens the rating screen.
                        if (isComplete && response.getData() == null && !isFinishing()) {
                            Intent intent = new Intent(getActivity(), AppraiseActivity.class);
                            intent.putExtra("selectCoursePlay", coursePlay);
                            intent.putExtra("courseDetail", courseDetail);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * 根据屏幕方向更新播放器大小：竖屏 16:9，横屏全屏
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            // In landscape the player fills the window, the fullscreen flag is set, and the title
            // and list are hidden.
            boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (landscape) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Portrait height is 9/16 of the width: a 1080-pixel-wide screen gives 607 after
                // truncation.
                layoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
            }
            mAliyunVodPlayerView.setLayoutParams(layoutParams);
            titleNormal.setVisibility(landscape ? View.GONE : View.VISIBLE);
            recyclerView.setVisibility(landscape ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The time watched so far is reported whenever the screen leaves the foreground.
        resumeTiming = playStartTime != 0;
        uploadPlayProgress(false);
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            // Cleared so the null checks in onPrepared and onResume skip the released player.
            mAliyunVodPlayerView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In full screen, back first returns to the small player.
        if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.getScreenMode() == AliyunScreenMode.Full) {
            // A full-screen player switches back to small mode instead of closing the screen.
            mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small);
        } else {
            super.onBackPressed();
        }
    }
}
