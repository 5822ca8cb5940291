/*
 * Hosts a study screen: a strip of three text labels sits over a ViewPager of two child fragments,
 * and an arrow view slides under the labels as pages scroll. initObject loads the current user and
 * the version manager. initData builds the child fragments and the pager adapter. initListener
 * wires label clicks, the title icon and page changes, and these setup steps all rely on the view
 * fields already being bound. Label clicks move the pager, a page selection recolors the labels,
 * and the title icon opens the download screen.
 */
package com.braratra.student.ui.activity.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;
import com.braratra.student.ui.activity.common.MyDownloadActivity;
import com.braratra.student.ui.adapter.FragmentViewPagerAdapter;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.utils.version.VersionManager;
import com.braratra.student.view.TitleNormal;

import custom.base.entity.base.UserBase;
import custom.frame.ui.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * 功    能：学习
 */
public class StudyFragment extends BaseFragment {

    @Bind(R.id.title)
    TitleNormal titleNormal;

    @Bind(R.id.fragment_study_viewpager)
    ViewPager viewPager;
    @Bind(R.id.fragment_study_my_course)
    TextView tvMyCourse;
    @Bind(R.id.fragment_study_course)
    TextView tvCourse;
    @Bind(R.id.fragment_study_chair)
    TextView tvChair;
    @Bind(R.id.fragment_study_arrow)
    View arrow;

    VersionManager versionManager;

    /**
     * Child pages in pager order: index 0 is the course list and index 1 the study course
     * fragment. The adapter reads this list.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private FragmentViewPagerAdapter viewPagerAdapter;
    private MyCourseListFragment myCourseListFragment;
    private StudyCourseFragment studyCourseFragment;

    private UserBase userBase;

    @Override
    public void onFragmentResume() {
        // Re-reads the current user through onResume, then forwards the resume to each child that
        // initData has created. Before initData the children are null and are skipped.
        this.onResume();
        if (myCourseListFragment != null) {
            myCourseListFragment.onFragmentResume();
        }

        if (studyCourseFragment != null) {
            studyCourseFragment.onFragmentResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the cached user with AuthManager's current value on every resume.
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_study;
    }

    @Override
    public void initView(@NonNull View contentView, @NonNull Bundle savedInstanceState) {
        super.initView(contentView, savedInstanceState);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
        versionManager = VersionManager.getInstance(getActivity());
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        myCourseListFragment = new MyCourseListFragment();
        studyCourseFragment = new StudyCourseFragment();

        fragmentList.add(myCourseListFragment);
        fragmentList.add(studyCourseFragment);

        // Child fragments go through getChildFragmentManager, so they belong to this fragment
        // rather than to the activity.
        viewPagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so both children stay
        // created while the user swipes.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void initListener() {
        tvMyCourse.setOnClickListener(this);
        tvCourse.setOnClickListener(this);
        tvChair.setOnClickListener(this);

        // The fragment itself receives the icon click and handles it in onClick along with the
        // three labels.
        titleNormal.setIcon1Listener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Centers the arrow under the label for the current scroll point, using
                // tvMyCourse's width as the width of every label. Example: a label width of 200
                // and an arrow width of 40 at position 0 with offset 0.5 give 100 - 20 + 100 + 0 =
                // 180 px. The half-width terms use integer division.
                arrow.setTranslationX(tvMyCourse.getWidth() / 2 - (arrow.getWidth() / 2) + tvMyCourse.getWidth() * positionOffset + (tvMyCourse.getWidth() * position));
            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the label of the selected page in the main color and sets the others
                // to the title color. Case 3 sets all three to the title color.
                switch (position) {
                    case 0:
                        tvMyCourse.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_main_color));
                        tvCourse.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_title_main));
                        tvChair.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_title_main));
                        break;
                    case 1:
                        tvMyCourse.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_title_main));
                        tvCourse.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_main_color));
                        tvChair.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_title_main));
                        break;
                    case 2:
                        tvMyCourse.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_title_main));
                        tvCourse.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_title_main));
                        tvChair.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_main_color));
                        break;

                    case 3:
                        tvMyCourse.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_title_main));
                        tvCourse.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_title_main));
                        tvChair.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_title_main));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view, int clickID) {
        // Clicks are matched by view id: the three labels select pager pages 0, 1 and 2, and the
        // title's first icon opens MyDownloadActivity.
        if (clickID == tvMyCourse.getId()) {
            viewPager.setCurrentItem(0);
        } else if (clickID == tvCourse.getId()) {
            viewPager.setCurrentItem(1);
        } else if (clickID == tvChair.getId()) {
            viewPager.setCurrentItem(2);
        } else if (clickID == titleNormal.getIcon1().getId()) {
            startActivity(MyDownloadActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
