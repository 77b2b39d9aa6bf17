/*
 * Holds the four values of one summary card, set once in the constructor. count and percent are
 * Strings that are already formatted, so the caller does any arithmetic before it builds a card.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** One card of the bill distribution summary: icon, title, count and percent. */
public class BillItem2 {
    public Drawable icon;
    public String title;
    public String count;
    public String percent;

    public BillItem2(Drawable icon, String title, String count, String percent) {
        this.icon = icon;
        this.title = title;
        this.count = count;
        this.percent = percent;
    }

    public Drawable getIcon() { return icon; }
    public String getTitle() { return title; }
    public String getCount() { return count; }
    public String getPercent() { return percent; }
}
