/*
 * Wraps the reply's Status array as a list; a reply without Status leaves items null rather than
 * empty.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The UploadReading reply: {"Status":[one item per uploaded reading]}. */
public class ReadingResponse {
    @SerializedName("Status")
    public List<ReadingUploadItem> items;

    public List<ReadingUploadItem> getItems() { return items; }
}
