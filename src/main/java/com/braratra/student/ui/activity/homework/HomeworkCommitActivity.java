/*
 * Lets a student photograph one answer per homework question, upload the answers and later view
 * the corrected results. requestDetail loads the questions into homeworkP. commitList holds one
 * HomeworkCommit per chosen picture, followed by a trailing placeholder cell that opens the
 * picture selector, so commitList.size() - 1 is the picture count while answering. Submitting runs
 * a sequential chain: uploadImg sends one file, then commitHomework links its URL to the question
 * at uploadIndex and moves on to the next index. Once everything is submitted, the list is rebuilt
 * from the server's questions, and wrong answers can be re-photographed through onCorrect.
 */
package com.braratra.student.ui.activity.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.braratra.student.R;
import com.braratra.student.net.NetProxyListener;
import com.braratra.student.ui.activity.homework.adapter.SelectImgAdapter;
import com.braratra.student.ui.dialog.WaitDialog;
import com.braratra.student.utils.UploadHomeworkUtils;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.utils.intent.ImagePreviewIntent;
import com.braratra.student.utils.intent.SelectPictureIntent;
import com.braratra.student.view.TitleNormal;

import custom.base.entity.UploadImg;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.FileNet;
import custom.base.entity.base.FileUpload;
import custom.base.entity.base.UserBase;
import custom.base.entity.homework.Homework;
import custom.base.entity.homework.HomeworkP;
import custom.base.utils.DensityUtil;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.retrofit.IRequest;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.widgets.FullylayoutManager.FullyGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class HomeworkCommitActivity extends BaseSlideActivity {
    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_homework_detail_recyclerview)
    RecyclerView imgRecyclerView;
    @Bind(R.id.act_homework_detail_title)
    TextView tvTitle;
    @Bind(R.id.act_homework_detail_hint)
    TextView tvHint;
    @Bind(R.id.act_homework_detail_score)
    TextView tvScore;
    private SelectImgAdapter selectImgAdapter;
    /**
     * Read from the intent in initObject and sent with every detail request. It is null when the
     * extra is absent.
     */
    private String COURSEMANGERMX_ID = "";
    private String courseTitle = "";
    /**
     * Keeps 0 when the extra is absent. It selects which question list and status are used, and it
     * is sent with the detail request.
     */
    private int ABFLAG = 0;//0表示课后 1表示课前预习
    /**
     * Supplies the token for every request. It is read in initObject and read again on each
     * onResume.
     */
    private UserBase userBase;
    /**
     * Shared by the detail request and the upload chain. A successful upload or commit step leaves
     * it open for the next step, so it stays up until the final reload or any failure dismisses
     * it.
     */
    private WaitDialog waitDialog;

    @Override
    public int getLayoutID() {
        return R.layout.act_homework_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
        COURSEMANGERMX_ID = getIntent().getStringExtra("COURSEMANGERMX_ID");
        ABFLAG = getIntent().getIntExtra("ABFLAG", ABFLAG);
        courseTitle = getIntent().getStringExtra("courseTitle");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The request is issued before the placeholder is added. Its response computes the picked
        // count as commitList.size() - 1, which assumes the placeholder is present.
        requestDetail();
        // Trailing placeholder with an empty Homework and LocalMedia. A click on the last position
        // opens the picture selector, and every rebuild while answering re-appends one
        // placeholder.
        commitList.add(new HomeworkCommit(new Homework(), new LocalMedia()));
        imgRecyclerView.setLayoutManager(new FullyGridLayoutManager(this, 2));
        imgRecyclerView.setItemAnimator(new DefaultItemAnimator());
        selectImgAdapter = new SelectImgAdapter(commitList);
        imgRecyclerView.setAdapter(selectImgAdapter);
        imgRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(getActivity(), 10), false));
        // ABFLAG 1 appends the pre-class preview suffix; any other value appends the after-class
        // homework suffix.
        if (ABFLAG == 1) {
            tvTitle.setText(courseTitle + "课前预习");
        } else {
            tvTitle.setText(courseTitle + "课后作业");
        }
    }

    @Override
    public void initListener() {
        titleNormal.setTvBtnListener(this);
        // The item argument is unused. The list is rebuilt from the pictures commitList still
        // holds with a non-empty path, re-paired with questions by position. For example, if
        // pictures answer questions 0, 1 and 2 and the second is gone, the remaining two are
        // paired with questions 0 and 1. If no picture remains, the list is not rebuilt, only
        // refreshed.
        selectImgAdapter.setOnSelectImgDeleteListener(new SelectImgAdapter.OnSelectImgDeleteListener() {
            @Override
            public void onDelete(HomeworkCommit item) {
                List<LocalMedia> list = new ArrayList<>();
                for (int i = 0; i < commitList.size(); i++) {
                    if (commitList.get(i).getLocalMedia() != null && !TxtUtil.isEmpty(commitList.get(i).getLocalMedia().getPath())) {
                        list.add(commitList.get(i).getLocalMedia());
                    }
                }
                if (list.size() > 0) {
                    commitList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        commitList.add(new HomeworkCommit(homeworkP.getCOMMON_HOMEWOEK_LIST().get(i), list.get(i)));
                    }
                    commitList.add(commitList.size(), new HomeworkCommit(new Homework(), new LocalMedia()));
                    selectImgAdapter.notifyDataSetChanged();
                }
                selectImgAdapter.notifyDataSetChanged();
                // Shows picked/total. For example, two pictures plus the placeholder against five
                // questions shows 2/5.
                tvScore.setText(commitList.size() - 1 + "/" + homeworkP.getCOMMON_HOMEWOEK_LIST().size());
            }
        });
        selectImgAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<HomeworkCommit>() {
            @Override
            public void onItemClick(View v, int position, HomeworkCommit item) {
                // Nothing reacts to clicks until a detail response with at least one question has
                // arrived.
                if (homeworkP == null || homeworkP.getCOMMON_HOMEWOEK_LIST() == null || homeworkP.getCOMMON_HOMEWOEK_LIST().size() == 0) {
                    return;
                }
                // After the whole homework is submitted, every cell previews. While answering,
                // every cell except the last previews, and only the last cell opens the selector.
                if (homeworkP.getCOMMON_STATUS().isBALLSUBMIT() || position != commitList.size() - 1) {
                    ArrayList<FileNet> files = new ArrayList<>();
                    // Preview source: the local compressed file by default. For a submitted
                    // question it is replaced by the correction URL when the question is corrected
                    // (ISERROR makes no difference), or by the answer URL otherwise, each only
                    // when non-null.
                    String path = "";
                    if (item.getLocalMedia().getCompressPath() != null) {
                        path = "file://" + item.getLocalMedia().getCompressPath();
                    }
                    if (item.getHomework().isSUBMIT()) {
                        if (item.getHomework().isBE_CORRECTED()) {
                            if (item.getHomework().ISERROR()) {
                                if (item.getHomework().getCORRECTION_PICURL() != null) {
                                    path = item.getHomework().getCORRECTION_PICURL();
                                }
                            } else {
                                if (item.getHomework().getCORRECTION_PICURL() != null) {
                                    path = item.getHomework().getCORRECTION_PICURL();
                                }
                            }
                        } else {
                            if (item.getHomework().getANSWER_PICURL() != null) {
                                path = item.getHomework().getANSWER_PICURL();
                            }
                        }
                    }
                    files.add(new FileNet().setFilepath(path));
                    ImagePreviewIntent.startImageViewer(getActivity(), 0, files);
                } else {
                    // Stops the selection once there is already one picture per question.
                    if (commitList.size() - 1 >= homeworkP.getCOMMON_HOMEWOEK_LIST().size()) {
                        ToastUtil.releaseShow(getActivity(), "只能选择" + homeworkP.getCOMMON_HOMEWOEK_LIST().size() + "张答案图片");
                        return;
                    }
                    // Limits the pick to the unanswered questions. With 5 questions and 3 pictures
                    // (list size 4), at most 2 more may be chosen.
                    SelectPictureIntent.startSelectPicture(getActivity(), homeworkP.getCOMMON_HOMEWOEK_LIST().size() - (commitList.size() - 1), true, null);
                }
            }
        });

        selectImgAdapter.setOnCorrectListener(new SelectImgAdapter.OnCorrectListener() {
            @Override
            public void onCorrect(HomeworkCommit item, int position) {
                // Only a submitted, corrected question marked ISERROR can be re-photographed. In
                // the submitted state the list has no placeholder, so position equals the question
                // index that uploadImg later commits for; request code 100 routes the result back
                // to onActivityResult.
                if (!item.getHomework().isSUBMIT() || !item.getHomework().isBE_CORRECTED() || !item.getHomework().ISERROR()) {
                    return;
                }
                uploadIndex = position;
                SelectPictureIntent.startSelectPicture(getActivity(), 1, true, null, 100);
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == titleNormal.getTvBtn().getId()) {
            if (homeworkP == null || homeworkP.getCOMMON_HOMEWOEK_LIST() == null || homeworkP.getCOMMON_HOMEWOEK_LIST().size() == 0) {
                return;
            }
            // Submitting needs exactly one picture per question.
            if (commitList.size() - 1 == 0) {
                ToastUtil.releaseShow(getActivity(), "请添加答案");
            } else if (commitList.size() - 1 != homeworkP.getCOMMON_HOMEWOEK_LIST().size()) {
                ToastUtil.releaseShow(getActivity(), "请上传所有题目的答案");
            } else {
                // The chain starts at index 0. Later steps read commitList by uploadIndex
                // directly, which lines up because pictures fill the list from the front and the
                // placeholder is last.
                uploadIndex = 0;
                uploadImg(getSelectImgList(commitList).get(uploadIndex).getLocalMedia(), false);
            }
        }
    }

    /**
     * 请求详细资料接口
     */
    public void requestDetail() {
        // Not cancelable, so the screen stays blocked until a callback dismisses the dialog.
        waitDialog.setCancelable(false);
        waitDialog.show();
        addRequestCall(appApi.getHomeworkList("true", COURSEMANGERMX_ID, ABFLAG + "", userBase.getTOKEN(), "APP", System.currentTimeMillis()),
                new NetProxyListener<HomeworkP>(getActivity()) {

                    @Override
                    protected boolean dealNullResponseData() {
                        return true;
                    }

                    @Override
                    public void onResponseSuccess(Call call, BaseResponse<HomeworkP> response) {
                        waitDialog.dismiss();
                        homeworkP = response.getData();
                        // ABFLAG 0 copies the after-class list and status into the COMMON fields;
                        // other values copy the b-prefixed ones. The rest of the screen reads only
                        // the COMMON fields.
                        if (ABFLAG == 0) {
                            homeworkP.setCOMMON_HOMEWOEK_LIST(homeworkP.getHOMEWORKLIST());
                            homeworkP.setCOMMON_STATUS(homeworkP.getSTATUS());
                        } else {
                            homeworkP.setCOMMON_HOMEWOEK_LIST(homeworkP.getbHOMEWORKLIST());
                            homeworkP.setCOMMON_STATUS(homeworkP.getbSTATUS());
                        }
                        if (homeworkP.getCOMMON_STATUS() == null) {
                            return;
                        }
                        // While still answering, shows the number of questions that need a photo
                        // and the picked/total count.
                        if (!homeworkP.getCOMMON_STATUS().isBALLSUBMIT()) {
                            tvHint.setText("需要上传" + homeworkP.getCOMMON_HOMEWOEK_LIST().size() + "道题的拍照结果（每道题依次拍照一张，如果数量不符请联系老师核对）");
                            tvScore.setText(commitList.size() - 1 + "/" + homeworkP.getCOMMON_HOMEWOEK_LIST().size());
                        } else {
                            // Once submitted, the hint and submit button are hidden and the list
                            // becomes one entry per question with no placeholder. The score shows
                            // points when corrected and a correcting label otherwise.
                            if (homeworkP.getCOMMON_STATUS().isBE_CORRECTED()) {
                                tvScore.setText(homeworkP.getCOMMON_STATUS().getQUESTION_SCOURE() + "分");
                                tvHint.setVisibility(View.GONE);
                                titleNormal.getTvBtn().setVisibility(View.GONE);
                                commitList.clear();
                                for (int i = 0; i < homeworkP.getCOMMON_HOMEWOEK_LIST().size(); i++) {
                                    commitList.add(new HomeworkCommit(homeworkP.getCOMMON_HOMEWOEK_LIST().get(i), new LocalMedia()));
                                }
                                selectImgAdapter.notifyDataSetChanged();
                            } else {
                                tvScore.setText("批改中");
                                tvHint.setVisibility(View.GONE);
                                titleNormal.getTvBtn().setVisibility(View.GONE);
                                commitList.clear();
                                for (int i = 0; i < homeworkP.getCOMMON_HOMEWOEK_LIST().size(); i++) {
                                    commitList.add(new HomeworkCommit(homeworkP.getCOMMON_HOMEWOEK_LIST().get(i), new LocalMedia()));
                                }
                                selectImgAdapter.notifyDataSetChanged();

                            }
                        }
                    }

                    @Override
                    public void onResponseCodeError(Call call, BaseResponse<HomeworkP> response) {
                        super.onResponseCodeError(call, response);
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onResponseError(Call call, Throwable t) {
                        super.onResponseError(call, t);
                        waitDialog.dismiss();
                    }
                });
    }

    /**
     * Null until the first successful detail response; each later response replaces it.
     */
    private HomeworkP homeworkP = null;
    /**
     * Shared cursor of the upload chain. During a full submit it indexes both the picture and the
     * question being sent; during a correction it holds the corrected question's position.
     */
    private int uploadIndex = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 188 brings a batch of new answer pictures. Code 100 matches the single-picture
            // correction pick started in onCorrect.
            switch (requestCode) {
                case 188:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (list.size() > 0) {
                        // Drops entries whose picture path is null before appending new ones. The
                        // i-- stops the loop from skipping the entry that shifts into the removed
                        // slot.
                        for (int i = 0; i < commitList.size(); i++) {
                            if (commitList.get(i).getLocalMedia().getPath() == null) {
                                commitList.remove(i);
                                i--;
                            }
                        }
                        for (int i = 0; i < list.size(); i++) {
                            // Each new picture is paired with the question at the current list
                            // size, which is the next unanswered one. With two pictures kept, the
                            // first new picture takes question 2 and the next one takes question
                            // 3.
                            commitList.add(new HomeworkCommit(homeworkP.getCOMMON_HOMEWOEK_LIST().get(commitList.size()), list.get(i)));
                        }
                        commitList.add(commitList.size(), new HomeworkCommit(new Homework(), new LocalMedia()));
                        selectImgAdapter.notifyDataSetChanged();
                        tvScore.setText(commitList.size() - 1 + "/" + homeworkP.getCOMMON_HOMEWOEK_LIST().size());
                    }
                    break;
                case 100:
                    List<LocalMedia> correctList = PictureSelector.obtainMultipleResult(data);
                    if (correctList.size() > 0) {
                        // Only the first picture is used. true makes the chain commit once and
                        // then reload the details.
                        uploadImg(correctList.get(0), true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uploads one picture and, on success, passes its URL to commitHomework for the question at
     * uploadIndex. correct chooses between a single correction and one step of a full submit.
     */
    private void uploadImg(LocalMedia localMedia, final boolean correct) {
        // A missing picture or path ends the step silently, which also ends the chain.
        if (localMedia == null || localMedia.getPath() == null) {
            return;
        }
        if (correct) {
            waitDialog.setContent("提交中");
        } else {
            // Progress text, for example 2/3 when uploadIndex is 1 and there are three pictures.
            waitDialog.setContent("提交中" + (uploadIndex + 1) + "/" + (commitList.size() - 1));
        }
        waitDialog.show();
        // The file sent is the compressed copy at getCompressPath. Its absolute path and byte
        // length fill the upload record.
        File file = new File(localMedia.getCompressPath());
        FileUpload fileUpload = new FileUpload();
        fileUpload.setFilepath(file.getAbsolutePath());
        fileUpload.setSize(file.length());
        fileUpload.setType("talkTask");
        UploadHomeworkUtils.getInstance().uploadImgSingle(IRequest.getInstance(getActivity()).getAppLiveApi(),
                "live_last/savePic/", getActivity(), "pic", fileUpload, new NetProxyListener<UploadImg>(getActivity()) {
                    @Override
                    public void onResponseSuccess(Call call, BaseResponse<UploadImg> response) {
                        UploadImg uploadImg = response.getData();
                        if (uploadImg != null) {
                            // uploadIndex is read only when the response arrives, so it must not
                            // change while a step is in flight.
                            commitHomework(homeworkP.getCOMMON_HOMEWOEK_LIST().get(uploadIndex).getQUESTION_ID(), uploadImg.getPICURL(), correct);
                        } else {
                            waitDialog.dismiss();
                            ToastUtil.releaseShow(getActivity(), "上传失败");
                        }
                    }

                    // Any failure closes the dialog and ends the chain. uploadIndex stays at the
                    // failed step, and a new submit restarts from 0.
                    @Override
                    public void onResponseError(Call call, Throwable t) {
                        super.onResponseError(call, t);
                        waitDialog.dismiss();
                        ToastUtil.releaseShow(getActivity(), "当前网络不可用" + t.getMessage());
                    }

                    @Override
                    public void onResponseCodeError(Call call, BaseResponse<UploadImg> response) {
                        super.onResponseCodeError(call, response);
                        waitDialog.dismiss();
                        ToastUtil.releaseShow(getActivity(), "上传失败");
                    }
                });
    }


    /**
     * Links an uploaded picture URL to a question. A correction only reloads the details.
     * Otherwise uploadIndex advances and the next picture is uploaded: with 3 pictures, steps 0, 1
     * and 2 run, and after the third uploadIndex becomes 3, so 3 > 3 fails and the final toast and
     * reload follow.
     */
    private void commitHomework(String questionID, String picUrl, final boolean correct) {
        addRequestCall(appApi.commitHomework(questionID, picUrl, userBase.getTOKEN(), "APP", System.currentTimeMillis()), new NetProxyListener<Object>(getActivity()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                if (correct) {
                    // The reload reopens the dialog, and its own callbacks close it.
                    requestDetail();
                } else {
                    uploadIndex++;
                    if (commitList.size() - 1 > uploadIndex) {
                        uploadImg(commitList.get(uploadIndex).getLocalMedia(), correct);
                    } else {
                        ToastUtil.releaseShow(getActivity(), "提交已完成");
                        requestDetail();
                    }
                }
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
        });
    }


    /**
     * The adapter is given this same list instance, so every change here needs a notify call.
     * While answering it holds the pictures in question order plus one trailing placeholder; after
     * submission it holds one entry per question.
     */
    final List<HomeworkCommit> commitList = new ArrayList<>();


    /**
     * Keeps, in order, the entries whose picture path is non-null. onClick uses only the first
     * entry to start the chain.
     */
    private ArrayList<HomeworkCommit> getSelectImgList(List<HomeworkCommit> list) {
        ArrayList<HomeworkCommit> resList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getLocalMedia().getPath() != null) {
                resList.add(list.get(i));
            }
        }
        return resList;
    }

}
