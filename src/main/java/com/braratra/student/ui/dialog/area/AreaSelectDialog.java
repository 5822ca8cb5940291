/*
 * Shows a sliding dialog where the user picks a location level by level (country, province, city,
 * town) from tabs above one RecyclerView whose adapter is swapped for each level. onCreate loads
 * the lists on an io thread through dealData, according to selectType and any preset names, then
 * opens the starting level on the main thread. Item taps narrow the next level by filtering
 * areaSubAllList on the parent id and call showList, which switches tabs, moves the arrow and
 * clears deeper selections. The confirm button appears when a level with no further step is
 * reached; it hands the four selections to OnAreaSelectListener before the closing animation
 * dismisses the dialog. selectType and the preset names are read inside onCreate, so their setters
 * only take effect if called before the dialog is first shown.
 */
package com.braratra.student.ui.dialog.area;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;

import custom.base.anim.adapter.AnimatorFinshAdapter;
import custom.base.utils.DensityUtil;
import custom.base.utils.TxtUtil;
import custom.base.utils.ViewPrepared;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.widgets.progress.CircularProgress;
import custom.widgets.ripples.RippleTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {

    /**
     * Kept for loading the opening animations in startAnim.
     */
    private Context context;

    private RelativeLayout rlBg;
    private LinearLayout llContent;
    private TextView tvCountry, tvProvince, tvCity, tvTown;
    private RecyclerView recyclerView;
    private CircularProgress circularProgress;
    private View arrow;
    private RippleTextView btnEnter;

    private CountryAdapter countryAdapter;
    /**
     * Three instances of the same adapter class, one for each area level, each over its own list.
     */
    private ProvinceAdapter provinceAdapter,cityAdapter,townAdapter;

    /**
     * Filled once on an io thread in dealData; cityList and townList are later cleared and
     * refilled in place on the main thread after taps, and showList calls notifyDataSetChanged
     * before attaching the adapter. areaSubAllList holds every area below province level, and
     * cities and towns are picked from it by pid.
     */
    private List<Country> countryList=new ArrayList<>();
    private List<Area> provinceList=new ArrayList<>(),cityList=new ArrayList<>(),
            areaSubAllList=new ArrayList<>(),townList=new ArrayList<>();

    /**
     * Duration in milliseconds shared by the opening and closing animations.
     */
    private int DURATION_TIME=300;
    /**
     * Starts as 30 in dp units; initData replaces it once with the dip2px result, and moveArrow
     * uses that pixel value as the width to center under a tab.
     */
    private int DP30=30;

    //上一次选择的值
    private Country selectCountry=new Country();
    /**
     * These start as blank entities, and showList resets deeper ones to blank entities again, so a
     * level never reached is passed to the listener as a blank entity.
     */
    private Area selectProvince=new Area(),selectCity=new Area(),selectTown=new Area();
    /**
     * Preset names from the setters; dealData resolves each one to the first entity whose name
     * matches exactly.
     */
    private String selectCountryName=null,selectProvinceName=null,selectCityName=null,selectTownName=null;

    //选择的类型
    private int selectType=0;
    /**
     * Instance fields, not static; dealData's switches match these values by literal case numbers,
     * so changing a value means changing those cases too.
     */
    public int ALL=0,COUNTRY=1,PROVINCE_CITY_TOWN=2,COUNTRY_PROVINCE_CITY=3;

    private OnAreaSelectListener onAreaSelectListener=null;

    /**
     * The themeResId argument is not used; the dialog always uses R.style.trans_dialog.
     */
    private AreaSelectDialog(Context context, int themeResId) {
        super(context, R.style.trans_dialog);
        this.context = context;
    }

    public AreaSelectDialog(Context context){
        this(context,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the dialog window extend under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.dialog_area_select);

        // All views are looked up before initData and startAnim, both of which use them.
        rlBg= ButterKnife.findById(this, R.id.dialog_booking_bg);
        llContent=ButterKnife.findById(this,R.id.dialog_area_select_content);
        tvCountry=ButterKnife.findById(this,R.id.dialog_area_select_country);
        tvProvince=ButterKnife.findById(this,R.id.dialog_area_select_province);
        tvCity=ButterKnife.findById(this,R.id.dialog_area_select_city);
        tvTown=ButterKnife.findById(this,R.id.dialog_area_select_town);
        recyclerView=ButterKnife.findById(this,R.id.dialog_area_select_recyclerview);
        circularProgress=ButterKnife.findById(this,R.id.dialog_area_select_progress);
        arrow=ButterKnife.findById(this,R.id.dialog_area_select_arrow);
        btnEnter=ButterKnife.findById(this,R.id.dialog_area_select_enter);

        // Touches on the content panel are consumed by onTouch so that they never reach
        // onTouchEvent, which would close the dialog.
        llContent.setOnTouchListener(this);
        initData();
        startAnim();
    }

    private void initData(){
        DP30=DensityUtil.dip2px(getContext(),DP30);

        // dealData only subscribes; loading goes on on an io thread while the rest of initData
        // runs, so the adapters and listeners below are in place before onComplete calls showList.
        dealData();
        //先隐藏所有标签，加载完成后再显示
        tvCountry.setVisibility(View.GONE);
        tvProvince.setVisibility(View.GONE);
        tvCity.setVisibility(View.GONE);
        tvTown.setVisibility(View.GONE);

        countryAdapter=new CountryAdapter(countryList);
        provinceAdapter =new ProvinceAdapter(provinceList);
        cityAdapter =new ProvinceAdapter(cityList);
        townAdapter =new ProvinceAdapter(townList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        tvCountry.setOnClickListener(this);
        tvProvince.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        tvTown.setOnClickListener(this);
        btnEnter.setOnClickListener(this);

        countryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Country>() {
            @Override
            public void onItemClick(View v, int position, Country item) {

                tvCountry.setText(item.getName());
                selectCountry=item;
                // In COUNTRY mode the country is the last level, so confirm shows without opening
                // another list.
                if(selectType==COUNTRY){//只选国家
                    btnEnter.setVisibility(View.VISIBLE);
                }else{
                    // Only the country with id "1" leads on to the province list; any other
                    // country ends the choice at country level.
                    if (item.getId().equals("1")){//国内
                        showList(2);
                        btnEnter.setVisibility(View.GONE);
                    }else{//国外
                        moveArrow(tvCountry);
                        btnEnter.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        provinceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Area>() {
            @Override
            public void onItemClick(View v, int position, final Area item) {

                tvProvince.setText(item.getName());
                selectProvince =item;

                // Confirm stays hidden because a city still has to be chosen.
                btnEnter.setVisibility(View.GONE);

                //更新市级列表
                Observable.fromArray(areaSubAllList).subscribeOn(Schedulers.io())
                        .map(new Function<List<Area>, List<Area>>() {
                            @Override
                            public List<Area> apply(@NonNull List<Area> areas) throws Exception {
                                List<Area> list= new ArrayList<>();
                                for(int i=0;i<areas.size();i++){
                                    Area area= areas.get(i);
                                    if(item.getId().equals(area.getPid())){
                                        list.add(area);
                                    }
                                }
                                return list;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<Area>>() {
                            @Override
                            public void accept(@NonNull List<Area> areas) throws Exception {
                                cityList.clear();
                                cityList.addAll(areas);
                                showList(3);
                            }
                        });
            }
        });

        cityAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Area>() {
            @Override
            public void onItemClick(View v, int position, final Area item) {
                tvCity.setText(item.getName());
                selectCity =item;
                // A town chosen under the previous city no longer applies.
                selectTown =new Area();

                //更新区县列表
                Observable.fromArray(areaSubAllList).subscribeOn(Schedulers.io())
                        .map(new Function<List<Area>, List<Area>>() {
                            @Override
                            public List<Area> apply(@NonNull List<Area> areas) throws Exception {
                                List<Area> list= new ArrayList<>();
                                for(int i=0;i<areas.size();i++){
                                    Area area= areas.get(i);
                                    if(item.getId().equals(area.getPid())){
                                        list.add(area);
                                    }
                                }
                                return list;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<Area>>() {
                            @Override
                            public void accept(@NonNull List<Area> areas) throws Exception {
                                townList.clear();
                                townList.addAll(areas);
                                // In COUNTRY_PROVINCE_CITY mode the city is the last level, so the
                                // town list is filled but never shown.
                                if(selectType==COUNTRY_PROVINCE_CITY){//只选到市
                                    btnEnter.setVisibility(View.VISIBLE);
                                }else{
                                    if (townList.size()>0){//有下级
                                        // The town list opens only when the city has children; a
                                        // city with none ends the choice at city level.
                                        showList(4);
                                        btnEnter.setVisibility(View.GONE);
                                    }else{//没下级
                                        btnEnter.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });

            }
        });

        // Towns are the last level, so a tap only records the choice, moves the arrow and shows
        // confirm.
        townAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Area>() {
            @Override
            public void onItemClick(View v, int position, final Area item) {

                tvTown.setText(item.getName());
                selectTown =item;
                moveArrow(tvTown);
                btnEnter.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Loads the lists for selectType off the main thread, resolves the preset names to entities,
     * then on the main thread opens the starting level and replays the presets.
     */
    private void dealData(){
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> e) throws Exception {

                // Cases 0 and 3 load countries and then fall through into case 2, which loads
                // provinces and all sub-areas; case 1 loads countries only.
                switch (selectType){
                    case 0: //获取所有
                    case 3://获取国家和省市
                        countryList.addAll(AreaDataManager.getInstance(getContext()).getCountryList());
                    case 2: //获取省市区
                        provinceList.addAll(AreaDataManager.getInstance(getContext()).getProvinceList());
                        areaSubAllList.addAll(AreaDataManager.getInstance(getContext()).getAreaSubList());
                        break;
                    case 1: //只获取国家
                        countryList.addAll(AreaDataManager.getInstance(getContext()).getCountryList());
                        break;
                }

                //按传入的名称找到对应实体
                if(!TxtUtil.isEmpty(selectCountryName)){
                    for(int i=0;i<countryList.size();i++){
                        if(countryList.get(i).getName().equals(selectCountryName)){
                            selectCountry=countryList.get(i);
                            break;
                        }
                    }
                }
                if(!TxtUtil.isEmpty(selectProvinceName)){
                    for(int i=0;i<provinceList.size();i++){
                        if(provinceList.get(i).getName().equals(selectProvinceName)){
                            selectProvince=provinceList.get(i);
                            break;
                        }
                    }
                }
                if(!TxtUtil.isEmpty(selectCityName)){
                    // The city and town lists are filled here from the preset's parent, as a tap does.
                    for(int i=0;i<areaSubAllList.size();i++){
                        if(areaSubAllList.get(i).getPid().equals(selectProvince.getId())) cityList.add(areaSubAllList.get(i));
                    }
                    for(int i=0;i<cityList.size();i++){
                        if(cityList.get(i).getName().equals(selectCityName)){
                            selectCity=cityList.get(i);
                            break;
                        }
                    }
                }
                // If no city was matched, selectCity is still a blank entity, so only areas whose
                // pid equals its id are taken.
                if(!TxtUtil.isEmpty(selectTownName)){
                    for(int i=0;i<areaSubAllList.size();i++){
                        if(areaSubAllList.get(i).getPid().equals(selectCity.getId())) townList.add(areaSubAllList.get(i));
                    }
                    for(int i=0;i<townList.size();i++){
                        if(townList.get(i).getName().equals(selectTownName)){
                            selectTown=townList.get(i);
                            break;
                        }
                    }
                }

                // Nothing is emitted through onNext; the observer acts only in onComplete.
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the subscribing thread, which is the main thread
                        // inside onCreate, so the spinner shows before loading starts.
                        circularProgress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Integer value) {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onComplete() {
                        // The entities found for the preset names; the default and showList below
                        // reset them, so each is put back after its own level is shown.
                        final Country country=selectCountry;
                        final Area province=selectProvince,city=selectCity;

                        // Fades the spinner out over 300 ms and then removes it from layout.
                        circularProgress.animate().alpha(0f).setDuration(300).setListener(new AnimatorFinshAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                circularProgress.setVisibility(View.GONE);
                            }
                        });

                        // Default selection: the first country or first province is chosen so that
                        // confirm has a value even without a tap.
                        switch (selectType){
                            case 3://国家和省市
                            case 0: //获取所有
                            case 1: //只获取国家
                                if(countryList.size()>0){
                                    selectCountry=countryList.get(0); //默认取第一个国家
                                }
                                showList(1); //显示国家列表
                                break;
                            case 2: //获取省市区
                                if(provinceList.size()>0){
                                    selectProvince=provinceList.get(0); //默认取第一个省
                                }
                                showList(2); //显示省列表
                                break;
                        }

                        if(!TxtUtil.isEmpty(selectCountryName)){ //如果选中项有有值 则显示列表和选中 无则不选中
                            showList(1);
                            tvCountry.setText(selectCountryName);
                            selectCountry=country;
                        }
                        if(!TxtUtil.isEmpty(selectProvinceName)){
                            // Each showList call below clears deeper selections, so the saved
                            // entity is put back only after its own level's call. The last call
                            // wins, leaving the deepest preset level open.
                            showList(2);
                            tvProvince.setText(selectProvinceName);
                            selectProvince=province;
                        }
                        if(!TxtUtil.isEmpty(selectCityName)){
                            showList(3);
                            tvCity.setText(selectCityName);
                            selectCity=city;
                        }
                        // showList(4) does not reset selectTown, so the town found in the lookup
                        // stays without being put back.
                        if(!TxtUtil.isEmpty(selectTownName)){
                            showList(4);
                            tvTown.setText(selectTownName);
                        }

                    }
                });
    }

    /**
     * Waits until the tab has been measured, then slides the arrow so that a DP30-wide span is
     * centered under it. For example, a tab at x=200 with width 120 and DP30=90 gives
     * 200+(120-90)/2=215; because the subtraction and division are done in int, a width of 121
     * also gives 215.
     */
    private void moveArrow(final View view){
        new ViewPrepared().asyncPrepare(view, new ViewPrepared.OnPreDrawFinishListener() {
            @Override
            public void onPreDrawFinish(int w, int h) {
                arrow.setVisibility(View.VISIBLE);
                float x=view.getX()+(w-DP30)/2;
                arrow.animate().translationX(x);
            }
        });
    }

    /**
     * Opens level 1 to 4 (country, province, city, town): it highlights that tab, hides the deeper
     * tabs, resets their labels to the placeholder and attaches that level's adapter.
     */
    private void showList(int type){
        switch (type){
            case 1://显示国家列表
                moveArrow(tvCountry);
                tvCountry.setTextColor(ContextCompat.getColor(getContext(),R.color.app_main_color));
                tvCountry.setVisibility(View.VISIBLE);
                tvProvince.setVisibility(View.GONE);
                tvCity.setVisibility(View.GONE);
                tvTown.setVisibility(View.GONE);
                btnEnter.setVisibility(View.GONE);

                tvProvince.setText("请选择");
                tvCity.setText("请选择");
                tvTown.setText("请选择");
                countryAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(countryAdapter);

                // Reopening countries clears the province and city choices; selectTown is left as
                // it was.
                selectProvince=new Area();
                selectCity=new Area();
                break;
            case 2://显示省列表
                moveArrow(tvProvince);
                tvCountry.setTextColor(ContextCompat.getColor(getContext(),R.color.app_txt_main_body));
                tvProvince.setTextColor(ContextCompat.getColor(getContext(),R.color.app_main_color));
                tvProvince.setVisibility(View.VISIBLE);
                tvCity.setVisibility(View.GONE);
                tvTown.setVisibility(View.GONE);
                btnEnter.setVisibility(View.GONE);

                tvCity.setText("请选择");
                tvTown.setText("请选择");
                // In PROVINCE_CITY_TOWN mode the country tab stays hidden at every level.
                if(selectType== PROVINCE_CITY_TOWN){ //只选择省市区则隐藏国家
                    tvCountry.setVisibility(View.GONE);
                }
                provinceAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(provinceAdapter);
                selectCity=new Area();
                break;
            case 3://显示市列表
                moveArrow(tvCity);
                tvCountry.setTextColor(ContextCompat.getColor(getContext(),R.color.app_txt_main_body));
                tvProvince.setTextColor(ContextCompat.getColor(getContext(),R.color.app_txt_main_body));
                tvCity.setTextColor(ContextCompat.getColor(getContext(),R.color.app_main_color));
                // Cases 3 and 4 leave btnEnter alone; the city and town handlers set it themselves
                // after calling showList.
                tvProvince.setVisibility(View.VISIBLE);
                tvCity.setVisibility(View.VISIBLE);
                tvTown.setVisibility(View.GONE);

                tvTown.setText("请选择");

                //只选择省市区则隐藏国家
                if(selectType== PROVINCE_CITY_TOWN){
                    tvCountry.setVisibility(View.GONE);
                }

                cityAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(cityAdapter);
                break;
            case 4://显示区县列表
                moveArrow(tvTown);
                tvCountry.setTextColor(ContextCompat.getColor(getContext(),R.color.app_txt_main_body));
                tvProvince.setTextColor(ContextCompat.getColor(getContext(),R.color.app_txt_main_body));
                tvCity.setTextColor(ContextCompat.getColor(getContext(),R.color.app_txt_main_body));
                tvTown.setTextColor(ContextCompat.getColor(getContext(),R.color.app_main_color));
                tvProvince.setVisibility(View.VISIBLE);
                tvCity.setVisibility(View.VISIBLE);
                tvTown.setVisibility(View.VISIBLE);

                //只选择省市区则隐藏国家
                if(selectType== PROVINCE_CITY_TOWN){
                    tvCountry.setVisibility(View.GONE);
                }

                townAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(townAdapter);
                break;
        }
    }

    /**
     * Slides the content panel in using down_to_center while fading in the background, both over
     * DURATION_TIME.
     */
    private void startAnim() {
        // 底部弹出dialog
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.down_to_center);
        animation.setDuration(DURATION_TIME);
        llContent.startAnimation(animation);
        // 设置渐显动画
        Animation alphaanimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        alphaanimation.setDuration(DURATION_TIME);
        rlBg.startAnimation(alphaanimation);
    }

    private void endAnim() {
        // Slides the panel down by its own height and dismisses only when that ends; the
        // background fades out at the same time.
        llContent.animate().translationY(llContent.getHeight()).setDuration(DURATION_TIME)
                .setListener(new AnimatorFinshAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dismiss();
                    }
                }).start();
        rlBg.animate().alpha(0f).setDuration(DURATION_TIME).start();
    }

    @Override
    public void onClick(View v) {
        // Tapping a tab reopens that level, and showList clears the deeper selections that level
        // allows.
        if(v.getId()==tvCountry.getId()){
            showList(1);
        }else if(v.getId()==tvProvince.getId()){
            showList(2);
        }else if(v.getId()==tvCity.getId()){
            showList(3);
        }else if(v.getId()==tvTown.getId()){
            showList(4);
        }else if(v.getId()==btnEnter.getId()){//确定
            selectFinish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no view consumed reach here, such as taps on the background, so a
        // finger lifting there starts the closing animation.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            endAnim();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back runs the closing animation instead of dismissing at once; endAnim dismisses when
        // its slide ends.
        endAnim();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true only for the content panel, consuming its touches.
        return v==llContent;
    }

    /**
     * Passes the current four selections, with blank entities for levels never chosen, and then
     * closes the dialog.
     */
    private void selectFinish(){
        //回调
        if(onAreaSelectListener!=null)onAreaSelectListener.onAreaSelectListener(selectCountry, selectProvince, selectCity, selectTown);
        endAnim();
    }

    /**
     * Must be called before the dialog is first shown, since dealData reads it during onCreate;
     * the same holds for the name setters below.
     */
    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public void setSelectCountry(String selectCountry) {
        this.selectCountryName=selectCountry;
    }

    public void setSelectProvince(String selectProvince) {
        this.selectProvinceName =selectProvince;
    }

    public void setSelectCity(String selectCity) {
        this.selectCityName=selectCity;
    }

    public void setSelectTown(String selectTown) {
        this.selectTownName=selectTown;
    }

    public void setOnAreaSelectListener(OnAreaSelectListener onAreaSelectListener) {
        this.onAreaSelectListener = onAreaSelectListener;
    }

    public interface OnAreaSelectListener{
        /**
         * Receives the selection at each of the four levels when confirm is tapped.
         */
        void onAreaSelectListener(Country country, Area province, Area city, Area town);
    }

}
