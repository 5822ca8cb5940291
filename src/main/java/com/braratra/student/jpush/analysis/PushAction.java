/*
 * Action names that PushAnalysis.analysisMsg matches against the "action" field of push extras.
 */
package com.braratra.student.jpush.analysis;

public interface PushAction
{
    /**
     * 通知
     */
    String NOTICE="notice";

    /**
     * 退出登录
     */
    String LOGOUT_SHOW_NOTIFICATION="logout_show_notification";


}
