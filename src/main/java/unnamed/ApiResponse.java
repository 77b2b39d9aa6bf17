/*
 * Gson fills status and message from the capitalised Status and Message keys; a missing key leaves
 * its field null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** One element of the S_Billcal reply: Status "Success" and the bill amount as Message. */
public class ApiResponse {
    @SerializedName("Status")
    public String status;
    @SerializedName("Message")
    public String message;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
}
