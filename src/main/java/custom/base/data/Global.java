/*
 * A lazily created singleton holding app-wide settings: launch and control modes, a debug header
 * string, the server base URL and a sticky-service flag. Callers reach it through getInstance()
 * and read or change values there. Nothing stores these values, so each new process starts from
 * the defaults set in the field initializers.
 */
package custom.base.data;

public class Global implements Mode {

    private static Global instance = null;

    /**
     * The lock on Global.class makes concurrent first calls share one instance, and every later
     * call still takes the lock.
     */
    public static Global getInstance() {
        synchronized (Global.class) {
            if (instance == null) {
                instance = new Global();
            }
        }
        return instance;
    }

    /**
     * 开发模式
     */
    public Launch launchMode = Launch.DEBUG;


    /**
     * 测试模式
     */
    public Control controlMode = Control.RELEASE;

    /**
     * APP_DEBUG的头URL
     */
    private String APP_DEBUG_HEADER = "dianzhuang";

    /**
     * 服务器地址，以"/"结尾
     */
    private String APP_URL = System.getProperty("app.url", "http://127.0.0.1:8080/");


    /**
     * Public like the two mode fields, so it can be changed directly as well as through its
     * setter.
     */
    public boolean STICK_SERVICE = false;

    public Launch getLaunchMode() {
        return launchMode;
    }

    /**
     * Both this and isReleaseMode return false if launchMode has been set to null.
     */
    public boolean isDebugMode() {
        return launchMode == Launch.DEBUG;
    }

    public boolean isReleaseMode() {
        return launchMode == Launch.RELEASE;
    }

    public void setLaunchMode(Launch launchModel) {
        this.launchMode = launchModel;
    }


    public Control getControlMode() {
        return controlMode;
    }

    public void setControlMode(Control conrolMode) {
        this.controlMode = conrolMode;
    }

    public String getAPP_DEBUG_HEADER() {
        return APP_DEBUG_HEADER;
    }

    public void setAPP_DEBUG_HEADER(String APP_DEBUG_HEADER) {
        this.APP_DEBUG_HEADER = APP_DEBUG_HEADER;
    }

    /**
     * Holds the app.url system property when it was set at class load, otherwise the built-in
     * default; setAPP_URL replaces either.
     */
    public String getAPP_URL() {
        return APP_URL;
    }

    public void setAPP_URL(String APP_URL) {
        this.APP_URL = APP_URL;
    }

    public boolean isSTICK_SERVICE() {
        return STICK_SERVICE;
    }

    public void setSTICK_SERVICE(boolean STICK_SERVICE) {
        this.STICK_SERVICE = STICK_SERVICE;
    }
}
