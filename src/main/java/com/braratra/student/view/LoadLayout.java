/*
 * A status panel that covers a content area while data loads, fails or comes back empty, and hides
 * itself otherwise. Attribute values from the layout XML can replace the default Chinese message
 * texts. setStatus is the single switch between states: it shows or hides the whole panel and
 * changes the icon, message and reload button for that state. A reload button press, once wired
 * through setReloadListener, moves the panel to the loading state and then calls whichever
 * listener is stored at that moment.
 */
package com.braratra.student.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braratra.student.R;

import custom.widgets.ripples.RippleTextView;
import custom.widgets.ripples.listener.OnClickConfirmListener;

public class LoadLayout extends LinearLayout {
    private View view;
    private ImageView img;
    private TextView tvName;
    private RippleTextView tvReload;

    /**
     * Defaults for the four message texts; init replaces each one only when the matching attribute
     * holds non-blank text.
     */
    private String TXT_FAIL = "无网络或网络出错";
    private String TXT_EMPTY = "暂无内容";
    private String TXT_LOADING = "请求中";
    private String TXT_RELOAD = "重新加载";

    public final static int TYPE_INIT = 0;
    public final static int TYPE_SUCCESS = 1;
    public final static int TYPE_ERROR = 2;
    public final static int TYPE_SUCCESS_EMPTY = 3;
    public final static int TYPE_LOADING = 4;
    private int type = TYPE_INIT;

    /**
     * This constructor does not run init, so the child views are never inflated here.
     */
    public LoadLayout(Context context) {
        super(context);
    }

    public LoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by index within the LoadLayout styleable: 0 loading, 1 fail, 2
        // empty, 3 reload, and 4 the show-icon flag, which is true when absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadLayout);
        String EMPTY = typedArray.getString(2);
        String FAIL = typedArray.getString(1);
        String LOADING = typedArray.getString(0);
        String RELOAD = typedArray.getString(3);
        boolean showIcon = typedArray.getBoolean(4, true);
        typedArray.recycle();

        if (!isEmpty(EMPTY)) TXT_EMPTY = EMPTY;
        if (!isEmpty(FAIL)) TXT_FAIL = FAIL;
        if (!isEmpty(LOADING)) TXT_LOADING = LOADING;
        if (!isEmpty(RELOAD)) TXT_RELOAD = RELOAD;

        setBackgroundColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);

        // Inflating with this layout as root attaches the children directly, so the returned view
        // is this panel itself.
        view = LayoutInflater.from(context).inflate(R.layout.view_load_layout, this);
        img = view.findViewById(R.id.view_load_layout_img);
        tvName = view.findViewById(R.id.view_load_layout_name);
        tvReload = view.findViewById(R.id.view_load_layout_reload);
        //默认是隐藏状态
        setStatus(TYPE_INIT);
        if (showIcon) {
            img.setVisibility(VISIBLE);
        } else {
            img.setVisibility(GONE);
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input: 3dp
        // at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public void setStatus(int type) {
        // A type other than the five constants matches no case and leaves the panel unchanged.
        switch (type) {
            case TYPE_INIT://0表示初始状态，隐藏
                setVisibility(GONE);
                break;
            case TYPE_SUCCESS://1表示显示成功页面
                setVisibility(GONE);
                break;
            case TYPE_ERROR://2表示显示错误页面
                setVisibility(VISIBLE);
                tvReload.setVisibility(VISIBLE);
                img.setImageResource(R.drawable.img_load_no_network);
                tvName.setText(TXT_FAIL);
                tvReload.setText(TXT_RELOAD);
                break;
            case TYPE_SUCCESS_EMPTY://3表示显示空内容页面
                setVisibility(VISIBLE);
                tvReload.setVisibility(GONE);
                img.setImageResource(R.drawable.img_load_empty);
                tvName.setText(TXT_EMPTY);
                break;
            case TYPE_LOADING://4表示显示加载中页面
                setVisibility(VISIBLE);
                tvReload.setVisibility(GONE);
                tvName.setText(TXT_LOADING);
                // The loading state reuses the no-network image rather than a separate one.
                img.setImageResource(R.drawable.img_load_no_network);
                break;
        }
    }

    /**
     * Read when the reload button is clicked rather than when the click handler is set, so a later
     * setOnReloadListener call takes effect without registering again.
     */
    OnReloadListener onReloadListener = null;

    public void setReloadListener(final OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
        // Only this method installs the click handler; calling setOnReloadListener alone stores a
        // listener that nothing will invoke.
        tvReload.setOnClickConfirmListener(new OnClickConfirmListener() {
            @Override
            public void onConfirmClick(View view) {
                //点击之后，显示正在加载中
                setStatus(TYPE_LOADING);
                if (LoadLayout.this.onReloadListener != null) {
                    LoadLayout.this.onReloadListener.onReload();
                }
            }
        });
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    public interface OnReloadListener {
        void onReload();
    }

    public static boolean isEmpty(String str) {
        // Returns true for null, empty or whitespace-only text: "  " trims to length 0 and counts
        // as empty.
        if (str == null || str.equals("") || str.length() == 0 || str.trim().length() == 0)
            return true;
        else
            return false;
    }

}
