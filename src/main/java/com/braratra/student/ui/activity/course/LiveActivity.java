/*
 * Live-room screen. It shows the room number, host and member count, read once from CurLiveInfo in
 * initData, and sizes the video area. The area starts at 16:9 and is resized if getLiveRatio,
 * queried with the ID from MySelfInfo, returns a ratio with both sides positive. The top-bar back
 * button routes through onBackPressed.
 */
package com.braratra.student.ui.activity.course;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.braratra.student.R;
import com.braratra.student.net.NetProxyListener;
import com.braratra.student.ui.activity.BaseVideoActivity;

import custom.base.entity.LiveRatio;
import custom.base.entity.base.BaseResponse;
import custom.base.utils.ScreenUtil;
import custom.base.utils.TxtUtil;

import retrofit2.Call;

/**
 * 直播间：进入前由调用方填好 CurLiveInfo、MySelfInfo；视频区域按服务器给的宽高比显示，返回键关闭界面即离开房间
 */
public class LiveActivity extends BaseVideoActivity {

    LinearLayout llVideo;      //视频区域
    TextView tvRoom;
    TextView tvHost;
    TextView tvMembers;

    @Override
    public int getLayoutID() {
        return R.layout.act_live;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        llVideo = findViewById(R.id.act_live_video);
        tvRoom = findViewById(R.id.act_live_room);
        tvHost = findViewById(R.id.act_live_host);
        tvMembers = findViewById(R.id.act_live_members);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tvRoom.setText("房间号：" + CurLiveInfo.getRoomNum());
        tvHost.setText("主讲：" + CurLiveInfo.getHostName());
        // These three values are read once and never refreshed while the screen is open.
        tvMembers.setText("在线人数：" + CurLiveInfo.getMembers());
        // 16:9 until the server's ratio arrives.
        setVideoRatio(16, 9);
        requestLiveRatio();
    }

    @Override
    public void initListener() {
        findViewById(R.id.top_bar_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == R.id.top_bar_back) {
            onBackPressed();
        }
    }

    /**
     * 获取直播画面宽高比
     */
    private void requestLiveRatio() {
        // Only success is overridden, so error replies fall to NetProxyListener's defaults and the
        // area keeps its 16:9 size.
        addRequestCall(appApi.getLiveRatio(MySelfInfo.getInstance().getCOURSEMANGERMX_ID(), "APP", System.currentTimeMillis()), new NetProxyListener<LiveRatio>(getActivity()) {

            @Override
            public void onResponseSuccess(Call call, BaseResponse<LiveRatio> response) {
                LiveRatio liveRatio = response.getData();
                // A missing or non-positive ratio keeps the 16:9 area.
                if (liveRatio != null && TxtUtil.getFloat(liveRatio.getWidthRatio()) > 0 && TxtUtil.getFloat(liveRatio.getHeightRatio()) > 0) {
                    setVideoRatio(TxtUtil.getFloat(liveRatio.getWidthRatio()), TxtUtil.getFloat(liveRatio.getHeightRatio()));
                }
            }
        });
    }

    /**
     * 视频区域占满屏幕宽度，高度按宽高比计算
     */
    private void setVideoRatio(float widthRatio, float heightRatio) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llVideo.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The cast truncates toward zero. On a 1080-pixel-wide screen, 16:9 gives 1080 × 9 / 16 =
        // 607.5, so 607; a 4:3 ratio gives 810.
        layoutParams.height = (int) (ScreenUtil.getScreenWidth(getActivity()) * heightRatio / widthRatio);
        llVideo.setLayoutParams(layoutParams);
    }
}
