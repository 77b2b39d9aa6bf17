/*
 * Binds a list of ConsumerModel entries into the re-reading row layout, reusing ReadingAdapter's
 * view holder and its expand and collapse helpers. The list is replaced through setMeters;
 * setFilteredMeters also redraws the rows while refreshMeters leaves the redraw to the caller. On
 * every tap the device user's status is checked, and the tap either launches the reading screen or
 * shows the blocked-user alert.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import elink.mjp.water.meterreading.ConsumerReading.ConsumerReadingActivityDemo;
import elink.mjp.water.meterreading.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the consumers of ReadingNotDoneActivity, in ReadingAdapter's rows. A tap on a card (or its capture button) opens the
 * reading screen for that consumer and closes the list; the arrow shows the card's details.
 */
public class MeterListAdapter extends RecyclerView.Adapter<ReadingAdapter.ReadingViewHolder> {

    public Context context;
    public String actionBarTitle;
    public List<ConsumerModel> meters;
    public LayoutInflater inflater;
    /**
     * Looked up once in the constructor; when no config matches the code it stays null, and every
     * tap then shows the blocked-user alert.
     */
    public DeviceConfig user;

    public MeterListAdapter(Context context, String actionBarTitle) {
        this.context = context;
        this.actionBarTitle = actionBarTitle;
        this.meters = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        // The reading screen looks the user up by the stored code as read, and so does this.
        user = new ReadingRepository(context).getDeviceConfigByEmp(PreferenceHelper.getPreference(context, "empcode"));
    }

    /**
     * The entries are copied into the adapter's own list; the caller notifies.
     */
    public void setMeters(List<ConsumerModel> list) {
        // Clearing first means the passed list replaces the entries rather than appending; passing
        // this adapter's own list would empty it before the copy.
        meters.clear();
        meters.addAll(list);
    }

    /**
     * Replaces the entries and redraws every row at once.
     */
    public void setFilteredMeters(List<ConsumerModel> list) {
        setMeters(list);
        notifyDataSetChanged();
    }

    /**
     * Same as setMeters; the caller must notify the adapter afterwards or the rows keep showing
     * the old entries.
     */
    public void refreshMeters(List<ConsumerModel> list) {
        setMeters(list);
    }

    @Override
    public ReadingAdapter.ReadingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_re_reading_details, parent, false);
        return new ReadingAdapter.ReadingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReadingAdapter.ReadingViewHolder holder, int position) {
        // The consumer is held in a final local so each listener keeps the entry that was bound at
        // this position.
        final ConsumerModel consumer = meters.get(position);

        holder.consumerNoView.setText(consumer.getConsumerNoValue());
        holder.meterNoView.setText(consumer.getMeterNoValue());
        holder.buildingIdView.setText(consumer.getBuildingIdValue());
        holder.nameView.setText(consumer.getNameValue());
        holder.mobileView.setText(consumer.getMobileValue());
        holder.addressView.setText(consumer.getAddressValue());

        holder.expandIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow's state comes from the detail layout's visibility, so the icon and
                // layout stay in step as long as only this listener changes them.
                if (holder.expandedLayout.getVisibility() == View.GONE) {
                    ReadingAdapter.expand(holder.expandedLayout);
                    holder.expandIcon.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
                } else {
                    ReadingAdapter.collapse(holder.expandedLayout);
                    holder.expandIcon.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
                }
            }
        });

        View.OnClickListener openReading = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a user status of 1 may open the reading screen; any other status, or a
                // missing config, shows the alert.
                if (user != null && user.getUserStatus() == 1) {
                    // positionId is the row's index in this list, which the reading screen steps
                    // through with its previous/next buttons.
                    Intent readingIntent = new Intent(context, ConsumerReadingActivityDemo.class);
                    readingIntent.putExtra("consumerId", consumer.getConsumerId());
                    // Read when the tap happens, not at bind time, so the index reflects any
                    // insert or move since the row was bound.
                    readingIntent.putExtra("positionId", holder.getAdapterPosition());
                    readingIntent.putExtra("readingFlag", 0);
                    // The context must be an Activity, because the list is closed right after the
                    // reading screen starts.
                    context.startActivity(readingIntent);
                    ((Activity) context).finish();
                } else {
                    // The message comes from the string resources while the title is fixed English
                    // text.
                    DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.user_blocked), "Alert");
                }
            }
        };
        // Card and capture button share one listener, so both paths go through the same status
        // check.
        holder.cardView.setOnClickListener(openReading);
        holder.captureButton.setOnClickListener(openReading);
    }

    @Override
    public int getItemCount() {
        return meters.size();
    }
}
