/*
 * Runs a three-page onboarding pager. initData builds one ImgFragment per guide image, puts the
 * three in fragmentList in order and hands that list to the pager adapter. initListener then
 * watches page selection and keeps the three indicator dots and the start button in step with the
 * current page. The skip and start views send their clicks to this activity.
 */
package com.braratra.student.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;
import com.braratra.student.ui.adapter.FragmentViewPagerAdapter;
import com.braratra.student.ui.fragment.ImgFragment;

import custom.frame.ui.activity.BaseActivity;
import custom.widgets.ripples.RippleTextView;

import java.util.ArrayList;

/**
 * desc   :程序引导页
 */
public class GuideActivity extends BaseActivity {
    //===============================UI组件==================================
    @Bind(R.id.act_guide_viewpager)
    ViewPager viewPager;                                 //内容区域
    @Bind(R.id.act_guide_indicator_one)
    ImageView indicatorOne;                              //第一个指示点
    @Bind(R.id.act_guide_indicator_two)
    ImageView indicatorTwo;                              //第二个指示点
    @Bind(R.id.act_guide_indicator_three)
    ImageView indicatorThree;                            //第三个指示点
    @Bind(R.id.view_guide_image_start)
    RippleTextView start;                                //开始按钮
    @Bind(R.id.view_guide_skip)
    TextView tvSkip;
    //===============================数据成员==================================
    private ArrayList<Fragment> fragmentList;                     //页码列表
    private ImgFragment imgFragment1;                             //引导图片页1
    private ImgFragment imgFragment2;                             //引导图片页2
    private ImgFragment imgFragment3;                             //引导图片页3
    /**
     * Adapter that feeds fragmentList to viewPager; it is kept as a field after initData.
     */
    private FragmentViewPagerAdapter viewPagerAdapter;            //引导页适配器

    {
        // Created at construction so the list already exists when initData adds pages to it.
        fragmentList = new ArrayList<>();
    }

    @Override
    public int getLayoutID() {
        return R.layout.act_guide;
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Each page gets its drawable before it is added, and the order of the adds is page order:
        // index 0 shows img_guide_one and index 2 shows img_guide_three.
        imgFragment1 = new ImgFragment();
        imgFragment1.setBgSource(R.drawable.img_guide_one);
        imgFragment2 = new ImgFragment();
        imgFragment2.setBgSource(R.drawable.img_guide_two);
        imgFragment3 = new ImgFragment();
        imgFragment3.setBgSource(R.drawable.img_guide_three);
        fragmentList.add(imgFragment1);
        fragmentList.add(imgFragment2);
        fragmentList.add(imgFragment3);

        // The adapter is built from the support fragment manager and fragmentList and then
        // attached, so viewPager must already be bound at this point.
        viewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both views use this activity as click listener; onClick tells them apart by comparing
        // the clicked id with each view's id.
        tvSkip.setOnClickListener(this);
        start.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position picks which dot gets the selected drawable, and the other two get
                // the plain one. Selecting position 2, the last page, highlights indicatorThree
                // and makes start VISIBLE, while 0 or 1 hide start with GONE. Any other position
                // matches no case and changes nothing, so adding a fourth page needs a new case
                // and indicator.
                switch (position) {
                    case 0:
                        indicatorOne.setImageResource(R.drawable.ic_guide_indicator_select);
                        indicatorTwo.setImageResource(R.drawable.ic_guide_indicator);
                        indicatorThree.setImageResource(R.drawable.ic_guide_indicator);
                        start.setVisibility(View.GONE);
                        break;
                    case 1:
                        indicatorOne.setImageResource(R.drawable.ic_guide_indicator);
                        indicatorTwo.setImageResource(R.drawable.ic_guide_indicator_select);
                        indicatorThree.setImageResource(R.drawable.ic_guide_indicator);
                        start.setVisibility(View.GONE);
                        break;
                    case 2:
                        indicatorOne.setImageResource(R.drawable.ic_guide_indicator);
                        indicatorTwo.setImageResource(R.drawable.ic_guide_indicator);
                        indicatorThree.setImageResource(R.drawable.ic_guide_indicator_select);
                        start.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        if(clickID==start.getId()){
        }else if(clickID==tvSkip.getId()){
        }
    }
}
