/*
 * Parses push messages whose extras carry a JSON object with "action", "msg" and "data" keys, and
 * turns a notice action into a system notification. Callers take the shared instance from
 * getInstance and pass the raw message, the extras string and a context to analysisMsg. The action
 * string selects the branch. For a notice, Gson reads the data string into a Notice, and its
 * message ID and content build a notification that opens MyNoticeDetailActivity.
 */
package com.braratra.student.jpush.analysis;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.braratra.student.R;
import com.braratra.student.ui.activity.user.MyNoticeDetailActivity;

import custom.base.data.Global;
import custom.base.entity.Notice;
import custom.base.log.MLog;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.base.utils.notification.NotificationUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushAnalysis implements PushAction
{

    private static PushAnalysis instance=null;


    /**
     * Builds the instance on the first call and returns that same object afterwards.
     */
    public static PushAnalysis getInstance()
    {
        if(instance==null)
        {
            instance=new PushAnalysis();
        }
        return instance;
    }


    private String MSG="msg";

    private String ACTION="action";

    private String DATA="data";

    /**
     * msg is used only in the debug output. extras must be JSON object text, or the JSONObject
     * constructor throws JSONException to the caller.
     */
    public void analysisMsg(String msg,String extras,Context context) throws JSONException
    {
        if(Global.getInstance().isDebugMode())
        {
            if(context!=null)
            {
                ToastUtil.debugShow(context,"收到极光推送消息:\n"+msg+"\nextras:\n"+extras);
                MLog.testE("收到极光推送消息:"+msg+"=====extras:\n"+extras);
            }
        }

        JSONObject jsonObject=new JSONObject(extras);

        // A missing key gives optString's default, which matches neither case, so nothing is
        // shown.
        String action=jsonObject.optString(ACTION);
        String msgString=jsonObject.optString(MSG);
        String dataStr=jsonObject.optString(DATA);

        switch (action)
        {
            case NOTICE:
            {
                Notice notice=new Gson().fromJson(dataStr, Notice.class);

                if(notice!=null)
                {
                    Intent intent=new Intent();
                    intent.setClass(context, MyNoticeDetailActivity.class);
                    intent.putExtra("noticeID", notice.getMESSAGE_ID());
                    // The context may not be an activity, so the intent asks for a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    NotificationUtils.getInstance(context).showIntentNotification(NotificationUtils.getNoRepeatMapID(notice.getMESSAGE_ID()),"通知",notice.getMSGCOUNTENT(),"通知",R.mipmap.ic_launcher,intent,null,true,-1);

                }

                break;
            }
            case LOGOUT_SHOW_NOTIFICATION:
            {
                break;
            }
        }

    }


    /**
     * 分析通知
     */
    public void analysisNotification(String message,String extras)
    {
        if(message!=null)
        {
            // The isInteger check keeps parseInt from throwing on non-numeric text.
            if(TxtUtil.isInteger(message))
            {
                Integer type=Integer.parseInt(message);
            }
        }
    }

}
