/*
 * Shows lectures as a ViewPager with one ChairListFragment page per option of the "subject" filter
 * group, plus a right-hand drawer listing every filter group. On resume it fetches the filter
 * groups until a non-empty list arrives. The subject group builds the pages and tabs, and the
 * whole list feeds the drawer's adapter. Confirmed or reset choices are written to public static
 * strings that ChairListFragment reads when it builds its request. After that, an
 * UPDATE_CHAIR_LIST broadcast makes the pages reload. The drawer opens only from the filter icon,
 * and its selection flags are rebuilt from the statics and the current page each time it opens or
 * closes.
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
import com.braratra.student.ui.activity.chair.MyChairActivity;
import com.braratra.student.ui.activity.main.adapter.CourseFilterAdapter;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.view.TitleNormal;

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
 * 讲座界面
 */
public class ChairFragment extends BaseFragment {

    /**
     * These statics are shared by every instance. ChairListFragment.requestList reads grade,
     * clsTime, subjectType, money, climate and studyTime from here, but each page sends its own
     * subject argument instead of this one; "all" is the starting value for each.
     */
    public static String subject = "all";      //学科
    public static String grade = "all";       //年级
    public static String clsTime = "all";     //开课时间
    public static String subjectType = "all"; //学科类型
    public static String money = "all";       //购买类型
    public static String climate = "all";       //气象主题
    public static String studyTime = "all";       //时段

    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.fragment_chair_viewpager)
    ViewPager viewPager;
    @Bind(R.id.fragment_chair_viewpagertab)
    SmartTabLayout smartTabLayout;


    @Bind(R.id.fragment_chair_filter)
    ImageView ivFilter;

    @Bind(R.id.view_course_list_filter_recyclerview)
    RecyclerView rvRightFilter;
    private CourseFilterAdapter courseFilterAdapter;
    /**
     * Filled in place by requestFilterList and handed to the drawer adapter in initData; it stays
     * empty until a request returns a non-empty list.
     */
    List<CourseFilter> filterList = new ArrayList<>();

    @Bind(R.id.fragment_chair_drawerlayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.view_course_list_filter_layout)
    LinearLayout llFilter;
    @Bind(R.id.view_course_list_filter_close)
    ImageView ivFilterColose;
    @Bind(R.id.view_course_list_filter_reset)
    TextView tvFilterReset;
    @Bind(R.id.view_course_list_filter_enter)
    TextView tvFilterEnter;

    private UserBase userBase;
    /**
     * Set by the reset button and consumed in onDrawerClosed, so the reset runs only after the
     * drawer has finished closing.
     */
    boolean resetFilter = false;


    @Override
    public void onFragmentResume() {
        // Routes the base class's resume hook through onResume so both paths refresh the user and
        // retry the filter fetch.
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
        // An empty list means no non-empty response has arrived yet, so a failed or empty fetch is
        // retried on the next resume.
        if (filterList == null || filterList.size() == 0) {
            requestFilterList();
        }
    }


    /**
     * 筛选抽屉
     */
    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_chair;
    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Locking closed stops the user from swiping the drawer open; the filter icon and buttons
        // still open and close it from code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        rvRightFilter.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvRightFilter.setItemAnimator(new DefaultItemAnimator());
        // Stretches the drawer panel to the full screen width.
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
        // initListener registers on courseFilterAdapter, so initData must run before it.
        courseFilterAdapter = new CourseFilterAdapter(filterList);
        rvRightFilter.setAdapter(courseFilterAdapter);
    }

    @Override
    public void initListener() {
        titleNormal.setTvBtnListener(this);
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
                // Rebuilds the flags on open so the drawer shows the applied filters rather than
                // taps that were never confirmed.
                syncRightFilterList();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                rvRightFilter.smoothScrollToPosition(0);
                // When a reset is pending, the reset runs first. The sync that follows then marks
                // the subject item at the current page again, so a reset never moves the pager.
                // For example, on page 3 the subject group ends with its fourth item selected, not
                // its first.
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

            @Override
            public void onPageSelected(int position) {
                // Pages were built from the subject group's items in order, so page index equals
                // item index. Selecting page 2 sets subject to the third item's val; with no
                // subject group nothing changes.
                for (int i = 0; i < filterList.size(); i++) {
                    if ("subject".equals(filterList.get(i).getVal())) {
                        List<CourseFilter> tmpList = filterList.get(i).getList();
                        subject = tmpList.get(position).getVal();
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
     * 右边filter列表
     */
    private void syncRightFilterList() {
        //遍历 右边列表的所有
        for (int i = 0; i < filterList.size(); i++) {
            // Subject flags follow the current page index. Grade, studyTime and climate flag every
            // item whose val equals the matching static and clear the rest, so a static with no
            // matching item leaves that group with nothing selected. Groups with any other val are
            // left as they are.
            if ("subject".equals(filterList.get(i).getVal())) {
                //当前 选中的viewpager position 更新到选中 右边列表
                List<CourseFilter> tmpList = filterList.get(i).getList();
                for (int j = 0; j < tmpList.size(); j++) {
                    tmpList.get(j).setSelect(false);
                }
                // Relies on the page index lining up with the subject items, which holds because
                // requestFilterList built one page per item in order.
                tmpList.get(viewPager.getCurrentItem()).setSelect(true);
            } else if ("grade".equals(filterList.get(i).getVal())) {
                List<CourseFilter> tmpList = filterList.get(i).getList();
                for (int j = 0; j < tmpList.size(); j++) {
                    if (grade.equals(tmpList.get(j).getVal())) {
                        tmpList.get(j).setSelect(true);
                    } else {
                        tmpList.get(j).setSelect(false);
                    }
                }
            } else if ("studyTime".equals(filterList.get(i).getVal())) {
                List<CourseFilter> tmpList = filterList.get(i).getList();
                for (int j = 0; j < tmpList.size(); j++) {
                    if (studyTime.equals(tmpList.get(j).getVal())) {
                        tmpList.get(j).setSelect(true);
                    } else {
                        tmpList.get(j).setSelect(false);
                    }
                }
            } else if ("climate".equals(filterList.get(i).getVal())) {
                List<CourseFilter> tmpList = filterList.get(i).getList();
                for (int j = 0; j < tmpList.size(); j++) {
                    if (climate.equals(tmpList.get(j).getVal())) {
                        tmpList.get(j).setSelect(true);
                    } else {
                        tmpList.get(j).setSelect(false);
                    }
                }
            }
        }

        // Called after every group is updated so the drawer redraws once.
        courseFilterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v, int clickID) {

        // Buttons are matched by view id; the title button is checked last because its id comes
        // through getTvBtn().
        if (clickID == ivFilter.getId()) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        } else if (clickID == ivFilterColose.getId()) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else if (clickID == tvFilterReset.getId()) {
            // Only marks the reset here; onDrawerClosed performs it once the drawer is closed.
            resetFilter = true;
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else if (clickID == tvFilterEnter.getId()) {
            // closeDrawer animates, so onDrawerClosed runs after this block has updated the
            // statics, and its resync then reflects the confirmed values.
            drawerLayout.closeDrawer(Gravity.RIGHT);
            for (int i = 0; i < filterList.size(); i++) {
                if ("subject".equals(filterList.get(i).getVal())) {
                    List<CourseFilter> tmpList = filterList.get(i).getList();
                    for (int j = 0; j < tmpList.size(); j++) {
                        // The selected subject item moves the pager to its index; onPageSelected
                        // then writes the same subject value again.
                        if (tmpList.get(j).isSelect()) {
                            viewPager.setCurrentItem(j);
                            subject = tmpList.get(j).getVal();
                        }
                    }
                }
                // The value comes from that group's selection flags; a group with no selected item
                // yields an empty string, which is then sent as the filter.
                grade = getSelectValue("grade");
                studyTime = getSelectValue("studyTime");
                climate = getSelectValue("climate");
            }
            // Every page that registered for this action reloads with the new statics.
            BroadcastUtil.getInstance().sendEmptyBoradcast(getActivity(), "com.braratra.student.UPDATE_CHAIR_LIST");
        } else if (clickID == titleNormal.getTvBtn().getId()) {
            // The login check gates MyChairActivity, which opens only when isAuthToLogin returns
            // true.
            if (AuthManager.getInstance(getActivity()).isAuthToLogin(getActivity())) {
                startActivity(MyChairActivity.class);
            }
        }

    }

    /**
     * 获取筛选列表
     */
    private void requestFilterList() {
        // On success, a non-null, non-empty list replaces filterList in place; a null or empty one
        // keeps the old contents, which makes onResume try again.
        addRequestCall(appApi.getCourseFilterList("APP", System.currentTimeMillis()), new NetProxyListener<List<CourseFilter>>(getActivity()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<CourseFilter>> response) {
                List<CourseFilter> list = response.getData();
                if (list != null && list.size() > 0) {
                    filterList.clear();
                    filterList.addAll(list);

                    for (int i = 0; i < filterList.size(); i++) {
                        // Only the subject group builds pages: one ChairListFragment per item,
                        // each given that item's val as its "subject" argument.
                        if ("subject".equals(filterList.get(i).getVal())) {
                            List<CourseFilter> tmpList = filterList.get(i).getList();
                            //学科 viewpager
                            FragmentPagerItems pages = new FragmentPagerItems(getActivity());
                            for (int j = 0; j < tmpList.size(); j++) {
                                Bundle bundle = new Bundle();
                                bundle.putString("subject", tmpList.get(j).getVal());
                                // The tab title is the item text with "学科" removed; for example, a
                                // text "语文学科" shows as "语文".
                                pages.add(FragmentPagerItem.of(tmpList.get(j).getTxt().replace("学科", ""), ChairListFragment.class, bundle));
                            }
                            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
                            viewPager.setAdapter(adapter);
                            // Keeps up to ten pages on each side alive, so more pages keep their
                            // views and broadcast receivers than the default.
                            viewPager.setOffscreenPageLimit(10);
                            smartTabLayout.setViewPager(viewPager);
                        }
                    }
                }
                // Runs even when the list was empty, so the drawer always redraws after a
                // successful response.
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
     * 重置右边筛选列表
     */
    private void resetFilterList() {
        // Selects the first item in every group and clears the rest, then reads grade, studyTime
        // and climate back from those flags. For example, grade items [a, b, c] leave a selected
        // and grade set to a's val.
        if (filterList != null) {
            for (int i = 0; i < filterList.size(); i++) {
                List<CourseFilter> list = filterList.get(i).getList();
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
            // Sends the reload broadcast before redrawing the drawer, so pages request again with
            // the reset values.
            BroadcastUtil.getInstance().sendEmptyBoradcast(getActivity(), "com.braratra.student.UPDATE_CHAIR_LIST");
            courseFilterAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 获取筛选类列表的选中值
     */
    private String getSelectValue(String type) {
        // Returns the val of the first selected item in the first group whose val equals type. A
        // null type, no such group, or no selected item each give an empty string.
        if (type == null) return "";
        for (int i = 0; i < filterList.size(); i++) {
            if (type.equals(filterList.get(i).getVal())) {
                List<CourseFilter> tmpList = filterList.get(i).getList();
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
