/*
 * Loads country and area records from the assets files country.json and area.json into memory,
 * then answers lookups of names by code. The constructor starts the load on an RxJava io thread,
 * and getInstance keeps one instance for the process. Areas whose pid is "0" go to provinceList;
 * every other area goes to areaSubList, which holds both city and county levels. The lists fill in
 * the background, so calls made before loading ends see empty or partial lists, and a lookup then
 * returns empty names.
 */
package com.braratra.student.ui.dialog.area;

import android.content.Context;

import custom.base.log.MLog;
import custom.base.utils.AssetsUtils;
import custom.base.utils.PreferencesManager;
import custom.base.utils.TxtUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述：区域数据获取器
 */

public class AreaDataManager {

    /**
     * Created once and reused, so it keeps the context passed to the first getInstance call.
     */
    private static AreaDataManager instance;
    private Context context;
    private PreferencesManager preferencesManager = null;

    // Filled on an io thread and read from others, so each call on them takes the list's lock.
    private List<Country> countryList = Collections.synchronizedList(new ArrayList<Country>());
    private List<Area> provinceList = Collections.synchronizedList(new ArrayList<Area>());
    private List<Area> areaSubList = Collections.synchronizedList(new ArrayList<Area>());

    public AreaDataManager(Context context) {
        this.context = context;
        preferencesManager = PreferencesManager.getInstance(context);
        initObserver();
    }

    /**
     * 获取一个实例对象
     *
     * @param context
     * @return
     */
    public static AreaDataManager getInstance(Context context) {
        // Locking on the class stops two threads from each building an instance and starting two
        // loads.
        synchronized (AreaDataManager.class) {
            if (null == instance) {
                instance = new AreaDataManager(context);
            }
        }
        return instance;
    }

    /**
     * 初始化读取本地国家、省份以及城市数据
     */
    private void initObserver() {
        // The emitter never emits and the subscription has no observer, so this block exists only
        // for its side effect of filling the lists off the calling thread.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> e) throws Exception {
                //装载本地国家数据
                List<Country> countries = PreferencesManager.getObjectList(
                        AssetsUtils.getFromAssets("country.json", context), Country.class);
                countryList.addAll(countries);
                MLog.testE("装载本地国家数据");
                List<Area> areas = PreferencesManager.getObjectList(
                        AssetsUtils.getFromAssets("area.json", context), Area.class);
                MLog.testE("装载本地省份数据");
                for (int i = 0; i < areas.size(); i++) {
                    // A pid of "0" marks a top-level entry, which is taken as a province.
                    if (areas.get(i).getPid().equals("0")) {
                        provinceList.add(areas.get(i));
                    } else {
                        areaSubList.add(areas.get(i));
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    private void initCityList() {

    }

    /**
     * 获取全部国家列表
     *
     * @return
     */
    public List<Country> getCountryList() {
        // The live synchronized list is returned, not a copy. Code that iterates it must hold the
        // list's lock, and it sees items added later by the loader.
        return countryList;
    }

    /**
     * 获取所有省份的列表
     *
     * @return
     */
    public List<Area> getProvinceList() {
        return provinceList;
    }

    /**
     * 获取省份以下所有区域的列表
     *
     * @return
     */
    public List<Area> getAreaSubList() {
        return areaSubList;
    }

    /**
     * 根据通用码获取区域文本
     *
     * @param countryCode
     * @param provinceCode
     * @param cityCode
     * @param countyCode
     */
    public void getAreaNameByCode(String countryCode, String provinceCode, String cityCode, String countyCode, OnAreaListener onAreaListener) {
        // Each name stays "" when its code is empty or has no match.
        String country = "", province = "", city = "", county = "";
        if (!TxtUtil.isEmpty(countryCode)) {
            // The loop does not stop at a match, so with duplicate ids the last entry wins; for
            // two entries with id "1", named A then B, the result is B.
            for (int i = 0; i < countryList.size(); i++) {
                if (countryCode.equals(countryList.get(i).getId())) {
                    country = countryList.get(i).getName();
                }
            }
        }
        if (!TxtUtil.isEmpty(provinceCode)) {
            for (int i = 0; i < provinceList.size(); i++) {
                if (provinceCode.equals(provinceList.get(i).getCode())) {
                    province = provinceList.get(i).getName();
                }
            }
        }
        if (!TxtUtil.isEmpty(cityCode)) {
            // Cities are looked up in areaSubList because it holds every level below province.
            for (int i = 0; i < areaSubList.size(); i++) {
                if (cityCode.equals(areaSubList.get(i).getCode())) {
                    city = areaSubList.get(i).getName();
                }
            }
        }
        if (!TxtUtil.isEmpty(countyCode)) {
            // Counties share areaSubList with cities, so a code found at either level gives that
            // entry's name.
            for (int i = 0; i < areaSubList.size(); i++) {
                if (countyCode.equals(areaSubList.get(i).getCode())) {
                    county = areaSubList.get(i).getName();
                }
            }
        }
        if (null != onAreaListener) {
            // The result is delivered synchronously on the caller's thread before the method
            // returns.
            onAreaListener.onAreaFinish(country, province, city, county);
        }
    }

    /**
     * Receives the four names, each possibly "", in the order country, province, city, county.
     */
    public interface OnAreaListener {
        void onAreaFinish(String country, String province, String city, String county);
    }
}
