/*
 * Screen for recording whether one consumer's bill was delivered. onCreate binds the layout, then
 * initialize reads the intent extras and views, then loadBillDetails fetches the record by
 * consumerId and fills the text views. The spinners feed billStatus and reason, and validateStatus
 * turns them into deliveryStatus and statusCode. A confirmation dialog then calls saveBill, which
 * stores a BillItem and reopens this screen for the next consumer id. The swipe arrows step
 * through the status-0 list by positionId, and back leaves for MainActivity or BillNotDoneActivity
 * depending on readingFlag.
 */
package elink.mjp.water.meterreading.BillDistribution;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.textfield.TextInputEditText;

import com.google.gson.Gson;
import elink.mjp.water.meterreading.BillSummary.BillSummaryDetails.BillNotDone.BillNotDoneActivity;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.KeyGenerator;

import unnamed.AllocatedConsumer;
import unnamed.BillItem;
import unnamed.CryptoHelper;
import unnamed.DeviceConfig;
import unnamed.DialogUtils;
import unnamed.PreferenceHelper;
import unnamed.ReadingRepository;
import unnamed.SessionTimeoutActivity;

public class ActivityBillDistribution extends SessionTimeoutActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    public TextView sequenceIdText;
    public TextView wardNameText;
    public TextView consumerNoText;
    public TextView consumerNameText;
    public TextView consumerMobileText;
    public TextView consumerAddressText;
    public TextView buildingIdText;
    public String empCodeValue = "";
    public ImageView leftSwipeImage;
    public ImageView rightSwipeImage;

    /**
     * Placeholder only; loadBillDetails replaces it with the repository record before any getter
     * is used.
     */
    public AllocatedConsumer currentBill = new AllocatedConsumer();
    /**
     * The record for consumerId + 1, fetched by saveBill to decide where to go next.
     */
    public AllocatedConsumer currentConsumer;

    public AppCompatSpinner billStatusSpinner;
    public AppCompatSpinner reasonSpinner;
    public Button submitButton;
    public LinearLayout reasonLayout;


    public TextInputEditText readerRemarkEdit;


    public Context context;
    public AlertDialog.Builder dialogBuilder;

    public ReadingRepository repository;
    public int newReadingId;

    /**
     * Used only as a non-empty check before consumerList is reloaded.
     */
    public List<AllocatedConsumer> billsForEmployee = new ArrayList<>();

    /**
     * Readings with status 0, indexed by positionId in the swipe methods. It stays empty unless a
     * swipe finds bills for the employee.
     */
    public List<AllocatedConsumer> consumerList = new ArrayList<>();

    /**
     * Replaced in initialize by the repository lookup. getUserStatus() == 1 gates every move to
     * another consumer.
     */
    public DeviceConfig userAccount = new DeviceConfig();

    /**
     * billStatus and reason hold the spinner texts, compared against literal labels such as
     * "Select Status" and "Not Delivered".
     */
    public String billStatus = "";
    public String readerRemark = "";
    public String reason = "";


    public int consumerId;
    /**
     * Defaults to 0, which lets the swipe methods navigate; 1 makes a swipe just close the screen.
     */
    public int mode;

    /**
     * Index of this consumer in consumerList, taken from the "positionId" extra; a swipe passes
     * position ± 1 to the next screen.
     */
    public int positionId;

    /**
     * From the "readingFlag" extra; 1 makes back go to MainActivity, anything else to
     * BillNotDoneActivity.
     */
    public int readingFlag;

    public String tag = "";

    public String deviceAuthorization = "";
    public String appLogged = "";
    public int defaultPosition = 0;

    public String readerId = "";

    /**
     * Set by validateStatus: "0" delivered, "1" premises locked, "2" address not found; saveBill
     * stores it in the BillItem.
     */
    public String statusCode;
    /**
     * Set by validateStatus: 1 delivered, 2 not delivered.
     */
    public int deliveryStatus;

    /**
     * After loadBillDetails this holds the decrypted "empcode" preference, or the stored text if
     * decryption threw; the swipe methods query bills with it.
     */
    public String encryptedEmpCode = "";
    public byte[] randomKey = new byte[16];
    public KeyGenerator keyGenerator;
    public SecureRandom secureRandom;
    public CryptoHelper stringCipher;


    /**
     * Stores the delivery, marks the consumer's records through two repository updates, then opens
     * this screen again for consumer id + 1 and closes the current one.
     */
    public final void saveBill(){

        // Locale.US keeps the MMM month abbreviation in English whatever the device language; HH
        // gives 24-hour time.
        SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
        Date now = Calendar.getInstance().getTime();
        String strDate = sdfDate.format(now);

        String consumerNo = consumerNoText.getText().toString().trim();

        // Trimmed so a remark of only spaces is saved as an empty string.
        readerRemark = readerRemarkEdit.getText().toString().trim();

        // The delivery takes its consumer's id: the updates below and the bill lists find the
        // consumer by it.
        newReadingId = currentBill.getConsumerId();

        BillItem billItem = new BillItem(newReadingId, currentBill.getConsumerNo(), currentBill.getAccountNo(), strDate, currentBill.getMeterNumber(),
                readerRemark, statusCode, empCodeValue, "", "", String.valueOf(currentBill.getSequenceId()),
                currentBill.getGisId(), deliveryStatus, 0,0,0);

        repository.saveBillItem(billItem);
        repository.updateBillReading(newReadingId, 0, 0, 1);
        repository.updateMeterReadingCodes(newReadingId,0,1);

        try {
            // The next consumer is the numerically next id, not the next entry of consumerList.
            // For example, after consumer 57 the screen opens for 58.
            int position = consumerId + 1;
            currentConsumer = repository.getBillReadingById(position);

            // A blocked user (status other than 1) gets a toast, but the screen still closes at
            // finish() below.
            if(userAccount.getUserStatus() == 1) {
                Intent secondActivity = new Intent(context, ActivityBillDistribution.class);
                secondActivity.putExtra("consumerId", currentConsumer.getConsumerId());
                secondActivity.putExtra("readingFlag", 0);
                startActivity(secondActivity);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
            else {
                Toast.makeText(context, R.string.user_blocked,Toast.LENGTH_SHORT).show();
            }
            finish();

        } catch (Exception e) {

            // Any exception in the block, such as a failed lookup of the next id, ends here with
            // the no-consumer-left message.
            Toast.makeText(context, getResources().getString(R.string.no_more_consumer_left_to_capture_reading), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Returns true when the screen may go on to the confirmation dialog, and fills deliveryStatus
     * and statusCode as a side effect. For example, "Not Delivered" with "Premises Lock" gives
     * deliveryStatus 2 and statusCode "1".
     */
    public final boolean validateStatus(){

        // The placeholder entry counts as no choice: an alert is shown and false blocks the save.
        if(!billStatus.equals("Select Status")) {

            if(billStatus.equals("Delivered")) {

                deliveryStatus = 1;
                statusCode = "0";
                return true;
            }
            else if (billStatus.equals("Not Delivered")) {

                // Set before the reason is checked, so it is already 2 even when the reason prompt
                // below rejects the input.
                deliveryStatus = 2;

                // The reason comparison ignores case, but this placeholder check does not.
                if(!reason.equals("Select Reason")) {

                    if(reason.equalsIgnoreCase("Premises Lock")) {

                        statusCode = "1";
                        return true;
                    }
                    else if(reason.equalsIgnoreCase("Address Not Found")) {

                        statusCode = "2";
                        return true;
                    }
                }
                else {
                    DialogUtils.showErrorDialog(context,context.getResources().getString(R.string.select_reason),"Alert");
                    billStatusSpinner.requestFocus();
                    return false;
                }
            }
            else {
                return true;
            }
        }
        else {
            DialogUtils.showErrorDialog(context,context.getResources().getString(R.string.select_status),"Alert");
            billStatusSpinner.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Reads the login and device flags and decrypted identifiers from preferences, may show a
     * blocking dialog, then loads the record and fills the views.
     */
    @SuppressLint("SetTextI18n")
    public void loadBillDetails(){

        String appVersion = PreferenceHelper.getPreference(context,"appVersion");
        deviceAuthorization = PreferenceHelper.getPreference(context,"deviceAuthorization");
        appLogged = PreferenceHelper.getPreference(context,"appIsLogged");

        encryptedEmpCode = PreferenceHelper.getPreference(this,"empcode");

        try {
            // If decryption throws, the field keeps the stored text because the assignment never
            // runs.
            encryptedEmpCode = stringCipher.decrypt(encryptedEmpCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String keyString = PreferenceHelper.getPreference(this,"imei");
        readerId = PreferenceHelper.getPreference(context,"downloadedReaderID");

        try {
            readerId = new CryptoHelper().decrypt(readerId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The device check takes precedence, so at most one of the two dialogs is shown.
        if (deviceAuthorization.equalsIgnoreCase("0")) {
            showDeviceAuthorizationDialog();
        } else if (appLogged.equalsIgnoreCase("0")) {
            showAdminLogoutDialog();
        }

        // getIntExtra yields 0 when no "consumerId" was passed; the fallback then loads
        // defaultPosition, which is also 0.
        if (consumerId != 0) {
            currentBill = repository.getBillReadingById(consumerId);
        } else {
            currentBill = repository.getBillReadingById(defaultPosition);
        }

        String consumerNo = currentBill.getConsumerNo();
        String consumerName = currentBill.getConsumerName();
        String gisId = currentBill.getGisId();

        consumerNoText.setText(currentBill.getConsumerNo());
        consumerNameText.setText(currentBill.getConsumerName());
        consumerMobileText.setText(currentBill.getConsumerMobile());
        consumerAddressText.setText(currentBill.getConsumerAddress());
        buildingIdText.setText(currentBill.getBuildingId());

        // Converted to a String because setText(int) would treat the number as a resource id.
        sequenceIdText.setText(String.valueOf(currentBill.getSequenceId()));

        wardNameText.setText(currentBill.getWardName());

    }

    /**
     * Linear search by consumer id. A miss returns 0, the same as a match at the first entry, so
     * callers cannot tell the two apart.
     */
    public int indexOfConsumer(long consumerId) {
        for (int index = 0; index < consumerList.size(); index++) {
            if (consumerList.get(index).getConsumerId() == consumerId) {

                return index;
            }
        }
        return 0;
    }


    /**
     * Must run after setContentView because it binds views. It must also finish setting context,
     * repository and the views before calling loadBillDetails, which uses them all.
     */
    public final void initialize() {
        SharedPreferences sharedpreferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String empCode = sharedpreferences.getString("empCode", null);
        try {
            // If decryption throws, empCode keeps the raw stored value, which is null when the key
            // is absent.
            empCode = new CryptoHelper().decrypt(empCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a code, empCodeValue stays "" and saveBill stores that.
        if(empCode != null) {
            empCodeValue = String.valueOf(empCode);
        }

        context = this;
        repository = new ReadingRepository(this);
        new Gson();
        dialogBuilder = new AlertDialog.Builder(this);

        Intent intent = getIntent();
        // Missing extras default to 0, which later selects the fallback record and the
        // BillNotDoneActivity route.
        consumerId = intent.getIntExtra("consumerId", 0);
        readingFlag = intent.getIntExtra("readingFlag", 0);
        positionId = intent.getIntExtra("positionId", 0);

        String consumerNo = intent.getStringExtra("consumerNo");
        String consumerName = intent.getStringExtra("consumerName");
        String consumerMobileNo = intent.getStringExtra("consumerMobile");
        String consumerAddress = intent.getStringExtra("consumerAddress");
        String consumerGISID = intent.getStringExtra("consumerGISID");
        String consumerSeqID = intent.getStringExtra("consumerSeqID");
        String consumerWardName = intent.getStringExtra("consumerWardName");


        sequenceIdText = findViewById(R.id.sequencIdTextView);
        wardNameText = findViewById(R.id.wardNameTextView);
        consumerNoText = findViewById(R.id.consumerNoTextView);
        consumerNameText = findViewById(R.id.consumerNameTextView);
        consumerMobileText = findViewById(R.id.consumerMobileNoTextView);
        consumerAddressText = findViewById(R.id.consumerAddressTextView);
        buildingIdText = findViewById(R.id.buildingIdTextView);

        readerRemarkEdit = findViewById(R.id.readerRemarkEditText);
        billStatusSpinner = findViewById(R.id.billStatusSpinner);
        reasonSpinner = findViewById(R.id.reasonSpinner);
        reasonLayout = findViewById(R.id.ll_reason);
        submitButton = findViewById(R.id.submitBillButton);

        submitButton.setOnClickListener(this);
        billStatusSpinner.setOnItemSelectedListener(this);
        reasonSpinner.setOnItemSelectedListener(this);

        leftSwipeImage = findViewById(R.id.iv_left_swipe);
        rightSwipeImage = findViewById(R.id.iv_right_swipe);
        leftSwipeImage.setOnClickListener(this);
        rightSwipeImage.setOnClickListener(this);

        // The lookup uses the raw "empcode" preference read through PreferenceHelper, not the
        // decrypted "empCode" from MyPrefsFile above.
        String employeeCode = PreferenceHelper.getPreference(context,"empcode");
        userAccount = repository.getDeviceConfigByEmp(employeeCode);

        if (userAccount != null) {

            String imei = userAccount.getDeviceId();
            String sd = userAccount.getDeviceType();

        }
        else {
            // Only warns; loading continues with a null userAccount.
            DialogUtils.showErrorDialog(context,context.getResources().getString(R.string.imei_mac_not_found),"Alert");
        }

        loadBillDetails();
    }

    /**
     * Reuses the one builder from initialize, setting message and buttons again on each call. Only
     * "Yes" saves, and "No" leaves the screen unchanged.
     */
    public final void showSaveDialog(){
        dialogBuilder.setMessage("Do you want to save and move to next?");
        // Back and outside touches cannot dismiss the dialog, so the user must answer.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveBill();
            }
        });
        dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        androidx.appcompat.app.AlertDialog alert = dialogBuilder.create();
        alert.setTitle(getResources().getString(R.string.bill_delivered));
        alert.show();
    }

    /**
     * Opens the screen to return to and closes this one. From MainActivity the tag is fixed at
     * "3"; otherwise consumerId, positionId and the current tag go back to the not-done list.
     */
    public final void navigateBack(){
        Intent intent;
        String tagExtra;

        if (readingFlag == 1) {
            intent = new Intent(context, MainActivity.class);
            tagExtra = "3";
        } else {

            intent = new Intent(context, BillNotDoneActivity.class);
            intent.putExtra("consumerId",consumerId);
            intent.putExtra("positionId",positionId);
            intent.putExtra("readingFlag", 0);
            intent.putExtra("actionBarTitle", context.getResources().getString(R.string.bill_distribution_not_done));
            tagExtra = tag;
        }

        intent.putExtra("Tag", tagExtra);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_fromleft, R.anim.slide_right);
        finish();
    }

    /**
     * Opens the entry before positionId in consumerList. For example, positionId 3 reads index 2
     * and passes positionId 2 on. Only a nonzero consumerId allows the move.
     */
    public final void showPreviousBill(){

        billsForEmployee = repository.getBillReadingsByEmp(encryptedEmpCode);
        if (billsForEmployee.size() > 0) {
            if (billsForEmployee != null) {
                consumerList = repository.getBillReadingsByStatus(0);
            }
        }
        repository.getMaxLocationId();
        if (1 == mode) {
            finish();
        } else {
            if (0 == mode) {
                try {
                    View.generateViewId();

                    if (consumerId != 0) {
                        tag = "";
                        int position = positionId - 1;
                        // With positionId 0 or an empty list, get throws
                        // IndexOutOfBoundsException; the empty catch below swallows it and the
                        // screen stays as it is.
                        AllocatedConsumer locationData = consumerList.get(position);
                        int currentIndex = indexOfConsumer(locationData.getConsumerId());

                        if(userAccount.getUserStatus() == 1) {
                            Intent secondActivity = new Intent(context, ActivityBillDistribution.class);
                            secondActivity.putExtra("consumerId", locationData.getConsumerId());
                            secondActivity.putExtra("positionId",position);
                            secondActivity.putExtra("Tag", tag);
                            startActivity(secondActivity);
                            overridePendingTransition(R.anim.slide_fromleft, R.anim.slide_right);
                        }
                        else {
                            Toast.makeText(context, R.string.user_blocked,Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    }

                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * Mirror of showPreviousBill using positionId + 1. For example, positionId 3 opens index 4 and
     * passes positionId 4 on.
     */
    public final void showNextBill(){
        billsForEmployee = repository.getBillReadingsByEmp(encryptedEmpCode);
        if (billsForEmployee.size() > 0) {
            if (billsForEmployee != null) {
                consumerList = repository.getBillReadingsByStatus(0);
            }
        }

        repository.getMaxLocationId();
        if (1 == mode) {
            finish();
        } else {
            try {
                if (0 == mode) {
                    if (consumerId != 0) {
                        tag = "";
                        int position = positionId + 1;
                        // Past the end of the list, or when the list was never reloaded, get
                        // throws and the empty catch leaves the screen unchanged.
                        AllocatedConsumer locationData = consumerList.get(position);
                        int currentIndex = indexOfConsumer(locationData.getConsumerId());

                        if(userAccount.getUserStatus() == 1) {
                            Intent secondActivity = new Intent(context, ActivityBillDistribution.class);
                            secondActivity.putExtra("consumerId", locationData.getConsumerId());
                            secondActivity.putExtra("positionId",position);
                            secondActivity.putExtra("Tag", tag);
                            startActivity(secondActivity);
                            // The slide direction is the reverse of showPreviousBill's, so forward
                            // and back moves look different.
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }
                        else {
                            Toast.makeText(context, R.string.user_blocked,Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    }
                }

            } catch (Exception e) {
            }
        }

    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; navigateBack then starts the return screen
        // explicitly.
        super.onBackPressed();

        navigateBack();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.iv_left_swipe:
                showPreviousBill();
                break;

            case R.id.iv_right_swipe:
                showNextBill();
                break;

            case R.id.submitBillButton:

                // The confirmation dialog opens only after validation passes; a failed validation
                // has already shown its own alert.
                if(validateStatus()) {
                    showSaveDialog();
                }
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE blocks screenshots and screen recording and blanks this screen in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The layout must be set before initialize, which calls findViewById.
        setContentView(R.layout.activity_bill_distribution_status);

        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            keyGenerator.generateKey();

            secureRandom = new SecureRandom();
            secureRandom.nextBytes(randomKey);

            // Created in the same try as the key setup, so it stays null if an earlier line there
            // throws.
            stringCipher = new CryptoHelper();
        } catch (Exception e) {
            e.printStackTrace();
        }

        initialize();

    }

    /**
     * Both spinners share this listener, so a change in either re-reads both values; reason is
     * read even while its layout is hidden.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        billStatus = billStatusSpinner.getSelectedItem().toString();
        reason = reasonSpinner.getSelectedItem().toString();

        switch (billStatus) {

            case "Select Status":
            case "Delivered":
                // The placeholder and "Delivered" both hide the reason row; only "Not Delivered"
                // shows it.
                reasonLayout.setVisibility(View.GONE);
                break;

            case "Not Delivered":
                reasonLayout.setVisibility(View.VISIBLE);
                break;

        }

    }

    /**
     * Keeps the last billStatus and reason unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
