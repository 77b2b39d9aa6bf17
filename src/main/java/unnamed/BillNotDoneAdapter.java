/*
 * Binds consumers that have not yet been served to row_bill_summary_details cards and handles taps
 * on them. The device configuration for the stored employee code is looked up once, in the
 * constructor, and every card tap checks its user status. Status 1 opens ActivityBillDistribution
 * with the consumer's id, list position and details as extras, then finishes the hosting Activity;
 * any other status shows the blocked-user dialog. The arrow toggles the card's collapsible details
 * through BillSummaryAdapter's expand and collapse helpers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import elink.mjp.water.meterreading.BillDistribution.ActivityBillDistribution;
import elink.mjp.water.meterreading.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the bills of BillNotDoneActivity. A tap on a card opens the bill distribution screen for
 * that consumer and closes the list; the arrow shows the card's details.
 */
public class BillNotDoneAdapter extends RecyclerView.Adapter<BillNotDoneAdapter.ViewHolder> {

    public Context context;
    public String actionBarTitle;
    public List<AllocatedConsumer> items;
    public LayoutInflater inflater;
    /**
     * Read once at construction, so a later change to the user status is not seen until a new
     * adapter is built.
     */
    public DeviceConfig user;

    public BillNotDoneAdapter(Context context, String actionBarTitle) {
        this.context = context;
        this.actionBarTitle = actionBarTitle;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        // The distribution screen looks the user up by the stored code as read, and so does this.
        user = new ReadingRepository(context).getDeviceConfigByEmp(PreferenceHelper.getPreference(context, "empcode"));
    }

    /**
     * Each of the three copies the entries into the adapter's own list; only refreshItems leaves
     * the notify to the caller.
     */
    public void replaceItems(List<AllocatedConsumer> list) {
        refreshItems(list);
        notifyDataSetChanged();
    }

    public void setItems(List<AllocatedConsumer> list) {
        refreshItems(list);
        notifyDataSetChanged();
    }

    public void refreshItems(List<AllocatedConsumer> list) {
        // Clearing first makes a refresh replace the rows rather than append to them. Passing the
        // adapter's own items list would empty it before addAll runs.
        items.clear();
        // addAll throws NullPointerException on a null list, so callers must pass an empty list
        // instead.
        items.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.row_bill_summary_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AllocatedConsumer item = items.get(position);

        holder.consumerNoText.setText(item.getConsumerNo());
        // The int is converted to text because setText(int) would treat it as a string resource
        // id.
        holder.sequenceIdText.setText(String.valueOf(item.getSequenceId()));
        holder.nameText.setText(item.getConsumerName());
        holder.addressText.setText(item.getConsumerAddress());
        holder.wardIdText.setText(item.getWardName());
        holder.buildingIdText.setText(item.getBuildingId());
        holder.mobileText.setText(item.getConsumerMobile());
        // A bill not yet distributed has no delivery status or reason to show.
        holder.meterStatusLayout.setVisibility(View.GONE);

        holder.arrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE is the collapsed state. The first tap expands the details and turns the
                // arrow to 180 degrees; the next tap collapses them and turns the arrow back to 0.
                if (holder.collapsibleLayout.getVisibility() == View.GONE) {
                    BillSummaryAdapter.expand(holder.collapsibleLayout);
                    holder.arrowImage.animate().rotation(180).start();
                } else {
                    BillSummaryAdapter.collapse(holder.collapsibleLayout);
                    holder.arrowImage.animate().rotation(0).start();
                }
            }
        });

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null config, meaning no record for the stored code, is handled the same as a
                // blocked user.
                if (user != null && user.getUserStatus() == 1) {
                    // positionId is the row's index in the not-done list that the distribution
                    // screen steps through with its previous/next buttons, whatever a search shows.
                    Intent intent = new Intent(context, ActivityBillDistribution.class);
                    intent.putExtra("consumerId", item.getConsumerId());
                    intent.putExtra("readingFlag", 0);
                    // Opens a new repository on each tap for this lookup; indexOf gives -1 when
                    // the item is not in the status-0 list.
                    intent.putExtra("positionId", new ReadingRepository(context).getBillReadingsByStatus(0).indexOf(item));
                    intent.putExtra("consumerNo", item.getConsumerNo());
                    intent.putExtra("consumerName", item.getConsumerName());
                    intent.putExtra("consumerMobile", item.getConsumerMobile());
                    intent.putExtra("consumerAddress", item.getConsumerAddress());
                    intent.putExtra("consumerGISID", item.getBuildingId());
                    intent.putExtra("consumerSeqID", String.valueOf(item.getSequenceId()));
                    intent.putExtra("consumerWardName", item.getWardName());
                    // Finishing after startActivity takes this list off the back stack, so Back
                    // from the distribution screen does not return here.
                    context.startActivity(intent);
                    ((Activity) context).finish();
                } else {
                    DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.user_blocked), "Alert");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds a row's views, looked up once per inflated row so that binding does no findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView consumerNoText, sequenceIdText, nameText, addressText, wardIdText,
                buildingIdText, mobileText;
        public LinearLayout collapsibleLayout;
        public ImageView arrowImage;
        public RelativeLayout meterStatusLayout;
        public CardView cardView;

        public ViewHolder(View view) {
            super(view);
            consumerNoText = view.findViewById(R.id.consumerNoTextView);
            sequenceIdText = view.findViewById(R.id.sequencIdTextView);
            nameText = view.findViewById(R.id.nameTextView);
            // Selecting the name view lets it scroll as a marquee if the layout sets that
            // ellipsize mode.
            nameText.setSelected(true);
            addressText = view.findViewById(R.id.addressTextView);
            wardIdText = view.findViewById(R.id.wardIdTextView);
            buildingIdText = view.findViewById(R.id.buildingIdTextView);
            mobileText = view.findViewById(R.id.mobileNOTextView);
            collapsibleLayout = view.findViewById(R.id.collapsableLinear);
            arrowImage = view.findViewById(R.id.arrowImageView);
            meterStatusLayout = view.findViewById(R.id.meterStatusRelative);
            cardView = view.findViewById(R.id.card_view);
        }
    }
}
