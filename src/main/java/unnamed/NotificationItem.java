/*
 * Carries the date, subject and description of a notification as strings filled by Gson from the
 * reply keys; absent keys read as null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** One element of the getNotification reply. */
public class NotificationItem {
    @SerializedName("Date")
    public String date;
    @SerializedName("Subject")
    public String subject;
    @SerializedName("Description")
    public String description;

    public String getDate() { return date; }
    public String getSubject() { return subject; }
    public String getDescription() { return description; }
}
