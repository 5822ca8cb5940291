/*
 * Shows courses as one swipeable tab per subject, with a right-hand drawer of filter choices, and
 * keeps the chosen filter values in static fields that every list page reads when it requests
 * courses. On resume, if no filters are loaded yet, requestFilterList fetches them, copies them
 * into filterList and builds one CourseListFragment page per entry of the "subject" group, so a
 * page index equals that entry's index in the group. Opening or closing the drawer re-marks the
 * choices from the current page and the static values. Pressing enter reads the marks back into
 * the statics, while reset selects the first choice of each group once the drawer closes. Both end
 * by broadcasting the update action that the list pages listen for.
 */
package com.braratra.student.ui.activity.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.braratra.student.R;
import com.braratra.student.net.NetProxyListener;
import com.braratra.student.ui.activity.adapter.FragmentPagerItemAdapter;
import com.braratra.student.ui.activity.main.adapter.CourseFilterAdapter;
import com.braratra.student.utils.auth.AuthManager;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.course.CourseFilter;
import custom.base.utils.BroadcastUtil;
import custom.base.utils.ScreenUtil;
import custom.frame.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 课程Fragment
 */
public class CourseFragment extends BaseFragment {

    /**
     * Filter values shared by the whole course screen, each starting as "all". List pages send
     * grade, clsTime, subjectType, money, climate and studyTime from here but send their own
     * subject argument. No method in this class changes clsTime, subjectType or money.
     */
    public static String subject = "all";
    public static String grade = "all";
    public static String clsTime = "all";
    public static String subjectType = "all";
    public static String money = "all";
    public static String climate = "all";
    public static String studyTime = "all";

    @Bind(R.id.fragment_course_viewpager)
    ViewPager viewPager;
    @Bind(R.id.fragment_course_viewpagertab)
    SmartTabLayout smartTabLayout;

    private UserBase userBase;
    @Bind(R.id.fragment_course_filter)
    ImageView ivFilter;
    private CourseFilterAdapter courseFilterAdapter;
    @Bind(R.id.view_course_list_filter_recyclerview)
    RecyclerView rvRightFilter;
    @Bind(R.id.fragment_course_drawerlayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.view_course_list_filter_layout)
    LinearLayout llFilter;
    @Bind(R.id.view_course_list_filter_close)
    ImageView ivFilterColose;
    @Bind(R.id.view_course_list_filter_reset)
    TextView tvFilterReset;
    @Bind(R.id.view_course_list_filter_enter)
    TextView tvFilterEnter;
    /**
     * Filter groups from the server. Each top-level item's getVal names the group, such as
     * "subject" or "grade", and its getList holds that group's choices. The adapter holds this
     * same instance, so it is cleared and refilled in place and never replaced.
     */
    List<CourseFilter> filterList = new ArrayList<CourseFilter>();

    /**
     * Set by the reset button and consumed on the next drawer close, so the reset is applied only
     * after the drawer has finished closing.
     */
    boolean resetFilter = false;

    @Override
    public void onFragmentResume() {
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        userBase = AuthManager.getInstance(getActivity()).getUserBase();

        // Only an empty list triggers a fetch, so filters and subject pages load once per fragment
        // instance. A failed or empty response leaves the list empty, and the next resume tries
        // again.
        if (filterList == null || filterList.size() == 0) {
            requestFilterList();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_course;
    }

    @Override
    public void initView(@NonNull View rootView, @NonNull Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);

        // Locking the drawer closed stops swipe gestures from opening it, so it opens only through
        // the filter icon's click handler.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        rvRightFilter.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvRightFilter.setItemAnimator(new DefaultItemAnimator());

        // Widens the filter panel to the full screen width reported by ScreenUtil.
        ViewGroup.LayoutParams params = llFilter.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(getActivity());
        llFilter.setLayoutParams(params);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The adapter receives filterList itself, so later refills and selection changes show up
        // after notifyDataSetChanged.
        courseFilterAdapter = new CourseFilterAdapter(filterList);
        rvRightFilter.setAdapter(courseFilterAdapter);
    }

    @Override
    public void initListener() {
        ivFilter.setOnClickListener(this);
        ivFilterColose.setOnClickListener(this);
        tvFilterReset.setOnClickListener(this);
        tvFilterEnter.setOnClickListener(this);

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Re-marks the choices on every open so they reflect the current page and the
                // applied static values, not taps that were never confirmed.
                syncRightFilterList();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing by any button lands here. A pending reset is applied before syncing, so
                // the marks come from the values the reset just wrote. Otherwise, unconfirmed taps
                // are replaced by the applied values.
                rvRightFilter.smoothScrollToPosition(0);

                if (resetFilter) {
                    resetFilter = false;
                    resetFilterList();
                }

                syncRightFilterList();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        courseFilterAdapter.setOnCourseFilterClick(new CourseFilterAdapter.OnCourseFilterClick() {
            @Override
            public void onBusinessFilterClick(CourseFilter parentItem, CourseFilter childItem) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps subject in step with the visible tab. currentItem indexes the "subject" group
            // because the pages were built from that list in order. For example, swiping to page 2
            // sets subject to the third choice's value.
            @Override
            public void onPageSelected(int currentItem) {
                for (int i = 0; i < filterList.size(); i++) {
                    if ("subject".equals(filterList.get(i).getVal())) {
                        final List<CourseFilter> tmpList = filterList.get(i).getList();
                        CourseFragment.subject = tmpList.get(currentItem).getVal();
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * For the subject group, marks only the entry at the pager's current index. For grade,
     * studyTime and climate, marks each entry whose value equals the matching static field, so a
     * value that matches no entry leaves that group unmarked. Groups with any other name keep
     * their marks, and the adapter is refreshed once at the end.
     */
    private void syncRightFilterList() {
        for (int i = 0; i < filterList.size(); i++) {
            if ("subject".equals(filterList.get(i).getVal())) {
                final List<CourseFilter> tmpList = filterList.get(i).getList();

                for (int j = 0; j < tmpList.size(); j++) {
                    tmpList.get(j).setSelect(false);
                }

                tmpList.get(viewPager.getCurrentItem()).setSelect(true);

            } else if ("grade".equals(filterList.get(i).getVal())) {
                final List<CourseFilter> tmpList = filterList.get(i).getList();

                for (int j = 0; j < tmpList.size(); j++) {
                    if (CourseFragment.grade.equals(tmpList.get(j).getVal())) {
                        tmpList.get(j).setSelect(true);
                    } else {
                        tmpList.get(j).setSelect(false);
                    }
                }
            } else if ("studyTime".equals(filterList.get(i).getVal())) {
                final List<CourseFilter> tmpList = filterList.get(i).getList();

                for (int j = 0; j < tmpList.size(); j++) {
                    if (CourseFragment.studyTime.equals(tmpList.get(j).getVal())) {
                        tmpList.get(j).setSelect(true);
                    } else {
                        tmpList.get(j).setSelect(false);
                    }
                }
            } else if ("climate".equals(filterList.get(i).getVal())) {
                final List<CourseFilter> tmpList = filterList.get(i).getList();

                for (int j = 0; j < tmpList.size(); j++) {
                    if (CourseFragment.climate.equals(tmpList.get(j).getVal())) {
                        tmpList.get(j).setSelect(true);
                    } else {
                        tmpList.get(j).setSelect(false);
                    }
                }
            }
        }

        courseFilterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view, int id) {
        // Dispatches by comparing the clicked id with each bound view's id.
        if (id == ivFilter.getId()) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        } else if (id == ivFilterColose.getId()) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else if (id == tvFilterReset.getId()) {
            // Only records the request. The reset itself runs in onDrawerClosed.
            resetFilter = true;
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else if (id == tvFilterEnter.getId()) {
            drawerLayout.closeDrawer(Gravity.RIGHT);

            // In the subject group, each selected entry moves the pager and sets subject, so the
            // last selected one wins. getSelectValue returns "" for a group with nothing selected,
            // which is then sent as that filter.
            for (int i = 0; i < filterList.size(); i++) {
                if ("subject".equals(filterList.get(i).getVal())) {
                    final List<CourseFilter> tmpList = filterList.get(i).getList();

                    for (int j = 0; j < tmpList.size(); j++) {
                        if (tmpList.get(j).isSelect()) {
                            viewPager.setCurrentItem(j);
                            subject = tmpList.get(j).getVal();
                        }
                    }
                }
                grade = getSelectValue("grade");
                studyTime = getSelectValue("studyTime");
                climate = getSelectValue("climate");
            }

            // Tells each registered list page to request its courses again with the updated static
            // values.
            BroadcastUtil.getInstance().sendEmptyBoradcast(getActivity(), "com.braratra.student.UPDATE_COURSE_LIST");
        }
    }

    private void requestFilterList() {
        Call call = appApi.getCourseFilterList("APP", System.currentTimeMillis());
        addRequestCall(call, new NetProxyListener<List<CourseFilter>>(getActivity()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<CourseFilter>> response) {
                List<CourseFilter> list = response.getData();
                // A null or empty response keeps whatever filters were already loaded, but the
                // adapter is still notified below.
                if (list != null && list.size() > 0) {
                    filterList.clear();
                    filterList.addAll(list);

                    for (int i = 0; i < filterList.size(); i++) {
                        if ("subject".equals(filterList.get(i).getVal())) {
                            final List<CourseFilter> tmpList = filterList.get(i).getList();

                            // Builds one page per subject choice and passes the choice's value
                            // under "subject", which that page then sends in its requests. Each
                            // tab label is the choice's text with every occurrence of the literal
                            // removed.
                            FragmentPagerItems pages = new FragmentPagerItems(getActivity());
                            for (int j = 0; j < tmpList.size(); j++) {
                                Bundle bundle = new Bundle();
                                bundle.putString("subject", tmpList.get(j).getVal());
                                pages.add(FragmentPagerItem.of(tmpList.get(j).getTxt().replace("学科", ""), CourseListFragment.class, bundle));
                            }

                            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
                            viewPager.setAdapter(adapter);
                            // Keeps up to ten pages on each side of the current one alive, so
                            // nearby lists are not rebuilt when the user swipes back.
                            viewPager.setOffscreenPageLimit(10);
                            smartTabLayout.setViewPager(viewPager);

                        }
                    }
                }

                courseFilterAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<CourseFilter>> response) {
                super.onResponseCodeError(call, response);
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
            }
        });
    }

    /**
     * Selects the first choice of every group, including subject, then copies grade, studyTime and
     * climate from those first choices. Subject and the pager are not changed here, and the sync
     * that follows re-marks the subject group from the current page. Every group's getList must be
     * non-null.
     */
    private void resetFilterList() {
        if (filterList != null) {
            for (int i = 0; i < filterList.size(); i++) {

                final List<CourseFilter> list = filterList.get(i).getList();
                for (int j = 0; j < list.size(); j++) {
                    if (j == 0) {
                        list.get(j).setSelect(true);
                    } else {
                        list.get(j).setSelect(false);
                    }
                }

                grade = getSelectValue("grade");
                studyTime = getSelectValue("studyTime");
                climate = getSelectValue("climate");
            }

            BroadcastUtil.getInstance().sendEmptyBoradcast(getActivity(), "com.braratra.student.UPDATE_COURSE_LIST");

            courseFilterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Scans every group whose name equals type and returns the value of the first selected choice
     * found. For example, if the grade group's second choice is selected, that choice's getVal is
     * returned. Returns "" for a null type, a group name that matches nothing, or a group with
     * nothing selected.
     */
    private String getSelectValue(String type) {
        if (type == null) {
            return "";
        } else {
            for (int i = 0; i < filterList.size(); i++) {
                if (type.equals(filterList.get(i).getVal())) {
                    final List<CourseFilter> tmpList = filterList.get(i).getList();

                    for (int j = 0; j < tmpList.size(); j++) {
                        if (tmpList.get(j).isSelect()) {
                            return tmpList.get(j).getVal();
                        }
                    }
                }
            }
            return "";
        }
    }

    /**
     * Returns the bound drawer, which is null until the binder has run.
     */
    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }
}
