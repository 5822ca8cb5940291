/*
 * A thin subclass that only forwards the fragment manager and page list to the SmartTabLayout
 * adapter of the same name, adding no behavior of its own.
 */
package com.braratra.student.ui.activity.adapter;

import android.support.v4.app.FragmentManager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * SmartTabLayout 的分页适配器（标题、页面取自 FragmentPagerItems）
 */
public class FragmentPagerItemAdapter extends com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter {

    public FragmentPagerItemAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm, pages);
    }
}
