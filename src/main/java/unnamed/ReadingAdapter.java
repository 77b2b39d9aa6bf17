/*
 * Lists consumers as expandable cards whose capture button opens the reading screen for that
 * consumer. setConsumers or replaceData fills the list. Besides inflating a row,
 * onCreateViewHolder reloads the employee code, device config, timestamp and preference flags into
 * shared fields, so these hold whatever the last row creation loaded. A capture click starts
 * ConsumerReadingActivityDemo and finishes the host when the user's status is 1, and shows an
 * error otherwise. Any exception during the click is stored as a device-info record. expand and
 * collapse animate a row's detail section.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import elink.mjp.water.meterreading.ConsumerReading.ConsumerReadingActivityDemo;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.KeyGenerator;

public class ReadingAdapter extends RecyclerView.Adapter<ReadingAdapter.ReadingViewHolder> {

    public Context context;

    /**
     * Created once in the constructor; setConsumers and replaceData copy items into it, so the
     * list a caller passes is not kept.
     */
    public List<ConsumerModel> consumers;

    public LayoutInflater inflater;

    /**
     * Loaded in onCreateViewHolder; the capture click checks its status, so the check uses the
     * config from the last row creation.
     */
    public DeviceConfig user;
    public ReadingRepository database;
    public String empCode = "";
    public KeyGenerator keyGenerator;
    public SecureRandom secureRandom;
    public CryptoHelper crypto;
    public byte[] iv = new byte[16];
    public String appVersion = "";
    /**
     * Set when a row is created, not when a click happens, in dd-MM-yyyy hh:mm: a 12-hour clock
     * with no AM/PM marker.
     */
    public String timestamp = "";

    /**
     * Id for the next failure record: one more than the stored maximum, or 1 when no record exists
     * yet.
     */
    public int failCount;

    public String imei = "";

    public String deviceAuthorization = "";
    public String appIsLogged = "";

    /**
     * context is used for inflation, starting the reading screen and the casts below. It must be
     * an Activity, and a MainActivity whenever a flag read in onCreateViewHolder is "0".
     */
    public ReadingAdapter(Context context) {
        this.context = context;
        this.consumers = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);

        // If this throws, crypto stays null; decrypt in onCreateViewHolder then throws into its
        // catch, and empCode keeps the stored value.
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            keyGenerator.generateKey();
            secureRandom = new SecureRandom();
            secureRandom.nextBytes(iv);
            crypto = new CryptoHelper();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public ReadingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_re_reading_details, parent, false);
        // A new repository is created for each row the RecyclerView inflates, replacing the
        // previous one.
        database = new ReadingRepository(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        empCode = sharedPreferences.getString("empCode", null);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm");
        Date date = new Date();
        timestamp = sdf.format(date);
        appVersion = PreferenceHelper.getPreference(context, "appVersion");
        empCode = PreferenceHelper.getPreference(context, "empcode");
        try {
            // The decrypted code is used for the config lookup and is encrypted again for failure
            // records.
            empCode = crypto.decrypt(empCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Looks up the config by the decrypted code. If that lookup or loadDetails throws, it
        // retries with the stored code, and an exception there propagates out of
        // onCreateViewHolder.
        try {
            user = database.getDeviceConfigByEmp(empCode);
            user.loadDetails();
        } catch (Exception e) {
            user = database.getDeviceConfigByEmp(PreferenceHelper.getPreference(context, "empcode"));
            user.loadDetails();
        }
        imei = PreferenceHelper.getPreference(context, "imei");
        deviceAuthorization = PreferenceHelper.getPreference(context, "deviceAuthorization");
        appIsLogged = PreferenceHelper.getPreference(context, "appIsLogged");
        // Same precedence as elsewhere: the logout dialog shows only when the device-authorization
        // flag is not "0".
        if (deviceAuthorization.equalsIgnoreCase("0")) {
            MainActivity activity = (MainActivity) (context);
            activity.showDeviceAuthorizationDialog();
        } else if (appIsLogged.equalsIgnoreCase("0")) {
            MainActivity activity = (MainActivity) (context);
            activity.showAdminLogoutDialog();
        }
        return new ReadingViewHolder(view);
    }

    /**
     * Copies items without notifying; callers must call notifyDataSetChanged themselves, unlike
     * with replaceData.
     */
    public void setConsumers(List<ConsumerModel> consumers) {
        this.consumers.clear();
        this.consumers.addAll(consumers);
    }

    @Override
    public int getItemCount() {
        return consumers.size();
    }

    /**
     * Takes the measured height as the target, sets the view to 1 px and makes it visible, then
     * grows it linearly. On the last frame the height becomes WRAP_CONTENT, so later content
     * changes can resize it. Duration is the target height in dp, so 300 px at density 2.0 takes
     * 150 ms.
     */
    public static void expand(final View v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // For example, a target of 300 px at interpolated time 0.5 gives 150 px.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Shrinks linearly from the current measured height and sets GONE on the last frame instead of
     * a zero height. For example, 200 px at time 0.25 gives 150 px, and at density 2.0 the whole
     * collapse takes 100 ms.
     */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * clearData notifies once, and a second notify follows after the new items are copied in.
     */
    public void replaceData(List<ConsumerModel> consumers) {
        if (this.consumers != null) {
            clearData();
            this.consumers.addAll(consumers);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        if (consumers != null) {
            consumers.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(ReadingViewHolder holder, int position) {
        final ConsumerModel consumer = consumers.get(position);

        holder.consumerNoView.setText(consumer.getConsumerNoValue());
        holder.meterNoView.setText(consumer.getMeterNoValue());
        holder.buildingIdView.setText(consumer.getBuildingIdValue());
        holder.nameView.setText(consumer.getNameValue());
        holder.mobileView.setText(consumer.getMobileValue());
        holder.addressView.setText(consumer.getAddressValue());

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE is what collapse leaves at its end, so it marks a collapsed row; the arrow
                // icon is switched to match the new state.
                if (holder.expandedLayout.getVisibility() == View.GONE) {
                    expand(holder.expandedLayout);
                    holder.expandIcon.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
                } else {
                    collapse(holder.expandedLayout);
                    holder.expandIcon.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
                }
            }
        });

        holder.captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any status other than 1 shows the user_blocked message and does not open the
                    // reading screen.
                    if (user.getUserStatus() == 1) {
                        Intent readingIntent = new Intent(context, ConsumerReadingActivityDemo.class);
                        // Passes the consumer's id and reading flag 1, then finishes the host so
                        // back navigation does not return to this list.
                        readingIntent.putExtra("consumerId", consumer.getConsumerId());
                        readingIntent.putExtra("readingFlag", 1);
                        context.startActivity(readingIntent);
                        ((Activity) context).finish();
                    } else {
                        DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.user_blocked),
                                "Alert");
                    }
                } catch (Exception ex) {
                    // Any exception here, including a null user config, is stored as a record
                    // instead of being shown to the user.
                    Number maxId = database.getMaxUploadId();

                    // A null maximum means no record is stored yet, so the first id is 1; a stored
                    // maximum of 7 gives 8.
                    if (maxId == null){

                        failCount = 1;
                    }else{

                        failCount  = maxId.intValue() + 1;
                    }


                    DeviceInfoModel deviceInfo = null;
                    try {
                        // The record carries the encrypted employee code, device and build
                        // details, this adapter and button as the source, the exception text, and
                        // the timestamp from row creation.
                        deviceInfo = new DeviceInfoModel(failCount,
                                new CryptoHelper().encrypt(empCode), imei, android.os.Build.MODEL, android.os.Build.MANUFACTURER,
                                android.os.Build.VERSION.SDK_INT, appVersion, "Re Reading Adapter", "Request Captured Button",
                                ex.toString(), 0, timestamp, "1");
                    } catch (Exception e) {
                        // If encryption fails, deviceInfo stays null and is passed on as null to
                        // saveUploadRecord.
                        e.printStackTrace();
                    }

                    database.saveUploadRecord(deviceInfo);
                }
            }
        });
    }

    /**
     * Looks up the row's views once, so binding only sets text and listeners.
     */
    public static class ReadingViewHolder extends RecyclerView.ViewHolder {

        public TextView consumerNoView, meterNoView, buildingIdView, nameView, mobileView, addressView;
        public LinearLayout expandedLayout;
        public ImageView expandIcon;
        public MaterialButton captureButton;
        public CardView cardView;

        public ReadingViewHolder(View itemView) {
            super(itemView);
            consumerNoView = itemView.findViewById(R.id.consumerNoTextView);
            meterNoView = itemView.findViewById(R.id.meterNoTextView);
            buildingIdView = itemView.findViewById(R.id.buildingIdTextView);
            nameView = itemView.findViewById(R.id.nameTextView);
            mobileView = itemView.findViewById(R.id.mobileNOTextView);
            addressView = itemView.findViewById(R.id.addressTextView);
            LinearLayout expandLayout = itemView.findViewById(R.id.expandLinear);
            expandedLayout = itemView.findViewById(R.id.expandedLinear);
            captureButton = itemView.findViewById(R.id.captureReadingButton);
            cardView = itemView.findViewById(R.id.card_view);
            expandIcon = itemView.findViewById(R.id.imgExpand);
        }
    }
}
