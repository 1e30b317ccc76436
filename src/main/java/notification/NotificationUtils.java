/*
 * Hides a notification channel's notifications on the lockscreen by marking its visibility secret.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;

public abstract class NotificationUtils {

    public static void hideChannelOnLockscreen(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
    }

}
