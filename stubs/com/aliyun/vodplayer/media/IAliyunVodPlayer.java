// Plain stand-in for the Aliyun VOD player SDK (video player can't be had here): the player listeners.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {
    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnChangeQualityListener {
        void onChangeQualitySuccess(String finalQuality);

        void onChangeQualityFail(int code, String msg);
    }

    interface OnStoppedListener {
        void onStopped();
    }
}
