/*
 * Keeps its own list of Holiday entries, which starts empty and is filled through setHolidays;
 * that call replaces the whole list and redraws every row. Each created row inflates row_holiday
 * once, and its holder looks up the three text views a single time. Binding then writes the date,
 * name and day of the entry at that position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import elink.mjp.water.meterreading.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one row per Holiday (date, name, day) for ActivityHolidayList.
 */
public class HolidayAdapter extends RecyclerView.Adapter<HolidayAdapter.HolidayViewHolder> {

    public Context context;
    public List<Holiday> holidays;
    public LayoutInflater inflater;

    public HolidayAdapter(Context context) {
        this.context = context;
        // Starts empty, so getItemCount is 0 until setHolidays is called.
        this.holidays = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the entries into the adapter's own list, so the caller may clear and refill its list.
     */
    public void setHolidays(List<Holiday> list) {
        // Clears before adding, so a second call replaces the entries rather than appending. A
        // null list would throw at addAll after the clear has already run.
        holidays.clear();
        holidays.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public HolidayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View view = inflater.inflate(R.layout.row_holiday, parent, false);
        return new HolidayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HolidayViewHolder holder, int position) {
        Holiday holiday = holidays.get(position);
        holder.dateView.setText(holiday.getDate());
        holder.nameView.setText(holiday.getName());
        holder.dayView.setText(holiday.getDay());
    }

    @Override
    public int getItemCount() {
        return holidays.size();
    }

    public class HolidayViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView, nameView, dayView;

        public HolidayViewHolder(View view) {
            super(view);
            dateView = view.findViewById(R.id.holidayDateTextView);
            nameView = view.findViewById(R.id.holidayNameTextView);
            dayView = view.findViewById(R.id.holidayDayTextView);
        }
    }
}
