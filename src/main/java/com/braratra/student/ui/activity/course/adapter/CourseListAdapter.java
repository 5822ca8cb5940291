/*
 * Binds a list of CourseList items to course rows in a RecyclerView and sets each row's look from
 * the item's fields and the adapter's mode. onCreateViewHolder inflates the row, stores the
 * parent's Context in a field, and wraps the row in a MyHolder; every holder then uses that
 * Context for colors, padding and starting activities. showView first sets the title, the live
 * start time and the homework rows from the item. In mode 1 it then shows the homework buttons and
 * an arrow; in mode 2 it hides them and shows a selection or download state for the item's play
 * URL. Taps on the three homework rows open the homework screen or a web page for that item.
 */
package com.braratra.student.ui.activity.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.braratra.student.R;
import com.braratra.student.ui.activity.common.WebViewActivity;
import com.braratra.student.ui.activity.homework.HomeworkCommitActivity;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.utils.download.FileDownLoadUtil2;

import custom.base.entity.course.CourseList;
import custom.base.utils.DensityUtil;
import custom.base.utils.TxtUtil;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

public class CourseListAdapter extends BaseRecyclerAdapter<CourseList> {

    /**
     * Set in onCreateViewHolder and read by every holder. showView can rely on it, because a
     * holder only exists after onCreateViewHolder has run.
     */
    private Context context;
    /**
     * 1 shows the homework buttons with an arrow, 2 shows download selection; only these two
     * values have a case in showView.
     */
    private int mode = 1;

    public CourseListAdapter(List<CourseList> data) {
        super(data);
    }

    /**
     * Only stores the value: showView reads it at bind time, so rows already on screen keep their
     * old look until they are bound again.
     */
    public void setMode(int mode){
        this.mode = mode;
    }

    public int getMode(){
        return mode;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent){
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_course_detail_list_item, parent, false);
        context = parent.getContext();
        return new MyHolder(view);
    }

    public class MyHolder extends BaseViewHolder<CourseList> {

        @Bind(R.id.view_course_detail_list_item_title)            TextView tvTitle;
        @Bind(R.id.view_course_detail_list_item_start_time)       TextView tvStartTime;
        @Bind(R.id.view_course_detail_list_item_icon)             ImageView ivIcon;
        @Bind(R.id.view_course_detail_list_item_status)           TextView tvStatus;
        @Bind(R.id.view_course_detail_list_item_test)             LinearLayout llBeforeHomework;
        @Bind(R.id.view_course_detail_list_item_homework)         LinearLayout llAfterHomework;
        @Bind(R.id.view_course_detail_list_item_test_btn)         TextView tvBeforeHomeworkBtn;
        @Bind(R.id.view_course_detail_list_item_select_homework)  LinearLayout llSelectHomework;
        @Bind(R.id.view_course_detail_list_item_subject_homework)  LinearLayout llSubjectHomework;
        @Bind(R.id.view_course_detail_list_item_select_homework_btn) TextView tvSelectHomework;
        @Bind(R.id.view_course_detail_list_item_subject_homework_btn) TextView tvSubjectHomework;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final CourseList item) {
            tvTitle.setText(item.getTitle());
            // Only the type 直播 (live) shows a start time, built as 直播开始时间: followed by the date, a
            // space and the time; other types hide the line.
            if("直播".equals(item.getType())){
                tvStartTime.setVisibility(View.VISIBLE);
                tvStartTime.setText("直播开始时间:" + item.getStdate() + " " + item.getSttime());
            }else {
                tvStartTime.setVisibility(View.GONE);
            }
            // Both homework sections start hidden so a reused row drops the previous item's state;
            // the blocks below turn them on again.
            llBeforeHomework.setVisibility(View.GONE);
            llAfterHomework.setVisibility(View.GONE);
            // The after-homework section appears when the choice-question status is anything but
            // "0", null included, or when there is non-"0" after-class homework with a STATUS.
            // Example: choice "0", afterHomework "1" and a STATUS show the section with only the
            // subject row. A null choice status shows it with the select row, which the
            // select-text block below hides again.
            if((!"0".equals(item.getHomeworkChoiceQuestionStatus())) || (!"0".equals(item.getAfterHomework()) && item.getSTATUS()!=null)){
                llAfterHomework.setVisibility(View.VISIBLE);
                if("0".equals(item.getHomeworkChoiceQuestionStatus())){
                    llSelectHomework.setVisibility(View.GONE);
                }else {
                    llSelectHomework.setVisibility(View.VISIBLE);
                }
                // The subject row needs both a non-"0" after-homework flag and a STATUS, the same
                // test as the second half of the condition above.
                if(("0".equals(item.getAfterHomework()) || item.getSTATUS()==null)){
                    llSubjectHomework.setVisibility(View.GONE);
                }else {
                    llSubjectHomework.setVisibility(View.VISIBLE);
                }
            }
            // The subject button text follows the STATUS flags in order. Not all submitted gives
            // 点击提交 (tap to submit) in red. Submitted but not corrected gives 批改中 (being graded) in
            // orange. Corrected with errors gives 待订正 (to be corrected) in red, and corrected
            // without errors gives 已完成 (done) in the explain color.
            if(item.getSTATUS()!=null && "1".equals(item.getAfterHomework())){
                if(item.getSTATUS().isBALLSUBMIT()){
                    if(item.getSTATUS().isBE_CORRECTED()){
                        if(item.getSTATUS().isBHASERROR()){
                            tvSubjectHomework.setText("待订正");
                            tvSubjectHomework.setTextColor(ContextCompat.getColor(context, R.color.app_btn_red));
                        }else {
                            tvSubjectHomework.setText("已完成");
                            tvSubjectHomework.setTextColor(ContextCompat.getColor(context, R.color.app_txt_explain));
                        }
                    }else {
                        tvSubjectHomework.setText("批改中");
                        tvSubjectHomework.setTextColor(ContextCompat.getColor(context, R.color.app_btn_orange));
                    }
                }else {
                    tvSubjectHomework.setText("点击提交");
                    tvSubjectHomework.setTextColor(ContextCompat.getColor(context, R.color.app_btn_red));
                }
            }
            // Only "1" (tap to answer) and "2" (done) have a text. Any other value hides the button,
            // so a reused row shows no status of another item.
            if("1".equals(item.getHomeworkChoiceQuestionStatus())){
                tvSelectHomework.setText("点击做题");
                tvSelectHomework.setTextColor(ContextCompat.getColor(context, R.color.app_btn_red));
            }else if("2".equals(item.getHomeworkChoiceQuestionStatus())){
                tvSelectHomework.setText("已完成");
                tvSelectHomework.setTextColor(ContextCompat.getColor(context, R.color.app_txt_explain));
            }else {
                llSelectHomework.setVisibility(View.GONE);
            }

            // The same status ladder is applied to the before-class homework using bSTATUS. Each
            // branch also shows the section, so it stays hidden unless bSTATUS is present and
            // beforeHomework is "1".
            if(item.getbSTATUS()!=null && "1".equals(item.getBeforeHomework())){
                if(item.getbSTATUS().isBALLSUBMIT()){
                    if(item.getbSTATUS().isBE_CORRECTED()){
                        if(item.getbSTATUS().isBHASERROR()){
                            llBeforeHomework.setVisibility(View.VISIBLE);
                            tvBeforeHomeworkBtn.setText("待订正");
                            tvBeforeHomeworkBtn.setTextColor(ContextCompat.getColor(context, R.color.app_btn_red));
                        }else {
                            llBeforeHomework.setVisibility(View.VISIBLE);
                            tvBeforeHomeworkBtn.setText("已完成");
                            tvBeforeHomeworkBtn.setTextColor(ContextCompat.getColor(context, R.color.app_txt_explain));
                        }
                    }else {
                        llBeforeHomework.setVisibility(View.VISIBLE);
                        tvBeforeHomeworkBtn.setText("批改中");
                        tvBeforeHomeworkBtn.setTextColor(ContextCompat.getColor(context, R.color.app_btn_orange));
                    }
                }else {
                    llBeforeHomework.setVisibility(View.VISIBLE);
                    tvBeforeHomeworkBtn.setText("点击提交");
                    tvBeforeHomeworkBtn.setTextColor(ContextCompat.getColor(context, R.color.app_btn_red));
                }
            }
            switch (mode){
                // Mode 1 shows the homework buttons and a right arrow instead of status text, with
                // 17 dp of padding on each side of the arrow.
                case 1:
                    tvSelectHomework.setVisibility(View.VISIBLE);
                    tvSubjectHomework.setVisibility(View.VISIBLE);
                    tvBeforeHomeworkBtn.setVisibility(View.VISIBLE);
                    tvStatus.setVisibility(View.GONE);
                    ivIcon.setVisibility(View.VISIBLE);
                    ivIcon.setImageResource(R.drawable.ic_arrow_right);
                    ivIcon.setPadding(
                            DensityUtil.dip2px(context, 17),
                            DensityUtil.dip2px(context, 17),
                            DensityUtil.dip2px(context, 17),
                            DensityUtil.dip2px(context, 17));
                    break;
                // Mode 2 hides the homework buttons and shows a per-item download state. The play
                // URL picks the branch, and "http" is checked before "rtmp", so a URL containing
                // both is treated as downloadable.
                case 2:
                    tvSelectHomework.setVisibility(View.GONE);
                    tvSubjectHomework.setVisibility(View.GONE);
                    tvBeforeHomeworkBtn.setVisibility(View.GONE);
                    if(!TxtUtil.isEmpty(item.getPlayUrl()) && item.getPlayUrl().contains("http")){
                        // The download entity for this URL comes from FileDownLoadUtil2. Its state
                        // picks between a selection mark, 已下载 (downloaded) and 下载中 (downloading).
                        DownloadEntity downloadEntity = FileDownLoadUtil2.getInstance().getDownloadEntity(item.getPlayUrl());
                        // Selectable unless already downloaded or downloading
                        switch (downloadEntity.getState()){
                            case IEntity.STATE_OTHER:
                            case IEntity.STATE_FAIL:
                            case IEntity.STATE_STOP:
                            case IEntity.STATE_WAIT:
                                // The icon serves as a selection mark here. Its image follows
                                // item.isSelect(), so changing that flag and binding the row again
                                // updates it.
                                tvStatus.setVisibility(View.GONE);
                                ivIcon.setVisibility(View.VISIBLE);
                                ivIcon.setPadding(
                                        DensityUtil.dip2px(context, 13),
                                        DensityUtil.dip2px(context, 13),
                                        DensityUtil.dip2px(context, 13),
                                        DensityUtil.dip2px(context, 13));
                                if(item.isSelect()){
                                    ivIcon.setImageResource(R.drawable.ic_orange_select);
                                }else {
                                    ivIcon.setImageResource(R.drawable.ic_unselect);
                                }
                                break;
                            case IEntity.STATE_COMPLETE:
                                ivIcon.setVisibility(View.GONE);
                                tvStatus.setVisibility(View.VISIBLE);
                                tvStatus.setText("已下载");
                                break;
                            case IEntity.STATE_RUNNING:
                            case IEntity.STATE_PRE:
                            case IEntity.STATE_POST_PRE:
                                ivIcon.setVisibility(View.GONE);
                                tvStatus.setVisibility(View.VISIBLE);
                                tvStatus.setText("下载中");
                                break;
                        }
                    }else if(!TxtUtil.isEmpty(item.getPlayUrl()) && item.getPlayUrl().contains("rtmp")){
                        ivIcon.setVisibility(View.GONE);
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText("直播");
                    }else {
                        ivIcon.setVisibility(View.GONE);
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText("课程不存在");
                    }
                    break;
            }

            // Listeners are set again on every bind so they capture this item; without this, a
            // recycled row would open the item it showed before.
            llBeforeHomework.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HomeworkCommitActivity.class);
                    intent.putExtra("COURSEMANGERMX_ID", item.getId());
                    intent.putExtra("courseTitle", item.getTitle());
                    // ABFLAG is 1 for the before-class homework and 0 for the after-class one
                    // below; both pass the item id and title to HomeworkCommitActivity.
                    intent.putExtra("ABFLAG", 1);
                    context.startActivity(intent);
                }
            });

            llSubjectHomework.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HomeworkCommitActivity.class);
                    intent.putExtra("COURSEMANGERMX_ID", item.getId());
                    intent.putExtra("courseTitle", item.getTitle());
                    intent.putExtra("ABFLAG", 0);
                    context.startActivity(intent);
                }
            });

            llSelectHomework.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice questions open as a web page. Its URL joins the global APP_URL,
                    // the live_last/openAftClsQstnsPage path, the APPUSERINFO_ID of the user from
                    // AuthManager, the item id and TYPE=1. The title extra is empty and landscpage
                    // is true.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("tvTitle", "");
                    intent.putExtra("landscpage", true);
                    intent.putExtra("url", custom.base.data.Global.getInstance().getAPP_URL() + "live_last/openAftClsQstnsPage?userID=" + AuthManager.getInstance(context).getUserBase().getAPPUSERINFO_ID() + "&COURSEMANGERMX_ID=" + item.getId() + "&TYPE=1");
                    context.startActivity(intent);
                }
            });
        }
    }
}
