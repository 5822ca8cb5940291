/*
 * Keys for one SharedPreferences file: PREFER_NAME holds the file name and the rest are entry keys
 * for cookie, login, location, notification and user-mode settings.
 */
package custom.base.data;

/**
 * Stored data sits under the string values, not the constant names; PRE_LOGIN_NAME, for one,
 * writes under pre_login_phone.
 */
public interface ConstantsPreference {
    /**
     * SharePrefernce 首选项名称
     */
    String PREFER_NAME = "pre_sports_cool_prefer";

    /**
     * 程序的Cookie
     */
    String PRE_COOKIE = "PRE_COOKIE";

    /**
     * 服务器连接标志
     */
    String REBOOT_AUTO_FLAG = "REBOOT_AUTO_FLAG";

    /**
     * 用户默认国家
     */
    String PRE_COUNTRY = "pre_country";

    /**
     * 用户默认省
     */
    String PRE_PROVINCE = "pre_province";

    /**
     * 程序是不是第一次进入
     */
    String PRE_FIRST_ENTER = "pre_first_enter";

    /**
     * 当前登陆时的用户名，用于切换用户时也可以更新成员名。
     */
    String PRE_LOGIN_NAME = "pre_login_phone";

    /**
     * 当前登陆时的密码，用于切换用户。
     */
    String PRE_LOGIN_PASSWORD = "pre_login_password";

    /**
     * 消息通知模式
     */
    String PRE_NOTIFICATION_ABLE = "pre_notification";

    /**
     * 用户登录的模式
     */
    String PRE_USER_MODEL = "pre_usermodel";

}
