// Plain stand-in for the Aliyun player view (video player can't be had here): a plain view showing the source's path; it keeps the source,
// screen mode and cover, and tells the listeners: prepared after setLocalSource, first frame after start(), completed PLAY_MILLIS later, stopped on onStop().
package com.aliyun.vodplayerview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import java.util.HashMap;
import java.util.Map;

public class AliyunVodPlayerView extends FrameLayout {
    public enum Theme {
        Orange
    }

    /** How long the stand-in "plays" a source before it reports completion. */
    public static final long PLAY_MILLIS = 10000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView titleView;
    private AliyunLocalSource source;
    private String coverUri;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private boolean circlePlay;
    private boolean playing;
    private boolean stoppedWhilePlaying;
    private IAliyunVodPlayer.OnPreparedListener onPreparedListener;
    private IAliyunVodPlayer.OnCompletionListener onCompletionListener;
    private IAliyunVodPlayer.OnFirstFrameStartListener onFirstFrameStartListener;
    private IAliyunVodPlayer.OnChangeQualityListener onChangeQualityListener;
    private IAliyunVodPlayer.OnStoppedListener onStoppedListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            // With circle play the completion listener is never called and the timer just rearms
            // every PLAY_MILLIS, whereas the real player loops the video.
            if (circlePlay) {
                handler.postDelayed(this, PLAY_MILLIS);
                return;
            }
            playing = false;
            if (onCompletionListener != null) onCompletionListener.onCompletion();
        }
    };

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Caching settings are ignored here; the real view caches played video in saveDir within the
     * given limits.
     */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    public void setTheme(Theme theme) {
    }

    public void enableNativeLog() {
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    public void setCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener l) {
        onFirstFrameStartListener = l;
    }

    public void setOnChangeQualityListener(IAliyunVodPlayer.OnChangeQualityListener l) {
        onChangeQualityListener = l;
    }

    public void setOnStoppedListener(IAliyunVodPlayer.OnStoppedListener l) {
        onStoppedListener = l;
    }

    public void setLocalSource(AliyunLocalSource source) {
        // Drops pending callbacks from an earlier source; prepared is then reported without
        // loading anything, unlike the real player.
        handler.removeCallbacksAndMessages(null);
        playing = false;
        stoppedWhilePlaying = false;
        this.source = source;
        titleView.setText(source == null ? "" : source.getSource());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onPreparedListener != null) onPreparedListener.onPrepared();
            }
        });
    }

    public void showLoading() {
    }

    public void start() {
        if (source == null || playing) return;
        playing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onFirstFrameStartListener != null) onFirstFrameStartListener.onFirstFrameStart();
            }
        });
        handler.postDelayed(completion, PLAY_MILLIS);
    }

    /**
     * Always empty here, unlike the real view, which reports the player's debug values.
     */
    public Map<String, String> getAllDebugInfo() {
        return new HashMap<>();
    }

    public void onResume() {
        if (stoppedWhilePlaying) {
            stoppedWhilePlaying = false;
            playing = true;
            // Resuming restarts the full PLAY_MILLIS wait rather than continuing from where
            // playback stopped, as a real player would.
            handler.postDelayed(completion, PLAY_MILLIS);
        }
    }

    public void onStop() {
        if (!playing) return;
        handler.removeCallbacks(completion);
        playing = false;
        stoppedWhilePlaying = true;
        if (onStoppedListener != null) onStoppedListener.onStopped();
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        stoppedWhilePlaying = false;
    }

    public AliyunScreenMode getScreenMode() {
        return screenMode;
    }

    public void changeScreenMode(AliyunScreenMode mode) {
        screenMode = mode;
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
