/*
 * Shows bill delivery items in a RecyclerView, filling each row partly from the BillItem and
 * partly from a record that ReadingRepository looks up by the item's id, and lets the user expand
 * a row with a height animation. In the distribution-done mode each row gets a request button that
 * opens a dialog with status and reason spinners and a remark box, and the adapter itself listens
 * to both spinners. Submitting goes through validateForm, a yes/no confirmation and then
 * saveUpdate, which writes the new status, reason code, remark and timestamp through the
 * repository. The dialog's views and the chosen values live in adapter fields shared by all rows,
 * so each opening of the dialog overwrites the values left by the previous one.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import com.google.gson.Gson;
import elink.mjp.water.meterreading.BillSummary.BillSummaryDetails.BillDone.BillDoneActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.Summary.SummaryDetails.ReadingDone.SummaryDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class BillSummaryAdapter extends RecyclerView.Adapter<BillSummaryAdapter.ViewHolder> implements
        AdapterView.OnItemSelectedListener {
    public Context context;
    public String sequenceId;
    /**
     * Values of the row whose request dialog was opened last, copied in by the row's request
     * button before the dialog is built.
     */
    public int position, selectedStatus, deliveryStatus;
    public TextView consumerNumberText, billMonthText;
    public AppCompatImageView closeImage;
    public AppCompatSpinner statusSpinner, reasonSpinner;
    public String consumerNumber, billMonth, billDistributionStatus;
    public TextInputEditText remarkInput;
    public ReadingRepository dbHelper;
    public MaterialButton requestButton;
    /**
     * Reason code text of that row, parsed in showRequestDialog as the reason spinner index.
     */
    public String reasonId = "";
    public String statusCode;
    public LinearLayout reasonLayout;
    public AllocatedConsumer selectedSummary;
    public AlertDialog.Builder alertBuilder;
    public LayoutInflater inflater;
    public List<BillItem> items;
    /**
     * Written both by row binding, with the label of the row bound last, and by onItemSelected,
     * with the dialog's choice; validateForm reads whichever wrote last.
     */
    public String status = "";
    public String remarks = "";
    public String reason = ""; //premises lock/ address not found
    /**
     * A single dialog reused for every row; showRequestDialog replaces its content view on each
     * opening.
     */
    public AppCompatDialog requestDialog;

    /**
     * Starts with an empty list so replaceItems and clearItems work before any setItems call, and
     * builds the request dialog once for reuse.
     */
    public BillSummaryAdapter(Context context, String billDistributionStatus, Bitmap bitmap) {
        this.context = context;
        this.items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        SummaryDetailsActivity activity = new SummaryDetailsActivity();
        this.billDistributionStatus = billDistributionStatus;
        Gson jsonParser = new Gson();
        requestDialog = new AppCompatDialog(context);
    }

    /**
     * Copies the given elements into the adapter's own list instead of keeping the caller's list;
     * the argument must not be null or addAll throws.
     */
    public void replaceItems(List<BillItem> items) {
        if (this.items != null) {
            clearItems();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public final void clearItems() {
        if (this.items != null) {
            this.items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike replaceItems, adopts the caller's list object itself, so later changes the caller
     * makes to it appear here after the next notify.
     */
    public void setItems(List<BillItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Row text comes from two sources: the item and the stored record fetched by item id;
        // dbHelper is assigned in onCreateViewHolder, which RecyclerView runs before any bind.
        final BillItem item = items.get(position);
        selectedSummary = dbHelper.getBillReadingById(item.getId());
        holder.consumerNoText.setText(item.getConsumerNumber());
        holder.wardIdText.setText(selectedSummary.getWardId());
        holder.buildingIdText.setText(selectedSummary.getBuildingId());
        holder.sequenceIdText.setText(item.getSequenceId());
        holder.billDateText.setText(item.getBillDate());
        holder.remarkText.setText(item.getRemark());
        holder.nameText.setText(selectedSummary.getName());
        holder.addressText.setText(selectedSummary.getAddress());
        // When the date is null the view is left as it is, keeping whatever text it last held.
        if(item.getDate() != null){
            holder.dateText.setText(item.getDate());
        }
        holder.mobileText.setText(selectedSummary.getMobileNumber());

        // Status 1 and 2 map to the same labels the dialog's status spinner uses; any other value
        // shows blank.
        if (item.getStatus() == 1) {
            holder.billStatusText.setText("Delivered");
            status = "Delivered";
        } else if (item.getStatus() == 2) {
            holder.billStatusText.setText("Not Delivered");
            status = "Not Delivered";
        } else {
            holder.billStatusText.setText("");
            status = "";
        }
        // The reason code must be non-null here; "1" and "2" match the labels that validateForm
        // maps back to the same codes.
        if (item.getReasonCode().equalsIgnoreCase("1")) {
            holder.billReasonText.setText("Premises Lock");
        } else if (item.getReasonCode().equalsIgnoreCase("2")) {
            holder.billReasonText.setText("Address Not Found");
        } else {
            holder.billReasonText.setText("");
        }

        SharedPreferences sharedpreferences = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String storedValue = sharedpreferences.getString("", null);

        try {
            CryptoHelper cryptoHelper = new CryptoHelper();
            cryptoHelper.decrypt(storedValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.arrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE is the collapsed state: a click expands and turns the arrow to 180 degrees,
                // otherwise it collapses and turns the arrow back to 0.
                if (holder.collapsibleLayout.getVisibility() == View.GONE) {
                    expand(holder.collapsibleLayout);
                    holder.arrowImage.animate().rotation(180).start();
                } else {
                    collapse(holder.collapsibleLayout);
                    holder.arrowImage.animate().rotation(0).start();
                }
            }
        });

        // The mode given at construction decides the row controls: done shows the request button
        // and arrow, not done hides the button and the meter status area, uploaded and not
        // uploaded only show the arrow.
        if (billDistributionStatus.equals(context.getString(R.string.bill_distribution_done))) {
            holder.requestButtonRD.setVisibility(View.VISIBLE);
            holder.arrowImage.setVisibility(View.VISIBLE);
            holder.requestButtonRD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // These shared fields are what showRequestDialog reads, so they must be set
                    // before it is called.
                    consumerNumber = item.getConsumerNumber();
                    billMonth = String.valueOf(item.getBillDate());
                    BillSummaryAdapter.this.position = item.getPosition();
                    sequenceId = item.getSequenceId();
                    selectedStatus = item.getStatus();
                    reasonId = item.getReasonCode();
                    // The item id goes in as the dialog's position argument and ends up as the key
                    // for the repository updates in saveUpdate; the remark fills the remark box.
                    showRequestDialog(item.getId(), item.getRemark());
                    requestDialog.show();
                }
            });
        } else if (billDistributionStatus.equals(context.getString(R.string.bill_distribution_not_done))) {
            holder.requestButtonRD.setVisibility(View.GONE);
            holder.meterStatusLayout.setVisibility(View.GONE);
        } else if (billDistributionStatus.equals(context.getString(R.string.bill_distribution_uploaded)) ||
                billDistributionStatus.equals(context.getString(R.string.bill_distribution_not_uploaded))) {
            holder.arrowImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.row_bill_summary_details, viewGroup, false);
        // Each holder creation assigns a new repository to the shared field, replacing the
        // previous one.
        dbHelper = new ReadingRepository(context);
        return new ViewHolder(view);
    }

    /**
     * Measures the view's full height, starts it at 1 pixel and grows it linearly with
     * interpolated time, e.g. a measured 400 px at time 0.25 gives 100 px; on the final frame the
     * height becomes WRAP_CONTENT so the view can follow later content changes.
     */
    public static void animateExpand(final View view) {
        view.measure(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        // This height also sets the duration below: 300 px at density 2.0 gives a 150 ms
        // animation.
        final int measuredHeight = view.getMeasuredHeight();
        // The height is shrunk before the view is made visible so the first layout does not show
        // it at full size.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (measuredHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // One millisecond per density-independent pixel of height
        animation.setDuration((int) (measuredHeight /
                view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }

    /**
     * Starts from the height of the last measure pass and shrinks it linearly, e.g. 400 px at time
     * 0.75 leaves 100 px; the final frame sets GONE instead of height 0, and GONE is the state the
     * arrow click checks.
     */
    public static void animateCollapse(final View view) {
        final int measuredHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = measuredHeight - (int) (measuredHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // One millisecond per density-independent pixel of height
        animation.setDuration((int) (measuredHeight /
                view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }

    public static void expand(final View v) {
        animateExpand(v);
    }

    public static void collapse(final View v) {
        animateCollapse(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both spinners share this listener and every event rereads both selections, so status and
        // reason hold the current dialog choices whichever spinner fired.
        status = statusSpinner.getSelectedItem().toString();
        reason = reasonSpinner.getSelectedItem().toString();

        // Only the not delivered label shows the reason area; labels not listed leave its
        // visibility unchanged.
        switch (status) {
            case "Delivered":
                reasonLayout.setVisibility(View.GONE);
                break;
            case "Select Status":
                reasonLayout.setVisibility(View.GONE);
                break;
            case "Not Delivered":
                reasonLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Holds the row's views, looked up once per inflated row so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView consumerNoText, sequenceIdText, billDateText, nameText, addressText,
                dateText, mobileText, billStatusText, billReasonText, remarkText, wardIdText, buildingIdText;
        public LinearLayout collapsibleLayout;
        public ImageView arrowImage;
        public RelativeLayout meterStatusLayout;
        public MaterialButton requestButtonRD;

        public ViewHolder(View view) {
            super(view);
            // Each holder construction replaces the adapter's shared alert builder, which
            // showSubmitConfirmation later uses.
            alertBuilder = new AlertDialog.Builder(context);
            consumerNoText = (TextView) view.findViewById(R.id.consumerNoTextView);
            sequenceIdText = (TextView) view.findViewById(R.id.sequencIdTextView);
            billDateText = (TextView) view.findViewById(R.id.billDateTextView);
            wardIdText = (TextView) view.findViewById(R.id.wardIdTextView);
            nameText = (TextView) view.findViewById(R.id.nameTextView);
            nameText.setSelected(true);
            addressText = (TextView) view.findViewById(R.id.addressTextView);
            dateText = (TextView) view.findViewById(R.id.dateTextView);
            buildingIdText = (TextView) view.findViewById(R.id.buildingIdTextView);
            mobileText = (TextView) view.findViewById(R.id.mobileNOTextView);
            billReasonText = (TextView) view.findViewById(R.id.billReasonTextView);
            billStatusText = (TextView) view.findViewById(R.id.billStatusTextView);
            remarkText = (TextView) view.findViewById(R.id.remarkTextView);
            CardView cardView = (CardView) view.findViewById(R.id.card_view);
            collapsibleLayout = (LinearLayout) view.findViewById(R.id.collapsableLinear);
            arrowImage = (ImageView) view.findViewById(R.id.arrowImageView);
            meterStatusLayout = (RelativeLayout) view.findViewById(R.id.meterStatusRelative);
            requestButtonRD = (MaterialButton) view.findViewById(R.id.requestButtonRD);
        }
    }

    /**
     * Inflates a fresh layout on each call and points the shared view fields at it, so they always
     * refer to the dialog now showing; the context must be a BillDoneActivity or the cast throws.
     */
    public final void showRequestDialog(int position, String status) {
        View view = ((BillDoneActivity) context).getLayoutInflater().inflate(R.layout.bill_request_dialouge_xml, null);
        requestDialog.setContentView(view);
        requestDialog.setCancelable(false);
        closeImage = (AppCompatImageView) view.findViewById(R.id.closeImageView);
        consumerNumberText = (TextView) view.findViewById(R.id.consumerNumberTextView);
        billMonthText = (TextView) view.findViewById(R.id.billMonthTextView);

        statusSpinner = (AppCompatSpinner) view.findViewById(R.id.billStatusSpinner);
        reasonSpinner = (AppCompatSpinner) view.findViewById(R.id.reasonSpinner);


        remarkInput = (TextInputEditText) view.findViewById(R.id.readerRemarkEditText);
        reasonLayout = (LinearLayout) view.findViewById(R.id.ll_reason);
        consumerNumberText.setText(consumerNumber);
        billMonthText.setText(billMonth);
        remarkInput.setText(status);


        // The adapter's onItemSelected handles both spinners.
        statusSpinner.setOnItemSelectedListener(this);
        reasonSpinner.setOnItemSelectedListener(this);
        remarkInput.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        requestButton = (MaterialButton) view.findViewById(R.id.requestButton);


        // Item status 0, 1 or 2 is used directly as the spinner index, so the spinner entries must
        // be ordered to match those codes.
        statusSpinner.setSelection(selectedStatus);

        // The reason code text is parsed as the index, e.g. "2" selects the third entry; empty or
        // non-numeric text throws NumberFormatException.
        reasonSpinner.setSelection(Integer.parseInt(reasonId));


        requestButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The confirmation only appears once the status and reason pass validation.
                if (validateForm()) {
                    showSubmitConfirmation(position);
                }
            }
        });


        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling closes the dialog without saving anything.
                requestDialog.cancel();
            }
        });

    }


    // Maps the chosen status and reason to the codes stored with the reading
    public final boolean validateForm() {

        // Reads the labels last set by onItemSelected; e.g. Not Delivered with Address Not Found
        // gives deliveryStatus 2 and statusCode "2", while Delivered gives 1 and "0".
        if (status.equals("Select Status")) {
            DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.select_status), "Alert");
            statusSpinner.requestFocus();
            return false;
        } else if (status.equals("Delivered")) {
            deliveryStatus = 1;
            statusCode = "0";
        } else if (status.equals("Not Delivered")) {
            deliveryStatus = 2;
            if (reason.equals("Select Reason")) {
                DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.select_reason), "Alert");
                statusSpinner.requestFocus();
                return false;
            } else if (reason.equalsIgnoreCase("Premises Lock")) {
                statusCode = "1";
            } else if (reason.equalsIgnoreCase("Address Not Found")) {
                statusCode = "2";
            }

        }


        return true;
    }


    /**
     * Yes saves for the given id; No closes only the confirmation, so the request dialog stays
     * open for further edits.
     */
    public final void showSubmitConfirmation(final int position) {
        alertBuilder.setMessage("Do you want to submit updated data?");
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int id) {

                        saveUpdate(position);

                    }
                });

        alertBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        androidx.appcompat.app.AlertDialog alert11 = alertBuilder.create();

        alert11.setTitle(context.getResources().getString(R.string.bill_delivered));

        alert11.show();
    }

    public final void saveUpdate(int position) {

        // Locale.US keeps the month abbreviation in English whatever the device language.
        SimpleDateFormat dateFormatter = new SimpleDateFormat(
                "dd-MMM-yyyy HH:mm:ss", Locale.US);
        Calendar cal = Calendar.getInstance();
        String modifiedDate = dateFormatter.format(cal.getTime());

        // The remark is read at save time, so edits made after validation are included.
        remarks = remarkInput.getText().toString().trim();

        // The id from the row is passed to three repository updates in turn with fixed flag
        // values; the request dialog is dismissed only after all three.
        dbHelper.updateMeterReadingDetails(position, deliveryStatus, statusCode, remarks,
                modifiedDate, 0);

        dbHelper.updateBillReading(position, 0, 0, 1);

        dbHelper.updateMeterReadingCodes(position, 0, 1);

        Toast.makeText(context, R.string.Data_Updated_Successfully, Toast.LENGTH_SHORT).show();
        requestDialog.dismiss();
    }

    /**
     * Replaces the contents in place without notifying, so the caller must call
     * notifyDataSetChanged or a similar method for the list to redraw.
     */
    public void refreshItems(List<BillItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

}
