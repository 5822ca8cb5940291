/*
 * Activity base that closes on a rightward swipe from the left edge or on a tap of the title bar's
 * back button. Both paths go through onActivitySlideExit, so a subclass can intercept either one.
 * It also looks up the title and back views whenever a layout is set.
 */
package custom.frame.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import custom.frame.R;

/**
 * 可滑动关闭的 Activity 基类：从左边缘向右滑过三分之一屏宽即关闭；提供标题栏的标题和返回按钮
 */
public abstract class BaseSlideActivity extends BaseActivity {

    //===========================数据成员==================================
    private TextView tvTitle;
    private View backBtn;
    //按下时位于左边缘的横坐标，不在边缘为 -1
    private float edgeDownX = -1;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // BaseActivity.onCreate calls setContentView before initView, so both lookups are done
        // when the hooks run. Either view is null if the layout lacks its id.
        tvTitle = findViewById(R.id.top_bar_title_name);
        backBtn = findViewById(R.id.top_bar_back);
        if (backBtn != null && isInitBackBtn() != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActivitySlideExit();
                }
            });
        }
    }

    /**
     * 返回 null 时基类不设置返回按钮的点击事件，由子类自行设置
     */
    protected String isInitBackBtn() {
        return "";
    }

    /**
     * 返回按钮或滑动关闭时调用
     */
    protected void onActivitySlideExit() {
        scrollToFinishActivity();
    }

    /**
     * 内容向右滑出并关闭界面
     */
    public void scrollToFinishActivity() {
        finish();
        overridePendingTransition(0, android.R.anim.slide_out_right);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int width = getWindow().getDecorView().getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press counts only within the left twentieth of the window; at 1080 px wide,
                // that means x below 54.
                edgeDownX = ev.getRawX() < width / 20f ? ev.getRawX() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // The release must land more than a third of the width to the right of the press;
                // at 1080 px wide, that is more than 360 px further.
                if (edgeDownX >= 0 && ev.getRawX() - edgeDownX > width / 3f) {
                    edgeDownX = -1;
                    // Children receive a cancel instead of the release, so nothing under the
                    // finger fires a click.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(ev);
                    onActivitySlideExit();
                    return true;
                }
                edgeDownX = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setTitleText(String title) {
        if (tvTitle != null) tvTitle.setText(title);
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    public View getBackBtnView() {
        return backBtn;
    }
}
