/*
 * Shows one row per EmployeeRecord with its zone, group and total, plus two counts read from the
 * ReadingRepository, and offers two delete actions, each behind a yes/cancel confirmation dialog.
 * onCreateViewHolder loads the repository, the billNotuploaded flag and the decrypted empcode into
 * fields that onBindViewHolder and the dialogs read later, so a holder has to be created before
 * any bind uses them. The delete-all path runs inline. The delete-uploaded path is handed to
 * DeleteClickListener and DeleteConfirmListener, which reach the adapter's context, repository and
 * last summary through the static getters.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.KeyGenerator;

public class DeleteBillDataAdapter extends RecyclerView.Adapter<DeleteBillDataAdapter.DeleteBillDataViewHolder> {

   /**
    * Created empty in the constructor so setItems and clearItems always have a list to fill; its
    * size is the row count.
    */
   public List<EmployeeRecord> items;
   public Context context;
   public LayoutInflater inflater;
   public ReadingRepository dbHelper;
   /**
    * Read from the billNotuploaded preference on each onCreateViewHolder. Only the exact string
    * "0" lets delete-all run; any other value, including the initial empty string, shows
    * bill_not_uploaded instead.
    */
   public String billUploadedFlag = "";
   /**
    * After onCreateViewHolder this holds the decrypted empcode, which keys both count queries in
    * onBindViewHolder.
    */
   public String empCode = "";
   /**
    * Replaced on every bind with getAnyMeterReading(), so it holds the result from the most recent
    * bind. DeleteConfirmListener reads it, and null there means nothing is deleted.
    */
   public BillItem currentSummary;
   public CryptoHelper cipher;
   public KeyGenerator keyGenerator;
   public SecureRandom secureRandom;
   public byte[] salt = new byte[16];
   public String deviceAuthFlag = "";
   public String appLoggedFlag = "";

   /**
    * dbHelper stays null until the first onCreateViewHolder. An exception while preparing the
    * crypto objects is printed and swallowed, and the fields assigned after the failing step stay
    * null.
    */
   public DeleteBillDataAdapter(Context context) {
      this.context = context;
      this.items = new ArrayList();
      this.inflater = LayoutInflater.from(this.context);

      try {
         this.keyGenerator = KeyGenerator.getInstance("AES");
         this.keyGenerator.init(256);
         this.keyGenerator.generateKey();
         this.secureRandom = new SecureRandom();
         this.secureRandom.nextBytes(this.salt);
         this.cipher = new CryptoHelper();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Static accessors let DeleteClickListener and DeleteConfirmListener read adapter state without
    * keeping their own copies.
    */
   public static ReadingRepository getDbHelper(DeleteBillDataAdapter adapter) {
      return adapter.dbHelper;
   }

   public static Context getContext(DeleteBillDataAdapter adapter) {
      return adapter.context;
   }

   public static BillItem getCurrentSummary(DeleteBillDataAdapter adapter) {
      return adapter.currentSummary;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   /**
    * Replaces the contents, not the list object: entries are copied into the adapter's own list,
    * so later changes to the caller's list don't appear until setItems runs again. A null list
    * makes addAll throw after the old rows have already been cleared.
    */
   public void setItems(List<EmployeeRecord> list) {
      if(this.items != null) {
         this.clearItems();
         this.items.addAll(list);
         this.notifyDataSetChanged();
      }

   }

   /**
    * After delete-all this leaves zero rows, so the row and its buttons disappear from the screen.
    */
   public void clearItems() {
      if(this.items != null) {
         this.items.clear();
         this.notifyDataSetChanged();
      }

   }

   @Override
   public void onBindViewHolder(DeleteBillDataViewHolder holder, int position) {
      final EmployeeRecord record = (EmployeeRecord)this.items.get(position);
      // Both counts use type 1 and the decrypted empcode, under which the bills are kept: the
      // consumers served, and the deliveries uploaded (the ones a delete of uploaded data removes).
      // They are read again on every bind, so a rebind after a delete shows fresh numbers.
      this.currentSummary = this.dbHelper.getAnyMeterReading();
      Integer pendingCount = this.dbHelper.countPendingBillReadings(1, this.empCode);
      Integer uploadedCount = this.dbHelper.countUploadedReadings(1, this.empCode);
      String pendingText = String.valueOf(pendingCount.intValue());
      String uploadedText = String.valueOf(uploadedCount.intValue());
      String zoneLabel = this.context.getResources().getString(R.string.zone) + " : " + record.getZone();
      String groupLabel = this.context.getResources().getString(R.string.group) + " : " + record.getGroup();
      String mrcLabel = this.context.getResources().getString(R.string.mrc) + " : " + record.getGroup();
      String lotLabel = this.context.getResources().getString(R.string.lot) + " : " + record.getZone();
      holder.zoneText.setText(zoneLabel);
      holder.groupText.setText(groupLabel);
      holder.mrcText.setText(mrcLabel);
      holder.lotText.setText(lotLabel);
      holder.totalText.setText(record.getTotal());
      holder.proceedText.setText(pendingText);
      holder.uploadedText.setText(uploadedText);
      // A new delete-all listener is set on each bind. It uses nothing from the row and acts on
      // the whole database, so every row's button does the same thing.
      holder.deleteAllButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(DeleteBillDataAdapter.this.context);
            builder.title(R.string.are_you_sure_you_want_to_delete);
            builder.color(DeleteBillDataAdapter.this.context.getResources().getColor(R.color.colorPrimary));
            builder.cancelable(false);
            builder.positiveText(R.string.yes);
            builder.onPositive(new LoadingDialog.DialogCallback() {
               @Override
               public void onConfirm(LoadingDialog dialog, DialogAction action) {
                  // everything may only be deleted when no bill is left to upload
                  if(DeleteBillDataAdapter.this.billUploadedFlag.equals("0")) {
                     // Both reading tables and the downloads are removed before the message is
                     // shown. clearItems then empties the list, so no row keeps showing counts for
                     // data that is gone.
                     DeleteBillDataAdapter.this.dbHelper.clearReadingTables();
                     DeleteBillDataAdapter.this.dbHelper.deleteAllDownloads();
                     DialogUtils.showErrorDialog(DeleteBillDataAdapter.this.context, DeleteBillDataAdapter.this.context.getResources().getString(R.string.data_deleted_successfully), "Alert");
                     DeleteBillDataAdapter.this.clearItems();
                  } else {
                     DialogUtils.showErrorDialog(DeleteBillDataAdapter.this.context, DeleteBillDataAdapter.this.context.getResources().getString(R.string.bill_not_uploaded), "Alert");
                  }

               }
            });
            builder.negativeText(R.string.cancel);
            builder.onNegative(new LoadingDialog.DialogCallback() {
               @Override
               public void onConfirm(LoadingDialog dialog, DialogAction action) {
                  dialog.dismiss();
               }
            });
            builder.show();
         }
      });
      // This listener holds the uploaded count and both count strings from this bind. The
      // confirmation therefore decides on the numbers shown when the row was bound, not on a fresh
      // query.
      holder.deleteUploadedButton.setOnClickListener(new DeleteClickListener(this, uploadedCount, holder, uploadedText, pendingText));
   }

   @Override
   public DeleteBillDataAdapter.DeleteBillDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = this.inflater.inflate(R.layout.row_delete_bill_data, parent, false);
      // Each new holder replaces the shared dbHelper with a new ReadingRepository and rereads the
      // preferences, so rows bound afterwards use the newest values.
      this.dbHelper = new ReadingRepository(this.context);
      this.billUploadedFlag = PreferenceHelper.getString(this.context, "billNotuploaded");
      this.empCode = PreferenceHelper.getString(this.context, "empcode");

      try {
         // If decryption throws, empCode keeps the stored preference value.
         this.empCode = this.cipher.decrypt(this.empCode);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Device authorization is checked first: with both flags at "0", only its dialog is shown.
      // Either dialog needs the context to be a MainActivity, otherwise the cast throws.
      this.deviceAuthFlag = PreferenceHelper.getString(this.context, "deviceAuthorization");
      this.appLoggedFlag = PreferenceHelper.getString(this.context, "appIsLogged");
      // a cleared flag sends the user back to authorization or login
      if(this.deviceAuthFlag.equalsIgnoreCase("0")) {
         ((MainActivity)this.context).showDeviceAuthorizationDialog();
      } else if(this.appLoggedFlag.equalsIgnoreCase("0")) {
         ((MainActivity)this.context).showAdminLogoutDialog();
      }

      return new DeleteBillDataAdapter.DeleteBillDataViewHolder(itemView);
   }

   /**
    * Looks up each widget once per inflated row, so later binds only set text and listeners on the
    * cached references.
    */
   public class DeleteBillDataViewHolder extends RecyclerView.ViewHolder {

      public TextView groupText;
      public Button deleteAllButton;
      public TextView lotText;
      public TextView proceedText;
      public TextView totalText;
      public Button deleteUploadedButton;
      public TextView uploadedText;
      public TextView zoneText;
      public TextView mrcText;

      public DeleteBillDataViewHolder(View itemView) {
         super(itemView);
         this.zoneText = (TextView)itemView.findViewById(R.id.buTextView);
         this.groupText = (TextView)itemView.findViewById(R.id.pcTextView);
         this.mrcText = (TextView)itemView.findViewById(R.id.mrcTextView);
         this.lotText = (TextView)itemView.findViewById(R.id.lotTextView);
         this.totalText = (TextView)itemView.findViewById(R.id.totalTextView);
         this.proceedText = (TextView)itemView.findViewById(R.id.proceedTextView);
         this.uploadedText = (TextView)itemView.findViewById(R.id.uploadedTextView);
         this.deleteAllButton = (Button)itemView.findViewById(R.id.deleteAllDataButton);
         this.deleteUploadedButton = (Button)itemView.findViewById(R.id.deleteUploadedDataButton);
      }
   }
}
