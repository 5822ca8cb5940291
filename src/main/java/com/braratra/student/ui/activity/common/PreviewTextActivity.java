/*
 * Shows the text passed in the "tvContent" extra on a full-screen page with no title bar. A tap on
 * the root layout or the scroll view closes the page with a fade-out.
 */
package com.braratra.student.ui.activity.common;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;

import custom.frame.ui.activity.BaseActivity;

public class PreviewTextActivity extends BaseActivity
{
    @Bind(R.id.act_show_text_layout)  RelativeLayout layout;
    @Bind(R.id.act_show_text_scrollview) ScrollView scrollView;
    @Bind(R.id.act_show_text_content) TextView tvContent;
    private String content = "";

    @Override
    public void befordCreateView(@NonNull Bundle savedInstanceState)
    {
        super.befordCreateView(savedInstanceState);
        // Android requires requestWindowFeature before the window content is set, so hiding the
        // title only works if this hook runs before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean initStatusBar()
    {
        return false;
    }

    @Override
    public int getLayoutID()
    {
        return R.layout.act_show_text;
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);

        // A missing extra gives null, which TextView shows as empty text.
        content = getIntent().getStringExtra("tvContent");
        tvContent.setText(content);

    }

    @Override
    public void initListener()
    {
        super.initListener();
        layout.setOnClickListener(this);
        // The scroll view gets its own listener because it covers the layout, so taps on the text
        // area still close the page.
        scrollView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID)
    {
        finish();
        // Called right after finish so the closing uses these animations instead of the default
        // transition.
        overridePendingTransition(R.anim.keep, R.anim.fade_out);
    }
}
