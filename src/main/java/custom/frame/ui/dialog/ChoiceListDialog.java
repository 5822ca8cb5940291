/*
 * Dialog that lists strings as centred rows inside a rounded white scroll view, 80% of the screen
 * wide. Tapping a row reports its list index to the listener, if one is set, then dismisses the
 * dialog. The rows are built from the list in onCreate, which runs on the first show, so the list
 * is read only at that point.
 */
package custom.frame.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import custom.frame.R;

/**
 * 列表选择弹窗：点击一项回调其下标后关闭
 */
public class ChoiceListDialog extends Dialog {

    private List<String> list;
    private OnChoiceListItemClickListener onChoiceListItemClickListener = null;

    public interface OnChoiceListItemClickListener {
        void onListItemClick(int index);
    }

    public ChoiceListDialog(Context context, List<String> list) {
        super(context, R.style.normal_dialog);
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pixels per dp, used to scale padding and corner radius; at density 3.0, 14 dp of padding
        // becomes 42 px.
        float dp = getContext().getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < list.size(); i++) {
            // Copied into a final local, so each row's listener keeps its own index.
            final int index = i;
            TextView tvItem = new TextView(getContext());
            tvItem.setText(list.get(i));
            tvItem.setTextSize(16);
            tvItem.setTextColor(0xff333333);
            tvItem.setGravity(Gravity.CENTER);
            tvItem.setPadding(0, (int) (14 * dp), 0, (int) (14 * dp));
            // The listener is read at click time: callers set it after show().
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChoiceListItemClickListener != null) onChoiceListItemClickListener.onListItemClick(index);
                    dismiss();
                }
            });
            layout.addView(tvItem);
        }
        ScrollView scrollView = new ScrollView(getContext());
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dp);
        scrollView.setBackground(bg);
        scrollView.addView(layout);
        // The width is 80% of the screen, for example 864 px on a 1080 px display; the height
        // wraps the list.
        setContentView(scrollView, new ViewGroup.LayoutParams(
                (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnChoiceListItemClickListener(OnChoiceListItemClickListener onChoiceListItemClickListener) {
        this.onChoiceListItemClickListener = onChoiceListItemClickListener;
    }
}
