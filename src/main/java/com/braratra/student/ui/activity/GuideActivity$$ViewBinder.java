/*
 * Binds the guide screen's views to GuideActivity. Bind fetches each required view by id in turn
 * (the pager, three indicator images, the start button and the skip label) and casts it to the
 * field's type; unbind nulls the same six fields. ButterKnife's findRequiredView throws when an id
 * is absent, so every id here must exist in the layout.
 */
package com.braratra.student.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;

import custom.widgets.ripples.RippleTextView;

public class GuideActivity$$ViewBinder<T extends com.braratra.student.ui.activity.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_guide_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.act_guide_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.act_guide_indicator_one, "field 'indicatorOne'");
    target.indicatorOne = finder.castView(view, R.id.act_guide_indicator_one, "field 'indicatorOne'");
    view = finder.findRequiredView(source, R.id.act_guide_indicator_two, "field 'indicatorTwo'");
    target.indicatorTwo = finder.castView(view, R.id.act_guide_indicator_two, "field 'indicatorTwo'");
    view = finder.findRequiredView(source, R.id.act_guide_indicator_three, "field 'indicatorThree'");
    target.indicatorThree = finder.castView(view, R.id.act_guide_indicator_three, "field 'indicatorThree'");
    view = finder.findRequiredView(source, R.id.view_guide_image_start, "field 'start'");
    target.start = finder.castView(view, R.id.view_guide_image_start, "field 'start'");
    view = finder.findRequiredView(source, R.id.view_guide_skip, "field 'tvSkip'");
    target.tvSkip = finder.castView(view, R.id.view_guide_skip, "field 'tvSkip'");
  }

  /**
   * Clears each field bound above so the activity holds no view references once unbound; a field
   * added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.indicatorOne = null;
    target.indicatorTwo = null;
    target.indicatorThree = null;
    target.start = null;
    target.tvSkip = null;
  }
}
