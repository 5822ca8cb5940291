/*
 * Three distinct int ids for the resident-service, app-update and file-download notifications.
 */
package custom.base.utils.notification;

public interface NotifiyID {
    int APP_SERVICE = 1000;//应用常驻Service
    int APP_DOWNLOAD_UPDATE = 100;//应用更新
    int DOWNLOAD_FILE = 10000;//服务下载文件

}
