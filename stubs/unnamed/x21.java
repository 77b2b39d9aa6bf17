// Stand-in for Firebase's RemoteMessage (obfuscated name): the message handed to
// FirebaseMessagingService.g; e = getNotification.
package unnamed;

public class x21 {
    public final Notification notification;

    public x21(String title, String body, String tag) {
        notification = new Notification(title, body, tag);
    }

    public Notification e() {
        return notification;
    }

    /** RemoteMessage.Notification: a = getBody, b = getTag, c = getTitle */
    public static class Notification {
        public final String title, body, tag;

        public Notification(String title, String body, String tag) {
            this.title = title;
            this.body = body;
            this.tag = tag;
        }

        public String a() {
            return body;
        }

        public String b() {
            return tag;
        }

        public String c() {
            return title;
        }
    }
}
