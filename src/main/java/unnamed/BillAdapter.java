/*
 * Adapter that fills a RecyclerView with bill-distribution summary rows. Each BillItem2 supplies a
 * title, count, percentage and icon. The title picks a text color, the percentage is animated up
 * from zero, and tapping a row opens BillNotDoneActivity or BillDoneActivity. Callers replace the
 * rows through setBills, which copies them into the adapter's own list and refreshes the view.
 * Each new view holder also reads the stored employee code and tries to decrypt it with the
 * CryptoHelper made in the constructor, leaving the result in empCode.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import elink.mjp.water.meterreading.BillSummary.BillSummaryDetails.BillDone.BillDoneActivity;
import elink.mjp.water.meterreading.BillSummary.BillSummaryDetails.BillNotDone.BillNotDoneActivity;
import elink.mjp.water.meterreading.CountAnimation.CountAnimationTextView;
import elink.mjp.water.meterreading.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.KeyGenerator;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillViewHolder> {

    public Context context;
    /**
     * Created once in the constructor and only changed in place by setBills and clearBills, so
     * getItemCount and onBindViewHolder always see a non-null list.
     */
    public List<BillItem2> bills;
    public LayoutInflater inflater;
    public Animation animation;

    /**
     * Overwritten on every onCreateViewHolder call; it keeps the stored, still-encrypted value
     * when decryption fails.
     */
    public String empCode = "";
    public CryptoHelper cryptoHelper;
    public KeyGenerator keyGenerator;
    public SecureRandom secureRandom;
    public byte[] randomBytes = new byte[16];

    public BillAdapter(Context context) {
        this.context = context;
        this.bills = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);

        // Any failure here is only printed, which can leave cryptoHelper null; the catch in
        // onCreateViewHolder then absorbs the resulting NullPointerException.
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            keyGenerator.generateKey();
            secureRandom = new SecureRandom();
            secureRandom.nextBytes(randomBytes);
            cryptoHelper = new CryptoHelper();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BillAdapter.BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so that the row's layout params resolve against it.
        View view = inflater.inflate(R.layout.a, parent, false);


        PreferenceHelper.getPreference(context, "appVersion");
        empCode = PreferenceHelper.getPreference(context, "empcode");
        try {
            empCode = cryptoHelper.decrypt(empCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PreferenceHelper.getPreference(context, "deviceAuthorization");
        PreferenceHelper.getPreference(context, "appIsLogged");
        BillAdapter.BillViewHolder holder = new BillAdapter.BillViewHolder(view);
        return holder;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(BillAdapter.BillViewHolder holder, int position) {
        BillItem2 item = bills.get(position);
        String title = item.getTitle();
        // Titles match ignoring case, and each match sets the same color on both the title and the
        // percent; a title outside these four keeps whatever colors a recycled holder already had.
        if (title.equalsIgnoreCase("Bill Distribution Not Done")) {
            holder.titleView.setText(item.getTitle());
            holder.titleView.setTextColor(context.getResources().getColor(R.color.red_700));
            holder.percentView.setTextColor(context.getResources().getColor(R.color.red_700));
        } else if (title.equalsIgnoreCase("Bill Distribution Done")) {
            holder.titleView.setText(item.getTitle());
            holder.titleView.setTextColor(context.getResources().getColor(R.color.yellow_700));
            holder.percentView.setTextColor(context.getResources().getColor(R.color.yellow_700));
        } else if (title.equalsIgnoreCase("Bill Distribution Not Uploaded")) {
            holder.titleView.setText(item.getTitle());
            holder.titleView.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.percentView.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        } else if(title.equalsIgnoreCase("Bill Distribution Uploaded")){
            holder.titleView.setText(item.getTitle());
            holder.titleView.setTextColor(context.getResources().getColor(R.color.green_700));
            holder.percentView.setTextColor(context.getResources().getColor(R.color.green_700));
        }

        holder.titleView.setText(item.getTitle());
        // For a count of 12 this shows the localized count label followed by " : 12".
        String count = context.getResources().getString(R.string.count) + " : " + item.getCount();
        holder.counterView.setText(count);

        String per = item.getPercent();
        holder.percentView.setAnimationDuration(500L);
        // The percent string must parse as an int, so a value like "45.5" or null throws
        // NumberFormatException; "75" counts up from 0 to 75 over 500 ms every time the row binds.
        holder.percentView.animateValue(0, Integer.parseInt(per));

        holder.imageView.setImageDrawable(item.getIcon());

        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Unlike the coloring above, this is a case-sensitive match against the localized
                // string resource: only an exact match opens BillNotDoneActivity, and every other
                // title opens BillDoneActivity.
                if (item.getTitle().equals(getContext(BillAdapter.this).getResources().getString(R.string.distribution_not_done))) {
                    intent = new Intent(getContext(BillAdapter.this), BillNotDoneActivity.class);
                } else {
                    intent = new Intent(getContext(BillAdapter.this), BillDoneActivity.class);
                }
                intent.putExtra("actionBarTitle", item.getTitle());
                getContext(BillAdapter.this).startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    /**
     * The caller's list is copied, not kept, so later changes to it need another setBills call; a
     * null list throws from addAll after the rows have already been cleared.
     */
    public void setBills(List<BillItem2> list) {
        if (bills != null) {
            clearBills();
            bills.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearBills() {
        if (bills != null) {
            bills.clear();
            notifyDataSetChanged();
        }
    }

    public static Context getContext(BillAdapter adapter) {
        return adapter.context;
    }

    public class BillViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rowLayout;
        public TextView titleView;
        public ImageView imageView;
        public TextView counterView;
        public CountAnimationTextView percentView;

        public BillViewHolder(View view) {
            super(view);
            // Each new holder reloads the animation into the shared adapter field, replacing the
            // one loaded before it.
            animation = AnimationUtils.loadAnimation(getContext(BillAdapter.this), R.anim.atg);

            titleView = (TextView) view.findViewById(R.id.titleTextView);
            // The selected state is what lets a TextView run marquee scrolling for long titles.
            titleView.setSelected(true);
            counterView = (TextView) view.findViewById(R.id.counterTextView);
            percentView = (CountAnimationTextView) view.findViewById(R.id.percentTextView);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            rowLayout = (RelativeLayout) view.findViewById(R.id.row_relative);
        }
    }
}
