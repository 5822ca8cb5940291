/*
 * Fills a RecyclerView list of CoursePlay rows, each showing the title (highlighted while playing)
 * and up to three homework entries whose visibility, label and colour come from the item's status
 * strings and status objects. onCreateViewHolder inflates the row and stores the parent's Context
 * in a field that every holder shares. showView and the click listeners use that Context, so a
 * holder must be created before showView runs. Clicking the two submit-style entries opens
 * HomeworkCommitActivity with a different ABFLAG, and the choice-question entry opens
 * WebViewActivity on a URL built from the app URL, user id and course id.
 */
package com.braratra.student.ui.activity.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;
import com.braratra.student.ui.activity.common.WebViewActivity;
import com.braratra.student.ui.activity.homework.HomeworkCommitActivity;
import com.braratra.student.utils.auth.AuthManager;

import custom.base.entity.course.CoursePlay;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

public class PlayCourseAdapter extends BaseRecyclerAdapter<CoursePlay> {
	
	public PlayCourseAdapter(List<CoursePlay> data) {
		super(data);
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_play_course_item, parent, false);
		// The field is overwritten on every holder creation, so all holders use the Context of the
		// most recent parent.
		context = parent.getContext();
		return new MyHolder(view);
	}
	
	private Context context;
	
	public class MyHolder extends BaseViewHolder<CoursePlay> {

		@Bind(R.id.view_play_course_item_title)
		TextView tvTitle;
		@Bind(R.id.view_play_course_item_test)
		LinearLayout llBeforeHomework;
		@Bind(R.id.view_play_course_item_homework)
		LinearLayout llAfterHomework;
		@Bind(R.id.view_play_course_item_test_btn)
		TextView tvBeforeHomeworkBtn;
		
		@Bind(R.id.view_play_course_item_select_homework)
		LinearLayout llSelectHomework;
		@Bind(R.id.view_play_course_item_subject_homework)
		LinearLayout llSubjectHomework;
		
		@Bind(R.id.view_play_course_item_select_homework_btn)
		TextView tvSelectHomework;
		@Bind(R.id.view_play_course_item_subject_homework_btn)
		TextView tvSubjectHomework;
		
		public MyHolder(View itemView) {
			super(itemView);
		}

		@Override
		public void showView(final int position, final CoursePlay item) {
			tvTitle.setText(item.getTitle());
			if(item.isPlaying()){
				tvTitle.setTextColor(ContextCompat.getColor(context, R.color.app_green1_auxiliary));
			}else{
				tvTitle.setTextColor(ContextCompat.getColor(context, R.color.app_title_main));
			}
			// Both outer containers start hidden each time so that a reused row does not keep a
			// previous item's entries; later branches only make them visible.
			llAfterHomework.setVisibility(View.GONE);
			llBeforeHomework.setVisibility(View.GONE);
			// && binds tighter than ||, so this reads: choice status is not "0", OR
			// (after-homework is not "0" AND STATUS is non-null). A null string also counts as not
			// "0". Example: choice "0", after-homework "1", STATUS null gives false, and the row
			// stays hidden.
			if(!"0".equals(item.getHomeworkChoiceQuestionStatus()) ||
					!"0".equals(item.getAfterHomework()) && item.getSTATUS() != null){
				
				llAfterHomework.setVisibility(View.VISIBLE);
				
				if(!"0".equals(item.getHomeworkChoiceQuestionStatus())){
					llSelectHomework.setVisibility(View.VISIBLE);
				}else{
					llSelectHomework.setVisibility(View.GONE);
				}
				if(! "0".equals(item.getAfterHomework()) && item.getSTATUS() != null){
					llSubjectHomework.setVisibility(View.VISIBLE);
				}else{
					llSubjectHomework.setVisibility(View.GONE);
				}
			}		
			// The label is picked by nested flags: not submitted, then submitted but not
			// corrected, then corrected with or without errors. Example: submitted true and
			// corrected false gives the orange label.
			if(item.getSTATUS() != null && !"0".equals(item.getAfterHomework())){
				if(item.getSTATUS().isBALLSUBMIT()){//已经下发并提交
					if(item.getSTATUS().isBE_CORRECTED()){//已经批阅
						if(item.getSTATUS().isBHASERROR()){//已经错误
							llAfterHomework.setVisibility(View.VISIBLE);
							tvSubjectHomework.setText("待订正");
							tvSubjectHomework.setTextColor(ContextCompat.getColor(context, R.color.app_btn_red));
						}else{//已经正确
							llAfterHomework.setVisibility(View.VISIBLE);
							tvSubjectHomework.setText("已完成");
							tvSubjectHomework.setTextColor(ContextCompat.getColor(context, R.color.app_txt_explain));
						}
					}else{//未被批阅
						llAfterHomework.setVisibility(View.VISIBLE);
						tvSubjectHomework.setText("批改中");
						tvSubjectHomework.setTextColor(ContextCompat.getColor(context, R.color.app_btn_orange));

					}
				}else{//未提交
					llAfterHomework.setVisibility(View.VISIBLE);
					tvSubjectHomework.setText("点击提交");
					tvSubjectHomework.setTextColor(ContextCompat.getColor(context, R.color.app_btn_red));

				}
			}
			// Only "1" and "2" keep the choice entry shown. Any other value, including null, hides
			// it here, which overrides the VISIBLE set above for a null status.
			if("1".equals(item.getHomeworkChoiceQuestionStatus())){
				tvSelectHomework.setText("点击做题");
				tvSelectHomework.setTextColor(ContextCompat.getColor(context, R.color.app_btn_red));
			}else if("2".equals(item.getHomeworkChoiceQuestionStatus())){
				tvSelectHomework.setText("已完成");
				tvSelectHomework.setTextColor(ContextCompat.getColor(context, R.color.app_txt_explain));
			}else{
				llSelectHomework.setVisibility(View.GONE);
			}
			
			// The before-class entry is shown only when beforeHomework is exactly "1" and bSTATUS
			// is non-null. Otherwise it stays hidden from the reset above.
			if(item.getbSTATUS() != null && "1".equals(item.getBeforeHomework())){
				if(item.getbSTATUS().isBALLSUBMIT()){//已经下发并提交
					if(item.getbSTATUS().isBE_CORRECTED()){//已经批阅
						if(item.getbSTATUS().isBHASERROR()){//已经错误
							llBeforeHomework.setVisibility(View.VISIBLE);
							tvBeforeHomeworkBtn.setText("待订正");
							tvBeforeHomeworkBtn.setTextColor(ContextCompat.getColor(context, R.color.app_btn_red));
						}else{//已经正确
							llBeforeHomework.setVisibility(View.VISIBLE);
							tvBeforeHomeworkBtn.setText("已完成");
							tvBeforeHomeworkBtn.setTextColor(ContextCompat.getColor(context, R.color.app_txt_explain));

						}
					}else{//未被批阅
						llBeforeHomework.setVisibility(View.VISIBLE);
						tvBeforeHomeworkBtn.setText("批改中");
						tvBeforeHomeworkBtn.setTextColor(ContextCompat.getColor(context, R.color.app_btn_orange));

					}
				}else{//未提交
					llBeforeHomework.setVisibility(View.VISIBLE);
					tvBeforeHomeworkBtn.setText("点击提交");
					tvBeforeHomeworkBtn.setTextColor(ContextCompat.getColor(context, R.color.app_btn_red));

				}
				
			}
			
			// Each bind replaces the earlier listener, and item is final so the click uses this
			// row's data. ABFLAG 1 marks the before-class entry here, and 0 marks the after-class
			// one below.
			llBeforeHomework.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, HomeworkCommitActivity.class);
					intent.putExtra("COURSEMANGERMX_ID", item.getId());
					intent.putExtra("courseTitle", item.getTitle());
					intent.putExtra("ABFLAG",1);
					context.startActivity(intent);
				}
			});
			
			llSubjectHomework.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, HomeworkCommitActivity.class);
					intent.putExtra("COURSEMANGERMX_ID", item.getId());
					intent.putExtra("courseTitle", item.getTitle());
					intent.putExtra("ABFLAG",0);
					context.startActivity(intent);
				}
			});
			
			llSelectHomework.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, WebViewActivity.class);
					intent.putExtra("tvTitle", "");
					intent.putExtra("landscpage", true);
					// The query carries userID from AuthManager's current user, COURSEMANGERMX_ID
					// from the item, and a fixed TYPE=1. getUserBase() must be non-null when the
					// click happens.
					intent.putExtra("url", custom.base.data.Global.getInstance().getAPP_URL() + "live_last/openAftClsQstnsPage?userID="
							+ AuthManager.getInstance(context).getUserBase().getAPPUSERINFO_ID()
							+ "&COURSEMANGERMX_ID=" + item.getId()+"&TYPE=1");
					context.startActivity(intent);
				}
			});
		}
	}

}
