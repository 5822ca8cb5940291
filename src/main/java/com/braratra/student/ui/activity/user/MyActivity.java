/*
 * Shows the signed-in user's profile, lets the user edit and save it, and replaces the avatar.
 * initObject loads the cached UserBase from AuthManager. initData requests the option lists used
 * by the sex and grade pickers, then fills the views from the cache. The title button toggles
 * between view mode and edit mode. In edit mode the second press sends updateInfo, which saves the
 * values locally only on success. Tapping the head row opens the image picker with request code
 * 100. onActivityResult hands the chosen items to uploadImg, which compresses them off the main
 * thread, uploads them with a progress dialog and stores the returned URL as the avatar.
 */
package com.braratra.student.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.braratra.student.R;
import com.braratra.student.net.NetProxyListener;
import com.braratra.student.ui.dialog.UploadDialog;
import com.braratra.student.ui.dialog.WaitDialog;
import com.braratra.student.ui.dialog.area.Area;
import com.braratra.student.ui.dialog.area.AreaSelectDialog;
import com.braratra.student.ui.dialog.area.Country;
import com.braratra.student.utils.UploadUtils;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.utils.imageLoader.UILImageLoader;
import com.braratra.student.view.TitleNormal;

import custom.base.entity.MyDataTab;
import custom.base.entity.UploadImg;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.FileUpload;
import custom.base.entity.base.UserBase;
import custom.base.utils.DensityUtil;
import custom.base.utils.KeyBoardUtils;
import custom.base.utils.StorageUtil;
import custom.base.utils.ToastUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.dialog.ChoiceListDialog;
import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.widgets.image.PortraitRoundImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import top.zibin.luban.Luban;

public class MyActivity extends BaseSlideActivity {

    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_my_head_layout)
    LinearLayout llHead;
    @Bind(R.id.act_my_head)
    PortraitRoundImageView ivHead;
    @Bind(R.id.act_my_phone)
    TextView tvPhone;
    @Bind(R.id.act_my_nickname)
    EditText etNickname;
    @Bind(R.id.act_my_name)
    EditText etName;
    @Bind(R.id.act_my_gander_layout)
    LinearLayout llGander;
    @Bind(R.id.act_my_gander_text)
    TextView tvGander;
    @Bind(R.id.act_my_address_text)
    TextView tvAddress;
    @Bind(R.id.act_my_address_layout)
    LinearLayout llAddress;
    @Bind(R.id.act_my_school)
    EditText etSchool;
    @Bind(R.id.act_my_grade_text)
    TextView tvGrade;
    @Bind(R.id.act_my_grade_layout)
    LinearLayout llGrade;

    /**
     * Cached user from AuthManager. It supplies the token for every request. updateInfo and the
     * avatar upload change it and save it back. onResume reads it again.
     */
    UserBase userBase = null;
    /**
     * Sex and grade option lists. This stays null until requestTab succeeds, and both pickers
     * check it before use.
     */
    MyDataTab myDataTab = null;
    private WaitDialog waitDialog;
    private UploadDialog uploadDialog;
    /**
     * False means view mode. The title button sets it to true, and only a successful updateInfo
     * sets it back.
     */
    boolean editAble = false;
    /**
     * Sum in bytes of the compressed files for the current upload. The map step adds to it on an
     * io thread, and the upload dialog later reads it on the main thread.
     */
    private long totalSize = 0;

    @Override
    public int getLayoutID() {
        return R.layout.act_my;
    }

    @Override
    protected void onResume() {
        super.onResume();
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    /**
     * The picker is the shared instance from getInstance, so these settings carry over to any
     * later use of it. With them it picks one image, offers the camera and crops to a 300dp square
     * frame with a 512x512 output.
     */
    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(this);
        uploadDialog = new UploadDialog(this);
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new UILImageLoader());
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);
        imagePicker.setOutPutX(512);
        imagePicker.setOutPutY(512);
        imagePicker.setFocusWidth(DensityUtil.dip2px(getActivity(),300));
        imagePicker.setFocusHeight(DensityUtil.dip2px(getActivity(),300));
        imagePicker.setCrop(true);
    }

    /**
     * userBase must be set here before initData runs, because requestTab and setData both read it
     * without a null check.
     */
    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    /**
     * requestTab is asynchronous, so myDataTab can still be null when setData runs or when the
     * user first taps a picker.
     */
    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        requestTab();
        setData();
    }

    @Override
    public void initListener() {
        llHead.setOnClickListener(this);
        llGander.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        llGrade.setOnClickListener(this);
        titleNormal.setTvBtnListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        // Branches compare the clicked id with each row's id. The title button's id is checked
        // last.
        if (clickID == llHead.getId()) {
            Intent intent = new Intent(getActivity(), ImageGridActivity.class);
            // The request code 100 must match the check in onActivityResult, or the picked images
            // are ignored.
            startActivityForResult(intent, 100);
        } else if (clickID == llGander.getId()) {
            // With no option lists, this shows a toast and starts a new request. The user must tap
            // again once it has arrived.
            if (myDataTab == null) {
                ToastUtil.releaseShow(getActivity(), "未获取到选项卡");
                requestTab();
            } else {
                // The labels are copied into a final list so the item listener can turn the chosen
                // index back into its label.
                final List<String> strings = new ArrayList<>();
                for (int i = 0; i < myDataTab.getSexList().size(); i++) {
                    strings.add(myDataTab.getSexList().get(i));
                }
                ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
                choiceListDialog.show();
                choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                    @Override
                    public void onListItemClick(int index) {
                        tvGander.setText(strings.get(index));
                    }
                });
            }
        } else if (clickID == llAddress.getId()) {
            AreaSelectDialog areaSelectDialog = new AreaSelectDialog(MyActivity.this);
            areaSelectDialog.setSelectType(areaSelectDialog.PROVINCE_CITY_TOWN);
            areaSelectDialog.setOnAreaSelectListener(new AreaSelectDialog.OnAreaSelectListener() {
                @Override
                public void onAreaSelectListener(Country country, Area provice, Area city, Area town) {
                    // The address is written as province-city-town, for example "P-C-T". When no
                    // city was chosen, the text stays unchanged.
                    if (city != null) {
                        tvAddress.setText(provice.getName() + "-" + city.getName() + "-" + town.getName());
                    }
                }
            });
            areaSelectDialog.show();
        } else if (clickID == llGrade.getId()) {
            if (myDataTab == null) {
                ToastUtil.releaseShow(getActivity(), "未获取到选项卡");
                requestTab();
            } else {
                final List<String> strings = new ArrayList<>();
                for (int i = 0; i < myDataTab.getGradeList().size(); i++) {
                    strings.add(myDataTab.getGradeList().get(i));
                }
                ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
                choiceListDialog.show();
                choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                    @Override
                    public void onListItemClick(int index) {
                        tvGrade.setText(strings.get(index));
                    }
                });
            }
        } else if (clickID == titleNormal.getTvBtn().getId()) {
            // The first press only enters edit mode. Later presses try to save. Edit mode is left
            // only in updateInfo's success callback, so a failed save keeps the fields editable.
            if (editAble) {
                updateInfo();
            } else {
                editAble = !editAble;
                setEditAble(editAble);
            }
        }
    }

    /**
     * Swaps the button label between save and edit. It shows the keyboard with the cursor at the
     * end of the nickname, or hides it. Disabled row layouts do not deliver clicks, so the pickers
     * can only open in edit mode.
     */
    private void setEditAble(boolean isEdit) {
        if (isEdit) {
            titleNormal.getTvBtn().setText("保存");
            KeyBoardUtils.showKeyboard(etNickname);
            etNickname.setSelection(etNickname.getText().length());
        } else {
            titleNormal.getTvBtn().setText("编辑");
            KeyBoardUtils.hideKeyboard(MyActivity.this);
        }
        llHead.setEnabled(isEdit);
        etNickname.setEnabled(isEdit);
        etNickname.setEnabled(isEdit);
        etName.setEnabled(isEdit);
        etName.setEnabled(isEdit);
        tvGander.setEnabled(isEdit);
        llGander.setEnabled(isEdit);
        tvAddress.setEnabled(isEdit);
        llAddress.setEnabled(isEdit);
        etSchool.setEnabled(isEdit);
        etSchool.setEnabled(isEdit);
        tvGrade.setEnabled(isEdit);
        llGrade.setEnabled(isEdit);
    }

    /**
     * Fetches the option lists with the cached token. Only success is overridden, so failures get
     * NetProxyListener's default handling and myDataTab stays null.
     */
    private void requestTab() {
        addRequestCall(appApi.getMyDataTab(userBase.getTOKEN()), new NetProxyListener<MyDataTab>(getActivity()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<MyDataTab> response) {
                myDataTab = response.getData();
            }
        });
    }

    /**
     * Reads every value from the views before the request. The success callback then stores
     * exactly what was sent, not what the user may have typed since.
     */
    private void updateInfo() {
        final String nickName = etNickname.getText().toString();
        final String name = etName.getText().toString();
        final String gander = tvGander.getText().toString();
        final String grade = tvGrade.getText().toString();
        // No view edits the birthday, so the cached value is sent back unchanged.
        final String birthday = userBase.getBIRTHDAY();
        final String region = tvAddress.getText().toString();
        final String school = etSchool.getText().toString();
        waitDialog.show();
        // The request also carries the token, the fixed string "APP" and the current time in
        // milliseconds.
        addRequestCall(appApi.updateUserInfo(nickName, name, gander, grade,
                birthday, school, region, userBase.getTOKEN(), "APP", System.currentTimeMillis()),
                new NetProxyListener<UserBase>(getActivity()) {
                    @Override
                    public void onResponseSuccess(Call call, BaseResponse<UserBase> response) {
                        // On success the dialog closes, edit mode ends and each sent value is
                        // copied into userBase and saved. The name is stored through setCurUser,
                        // the same property setData shows in etName.
                        ToastUtil.releaseShow(getActivity(), "更新用户信息成功");
                        waitDialog.dismiss();
                        editAble = !editAble;
                        setEditAble(editAble);
                        userBase.setNICKNAME(nickName);
                        userBase.setCurUser(name);
                        userBase.setSEX(gander);
                        userBase.setGRADE(grade);
                        userBase.setBIRTHDAY(birthday);
                        userBase.setRegion(region);
                        userBase.setSCHOOL(school);
                        AuthManager.getInstance(getActivity()).saveUserInfo(userBase);
                    }

                    @Override
                    public void onResponseCodeError(Call call, BaseResponse<UserBase> response) {
                        super.onResponseCodeError(call, response);
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onResponseError(Call call, Throwable t) {
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onResponseCancel(Call call, Throwable t) {
                        super.onResponseCancel(call, t);
                        waitDialog.dismiss();
                    }
                });
    }

    /**
     * Takes the picked images through a background pipeline. Paths are compressed on an io thread
     * into FileUpload records. On the main thread an upload dialog is built, a listener is
     * registered and the upload starts. An empty or null list only shows a toast.
     */
    private void uploadImg(List<ImageItem> imageItems) {
        if (imageItems == null || imageItems.size() == 0) {
            ToastUtil.releaseShow(getActivity(), "请选择图片");
            return;
        } else {
            final List<String> imagePaths = new ArrayList<>();
            for (int i = 0; i < imageItems.size(); i++) {
                imagePaths.add(imageItems.get(i).path);
            }
            waitDialog.setContent("正在处理");
            waitDialog.show();
            // Reset so the sizes from an earlier upload are not added to this one.
            totalSize = 0;
            Observable.just(imagePaths).subscribeOn(Schedulers.io()).map(new Function<List<String>, List<FileUpload>>() {
                @Override
                public List<FileUpload> apply(@io.reactivex.annotations.NonNull List<String> paths) throws Exception {
                    List<File> files;
                    try {
                        // Compression writes the smaller files into the storage directory chosen
                        // by getDirByType. If it throws, the list is empty and the rest of the
                        // pipeline runs with no files.
                        files = Luban.with(getActivity()).setTargetDir(StorageUtil.getDirByType(8)).load(paths).get();
                    } catch (Exception e) {
                        files = new ArrayList<>();
                    }
                    List<FileUpload> uploadList = new ArrayList<FileUpload>();
                    for (int i = 0; i < files.size(); i++) {
                        FileUpload fileUpload = new FileUpload();
                        fileUpload.setFilepath(files.get(i).getAbsolutePath());
                        fileUpload.setSize(files.get(i).length());
                        fileUpload.setType("talkTask");
                        uploadList.add(fileUpload);
                        // For example, two files of 120000 and 80000 bytes give a totalSize of
                        // 200000, which the upload dialog then shows.
                        totalSize += fileUpload.getSize();
                    }
                    return uploadList;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<FileUpload>>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull List<FileUpload> uploadList) throws Exception {
                    waitDialog.dismiss();
                    // A new dialog is built for each upload, replacing the one made in initView.
                    uploadDialog = new UploadDialog(getActivity());
                    uploadDialog.setContentString("正在发送图片，请稍后");
                    uploadDialog.setUploadSize(totalSize);
                    uploadDialog.setProgress(0);
                    uploadDialog.setOnCancelClickListener(new OnCancelClickListener() {
                        @Override
                        public void onCancel() {
                            UploadUtils.getInstance().cancelUpload();
                        }
                    });

                    // The listener is registered on the shared UploadUtils instance before the
                    // upload starts, so onUploadStart can show the dialog.
                    UploadUtils.getInstance().setOnUploadFinishListener(new UploadUtils.OnUploadFinishListener() {
                        @Override
                        public void onUploadStart() {
                            uploadDialog.show();
                        }

                        @Override
                        public void onUploading(int currentIndex, int totalLength) {

                        }

                        @Override
                        public void onUploadFinish(List<UploadImg> uploadImgList) {
                            // The bar is set to its maximum before the dialog closes, so it shows
                            // as complete.
                            uploadDialog.stopSimulationProgress();
                            uploadDialog.setProgress(uploadDialog.getMaxValue());
                            uploadDialog.dismiss();
                            // Only a result with at least one URL changes the avatar. An empty or
                            // null result leaves the cached photo. Only the avatar is shown again,
                            // so unsaved edits in the other fields stay.
                            if (uploadImgList != null && uploadImgList.size() > 0) {
                                userBase.setPHOTO01(uploadImgList.get(0).getImgURL());
                                AuthManager.getInstance(getActivity()).saveUserInfo(userBase);
                                ivHead.displayImage(userBase.getPHOTO01());
                            }
                        }

                        @Override
                        public void cancel() {
                            uploadDialog.dismiss();
                            ToastUtil.releaseShow(getActivity(), "上传已取消");
                        }

                        @Override
                        public void onError(Throwable e) {
                            uploadDialog.dismiss();
                            ToastUtil.releaseShow(getActivity(), "当前网络不可用");
                        }
                    });
                    // Sends every file to the photo/uploadImg/ endpoint as the form field
                    // imageFile.
                    UploadUtils.getInstance().uploadImgsWithDialog(appApi,
                            "photo/uploadImg/", getActivity(), "imageFile", uploadList);

                }
            });
        }
    }

    /**
     * Fills the views from the cached user. The phone mask keeps three leading and four trailing
     * digits, so 12345678901 becomes 123****8901. A number that does not contain 3+4+4 digits is
     * shown unchanged. The final call applies the current mode, which is view mode on the first
     * load.
     */
    private void setData() {
        tvPhone.setText(userBase.getPHONE().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        etNickname.setText(userBase.getNICKNAME());
        etName.setText(userBase.getCurUser());
        tvGander.setText(userBase.getSEX());
        tvAddress.setText(userBase.getRegion());
        etSchool.setText(userBase.getSCHOOL());
        tvGrade.setText(userBase.getGRADE());
        ivHead.displayImage(userBase.getPHOTO01());
        setEditAble(editAble);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 100 with result code RESULT_CODE_ITEMS and non-null data. Other
        // results are ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == 100) {
            // The picker returns its result as a serializable ArrayList of ImageItem, which is
            // cast back here.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            uploadImg(images);
        }
    }

}
