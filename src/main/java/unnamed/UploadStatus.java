/*
 * Gson reads the reply's numeric ID key into id. getId returns it, and it is 0 when the key is
 * absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer for one uploaded error log row, as ReadingService reads it: the row's ID.
 * UploadStatusModel, the element type of UploadErrorLog's list, extends it.
 */
public class UploadStatus extends ja1 {
    @SerializedName("ID")
    public int id;

    public int getId() { return id; }
}
