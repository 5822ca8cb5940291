/*
 * Action strings for the app's broadcasts, each formed by appending the constant's own name to one
 * shared prefix.
 */
package custom.base.data;

public interface ConstantsBroadcast {

    /**
     * Changing this prefix renames every action at once, so anything matching the old literal
     * strings would stop matching.
     */
    String base = "com.braratra.student.";

    /**
     * 应用程序进入后台
     */
    String APP_ON_BACKGROUND = base + "APP_ON_BACKGROUND";

    /**
     * 修复应用程序
     */
    String APP_HOT_FIX = base + "APP_HOT_FIX";

    /**
     * 下载文件
     */
    String DOWNLOAD_FILES = base + "DOWNLOAD_FILES";

    /**
     * 更新课程列表
     */
    String UPDATE_COURSE_LIST = base + "UPDATE_COURSE_LIST";

    /**
     * 更新考位列表
     */
    String UPDATE_CHAIR_LIST = base + "UPDATE_CHAIR_LIST";

    /**
     * 微信支付结果
     */
    String WECHAT_PAY_RESULT = base + "WECHAT_PAY_RESULT";
}
