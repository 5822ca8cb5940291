/*
 * ButterKnife binder that maps the profile tab's header image, name text and twelve row layouts
 * from MyFragment's layout onto its fields, and releases them on unbind.
 */
package com.braratra.student.ui.activity.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;

import custom.widgets.image.PortraitRoundImageView;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs a find-then-cast pair for each of the fourteen fields, in declaration order; a view
   * missing from the layout makes findRequiredView fail.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The edit row is the entry point that MyFragment gates behind login before opening the user's
    // own screen.
    view = finder.findRequiredView(source, R.id.fragment_my_edit, "field 'llEdit'");
    target.llEdit = finder.castView(view, R.id.fragment_my_edit, "field 'llEdit'");
    // Cast to PortraitRoundImageView so MyFragment can call displayImage on it for the portrait.
    view = finder.findRequiredView(source, R.id.fragment_my_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.fragment_my_head, "field 'ivHead'");
    // The name text that initUserData fills with either the user's name or a fixed prompt.
    view = finder.findRequiredView(source, R.id.fragment_my_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.fragment_my_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.fragment_my_order, "field 'llOrder'");
    target.llOrder = finder.castView(view, R.id.fragment_my_order, "field 'llOrder'");
    view = finder.findRequiredView(source, R.id.fragment_my_trolley, "field 'llTrolley'");
    target.llTrolley = finder.castView(view, R.id.fragment_my_trolley, "field 'llTrolley'");
    // The course-collection row and the chair-collection row below are separate ids bound to
    // separate fields.
    view = finder.findRequiredView(source, R.id.fragment_my_collect_course, "field 'llCollectCourse'");
    target.llCollectCourse = finder.castView(view, R.id.fragment_my_collect_course, "field 'llCollectCourse'");
    view = finder.findRequiredView(source, R.id.fragment_my_collect_chair, "field 'llCollectChair'");
    target.llCollectChair = finder.castView(view, R.id.fragment_my_collect_chair, "field 'llCollectChair'");
    view = finder.findRequiredView(source, R.id.fragment_my_appraise, "field 'llAppraise'");
    target.llAppraise = finder.castView(view, R.id.fragment_my_appraise, "field 'llAppraise'");
    view = finder.findRequiredView(source, R.id.fragment_my_coupon, "field 'llCoupon'");
    target.llCoupon = finder.castView(view, R.id.fragment_my_coupon, "field 'llCoupon'");
    view = finder.findRequiredView(source, R.id.fragment_my_notification, "field 'llNotification'");
    target.llNotification = finder.castView(view, R.id.fragment_my_notification, "field 'llNotification'");
    view = finder.findRequiredView(source, R.id.fragment_my_setting, "field 'llSetting'");
    target.llSetting = finder.castView(view, R.id.fragment_my_setting, "field 'llSetting'");
    view = finder.findRequiredView(source, R.id.fragment_my_about, "field 'llAbout'");
    target.llAbout = finder.castView(view, R.id.fragment_my_about, "field 'llAbout'");
    // The ability row opens a web page that carries the user's token in MyFragment.onClick.
    view = finder.findRequiredView(source, R.id.fragment_my_ability, "field 'llAbility'");
    target.llAbility = finder.castView(view, R.id.fragment_my_ability, "field 'llAbility'");
    view = finder.findRequiredView(source, R.id.fragment_my_notice, "field 'llNotice'");
    target.llNotice = finder.castView(view, R.id.fragment_my_notice, "field 'llNotice'");
  }

  /**
   * Clears every field set in bind, so no view from a destroyed layout stays reachable through
   * MyFragment.
   */
  @Override public void unbind(T target) {
    // The fields are nulled in the same order as bind assigns them, one for each field.
    target.llEdit = null;
    target.ivHead = null;
    target.tvName = null;
    target.llOrder = null;
    target.llTrolley = null;
    target.llCollectCourse = null;
    target.llCollectChair = null;
    target.llAppraise = null;
    target.llCoupon = null;
    target.llNotification = null;
    target.llSetting = null;
    target.llAbout = null;
    target.llAbility = null;
    target.llNotice = null;
  }
}
