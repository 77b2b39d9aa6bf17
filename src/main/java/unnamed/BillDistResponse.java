/*
 * Gson reads the Status array into billDistItems; the list is null if the reply has no Status key.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The UploadBillDistData reply: {"Status":[one item per uploaded bill distribution]}. */
public class BillDistResponse {
    @SerializedName("Status")
    public List<BillDistItem> billDistItems;

    public List<BillDistItem> getBillDistItems() { return billDistItems; }
}
