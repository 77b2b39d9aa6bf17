/*
 * Three text fields that Gson fills from the Date, Name and Day keys, with matching getters for
 * the list rows; the constructor sets all three.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** One holiday: an element of the Holidays reply and a row of the holiday list. */
public class Holiday {
    @SerializedName("Date")
    public String date;
    @SerializedName("Name")
    public String name;
    @SerializedName("Day")
    public String day;

    public Holiday(String date, String name, String day) {
        this.date = date;
        this.name = name;
        this.day = day;
    }

    public String getDate() { return date; }
    public String getName() { return name; }
    public String getDay() { return day; }
}
