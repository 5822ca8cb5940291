/*
 * Creates, updates and cancels app notifications on the "default" channel. Each id keeps its
 * builder and extra flags, so setContent and setProgress change the builder, and notify rebuilds
 * and reposts it. getNoRepeatMapID hands out stable ids per string key across instances.
 * createServiceNotification builds a separate, unposted notification on a low-importance "service"
 * channel. getInstance replaces the singleton when the application context changes, which drops
 * the stored builders.
 */
package custom.base.utils.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds notifications and keeps each builder by id, so setContent/setProgress/notify update the same one.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "default";
    private static NotificationUtils instance = null;
    /**
     * Static, so key-to-id mappings survive replacement of the instance.
     */
    private static final Map<String, Integer> idMap = new HashMap<>();
    private static int nextId = NotifiyID.DOWNLOAD_FILE;

    private final Context context;
    private final NotificationManager manager;
    /**
     * Per instance: an id created through another instance is unknown here, and its updates are
     * ignored.
     */
    private final Map<Integer, NotificationCompat.Builder> builders = new HashMap<>();
    /**
     * Kept apart because the extra flags are set on the built Notification, not on the builder.
     */
    private final Map<Integer, Integer> flagMap = new HashMap<>();

    private NotificationUtils(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not change its importance, so repeated
            // construction is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public static synchronized NotificationUtils getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new NotificationUtils(app);
        }
        return instance;
    }

    /**
     * 同一个key总得到同一个id，不同key得到不同id（从10000起）
     */
    public static synchronized int getNoRepeatMapID(String key) {
        Integer id = idMap.get(key);
        if (id == null) {
            // The first new key gets the current nextId, the next new key gets one more, and a
            // repeated key returns its stored id.
            id = nextId++;
            idMap.put(key, id);
        }
        return id;
    }

    /**
     * @param remoteViews 自定义布局，可为null
     * @param defaults    Notification.DEFAULT_*，0为静默
     * @param reserved    未使用
     * @param autoCancel  点击后消失
     * @param ongoing     常驻
     * @param flags       附加的 Notification.FLAG_*（8 = FLAG_ONLY_ALERT_ONCE）
     * @param largeIcon   大图标，可为null
     * @param isActivity  true时intent打开Activity，否则发广播
     * @param progress    -1不显示进度条，否则0..100
     */
    public void createDefaultNotification(RemoteViews remoteViews, int id, String title, String content, String ticker,
                                          int defaults, int reserved, boolean autoCancel, boolean ongoing, int flags,
                                          int smallIcon, Intent intent, Bitmap largeIcon, boolean isActivity, int progress) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon).setContentTitle(title).setContentText(content).setTicker(ticker)
                .setDefaults(defaults).setAutoCancel(autoCancel).setOngoing(ongoing)
                .setWhen(System.currentTimeMillis());
        if (remoteViews != null) {
            builder.setCustomContentView(remoteViews);
        }
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        if (intent != null) {
            // FLAG_UPDATE_CURRENT makes a PendingIntent with the same request code take the new
            // extras; FLAG_IMMUTABLE is added on Android 6 and later.
            int piFlags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            // The id is the request code, so notifications with different ids keep separate
            // PendingIntents.
            builder.setContentIntent(isActivity ? PendingIntent.getActivity(context, id, intent, piFlags)
                    : PendingIntent.getBroadcast(context, id, intent, piFlags));
        }
        if (progress >= 0) {
            // A determinate bar out of 100.
            builder.setProgress(100, progress, false);
        }
        // Replaces any builder and flags already stored for this id, then posts at once.
        builders.put(id, builder);
        flagMap.put(id, flags);
        notify(id);
    }

    public void showIntentNotification(int id, String title, String content, String ticker, int smallIcon,
                                       Intent intent, Bitmap largeIcon, boolean isActivity, int progress) {
        // Plays the sound, cancels on tap, is not ongoing and adds no extra flags.
        createDefaultNotification(null, id, title, content, ticker, Notification.DEFAULT_SOUND, 0,
                true, false, 0, smallIcon, intent, largeIcon, isActivity, progress);
    }

    /**
     * 前台服务的通知：8.1起不带渠道的会被系统拒绝，这里用静默的服务渠道
     */
    public Notification createServiceNotification(int smallIcon) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("service", "后台服务", NotificationManager.IMPORTANCE_LOW));
        }
        // Returned for the caller to use; it is neither stored in builders nor posted here.
        return new NotificationCompat.Builder(context, "service").setSmallIcon(smallIcon).build();
    }

    /**
     * Only the builder changes; call notify(id) to show the new text, and an unknown id is
     * ignored.
     */
    public NotificationUtils setContent(int id, String content) {
        NotificationCompat.Builder builder = builders.get(id);
        if (builder != null) {
            builder.setContentText(content);
        }
        return this;
    }

    public NotificationUtils setProgress(int id, int progress) {
        NotificationCompat.Builder builder = builders.get(id);
        if (builder != null) {
            builder.setProgress(100, progress, false);
        }
        return this;
    }

    public void notify(int id) {
        NotificationCompat.Builder builder = builders.get(id);
        if (builder != null) {
            Notification notification = builder.build();
            Integer flags = flagMap.get(id);
            // Reapplied on each build, so the stored flags, for example 8 (FLAG_ONLY_ALERT_ONCE),
            // stay on updates.
            notification.flags |= flags == null ? 0 : flags;
            manager.notify(id, notification);
        }
    }

    /**
     * Forgets the builder and flags so notify does nothing for this id, and clears it from the
     * status bar.
     */
    public void removeNotification(int id) {
        builders.remove(id);
        flagMap.remove(id);
        manager.cancel(id);
    }
}
