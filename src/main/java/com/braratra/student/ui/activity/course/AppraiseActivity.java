/*
 * Lets a student rate either a whole course or a single lesson and submits the score. initObject
 * reads the course detail and the selected lesson from the intent extras and fills the header,
 * hiding the course-only fields when there is no course. Star touches set the score in steps of
 * 20, and the commit button sends it with the user's token through appApi, closing with RESULT_OK
 * on success. The back button and the slide exit also return RESULT_OK, so the caller gets OK
 * whether or not a score was sent.
 */
package com.braratra.student.ui.activity.course;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;
import com.braratra.student.net.NetProxyListener;
import com.braratra.student.ui.dialog.WaitDialog;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.view.TitleNormal;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.course.CourseDetail;
import custom.base.entity.course.CoursePlay;
import custom.base.utils.ToastUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.widgets.cbRatingBar.CBRatingBar;
import custom.widgets.image.PortraitRoundImageView;

import retrofit2.Call;

public class AppraiseActivity extends BaseSlideActivity {

    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_appraise_head)
    PortraitRoundImageView ivHead;
    @Bind(R.id.act_appraise_name)
    TextView tvName;
    @Bind(R.id.act_appraise_course)
    TextView tvCourse;
    @Bind(R.id.act_appraise_total)
    TextView tvTotal;
    @Bind(R.id.act_appraise_date)
    TextView tvDate;
    @Bind(R.id.act_appraise_study_time)
    TextView tvStudyTime;
    @Bind(R.id.act_appraise_ratingbar)
    CBRatingBar ratingBar;
    @Bind(R.id.act_appraise_score)
    TextView tvScore;
    @Bind(R.id.act_appraise_commit)
    TextView tvCommit;
    private UserBase userBase;
    /**
     * Starts at 100, so committing without touching the stars sends 100.
     */
    private int score = 100;
    private CourseDetail courseDetail = null;
    private CoursePlay selectCoursePlay = null;
    private WaitDialog waitDialog;

    @Override
    public int getLayoutID() {
        return R.layout.act_appraise;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the user on each resume, so appraise sends the token held by AuthManager at the
        // latest resume.
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(getActivity());
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
        // A missing extra yields null here; a null courseDetail switches the screen to the
        // lesson-rating layout below.
        courseDetail = (CourseDetail) getIntent().getSerializableExtra("courseDetail");
        selectCoursePlay = (CoursePlay) getIntent().getSerializableExtra("selectCoursePlay");
        if(courseDetail != null)
        {
            tvDate.setText("开课时间：" + courseDetail.getSTARTTIME());
            tvCourse.setText(courseDetail.getCourseTitle());
            tvTotal.setText("共" + courseDetail.getCount() + "讲");
            tvName.setText(courseDetail.getTeachername());
            ivHead.displayImage(courseDetail.getTeacherImg());
        }
        else
        {
            //章节评价，课程名称隐藏，头像换成默认，总节数隐藏，开课时间隐藏
            tvCourse.setVisibility(View.GONE);
            ivHead.setImageResource(R.mipmap.ic_launcher);
            tvTotal.setVisibility(View.GONE);
            tvDate.setVisibility(View.GONE);
            // In lesson mode the lesson title takes the name slot; with neither extra the name
            // becomes INVISIBLE, keeping its space, while the other fields are GONE.
            if(selectCoursePlay != null){
                tvName.setText(selectCoursePlay.getTitle());
            } else {
                tvName.setVisibility(View.INVISIBLE);
            }
        }

        // Study time depends only on the lesson, so a course with a selected lesson still shows
        // it.
        if(selectCoursePlay != null)
            tvStudyTime.setText(selectCoursePlay.getTime());
        else
            tvStudyTime.setVisibility(View.GONE);

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    public void initListener() {
        tvCommit.setOnClickListener(this);
        ratingBar.setOnStarTouchListener(new CBRatingBar.OnStarTouchListener() {
            @Override
            public void onStarTouch(int touchCount) {
                // Each star is worth 20 points: 4 stars give 80, shown as "80分".
                score = touchCount * 20;
                tvScore.setText(score + "分");
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        if(clickID == tvCommit.getId()){
            appraise();
        }
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK even when nothing was submitted, the same result a successful rating
        // gives.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivitySlideExit() {
        setResult(Activity.RESULT_OK);
        scrollToFinishActivity();
    }

    private void appraise()
    {
        // With neither extra present, commit does nothing: no dialog and no request.
        if(selectCoursePlay != null || courseDetail != null){
            waitDialog.show();
            String id = "";
            if(courseDetail != null)
            {
                id = courseDetail.getCid();
            }
            // When both extras are present, the lesson's URL overrides the course id, so the
            // lesson is rated rather than the course.
            if(selectCoursePlay != null)
            {
                id = selectCoursePlay.getUrl();
            }

            // Sends the target id, the score as a string, the user's token, the client type "APP"
            // and the current time in milliseconds; the call is registered through addRequestCall
            // on this activity.
            addRequestCall(
                    appApi.addAppraise(id, score + "", userBase.getTOKEN(), "APP",System.currentTimeMillis()),
                    new NetProxyListener<Object>(getActivity()) {
                        @Override
                        public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                            // The wait dialog is dismissed in all three outcomes, but only success
                            // closes the page; on an error the screen stays open so the user can
                            // commit again.
                            waitDialog.dismiss();
                            ToastUtil.releaseShow(getActivity(), "评分成功");
                            setResult(Activity.RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                            super.onResponseCodeError(call, response);
                            waitDialog.dismiss();
                        }

                        @Override
                        public void onResponseError(Call call, Throwable t) {
                            super.onResponseError(call, t);
                            waitDialog.dismiss();
                        }
                    }
            );
        }
    }
}
