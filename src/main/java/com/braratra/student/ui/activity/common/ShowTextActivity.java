/*
 * Shows a read-only text page: the "tvTitle" extra goes into the base class's title view and the
 * "tvContent" extra into the scrolling text view. The page has no click handling of its own beyond
 * the base class.
 */
package com.braratra.student.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;

import custom.frame.ui.activity.BaseSlideActivity;

public class ShowTextActivity extends BaseSlideActivity {


    @Bind(R.id.act_short_show_text_layout)
    LinearLayout layout;
    @Bind(R.id.act_short_show_text_scrollview)
    ScrollView scrollView;
    @Bind(R.id.act_short_show_text_content)
    TextView tvContent;
    private String content = "";
    private Intent intent;

    @Override
    public int getLayoutID()
    {
        return R.layout.act_short_show_text;
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);

        intent = getIntent();
        if (intent != null){
            // A missing "tvTitle" extra gives null, which clears the title text.
            getTitleView().setText(intent.getStringExtra("tvTitle"));
        }
        content = getIntent().getStringExtra("tvContent");
        // A missing "tvContent" extra gives null, which TextView shows as empty.
        tvContent.setText(content);

    }

    @Override
    public void initListener()
    {
        super.initListener();
    }
}
