// Plain stand-in for the Tencent IM SDK (live/IM service can't be had here): a group's member list comes back empty, on the main thread.
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void getGroupMembers(String groupId, final TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(new ArrayList<TIMGroupMemberInfo>());
            }
        });
    }
}
