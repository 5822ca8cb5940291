/*
 * Integer codes for custom live-room commands, with single-user presence events in the low range
 * and multi-user interaction commands built as offsets from a shared base value.
 */
package com.tencent.qcloud.suixinbo.utils;

public interface CustomCMD {
    /**
     * Zero is below every other code declared here.
     */
    public final static int AVIMCMD_None       = 0x0000;

    public final static int AVIMCMD_EnterLive  		= 0x0001;            // 用户加入直播
    public final static int AVIMCMD_ExitLive   		= 0x0002;            // 用户退出直播
    public static final int AVIMCMD_WatcherQuitRoom = 0x0003;// 观众退出房间

    public final static int AVIMCMD_Multi = 0x0800;       //接收多人互动基类
    /**
     * Each multi-user code is the base plus a sequential offset, so this one is 0x0800 + 0x0001 =
     * 0x0801.
     */
    public final static int AVIMCMD_Multi_Talk 			= AVIMCMD_Multi + 0x0001;
    public final static int AVIMCMD_Multi_Assign_Test 	= AVIMCMD_Multi + 0x0002;
    public final static int AVIMCMD_Multi_Report_Test 	= AVIMCMD_Multi + 0x0003;
    public final static int AVIMCMD_Multi_Abort_Test 	= AVIMCMD_Multi + 0x0004;
    public final static int AVIMCMD_Multi_AfterLesson_Test = AVIMCMD_Multi + 0x0005;
    public final static int AVIMCMD_Multi_ForbidSpeak 	= AVIMCMD_Multi + 0x0006;
    public final static int AVIMCMD_Multi_InviteVoice 	= AVIMCMD_Multi + 0x0007;
    public final static int AVIMCMD_Multi_AcceptVoice 	= AVIMCMD_Multi + 0x0008;
    public final static int AVIMCMD_Multi_RejectVoice 	= AVIMCMD_Multi + 0x0009;
    public final static int AVIMCMD_Multi_AppointSpokesman = AVIMCMD_Multi + 0x000A;
    public final static int AVIMCMD_Multi_SpokesmanJoin = AVIMCMD_Multi + 0x000B;
    /**
     * The highest offset, 0x000C, gives 0x080C; codes stay distinct only while every offset
     * differs.
     */
    public final static int AVIMCMD_Multi_VoiceTerminate= AVIMCMD_Multi + 0x000C;
}
