/*
 * A white, clickable title bar that shows a title, an optional back arrow, and a right-hand row
 * holding an optional text button followed by up to three icons. Layout attributes choose the
 * title, the button text, the icon drawables and whether the back arrow shows; init inflates the
 * bar and adds each item that is configured, in that fixed order. Items that were not configured
 * stay null, so their listener setters do nothing and their getters return null. addIcon1,
 * clearRightIcons and setMenuVisiblity change the right-hand row after construction.
 */
package com.braratra.student.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braratra.student.R;

import custom.base.utils.DensityUtil;
import custom.base.utils.TxtUtil;
import custom.widgets.ripples.RippleImageView;
import custom.widgets.ripples.RippleTextView;

public class TitleNormal extends RelativeLayout {
    private TextView name;
    private View view;
    private String text = "";
    /**
     * Drawable resource ids for the right-hand icons; 0 means that icon is absent.
     */
    private int icon1 = 0;
    private int icon2 = 0;
    private int icon3 = 0;
    //是否显示返回键
    private boolean showBack = true;
    private String textBtn;
    private ImageView ivBack;
    private LinearLayout linearLayout;

    private RippleImageView ivIc1;
    private RippleImageView ivIc2;
    private RippleImageView ivIc3;
    private RippleTextView tvBtn;

    public TitleNormal(Context context) {
        super(context);
        // Null attributes mean every attribute falls back to its default, so the bar shows the
        // back arrow and no right-hand items.
        init(context, null);
    }

    public TitleNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TitleNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleNormal);
        text = typedArray.getString(0);
        icon1 = typedArray.getResourceId(1, 0);
        icon2 = typedArray.getResourceId(3, 0);
        icon3 = typedArray.getResourceId(4, 0);
        textBtn = typedArray.getString(2);
        // The field initializer has already set showBack to true before init runs, so a missing
        // attribute keeps the back arrow visible.
        showBack = typedArray.getBoolean(5, showBack);
        typedArray.recycle();

        view = LayoutInflater.from(context).inflate(R.layout.view_title_normal, this);
        name = view.findViewById(R.id.top_bar_title_name);
        linearLayout = view.findViewById(R.id.view_title_normal_layout);
        ivBack = view.findViewById(R.id.top_bar_back);
        name.setText(text);

        if (showBack) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }

        // The text button is added first and so sits to the left of any icons in the row.
        if (!TxtUtil.isEmpty(textBtn)) {
            tvBtn = getTextBtn(textBtn);
            linearLayout.addView(tvBtn);
        }

        if (icon1 != 0) {
            ivIc1 = getItemView(icon1, 1);
            linearLayout.addView(ivIc1);
        }

        if (icon2 != 0) {
            ivIc2 = getItemView(icon2, 2);
            linearLayout.addView(ivIc2);
        }

        if (icon3 != 0) {
            ivIc3 = getItemView(icon3, 3);
            linearLayout.addView(ivIc3);
        }

        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        setClickable(true);
    }

    public void setText(String text) {
        // Null or blank input is ignored, so the title shown before the call stays unchanged.
        if (text != null && text.trim().length() > 0) {
            this.text = text;
            name.setText(text);
        }
    }

    /**
     * @param resource 资源ID
     * @param position 1、2、3
     * @return view
     */
    private RippleImageView getItemView(int resource, int position) {
        // position must be 1, 2 or 3. Any other value leaves layoutId at 0, which names no layout,
        // and the inflate throws.
        int layoutId = 0;
        switch (position) {
            case 1:
                layoutId = R.layout.view_title_normal_item1;
                break;
            case 2:
                layoutId = R.layout.view_title_normal_item2;
                break;
            case 3:
                layoutId = R.layout.view_title_normal_item3;
                break;
        }
        // Inflating with no parent discards the layout parameters on the item layout's root, so
        // the row gives the icon its default parameters.
        RippleImageView imageView = (RippleImageView) LayoutInflater.from(getContext()).inflate(layoutId, null);
        imageView.setImageResource(resource);
        return imageView;
    }

    /**
     * @param text 文字描述
     * @return view
     */
    private RippleTextView getTextBtn(String text) {
        RippleTextView textView = (RippleTextView) LayoutInflater.from(getContext()).inflate(R.layout.view_title_normal_text_btn_item, null);
        // A fixed 48dp square is set because the inflated view has no parent and so carries no
        // layout parameters of its own.
        textView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 48), DensityUtil.dip2px(getContext(), 48)));
        textView.setText(text);
        return textView;
    }

    public void setIcon1Listener(OnClickListener onClickListener) {
        // The icon exists only if it was configured in XML or added through addIcon1, so setting a
        // listener before then has no effect.
        if (ivIc1 != null) {
            ivIc1.setOnClickListener(onClickListener);
        }
    }

    public void setIcon2Listener(OnClickListener onClickListener) {
        if (ivIc2 != null) {
            ivIc2.setOnClickListener(onClickListener);
        }
    }

    public void setIcon3Listener(OnClickListener onClickListener) {
        if (ivIc3 != null) {
            ivIc3.setOnClickListener(onClickListener);
        }
    }

    public void setTvBtnListener(OnClickListener onClickListener) {
        if (tvBtn != null) {
            tvBtn.setOnClickListener(onClickListener);
        }
    }

    public RippleImageView getIcon1() {
        return ivIc1;
    }

    public RippleImageView getIcon2() {
        return ivIc2;
    }

    public RippleImageView getIcon3() {
        return ivIc3;
    }

    public RippleTextView getTvBtn() {
        return tvBtn;
    }

    /**
     * Appends a new icon to the end of the row and points ivIc1 at it; an earlier icon-1 view
     * stays in the row but can no longer be reached through getIcon1 or setIcon1Listener.
     */
    public void addIcon1(int resource) {
        ivIc1 = getItemView(resource, 1);
        linearLayout.addView(ivIc1);
    }

    /**
     * 清除右侧所有图标
     */
    public void clearRightIcons() {
        if (linearLayout != null) {
            // Removes the text button too, yet the fields keep their views, so the getters and
            // listener setters still act on views that are no longer shown.
            linearLayout.removeAllViews();
        }
    }

    /**
     * menu右侧菜单的可见性
     */
    public void setMenuVisiblity(int visiblity) {
        // Takes a View visibility constant and applies it to the whole right-hand row at once.
        linearLayout.setVisibility(visiblity);
    }
}
