/*
 * Shows a month calendar with marked lesson days and, below it, the live courses for the selected
 * date; tapping a course leads into a live classroom. The base fragment hooks initObject,
 * initView, initData and initListener build the screen, and initListener relies on the adapter
 * that initData creates. requestList reloads courseList for currentDate, and requestMarkerData
 * fetches every course date and redraws the calendar marks. Joining a class chains three
 * asynchronous calls (room id, login info, group members), then fills the shared MySelfInfo and
 * CurLiveInfo state and starts LiveActivity.
 */
package com.braratra.student.ui.activity.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.DayProperty;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.customviews.RadioGroupDialog;
import com.braratra.student.R;
import com.braratra.student.net.NetProxyListener;
import com.braratra.student.ui.activity.course.LiveActivity;
import com.braratra.student.ui.activity.main.adapter.CourseLiveAdapter;
import com.braratra.student.ui.decoration.DecorationSpaceItem;
import com.braratra.student.ui.dialog.WaitDialog;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.view.calendar.CustomDayView;

import custom.base.entity.LiveLoginInfo;
import custom.base.entity.LiveRoom;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.course.CourseLive;
import custom.base.entity.course.CourseLiveDate;
import custom.base.log.MLog;
import custom.base.utils.DensityUtil;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.base.utils.ViewPrepared;
import custom.frame.http.retrofit.IRequest;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class StudyCourseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Current user, re-read from AuthManager in initObject and onResume. Its token goes with both
     * list requests, and its phone and user name are used when joining a room.
     */
    private UserBase userBase;

    /**
     * Backing list shared with courseLiveAdapter. It is cleared and refilled in place, so the
     * adapter always holds this same list object.
     */
    List<CourseLive> courseList = new ArrayList<>();
    private CourseLiveAdapter courseLiveAdapter;


    @Bind(R.id.fragment_study_course_recyclerview)
    RecyclerView recyclerView;

    /**
     * When the fragment becomes visible again, this refreshes the user through onResume, then
     * reloads the selected date's courses and the marked dates. It does nothing while detached,
     * because every step needs the activity.
     */
    @Override
    public void onFragmentResume() {
        if (getActivity() != null) {
            onResume();
            onRefresh();
            requestMarkerData();
        }
    }

    /**
     * Re-reading the user here picks up a login or account change made while the fragment was off
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            userBase = AuthManager.getInstance(getActivity()).getUserBase();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_study_course;
    }

    @Override
    public void initView(@NonNull View rootView, @NonNull Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);

        // Fixes the calendar height at 270 dp, converted to pixels for the device density.
        monthPager.setViewHeight(DensityUtil.dip2px(getActivity(), 270));

        //设置课程列表
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Adds 12 dp of vertical space between course items.
        recyclerView.addItemDecoration(new DecorationSpaceItem(LinearLayoutManager.VERTICAL, DensityUtil.dip2px(getActivity(), 12)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        userBase = AuthManager.getInstance(getActivity()).getUserBase();

        // The wait dialog is created once here and reused by every join attempt through
        // getLiveRoomID and checkJoinLive.
        waitDialog = new WaitDialog(getActivity());
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The adapter must exist before initListener attaches its click listener, and before
        // onRefresh and requestMarkerData below notify it.
        courseLiveAdapter = new CourseLiveAdapter(courseList);
        recyclerView.setAdapter(courseLiveAdapter);

        // initCurrentDate must run first, because initCalendarView and onRefresh both read
        // currentDate.
        initCurrentDate();
        initCalendarView();

        //获取所选日期的课程数据
        onRefresh();
        //获取所有有课日期
        requestMarkerData();
    }

    @Override
    public void initListener() {
        // A click goes on to joining only when isAuthToLogin returns true for the current
        // activity.
        courseLiveAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CourseLive>() {
            @Override
            public void onItemClick(View view, int position, CourseLive item) {
                if (AuthManager.getInstance(getActivity()).isAuthToLogin(getActivity())) {
                    getLiveRoomID(item);
                }
            }
        });
    }

    @Override
    public void onClick(View v, int id) {

    }


    /**
     * 日历
     */
    private CalendarDate currentDate;
    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener onSelectDateListener;
    /**
     * Keeps the refresh in onWindowFocusChanged to a single run, even if the pre-draw callback
     * fires again.
     */
    private boolean initiated = false;


    @Bind(R.id.fragment_study_course_calendar_view)
    MonthPager monthPager;

    @Bind(R.id.fragment_study_course_month)
    TextView tvMonth;

    @Bind(R.id.fragment_study_course_year)
    TextView tvYear;

    /**
     * Defers the first refreshMonthPager until ViewPrepared reports that monthPager has reached
     * pre-draw and passes its width and height. initCalendarView calls this directly.
     */
    public void onWindowFocusChanged() {
        new ViewPrepared().asyncPrepare(monthPager, new ViewPrepared.OnPreDrawFinishListener() {
            @Override
            public void onPreDrawFinish(int w, int h) {
                if (!initiated) {
                    refreshMonthPager();
                    initiated = true;
                }
            }
        });
    }

    private void initCurrentDate() {
        // The no-argument CalendarDate is the starting selection. Each title shows a number
        // followed by a unit character, for example the month number and then the month sign.
        currentDate = new CalendarDate();
        tvMonth.setText(currentDate.getMonth() + "月");
        tvYear.setText(currentDate.getYear() + "年");
    }

    /**
     * Order matters here. The listener must exist before the adapter captures it, and the adapter
     * must exist before initMonthPager installs it.
     */
    private void initCalendarView() {
        if (getActivity() != null) {
            initMonthListener();
            CustomDayView customDayView = new CustomDayView(getActivity(), R.layout.view_custom_calendar_day);

            calendarAdapter = new CalendarViewAdapter(
                    getActivity(),
                    onSelectDateListener,
                    CalendarAttr.WeekArrayType.Monday, customDayView);
            // Called with null, this sets no marks. The real marks arrive later from
            // requestMarkerData.
            initMarkAllData(null);
            initMonthPager();
            onWindowFocusChanged();
        }
    }

    /**
     * Turns each date string into a DayProperty using the orange oval drawable and passes the
     * whole list to Utils.setMarkData, so three dates give three markers. A null list leaves the
     * current marks as they are.
     */
    private void initMarkAllData(List<String> list) {
        if (list != null) {
            List<DayProperty> markerList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                markerList.add(new DayProperty(list.get(i), R.drawable.oval_orange_color));
            }
            Utils.setMarkData(markerList);
        }
    }

    private void initMarkClockData(List<String> list) {
        if (list != null) {
            List<DayProperty> markerList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
            }
            Utils.setMarkData(markerList);
        }
    }

    private void initMonthListener() {
        // Selecting a day makes it currentDate and reloads that day's courses. A tap on a day from
        // a neighbouring month is forwarded to monthPager with its month offset.
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                currentDate = date;
                requestList();
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                monthPager.selectOtherMonth(offset);
            }
        };
    }

    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        // Starts on the page at the library's CURRENT_DAY_INDEX.
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades pages by their distance from the centre. Position 0 gives alpha 1,
                // position ±0.75 gives sqrt(0.25) = 0.5, and position ±1 gives 0.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });

        //ViewPager 更改监听
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page position can exceed the number of Calendar pagers, so modulo maps it
                // onto one of them. With 3 pagers, position 1000 uses pager 1000 % 3 = 1.
                List<Calendar> currentCalendars = calendarAdapter.getPagers();
                if (currentCalendars.get(position % currentCalendars.size()) instanceof Calendar) {
                    //滑动ViewPager滑动事件时修改Title
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    // A swipe changes only currentDate and the titles. The course list reloads
                    // only when a day is selected or a refresh runs.
                    currentDate = date;
                    tvMonth.setText(currentDate.getMonth() + "月");
                    tvYear.setText(currentDate.getYear() + "年");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //刷新日历及年月标题
    private void refreshMonthPager() {
        // requestMarkerData calls this right after setting new marks, so notifyDataChanged with
        // currentDate is what brings those marks onto the pages. The titles are then synced to the
        // same date.
        calendarAdapter.notifyDataChanged(currentDate);
        tvMonth.setText(currentDate.getMonth() + "月");
        tvYear.setText(currentDate.getYear() + "年");
    }


    //界面刷新
    @Override
    public void onRefresh() {
        //获取所选日期的课程数据
        requestList();
    }


    //获取所选日期的课程
    public void requestList() {

        // Sends currentDate in its string form, the user's token, the fixed value "APP" and the
        // current time in milliseconds. Both userBase and currentDate must be non-null when this
        // runs.
        addRequestCall(appApi.getLiveCourseList(currentDate.toString(), userBase.getTOKEN(), "APP", System.currentTimeMillis()),
                new NetProxyListener<List<CourseLive>>(getActivity()) {
                    @Override
                    public void onResponseSuccess(Call call, BaseResponse<List<CourseLive>> response) {
                        List<CourseLive> list = response.getData();

                        // The list is cleared before each refill. A success with null or empty
                        // data therefore shows no courses, not the previous date's.
                        courseList.clear();
                        if (list != null && list.size() > 0) {
                            courseList.addAll(list);
                        }

                        //无数据时展示空视图
                        if (courseList.size() == 0) {
                            // Any earlier header is removed before the 300 dp empty-state header
                            // is added, so repeated empty results never stack headers.
                            courseLiveAdapter.clearHeaderView();
                            View headerView = getLayoutInflater().inflate(R.layout.view_study_course_header_empty, null, false);
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(), 300));
                            headerView.setLayoutParams(params);
                            courseLiveAdapter.addHeaderView(headerView);
                        } else {
                            // When there is data, the empty-state header is removed, leaving only
                            // the course rows.
                            courseLiveAdapter.clearHeaderView();
                        }
                        courseLiveAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponseCodeError(Call call, BaseResponse<List<CourseLive>> response) {
                        super.onResponseCodeError(call, response);
                    }

                    @Override
                    public void onResponseError(Call call, Throwable throwable) {
                        super.onResponseError(call, throwable);
                    }
                });
    }

    //获取所有有课的日期
    public void requestMarkerData() {

        // Empties the visible list before asking for the dates. Only requestList refills it, which
        // is why onFragmentResume and initData pair the two calls.
        courseList.clear();
        courseLiveAdapter.notifyDataSetChanged();
        addRequestCall(appApi.getLiveCourseDateList(userBase.getTOKEN(), "APP", System.currentTimeMillis()),
                new NetProxyListener<List<CourseLiveDate>>(getActivity()) {
                    @Override
                    public void onResponseSuccess(Call call, BaseResponse<List<CourseLiveDate>> response) {
                        List<CourseLiveDate> list = response.getData();

                        if (list != null) {
                            List<String> dateList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                // Only CLASSDATE is kept from each entry. These strings become the
                                // marker dates passed to initMarkAllData.
                                dateList.add(list.get(i).getCLASSDATE());
                            }

                            initMarkAllData(dateList);
                            // If the response carries null data, this step is skipped and the
                            // marks and calendar stay as they were.
                            refreshMonthPager();
                        }
                    }

                    @Override
                    public void onResponseCodeError(Call call, BaseResponse<List<CourseLiveDate>> response) {
                        super.onResponseCodeError(call, response);
                    }

                    @Override
                    public void onResponseError(Call call, Throwable throwable) {
                        super.onResponseError(call, throwable);
                    }
                });
    }

    private WaitDialog waitDialog;

    //获取AVROOM_ID, 然后进行进教室
    private void getLiveRoomID(final CourseLive item) {

        // The dialog cannot be dismissed by the user while the room lookup runs. Each failure
        // callback of this first request closes it.
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
        waitDialog.show();

        addRequestCall(IRequest.getInstance(getActivity()).getAppLiveApi().
                        getLiveRoomID(item.getCOURSEMANGERMX_ID(), "APP"),
                new NetProxyListener<LiveRoom>(getActivity()) {
                    @Override
                    public void onResponseSuccess(Call call, BaseResponse<LiveRoom> response) {

                        // The dialog closes as soon as the room lookup succeeds, before the login
                        // and member requests start.
                        waitDialog.dismiss();
                        final LiveRoom liveRoom = response.getData();
                        // A null room shows a toast and ends the join. No further requests are
                        // made.
                        if (liveRoom == null) {
                            ToastUtil.releaseShow(getActivity(), "直播不存在");
                        } else {/** 获取聊天室ID, 去后台进行登陆 */
                            addRequestCall(IRequest.getInstance(getActivity()).getAppLiveApi()
                                            .getLiveLoginInfo(userBase.getPHONE(), liveRoom.getAVROOM_ID(), "APP"),
                                    new NetProxyListener<LiveLoginInfo>(getActivity()) {
                                        @Override
                                        protected boolean dealNullResponseData() {
                                            return true;
                                        }

                                        @Override
                                        public void onResponseSuccess(Call call, BaseResponse<LiveLoginInfo> response) {

                                            final LiveLoginInfo liveLoginInfo = response.getData();

                                            // Fetches the members of the room's group so the
                                            // member count can include everyone already there.
                                            TIMGroupManager.getInstance().getGroupMembers(liveRoom.getAVROOM_ID(), new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                                                @Override
                                                public void onError(int code, String desc) {
                                                    // A failure here only logs the description and shows
                                                    // a toast. The shared room state below is left
                                                    // untouched.
                                                    MLog.testE(desc);
                                                    ToastUtil.releaseShow(getActivity(), "进入房间失败");
                                                }

                                                @Override
                                                public void onSuccess(List<TIMGroupMemberInfo> infoList) {

                                                    // MySelfInfo and CurLiveInfo are process-wide
                                                    // singletons filled before checkJoinLive starts
                                                    // LiveActivity. The room host from the login info is
                                                    // used both as the host id and as the host name.
                                                    MySelfInfo.getInstance().setIdStatus(0);
                                                    MySelfInfo.getInstance().setJoinRoomWay(false);
                                                    MySelfInfo.getInstance().setNickName(userBase.getUSERNAME());
                                                    MySelfInfo.getInstance().setCOURSEMANGERMX_ID(item.getCOURSEMANGERMX_ID());
                                                    CurLiveInfo.setHostID(liveLoginInfo.getRoomHost());
                                                    CurLiveInfo.setHostName(liveLoginInfo.getRoomHost());
                                                    CurLiveInfo.setHostAvator("");
                                                    // The room number is the AVROOM_ID string converted
                                                    // with TxtUtil.getInteger.
                                                    CurLiveInfo.setRoomNum(TxtUtil.getInteger(liveRoom.getAVROOM_ID()));
                                                    // Counts the current user in advance. Four existing
                                                    // members give 5, and a null list gives 1.
                                                    CurLiveInfo.setMembers(infoList != null ? infoList.size() + 1 : 1);//第一次进入，因为本人还没有实际加入房间
                                                    CurLiveInfo.setAdmires(0);

                                                    checkJoinLive();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onResponseCodeError(Call call, BaseResponse<LiveLoginInfo> response) {
                                            super.onResponseCodeError(call, response);
                                        }

                                        @Override
                                        public void onResponseError(Call call, Throwable throwable) {
                                            super.onResponseError(call, throwable);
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
                    public void onResponseError(Call call, Throwable throwable) {
                        super.onResponseError(call, throwable);
                        waitDialog.dismiss();
                    }
                });
    }

    private void checkJoinLive() {
        // The chosen item's index selects from values, so items and values must stay aligned: item
        // 0 maps to "Guest" and item 1 to "Guest2".
        final String[] values = new String[]{"Guest", "Guest2"};
        // The quality dialog appears only while no guest role is stored. Once chosen, the role is
        // saved with writeToCache, and later joins skip straight to LiveActivity through the else
        // branch.
        if (TextUtils.isEmpty(MySelfInfo.getInstance().getGuestRole())) {
            String[] items = new String[]{getString(R.string.str_video_sd), getString(R.string.str_video_ld)};
            final RadioGroupDialog dialog = new RadioGroupDialog(getContext(), items);
            dialog.setTitle(R.string.str_video_qulity);
            dialog.setOnItemClickListener(new RadioGroupDialog.onItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    // Both dialogs close before the role is stored and the live screen starts.
                    waitDialog.dismiss();
                    dialog.dismiss();
                    MySelfInfo.getInstance().setGuestRole(values[pos]);
                    MySelfInfo.getInstance().writeToCache(getContext());
                    Intent intent = new Intent(getActivity(), LiveActivity.class);
                    startActivity(intent);
                }
            });
            dialog.show();
        } else {
            waitDialog.dismiss();
            Intent intent = new Intent(getActivity(), LiveActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
