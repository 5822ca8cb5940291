/*
 * Connects the thirteen annotated view fields of MyActivity to views in its layout and clears them
 * again. bind looks up each view by id, casts it to the field's declared type and assigns it.
 * unbind sets every one of those fields back to null. The text passed with each lookup names the
 * field, so a failed lookup or cast can say which field it was for.
 */
package com.braratra.student.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;
import com.braratra.student.view.TitleNormal;

import custom.widgets.image.PortraitRoundImageView;

public class MyActivity$$ViewBinder<T extends MyActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each field takes two steps: find the view by id inside source, then cast it to the field's
   * type. The one local view is reused for every field. findRequiredView treats every id as
   * required, so a layout missing any of these ids fails the bind instead of leaving a field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_my_head_layout, "field 'llHead'");
    target.llHead = finder.castView(view, R.id.act_my_head_layout, "field 'llHead'");
    view = finder.findRequiredView(source, R.id.act_my_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.act_my_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.act_my_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.act_my_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.act_my_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.act_my_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.act_my_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.act_my_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.act_my_gander_layout, "field 'llGander'");
    target.llGander = finder.castView(view, R.id.act_my_gander_layout, "field 'llGander'");
    view = finder.findRequiredView(source, R.id.act_my_gander_text, "field 'tvGander'");
    target.tvGander = finder.castView(view, R.id.act_my_gander_text, "field 'tvGander'");
    view = finder.findRequiredView(source, R.id.act_my_address_text, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.act_my_address_text, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.act_my_address_layout, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.act_my_address_layout, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.act_my_school, "field 'etSchool'");
    target.etSchool = finder.castView(view, R.id.act_my_school, "field 'etSchool'");
    view = finder.findRequiredView(source, R.id.act_my_grade_text, "field 'tvGrade'");
    target.tvGrade = finder.castView(view, R.id.act_my_grade_text, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.act_my_grade_layout, "field 'llGrade'");
    target.llGrade = finder.castView(view, R.id.act_my_grade_layout, "field 'llGrade'");
  }

  /**
   * Clears exactly the thirteen fields that bind assigned, so the activity no longer holds its
   * views after unbind. Any field added to bind must also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.titleNormal = null;
    target.llHead = null;
    target.ivHead = null;
    target.tvPhone = null;
    target.etNickname = null;
    target.etName = null;
    target.llGander = null;
    target.tvGander = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.etSchool = null;
    target.tvGrade = null;
    target.llGrade = null;
  }
}
