/*
 * Gson wrapper holding the "Status" array as a list of UploadStatusModel, null when the key is
 * absent; toString prints it under the label UploadErrorLogModel.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadErrorLog {

    @SerializedName("Status")
    public List<UploadStatusModel> uploadStatuses;

    public List<UploadStatusModel> getUploadStatuses() {
        return uploadStatuses;
    }
    @Override
    public String toString() {
        return "UploadErrorLogModel{" +
                "UploadStatusModel=" + uploadStatuses +
                '}';
    }
}
