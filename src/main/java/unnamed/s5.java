package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

/** The app's obfuscated name for androidx NotificationCompat: its builder and big-text style. */
public class s5 {
    /** NotificationCompat.Builder */
    public static class c extends NotificationCompat.Builder {
        public c(Context context, String channelId) {
            super(context, channelId);
        }

        /** build */
        public Notification b() {
            return build();
        }

        /** setAutoCancel */
        public c f(boolean autoCancel) {
            setAutoCancel(autoCancel);
            return this;
        }

        /** setColor */
        public c h(int argb) {
            setColor(argb);
            return this;
        }

        /** setContentIntent */
        public c i(PendingIntent intent) {
            setContentIntent(intent);
            return this;
        }

        /** setContentText */
        public c j(CharSequence text) {
            setContentText(text);
            return this;
        }

        /** setContentTitle */
        public c k(CharSequence title) {
            setContentTitle(title);
            return this;
        }

        /** setLargeIcon */
        public c n(Bitmap icon) {
            setLargeIcon(icon);
            return this;
        }

        /** setSmallIcon */
        public c q(int icon) {
            setSmallIcon(icon);
            return this;
        }

        /** setSound */
        public c r(Uri sound) {
            setSound(sound);
            return this;
        }

        /** setStyle */
        public c s(NotificationCompat.Style style) {
            setStyle(style);
            return this;
        }
    }

    /** NotificationCompat.BigTextStyle */
    public static class b extends NotificationCompat.BigTextStyle {
        /** bigText */
        public b g(CharSequence text) {
            bigText(text);
            return this;
        }
    }
}
