/*
 * Second registration step, where a nickname is entered alongside grade and address labels.
 * initObject prepares a wait dialog labelled "正在登录" that cannot be dismissed by touching outside
 * it. initData and a text watcher keep the clear icon visible only while the nickname holds text,
 * and onClick handles the clear icon. Clearing the nickname also calls AuthManager's
 * clearAuthUserName.
 */
package com.braratra.student.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.braratra.student.R;
import com.braratra.student.ui.dialog.WaitDialog;
import com.braratra.student.utils.auth.AuthManager;

import custom.base.utils.TxtUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.widgets.ripples.RippleTextView;

/**
 * 注册第二步，填写昵称，设置年级，居住地区
 */
public class Register2Activity extends BaseSlideActivity {

    @Bind(R.id.act_register2_enter) RippleTextView tvEnter;
    @Bind(R.id.act_register2_nickname) EditText etNickname;
    @Bind(R.id.act_register2_grade) AppCompatTextView tvGrade;
    @Bind(R.id.act_register2_address) AppCompatTextView tvAddress;
    @Bind(R.id.act_register2_nickname_clear) ImageView ivClear;

    private WaitDialog waitDialog;

    @Override
    public int getLayoutID() {
        return R.layout.act_register2;
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);

        waitDialog = new WaitDialog(this);
        waitDialog.setContent("正在登录");
        waitDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Sets the icon according to whether text is present when the screen opens, and places the
        // cursor at the end of a pre-filled nickname.
        if (TxtUtil.isEmpty(etNickname.getText().toString())) {
            ivClear.setVisibility(View.GONE);
        } else {
            ivClear.setVisibility(View.VISIBLE);
            etNickname.setSelection(etNickname.getText().toString().length());
        }
    }

    @Override
    public void initListener() {
        // All four views route their taps to onClick below.
        tvEnter.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        tvGrade.setOnClickListener(this);
        tvAddress.setOnClickListener(this);

        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the first step, no button state depends on this field; only the clear
                // icon follows it.
                if (TxtUtil.isEmpty(etNickname.getText().toString())) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        // Only the clear-icon id reaches this branch, which empties the nickname and then clears
        // the stored user name through AuthManager; taps on the enter button, grade or address are
        // not acted on in this method.
        if (clickID != tvEnter.getId() && clickID == ivClear.getId()) {
            etNickname.setText("");
            AuthManager.getInstance(getActivity()).clearAuthUserName();
        }
    }
}
