/*
 * Shows orders in a ViewPager holding one OrderListFragment, with a popup on the title icon that
 * filters it by status. initData creates that fragment and the pager adapter, and initListener
 * routes the icon click to onClick. Each click builds a six-item popup, and the chosen index sets
 * both the fragment's status and the screen title.
 */
package com.braratra.student.ui.activity.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.braratra.student.R;
import com.braratra.student.ui.activity.order.fragment.OrderListFragment;
import com.braratra.student.ui.adapter.FragmentViewPagerAdapter;
import com.braratra.student.ui.dialog.WaitDialog;
import com.braratra.student.utils.popwindow.OnPopClickListener;
import com.braratra.student.utils.popwindow.PopItem;
import com.braratra.student.utils.popwindow.PopwindowUtil;
import com.braratra.student.view.TitleNormal;

import custom.frame.ui.activity.BaseSlideActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：我的订单
 */
public class MyOrderActivity extends BaseSlideActivity {

    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_my_order_viewpager)
    ViewPager viewPager;

    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private FragmentViewPagerAdapter viewPagerAdapter;
    /**
     * The only page in fragmentList; the popup handler filters it through setStatus instead of
     * switching pages.
     */
    private OrderListFragment allFragment;

    private WaitDialog waitDialog;


    @Override
    public int getLayoutID() {
        return R.layout.act_my_order;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        allFragment = new OrderListFragment();

        fragmentList.add(allFragment);

        // The adapter gets the activity's support fragment manager, so the list fragment belongs
        // to this activity.
        viewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setOffscreenPageLimit(2);

    }

    @Override
    public void initListener() {
        titleNormal.setIcon1Listener(this);
    }

    @Override
    public void onClick(View view, int clickID) {
        // A new PopwindowUtil and item list are built on every click. The popup is anchored to the
        // title's first icon, and its listener is set right after it is shown.
        if (clickID == titleNormal.getIcon1().getId()) {
            PopwindowUtil popwindowUtil = new PopwindowUtil();
            List<PopItem> popItems = new ArrayList<>();
            popItems.add(new PopItem().setName("全部"));
            popItems.add(new PopItem().setName("未支付"));
            popItems.add(new PopItem().setName("已支付"));
            popItems.add(new PopItem().setName("全额退"));
            popItems.add(new PopItem().setName("部分退"));
            popItems.add(new PopItem().setName("已过期"));
            popwindowUtil.showTopPop(titleNormal.getIcon1(), this, popItems, 0, 0);
            popwindowUtil.setOnPopClickListener(new OnPopClickListener() {
                @Override
                public void onClick(int position) {
                    // The position is the index of the chosen item in popItems. Positions 1 to 5
                    // pass that item's name as the status and set a matching title. Position 0
                    // passes an empty status and the title 全部订单.
                    switch (position) {
                        case 0:
                            allFragment.setStatus("");
                            setTitleText("全部订单");
                            break;
                        case 1:
                            allFragment.setStatus("未支付");
                            setTitleText("未支付订单");
                            break;
                        case 2:
                            allFragment.setStatus("已支付");
                            setTitleText("已支付订单");
                            break;
                        case 3:
                            allFragment.setStatus("全额退");
                            setTitleText("全额退订单");
                            break;
                        case 4:
                            allFragment.setStatus("部分退");
                            setTitleText("部分退订单");
                            break;
                        case 5:
                            allFragment.setStatus("已过期");
                            setTitleText("已过期订单");
                            break;
                    }
                }
            });
        }
    }
}
