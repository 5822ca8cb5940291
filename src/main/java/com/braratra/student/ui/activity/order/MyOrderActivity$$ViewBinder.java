/*
 * Binds the title bar and the order ViewPager of a MyOrderActivity by id with findRequiredView and
 * castView, which raise an error naming the field if either view is absent or mistyped. unbind
 * nulls both fields.
 */
package com.braratra.student.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class MyOrderActivity$$ViewBinder<T extends com.braratra.student.ui.activity.order.MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_my_order_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.act_my_order_viewpager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.titleNormal = null;
    target.viewPager = null;
  }
}
