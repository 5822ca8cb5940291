/*
 * Process-wide singleton that keeps the current hot-fix status and the last HotFix record, both
 * set from outside through setters. The status starts as NONE, and callers advance it with
 * setFixStatus. needReboot is the only method that changes the status by itself.
 */
package com.braratra.student.utils.hotifx;

/**
 * 热修复帮助类
 */
public class HotFixStatusUtils {

    /**
     * 热修复状态
     */
    public enum FIX_STATUS{
        NONE(0),// --初始化
        HOT_FIX(1),//--热修复
        COLD_FIX(2),//--重启修复
        OTHER(-100);//--异常

        int value = 0;

        FIX_STATUS(int value){
            this.value = value;
        }

    }

    private static HotFixStatusUtils instance = null;

    private HotFix hotFix = null;

    private FIX_STATUS fixStatus = FIX_STATUS.NONE;

    public static HotFixStatusUtils getInstance(){
        if (instance == null){
            instance = new HotFixStatusUtils();
        }
        return instance;
    }

    /**
     * 热修复后，判断是否需要重启应用
     * @return true修复完成，需要重启应用
     */
    public boolean needReboot(){
        // Reading consumes the flag. After a COLD_FIX returns true, the status becomes NONE, so a
        // second call returns false. HOT_FIX, NONE and OTHER all give false and stay unchanged.
        if (fixStatus == FIX_STATUS.COLD_FIX){
            fixStatus = FIX_STATUS.NONE;
            return true;
        }else {
            return false;
        }
    }

    public HotFix getHotFix() {
        return hotFix;
    }

    public void setHotFix(HotFix hotFix) {
        this.hotFix = hotFix;
    }

    public FIX_STATUS getFixStatus() {
        return fixStatus;
    }

    public void setFixStatus(FIX_STATUS fixStatus) {
        this.fixStatus = fixStatus;
    }

}
