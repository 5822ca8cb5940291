/*
 * Shows the lessons of one course as a vertical list and acts on lesson taps according to the
 * adapter's mode. The host passes data in through notificaList, which stores the course detail and
 * refills the list; until then the loading state shows and taps are ignored. In mode 1 a tap joins
 * a live room, opens the player with every playable recorded lesson, or opens a series detail
 * screen, depending on type. In mode 2 a tap toggles a lesson's download selection, and
 * startDownload hands the selected lessons to the downloader.
 */
package com.braratra.student.ui.activity.course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.customviews.RadioGroupDialog;
import com.braratra.student.R;
import com.braratra.student.ui.activity.chair.ChairDetailActivity;
import com.braratra.student.ui.activity.course.LiveActivity;
import com.braratra.student.ui.activity.course.PlayActivity;
import com.braratra.student.ui.activity.course.adapter.CourseListAdapter;
import com.braratra.student.ui.dialog.WaitDialog;
import com.braratra.student.ui.fragment.base.HeaderViewPagerFragment;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.utils.download.FileDownLoadUtil2;
import com.braratra.student.view.LoadLayout;

import custom.base.entity.base.UserBase;
import custom.base.entity.course.CourseDetail;
import custom.base.entity.course.CourseList;
import custom.base.entity.course.CoursePlay;
import custom.base.log.MLog;
import custom.base.utils.PreferencesManager;
import custom.base.utils.StorageUtil;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.ui.adapter.BaseRecyclerAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe 课程的课节列表
 */
public class CourseDetailListFragment extends HeaderViewPagerFragment {
    @Bind(R.id.fragment_course_detail_course_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    private CourseListAdapter courseAdapter;
    /**
     * Shared with the adapter and changed in place, never replaced; every change here is followed
     * by an adapter notify so the list redraws.
     */
    List<CourseList> courseList = new ArrayList<>();

    private WaitDialog waitDialog;
    private UserBase userBase;
    /**
     * Stays null until notificaList receives a detail, and item taps return early while it is
     * null.
     */
    private CourseDetail courseDetail = null;
    /**
     * Normal-mode taps on recorded lessons open the player when this is 1 and the series detail
     * screen when it is 2; any other value makes such taps do nothing.
     */
    private int type = 1;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onFragmentResume() {
        // Routes the fragment-level resume through onResume so the logged-in user is re-read.
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume because joinLiveRoomID later takes the nickname from it.
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_course_detail_list;
    }


    @Override
    public void initView(@NonNull View rootView, @NonNull Bundle savedInstState) {
        super.initView(rootView, savedInstState);
        recyclerView.setLayoutManager(new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initObject(@NonNull Bundle savedInstState) {
        waitDialog = new WaitDialog(getActivity());
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    @Override
    public void initData(@NonNull Bundle savedInstState) {
        super.initData(savedInstState);

        // 加载中
        loadLayout.setStatus(LoadLayout.TYPE_LOADING);

        courseAdapter = new CourseListAdapter(courseList);
        recyclerView.setAdapter(courseAdapter);
    }

    @Override
    public void initListener() {
        courseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CourseList>() {
            @Override
            public void onItemClick(View view, int position, final CourseList course) {

                // Taps do nothing unless the auth manager reports a login and a course detail has
                // already arrived.
                boolean isLogin = AuthManager.getInstance(getActivity()).isAuthToLogin(getActivity());

                if (!isLogin || courseDetail == null) return;

                switch (courseAdapter.getMode()) {
                    case 1:  //普通模式

                        // The checks run in this order, so a lesson without a play URL never
                        // reaches the live branch, and a lesson with both a URL and a room id
                        // always joins live rather than playing.
                        if (TxtUtil.isEmpty(course.getPlayUrl())) {
                            // 说明这个课程不存在
                            ToastUtil.releaseShow(getActivity(), "直播未开始或课程不存在");
                        } else if (!TxtUtil.isEmpty(course.getAVROOM_ID())) {
                            // 说明这个课程是直播课程 并且ID存在
                            joinLiveRoomID(course);
                        } else if (type == 1) {

                            // Only the exact string "yes" counts as bought; null or any other
                            // value shows the not-bought toast.
                            if (!"yes".equals(courseDetail.getStudy())) {
                                ToastUtil.releaseShow(getActivity(), "您还未购买该课程");
                                return;
                            }

                            // Builds the playlist from lessons whose URL is non-empty and does not
                            // contain "rtmp". For lessons A (http), B (empty), C (rtmp), D (http)
                            // the list is [A, D].
                            List<CoursePlay> list = new ArrayList<>();
                            for (int i = 0; i < courseList.size(); i++) {
                                if (!TxtUtil.isEmpty(courseList.get(i).getPlayUrl()) && !courseList.get(i).getPlayUrl().contains("rtmp")) {
                                    CoursePlay entity = new CoursePlay(courseList.get(i).getPlayUrl(), courseList.get(i).getDate(),
                                            courseList.get(i).getTitle(), courseDetail.getTeachername(), courseList.get(i).getId());
                                    entity.setHomeworkChoiceQuestionStatus(courseList.get(i).getHomeworkChoiceQuestionStatus());
                                    entity.setAfterHomework(courseList.get(i).getAfterHomework());
                                    entity.setSTATUS(courseList.get(i).getSTATUS());
                                    entity.setBeforeHomework(courseList.get(i).getBeforeHomework());
                                    entity.setbSTATUS(courseList.get(i).getbSTATUS());
                                    list.add(entity);
                                }
                            }

                            // Index of the tapped lesson within the filtered playlist; in the
                            // example above, tapping D gives 1. The loop does not break, so with
                            // duplicate ids the last match wins. A tapped lesson that was filtered
                            // out, such as an rtmp URL with no room id, leaves p at 0, and the
                            // player starts at the first entry.
                            int p = 0;
                            for (int i = 0; i < list.size(); i++) {
                                // 查找当前课节的id是否相同
                                if (list.get(i).getId().equals(course.getId())) {
                                    p = i;
                                }
                            }

                            Intent intent = new Intent(getActivity(), PlayActivity.class);
                            intent.putExtra("list", (Serializable) list);
                            intent.putExtra("positionIndex", p);
                            intent.putExtra("courseDetail", courseDetail);
                            startActivity(intent);

                        } else if (type == 2) {
                            Intent intent = new Intent(getActivity(), ChairDetailActivity.class);
                            intent.putExtra("chairID", course.getId());
                            intent.putExtra("chairSeriesID", course.getMgID()); // 获取专题ID
                            startActivity(intent);
                        }
                        break;
                    case 2:  //下载模式
                        // Download mode repeats the missing-URL and live-room checks, because only
                        // recorded lessons with a URL can be selected.
                        if (TxtUtil.isEmpty(course.getPlayUrl())) {
                            // 说明这个课程不存在
                            ToastUtil.releaseShow(getActivity(), "该课程不存在");
                        } else if (!TxtUtil.isEmpty(course.getAVROOM_ID())) {
                            ToastUtil.releaseShow(getActivity(), "该课程为直播课程无法下载");
                        } else {
                            // 正在下载的课节不可切换选中状态
                            if (FileDownLoadUtil2.getInstance().isDownload(course.getPlayUrl()))
                                return;

                            // Toggles the flag that startDownload reads, then redraws the whole
                            // list to show the new state.
                            course.setSelect(!course.isSelect());
                            courseAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v, int id) {

    }


    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    public void notificaList(CourseDetail detail) {
        // Returns when the fragment is detached, since the load layout and the toasts need a live
        // activity.
        if (null == getActivity()) return;

        if (detail == null)
            loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
        else {
            // The detail is stored even when its lesson list is null, so taps become active as
            // soon as any detail arrives.
            courseDetail = detail;
            List<CourseList> courses = detail.getCourseItemLst();
            // A null list shows the empty state but leaves the old lessons in place and skips the
            // notify; an empty list clears them instead.
            if (courses == null) {
                loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
            } else {
                courseList.clear();
                if (courses.size() > 0) {
                    this.courseList.addAll(courses);
                }

                if (courseList.size() == 0) {
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
                } else {
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS);
                }
                courseAdapter.notifyDataSetChanged();
            }
        }
    }


    public void setSelectMode(int mode) {
        // Does nothing before initData has created the adapter.
        if (courseAdapter != null) {
            // Entering mode 2 clears every selection so earlier picks do not carry into a new
            // download session; other modes keep the flags.
            if (mode == 2) {
                for (int i = 0; i < courseList.size(); i++) {
                    courseList.get(i).setSelect(false);
                }
            }
            courseAdapter.setMode(mode);
            courseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects each selected lesson's URL and a save path of the type-16 storage dir, then course
     * title, then lesson title. It records the lesson id in preferences under its URL. The
     * downloader is called even when nothing is selected, and the result is true only if at least
     * one lesson was.
     */
    public boolean startDownload() {

        ArrayList<String> urls = new ArrayList<>();
        ArrayList<String> savePaths = new ArrayList<>();

        for (int i = 0; i < courseList.size(); i++) {
            if (courseList.get(i).isSelect()) {
                urls.add(courseList.get(i).getPlayUrl());
                savePaths.add(StorageUtil.getDirByType(16) + File.separator + courseDetail.getCourseTitle() + File.separator + courseList.get(i).getTitle());
                PreferencesManager.getInstance(getActivity()).putString(courseList.get(i).getPlayUrl(), courseList.get(i).getId());
            }
        }

        FileDownLoadUtil2.getInstance().downFileWithDialog(getActivity(), urls, savePaths);

        return urls.size() > 0;
    }


    /**
     * 加入直播的房间ID
     *
     * @param item 当前课节
     */
    private void joinLiveRoomID(final CourseList item) {
        if (courseDetail == null) {
            ToastUtil.releaseShow(getActivity(), "加入直播失败");
            return;
        }

        // The wait dialog cannot be dismissed by the user while the member lookup is pending; both
        // callbacks close it.
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
        waitDialog.show();

        // Looks up the members of the group whose id is the lesson's room id, and the room is
        // entered only on success.
        TIMGroupManager.getInstance().getGroupMembers(item.getAVROOM_ID(), new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
                waitDialog.dismiss();
                MLog.testE(desc);
                ToastUtil.releaseShow(getActivity(), "进入房间失败");
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                waitDialog.dismiss();
                // Fills the shared MySelfInfo and CurLiveInfo state before checkJoinLive opens the
                // live screen.
                MySelfInfo.getInstance().setIdStatus(0);
                MySelfInfo.getInstance().setJoinRoomWay(false);
                MySelfInfo.getInstance().setNickName(userBase.getUSERNAME());
                MySelfInfo.getInstance().setCOURSEMANGERMX_ID(item.getId());

                // The teacher name serves as both host id and host name.
                CurLiveInfo.setHostID(courseDetail.getTeachername());
                CurLiveInfo.setHostName(courseDetail.getTeachername());
                CurLiveInfo.setHostAvator("");
                // The room number is parsed from the room id string by TxtUtil.getInteger.
                CurLiveInfo.setRoomNum(TxtUtil.getInteger(item.getAVROOM_ID()));
                // Member count is the fetched size plus one: 5 members gives 6, and a null list
                // gives 1.
                CurLiveInfo.setMembers(timGroupMemberInfos != null ? timGroupMemberInfos.size() + 1 : 1);
                CurLiveInfo.setAdmires(0);

                checkJoinLive();
            }
        });
    }

    private void checkJoinLive() {
        // A quality dialog appears only when no guest role is set; otherwise the live screen opens
        // directly.
        if (TextUtils.isEmpty(MySelfInfo.getInstance().getGuestRole())) {
            final String[] roles = {getString(R.string.str_video_sd), getString(R.string.str_video_ld)};
            // Parallel to roles: picking position 0 (str_video_sd) stores "Guest", and position 1
            // (str_video_ld) stores "Guest2".
            final String[] values = {"Guest", "Guest2"};
            final RadioGroupDialog roleDialog = new RadioGroupDialog(getContext(), roles);
            roleDialog.setTitle(R.string.str_video_qulity);
            roleDialog.setOnItemClickListener(new RadioGroupDialog.onItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    waitDialog.dismiss();
                    roleDialog.dismiss();
                    MySelfInfo.getInstance().setGuestRole(values[position]);
                    // Writes the chosen role to the cache before the live screen starts.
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
}
