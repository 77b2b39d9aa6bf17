/*
 * Shows one card per meter-reading record for a chosen filter status, and lets the reader ask to
 * change a finished reading through a dialog. The host passes rows in through setConsumers,
 * refreshConsumers or replaceConsumers. onBindViewHolder fills each card, decodes its Base64
 * photos and works out consumption. For "reading done" rows, the request button copies that row's
 * values into adapter fields, then initRequestDialog builds the dialog from them. Submitting runs
 * validateAndSubmit, then validateInput, then submitRequest. That saves the change through
 * ReadingRepository and may run a bill calculation (BillCalcTask and showBillDetails) before the
 * upload (submitToServer and SubmitReadingTask). One set of dialog fields serves whichever row was
 * opened last, and the host activity hands captured photos back through setMeterPhoto and
 * setOptionalPhoto.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.google.gson.Gson;
import elink.mjp.water.meterreading.ConsumerReading.ConsumerReadingActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.Summary.SummaryDetails.ReadingDone.SummaryDetailsActivity;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.crypto.KeyGenerator;

/**
 * Most fields below hold no per-row data. They describe the single request dialog and the row that
 * opened it, and a later request click overwrites them.
 */
public class SummaryDetailsAdapter extends RecyclerView.Adapter<SummaryDetailsAdapter.ConsumerViewHolder>
    implements View.OnClickListener, View.OnLongClickListener {

  private AppCompatImageView closeImage;
  private ArrayAdapter statusAdapter;
  private ArrayList<String> observationList;
  private ArrayAdapter observationAdapter;
  private String appVersion = "";
  /**
   * Filled in onCreateViewHolder and written into the upload-error record that SubmitReadingTask
   * saves when its post-execute step throws.
   */
  private String submissionTime = "";
  private TextInputEditText meterReadingInput, newMeterInput, remarkInput;
  private TextInputLayout meterReadingLayout, newMeterLayout;
  private FrameLayout cameraFrame;
  private ImageView cameraPreview;
  private AppCompatDialog requestDialog;
  private LinearLayout cameraPlaceholder,cameraLayout,optionalCameraLayout;
  private MaterialButton requestButton;
  private Context context;
  private List<DataReadingModel> consumers;
  private LayoutInflater inflater;
  private String billMonthValue = "";
  private String readingDate = "";
  private String employeeCode;
  private String connectionDetails = "";
  private String meterNumber;
  private String observationName = "";
  private MeterStatus consumer;
  private ArrayList<String> meterStatusList;
  private DfmMaster meterStatus;
  private Bitmap meterPhoto, optionalPhoto;
  private String meterPhotoData;
  private String currentDate;
  /**
   * Whole days between the previous reading date and today, kept as text because it goes straight
   * into the bill-calculation parameters and the bill dialog.
   */
  private String billingDays = "0";
  private String previousReadingDate = "0";
  private String billCategory = "";
  private String billTariff = "";
  private String connectionSize = "";
  /**
   * Set by SubmitReadingTask on the background thread and read in its onPostExecute to choose the
   * failure or success message.
   */
  private boolean submitFailed = false;
  /**
   * Shared by both background tasks: the raw reply of the last service call, which BillCalcTask
   * parses as JSON.
   */
  private String soapResponse = "";
  private ge progressDialog;
  private String previousReadingText = "";
  private int previousReading;
  /**
   * Despite its name, this holds the meter status id of the row being edited. initRequestDialog
   * uses it to pre-select the status spinner.
   */
  private int connectionId;
  private String previousStatus;
  private String previousObservation;
  private int minReading, billingRate;
  /**
   * Number of digits on the meter. It caps the reading input length, and for connection type 0 it
   * sets the rollover point, 10 to this power.
   */
  private int digits;
  private String observationValue;
  private int meterConsumption = 0;
  private String consumptionString;
  private NetworkChecker networkChecker;
  private SoapServiceClient soapClient;
  private Gson jsonParser;
  private int billMonthCode;
  /**
   * "NOPHOTO" stands in for an absent photo, both in stored rows (checked in onBindViewHolder) and
   * in what submitRequest sends.
   */
  private String meterPhotoBase64 = "NOPHOTO", optionalPhotoBase64 = "NOPHOTO";
  private String defaultObservation;
  private String newMeterNumber = "";
  private String readingValue;
  /**
   * Observation code of the row being edited: the request observation if one exists, otherwise the
   * stored one.
   */
  private int statusIndex;
  private String remark = "";
  /**
   * Connection type of the status picked in the dialog. Type 0 wraps consumption, types 0, 1 and 4
   * allow typing a reading, 4 needs a new meter number, and 8 skips validation.
   */
  private int connectionType;
  /**
   * Consumption from the dialog's reading watcher. validateAndSubmit rejects it when negative, and
   * it is the consumption value sent for bill calculation.
   */
  private int consumptionUnits;
  private TextView billMonthText,requestDateText,meterNumberText,meterConsumptionText;
  /**
   * Code of the observation picked in the dialog. validateAndSubmit uses it to decide which checks
   * apply.
   */
  private int meterStatusCode;
  /**
   * Connection type as text, sent as the reading status in both the local update and the upload.
   */
  private String statusCodeText;
  /**
   * Observation code as text, sent as the observation in both the local update and the upload.
   */
  private String meterStatusId;
  /**
   * Compared with the reading_done and reading_not_done string resources to decide what a card
   * does when tapped.
   */
  private String filterStatus;
  /**
   * True once a meter photo is captured or the chosen observation needs none. validateInput blocks
   * submission while it is false and meterPhotoData is empty.
   */
  private boolean photoTaken = false;
  private boolean photoOptional;
  private String statusLabel;
  private int attempts;
  private ReadingRepository database;
  private String selectedObservation = "";
  /**
   * Uploaded status of the row that opened the dialog. 1 sends the change to the server after
   * saving it locally, 0 only saves it.
   */
  private int requestType;
  private String tariffName = "";
  private String connectionStatus = "";
  /**
   * When this preference equals "1", an online submission first asks the service for a bill amount
   * and shows it before uploading.
   */
  private String billCalcFlag= "0";

  private KeyGenerator keyGenerator;
  /**
   * Filled with 16 random bytes in the constructor.
   */
  private byte[] randomIv = new byte[16];
  private SecureRandom secureRandom;

  /**
   * Encrypts the employee code before it is stored or sent. It is created last in the
   * constructor's try block, so it stays null if key setup throws. The encrypt calls then throw
   * inside their own try blocks and the plain code is kept.
   */
  private CryptoHelper cryptoHelper;

  /**
   * The photos passed here are the defaults that the next submitRequest encodes unless
   * setMeterPhoto or setOptionalPhoto replace them first. If the crypto setup throws, the exception is only printed and
   * the fields after the failing step stay unset.
   */
  public SummaryDetailsAdapter(Context context, String filterStatus, Bitmap meterPhoto,
      Bitmap optionalPhoto) {
    this.context = context;
    this.meterPhoto = meterPhoto;
    this.optionalPhoto = optionalPhoto;
    consumers = new ArrayList<>();
    inflater = LayoutInflater.from(context);
    new SummaryDetailsActivity();
    this.filterStatus = filterStatus;
    jsonParser = new Gson();
    networkChecker = new NetworkChecker(this.context);
    soapClient = new SoapServiceClient();
    // One dialog object is reused for every request. initRequestDialog gives it a new content view
    // each time it opens.
    requestDialog = new AppCompatDialog(this.context);

    try {
      this.keyGenerator = KeyGenerator.getInstance("AES");
      this.keyGenerator.init(256);
      keyGenerator.generateKey();

      secureRandom = new SecureRandom();
      secureRandom.nextBytes(randomIv);
      this.cryptoHelper = new CryptoHelper();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Shrinks a view from its measured height to zero, then hides it. The duration is one
   * millisecond per dp, so 300 px at density 2 gives 150 ms.
   */
  private static void collapseView(final View view) {
    final int initialHeight = view.getMeasuredHeight();

    Animation a = new Animation() {
      @Override
      protected void applyTransformation(float interpolatedTime, Transformation t) {
        // On the last frame the view is set to GONE rather than height 0, so the toggle in
        // onBindViewHolder can tell its state from visibility.
        if (interpolatedTime == 1) {
          view.setVisibility(View.GONE);
        } else {
          view.getLayoutParams().height =
              initialHeight - (int) (initialHeight * interpolatedTime);
          view.requestLayout();
        }
      }

      @Override
      public boolean willChangeBounds() {
        return true;
      }
    };

    // 1dp/ms
    a.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
    view.startAnimation(a);
  }

  /**
   * Grows a hidden view from 1 px to its measured content height, at the same
   * one-millisecond-per-dp speed as collapseView.
   */
  private static void expandView(final View view) {
    view.measure(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    final int initialHeight = view.getMeasuredHeight();

    // Starting at 1 px keeps the view from showing at full height for a frame when it becomes
    // visible.
    view.getLayoutParams().height = 1;
    view.setVisibility(View.VISIBLE);

    Animation a = new Animation() {
      @Override
      protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The last frame switches back to WRAP_CONTENT rather than the measured pixel height, so
        // later content changes can still resize the view.
        view.getLayoutParams().height = interpolatedTime == 1
            ? RecyclerView.LayoutParams.WRAP_CONTENT
            : (int) (initialHeight * interpolatedTime);
        view.requestLayout();
      }

      @Override
      public boolean willChangeBounds() {
        return true;
      }
    };

    // 1dp/ms
    a.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
    view.startAnimation(a);
  }

  /**
   * Empties the current list in place and copies the new rows in. If the list came from
   * setConsumers, the caller's own list object is cleared. A null argument makes addAll throw.
   */
  public void refreshConsumers(List<DataReadingModel> newConsumers) {
    if (consumers != null) {
      clearConsumers();
      this.consumers.addAll(newConsumers);
      notifyDataSetChanged();
    }
  }

  /**
   * Reads the reading, remark and new-meter inputs into the fields submitRequest sends, then
   * checks them in order. Checks are: reading present, then new meter number for connection type
   * 4, then a meter photo. The first failure shows an alert and returns false.
   */
  public final boolean validateInput() {
    readingValue = meterReadingInput.getText().toString().trim();
    remark = remarkInput.getText().toString();
    newMeterNumber = newMeterInput.getText().toString();
    if (TextUtils.isEmpty(readingValue)) {
      meterReadingLayout.setError(context.getResources().getString(R.string.cannot_be_empty));
      String desciption = context.getResources().getString(R.string.Please_enter_meter_reading);
      DialogUtils.showErrorDialog(context, desciption, "Alert");
      meterReadingInput.requestFocus();
      return false;
    } else {
      meterReadingLayout.setError(null);
    }
    if (connectionType == 4) { //--New Meter Inserted
      if (TextUtils.isEmpty(newMeterNumber)) {
        newMeterLayout.setError(context.getResources().getString(R.string.cannot_be_empty));
        String desciption = context.getResources().getString(R.string.please_enter_new_meter_number);
        DialogUtils.showErrorDialog(context, desciption, "Alert");
        return false;
      } else {
        newMeterLayout.setError(null);
      }
    }
    // A photo counts as present if setMeterPhoto marked it taken, if the observation needs none,
    // or if captured photo data exists. Otherwise the camera card turns red.
    if (!photoTaken) {
      if (!TextUtils.isEmpty(meterPhotoData)) {
        cameraCard.setCardBackgroundColor(context.getResources().getColor(R.color.divider));
      } else {
        DialogUtils.showErrorDialog(context,context.getResources().getString(R.string.meter_photo_mandatory),"Alert");
        cameraCard.setCardBackgroundColor(context.getResources().getColor(R.color.red_500));
        return false;
      }
    }
    return true;
  }

  public final void clearConsumers() {
    if (consumers != null) {
      this.consumers.clear();
      notifyDataSetChanged();
    }
  }

  /**
   * Keeps the given list itself rather than a copy, so later clear and addAll calls change the
   * caller's list.
   */
  public void setConsumers(List<DataReadingModel> consumers) {
    this.consumers = consumers;
    notifyDataSetChanged();
  }

  /**
   * Linear search of the loaded status names. It returns 0, the first entry, when the name is
   * absent or null, and meterStatusList must already be loaded.
   */
  public int findStatusIndex(String status) {
    for (int i = 0; i < meterStatusList.size(); i++) {
      if (meterStatusList.get(i).equals(status)) {
        return i;
      }
    }
    return 0; // Default value if status not found
  }

  /**
   * Position of the card whose request button was last pressed.
   */
  private int selectedPosition;
  private AppCompatImageView optionalCameraImage;
  private CardView cameraCard, optionalCameraCard;
  private AppCompatImageView optionalCameraPreview;
  /**
   * Consumer number of the row being edited. It is the key for the local update, the photo-capture
   * calls and the upload.
   */
  private String consumerNumber;

  /**
   * Besides inflating a row, this resets adapter-wide state each time a holder is made: the
   * repository, the submission time stamp, the encrypted employee code and the bill-calculation
   * flag. onBindViewHolder and the dialog rely on the repository being set here first.
   */
  @Override public ConsumerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = inflater.inflate(R.layout.row_summary_details, parent, false);

    database = new ReadingRepository(context);
    // Uses the default locale and a 12-hour clock, so an afternoon time has no AM/PM marker.
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm");
    Date appOpenDate = new Date();
    submissionTime = dateFormat.format(appOpenDate);
    appVersion = PreferenceHelper.getString(context, "appVersion");
    employeeCode = PreferenceHelper.getString(context, "empcode");
    try {
      employeeCode = cryptoHelper.encrypt(employeeCode);
    } catch (Exception e) {
      e.printStackTrace();
    }
    PreferenceHelper.getString(context, "deviceAuthorization");
    PreferenceHelper.getString(context, "appIsLogged");
    billCalcFlag= PreferenceHelper.getString(context, "BILLCAL");
    return new ConsumerViewHolder(itemView);
  }

  /**
   * Records the captured meter photo and marks it taken, so validateInput passes. It shows the
   * photo on the dialog's image view and hides the camera prompt. The dialog views must exist, so
   * initRequestDialog must have run.
   */
  public void setMeterPhoto(Bitmap meterPhoto, String meterPhotoData) {
    photoTaken = true;
    this.meterPhoto = meterPhoto;
    this.meterPhotoData = meterPhotoData;
    optionalCameraImage.setImageBitmap(meterPhoto);
    cameraCard.setCardBackgroundColor(context.getResources().getColor(R.color.divider));
    optionalCameraImage.setVisibility(View.VISIBLE);
    cameraLayout.setVisibility(View.GONE);
  }

  /**
   * Same as setMeterPhoto for the second photo, but photoTaken is left alone because this photo is
   * never required.
   */
  public void setOptionalPhoto(Bitmap meterPhoto) {
    this.optionalPhoto = meterPhoto;
    optionalCameraPreview.setImageBitmap(meterPhoto);
    optionalCameraCard.setCardBackgroundColor(context.getResources().getColor(R.color.divider));
    optionalCameraPreview.setVisibility(View.VISIBLE);
    optionalCameraLayout.setVisibility(View.GONE);
      }



  /**
   * Holders are recycled, so every checkbox is cleared first. Only flags equal to 1 check a box
   * below, and any other value leaves it cleared.
   */
  @Override public void onBindViewHolder(final ConsumerViewHolder holder, final int position) {
    holder.sealBrokenCheck.setChecked(false);
    holder.meterTamperedCheck.setChecked(false);
    holder.tariffViolationCheck.setChecked(false);
    holder.underConstructionCheck.setChecked(false);
    holder.leakageCheck.setChecked(false);
    holder.valveReplacementCheck.setChecked(false);
    holder.waterOverflowCheck.setChecked(false);
    holder.abuseCheck.setChecked(false);
    holder.illegalConnectionCheck.setChecked(false);
    holder.bypassCheck.setChecked(false);
    holder.shiftingCheck.setChecked(false);

    final DataReadingModel dataRDModel = consumers.get(position);
    String.valueOf(dataRDModel.getMeterConsumption());

    String consumerNo = String.valueOf(dataRDModel.getConsumerNo());
    holder.consumerNoText.setText(context.getResources().getString(R.string.consumer_no) + " " +consumerNo);
    holder.meterNoText.setText(dataRDModel.getMeterNo());
    holder.nameText.setText(dataRDModel.getConsumerName());
    holder.addressText.setText(dataRDModel.getConsumerAddress());

    // Overwritten for every bound row. The request click sets it again from its own row before
    // opening the dialog.
    billMonthValue = String.valueOf(dataRDModel.getBillMonth());

    holder.billMonthText.setText(billMonthValue);

    // Holds the GIS building id. The text values "NULL" and "NA" in any case show a dash.
    connectionStatus = dataRDModel.getGisBuildingId() ;
    if(connectionStatus.equalsIgnoreCase("NULL") || connectionStatus.equalsIgnoreCase("NA")) {
      holder.buildingIdText.setText("-");
    }else{
      holder.buildingIdText.setText(connectionStatus);
    }
    selectedObservation = dataRDModel.getMeterObservation();

    holder.mobileText.setText(dataRDModel.getUpdatedMobileNo());
    // A pending request observation, stored as a numeric code, takes priority. Its name is looked
    // up in the DFM master table. Otherwise the stored observation text is shown.
    if(dataRDModel.getRequestMeterObservation()==null || dataRDModel.getRequestMeterObservation().equalsIgnoreCase("")) {
      holder.meterObservationText.setText(dataRDModel.getMeterObservation());
    }else{
      int observationCode = Integer.parseInt(dataRDModel.getRequestMeterObservation());
      meterStatus = database.getDfmMasterByCode(observationCode);
      holder.meterObservationText.setText(meterStatus.getName());
    }
    holder.remarkLabelText.setText(dataRDModel.getReaderRemark());
    holder.readingDateText.setText(dataRDModel.getMeterReadingDateTime());

    // The string is decoded before the sentinel check. For "NOPHOTO" the decoded bitmap is simply
    // not used.
    String imgMeterEncodedString = dataRDModel.getMeterImage();
    byte[] decodedString = Base64.decode(imgMeterEncodedString, Base64.DEFAULT);
    Bitmap meterBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    if(imgMeterEncodedString.equalsIgnoreCase("NOPHOTO")){
      holder.noPhotoText.setText(R.string.photo_not_uploaded);
      holder.noPhotoText.setVisibility(View.VISIBLE);
      holder.meterPhotoImage.setVisibility(View.GONE);
    }else{
      holder.meterPhotoImage.setVisibility(View.VISIBLE);
      holder.noPhotoText.setVisibility(View.GONE);
      holder.meterPhotoImage.setImageBitmap(meterBitmap);
    }

    String imgOptionalEncodedString = dataRDModel.getOptionalImage();
    byte[] decodedString2 = Base64.decode(imgOptionalEncodedString, Base64.DEFAULT);
    Bitmap optionalPhotoBitmap = BitmapFactory.decodeByteArray(decodedString2, 0, decodedString2.length);
    if(imgOptionalEncodedString.equalsIgnoreCase("NOPHOTO")){
      holder.optionalNoPhotoText.setText(R.string.photo_not_uploaded);
      holder.optionalNoPhotoText.setVisibility(View.VISIBLE);
      holder.optionalPhotoImage.setVisibility(View.GONE);
    }else{
      holder.optionalPhotoImage.setImageBitmap(optionalPhotoBitmap);
      holder.optionalNoPhotoText.setVisibility(View.GONE);
      holder.optionalPhotoImage.setVisibility(View.VISIBLE);
    }


// Each inspection flag is an int where 1 means set.
if(dataRDModel.getSealBroken()==1){
  holder.sealBrokenCheck.setChecked(true);
}
 if(dataRDModel.getShiftingRequired()==1){
   holder.shiftingCheck.setChecked(true);
 }
 if(dataRDModel.getTampered()==1){
   holder.meterTamperedCheck.setChecked(true);
 }
  if(dataRDModel.getTariffViolation()==1){
    holder.tariffViolationCheck.setChecked(true);

  }
  if(dataRDModel.getUnderConstruction()==1){
    holder.underConstructionCheck.setChecked(true);

  }
    if(dataRDModel.getLeakage()==1){
      holder.leakageCheck.setChecked(true);

    }
      if(dataRDModel.getValveReplacement()==1){
        holder.valveReplacementCheck.setChecked(true);

      }
       if(dataRDModel.getOverflow()==1){
         holder.waterOverflowCheck.setChecked(true);

       }
       if(dataRDModel.getAbusedOrManhandle()==1){
         holder.abuseCheck.setChecked(true);

       }
        if(dataRDModel.getIllegal()==1){
          holder.illegalConnectionCheck.setChecked(true);

        }
         if(dataRDModel.getMtrbp()==1){
           holder.bypassCheck.setChecked(true);

         }


    // A non-null employee code in the "MyPrefsFile" preferences is encrypted and replaces the one
    // set in onCreateViewHolder.
    String storedEmpCode = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getString("empCode", null);
    try {
      storedEmpCode = new CryptoHelper().encrypt(storedEmpCode);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (storedEmpCode != null) {
      employeeCode = storedEmpCode;
    }

    // A non-empty pending request status overrides the stored status id, the same rule the request
    // click uses.
    int statusCode;
    String requestStatus = dataRDModel.getRequestMeterStatus();
    if(requestStatus == null || requestStatus.equalsIgnoreCase(""))
    {
      statusCode = dataRDModel.getMeterStatusId();
    } else
    {
      statusCode = Integer.parseInt(dataRDModel.getRequestMeterStatus());
    }
    // With no matching status, reading and status are left blank. A negative stored reading leaves
    // both texts as they were from earlier binds.
    MeterStatus rowStatus = database.getMeterStatusById(statusCode);
    if (rowStatus != null) {
      if (dataRDModel.getMeterReading() >= 0) {
        if(dataRDModel.getRequestReading().isEmpty()) {
          holder.meterReadingText.setText(String.valueOf(String.valueOf(dataRDModel.getMeterReading())));
        }else{
          holder.meterReadingText.setText(String.valueOf(String.valueOf(dataRDModel.getRequestReading())));

        }
        tariffName = rowStatus.getName();
        holder.meterStatusText.setText(tariffName);
      }
    } else {
      holder.meterReadingText.setText("");
      holder.meterStatusText.setText("");
    }
    // Consumption is computed from the reading shown, so a pending request reading wins over the
    // stored one. An empty reading counts as 0 and the consumption text stays blank.
    String shownReading = holder.meterReadingText.getText().toString();
    int newReading = shownReading.isEmpty() ? 0 : Integer.parseInt(shownReading);
    int meterConsumption;
    // status 0: consumption wraps past the meter's digit capacity
    if (dataRDModel.getMeterStatusId() == 0) {
      // Example: a 4-digit meter read 9950 last time and 30 now gives 10000 - 9950 + 30 = 80. This
      // branch tests the stored status id, not the request override.
      double totalDigits = Math.pow(10,dataRDModel.getMeterDigit());
      meterConsumption = (int) ((totalDigits - dataRDModel.getPastReading()) + newReading);
    } else {
      // Example: past 1200 and current 1250 give 50. A lower current reading gives a negative
      // value, which is shown as is.
      meterConsumption = newReading - dataRDModel.getPastReading();
    }
    holder.consumptionText.setText(shownReading.isEmpty() ? "" : String.valueOf(meterConsumption));

    if(filterStatus.equals(context.getString(R.string.reading_done))){
      //for reading done adapter
      holder.requestButtonRD.setVisibility(View.VISIBLE);
      // The click copies this row's values into adapter fields before initRequestDialog runs,
      // because the dialog reads its meter, month, date, status and previous-reading values from
      // those fields.
      holder.requestButtonRD.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          selectedPosition = holder.getAdapterPosition();
          consumerNumber = dataRDModel.getConsumerNo();
          billMonthValue = String.valueOf(dataRDModel.getBillMonth());
          requestType = dataRDModel.getUploadedStatus();
          meterNumber = dataRDModel.getMeterNo();
          previousReading = dataRDModel.getPastReading();
          selectedObservation = dataRDModel.getMeterObservation();
          previousReadingText = String.valueOf(previousReading);
          digits = dataRDModel.getMeterDigit();
          billMonthCode = dataRDModel.getPastMeterConsumption();
          // As in the bind code above, a null or empty request value counts as no request. A
          // non-empty request value overrides the stored id.
          if(TextUtils.isEmpty(dataRDModel.getRequestMeterStatus()))
            connectionId = dataRDModel.getMeterStatusId();
          else connectionId = Integer.parseInt(dataRDModel.getRequestMeterStatus());
          if(TextUtils.isEmpty(dataRDModel.getRequestMeterObservation()))
            statusIndex = dataRDModel.getMeterObservationId();
          else statusIndex = Integer.parseInt(dataRDModel.getRequestMeterObservation());
          // The observation name found here is what the observation spinner later pre-selects.
          meterStatus = database.findDfmMasterByCode(statusIndex);
          selectedObservation = meterStatus.getName();
          readingDate = dataRDModel.getMeterReadingDateTime();
          // Parsed in submitRequest as dd-MMM-yyyy in US locale to count billing days.
          previousReadingDate = dataRDModel.getPastReadingDate();
          billCategory =  dataRDModel.getCatId();
          billTariff =  dataRDModel.getTariffId();
          connectionSize =  dataRDModel.getConnSizeId();
          previousStatus = dataRDModel.getPastMeterStatus();
          previousObservation = dataRDModel.getPastObs();
          initRequestDialog();
          requestDialog.show();
        }
      });

    }else if(filterStatus.equals(context.getString(R.string.reading_not_done))){

      //for reading not done adapter
          holder.requestButtonRD.setVisibility(View.GONE);
          holder.meterStatusLayout.setVisibility(View.GONE);
          holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent i =  new Intent(context, ConsumerReadingActivity.class);
              i.putExtra("consumerId", dataRDModel.getId());
              i.putExtra("readingFlag", 0);
              context.startActivity(i);
            }
          });
    }else if(filterStatus.equals(context.getString(R.string.reading_uploaded))){
    }


    // The current visibility of the details layout decides the direction. Both layouts animate
    // together, and the arrow turns to 180 degrees when open and back to 0.
    holder.collapseToggle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (holder.collapsibleLayout.getVisibility() == View.GONE) {
          expandView(holder.collapsibleLayout);
          expandView(holder.meterPhotoLayout);
          holder.arrowImage.animate().rotation(180).start();
        } else {
          collapseView(holder.collapsibleLayout);
          collapseView(holder.meterPhotoLayout);
          holder.arrowImage.animate().rotation(0).start();
        }
      }
    });
  }

  @Override public int getItemCount() {
    return consumers.size();
  }

  /**
   * Acts only for the request button id, and submits only after validateInput passes.
   */
  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.requestButton) {
      if (validateInput()) {
        submitRequest();
      }
    }
  }

  /**
   * Always returns true, so the long press is consumed even for other views.
   */
  @Override public boolean onLongClick(View v) {
    if (v.getId() == R.id.cameraImageView) {
      showMeterPhoto();
    }
    return true;
  }
/**
 * Same as refreshConsumers but without notifying, so the caller must call a notify method for the
 * list to redraw.
 */
public void replaceConsumers(List<DataReadingModel> consumers){
    this.consumers.clear();
    this.consumers.addAll(consumers);
}
  /**
   * Rebuilds the request dialog from the row fields set by the request click. The context must be
   * a SummaryDetailsActivity, since it is cast here. The dialog cannot be cancelled by back or
   * outside taps, so only the close image or a submission path closes it.
   */
  private void initRequestDialog() {
    View view = ((SummaryDetailsActivity) context).getLayoutInflater().inflate(R.layout.request_dialouge_xml, null);
    requestDialog.setContentView(view);
    requestDialog.setCancelable(false);

    closeImage = view.findViewById(R.id.closeImageView);
    meterReadingInput = view.findViewById(R.id.meterReadingEditText);
    meterReadingInput.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        s.toString().trim();

      }
    });
    newMeterInput = view.findViewById(R.id.newMtrReadingEditText);
    remarkInput = view.findViewById(R.id.readerRemarkEditText);
    meterReadingLayout = view.findViewById(R.id.meterReadingInputLayout);
    newMeterLayout = view.findViewById(R.id.newMtrReadingInputLayout);
    meterConsumptionText = view.findViewById(R.id.meterConsumptionTextView);
    billMonthText = view.findViewById(R.id.billMonthTextView);
    requestDateText = view.findViewById(R.id.readingRequestDateTextView);
    meterNumberText = view.findViewById(R.id.meterNumberTextView);
    final AppCompatSpinner statusSpinner = view.findViewById(R.id.meterStatusSpinner);
    final AppCompatSpinner observationSpinner = view.findViewById(R.id.readerObservationSpinner);
   requestButton = view.findViewById(R.id.requestButton);
    requestButton.setOnClickListener(this);
    cameraCard = view.findViewById(R.id.cameraCardView);
    optionalCameraImage = view.findViewById(R.id.cameraImageViewRequest);
    optionalCameraCard = view.findViewById(R.id.cameraOptionalCardView);
    optionalCameraPreview = view.findViewById(R.id.cameraOptionalImageView);
    // Clears any photo left from an earlier request, because the dialog and its fields are reused.
    optionalCameraImage.setImageBitmap(null);
    optionalCameraImage.destroyDrawingCache();
    optionalCameraImage.setOnClickListener(this);
    cameraLayout = view.findViewById(R.id.cameraLinearLayout);
    optionalCameraLayout = view.findViewById(R.id.cameraOptionalLinearLayout);
    // The row's current status gives the name used to pre-select the status spinner, falling back
    // to index 0 when the name is not in the list.
    consumer = database.getMeterStatusById(connectionId);
    consumer.getConnectionType();
    meterStatusList = database.getMeterStatusNames();

    int statusIndex = findStatusIndex(consumer.getName());
    statusAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, meterStatusList);
    statusAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
    statusSpinner.setAdapter(statusAdapter);
    statusSpinner.setSelection(statusIndex);

    meterNumberText.setText(meterNumber);
    billMonthText.setText(billMonthValue);
    requestDateText.setText(readingDate);

    // Picking a status sets connectionType and reloads the observation list for it. It also
    // decides whether the reading can be typed, and whether the new meter number field shows.
    statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        String selectedItem = statusSpinner.getSelectedItem().toString();
        consumer = database.getMeterStatusByName(selectedItem);
        connectionType = consumer.getConnectionType();
        statusLabel = consumer.getName();
        observationList = database.getDfmNamesByStatus(connectionType);
        statusLabel.split("-")[0].trim();
        // Types other than 0, 1 and 4 keep the previous reading and lock the field. The other
        // types clear it for a fresh entry.
        if(connectionType!=0&&connectionType!=1&&connectionType!=4){
          meterReadingInput.setText(previousReadingText);
          meterReadingLayout.setError(null);
          meterReadingInput.setEnabled(false);
        }else{
          meterReadingInput.setText(null);
          meterReadingInput.setEnabled(true);

        }
        if(connectionType==4){
          newMeterLayout.setVisibility(View.VISIBLE);

        }else{
          newMeterLayout.setVisibility(View.GONE);
        }
        // A "normal" status of type 1 is refused when last month's status was "3". Resetting the
        // selection to index 0 runs this listener again for that entry.
        if(connectionType==1 && previousStatus.equalsIgnoreCase("3")){
          DialogUtils.showErrorDialog(context,"Last month status was faulty, so normal status not allowed.","Alert");
          statusSpinner.setSelection(0);
        }

        statusCodeText = String.valueOf(connectionType);
        observationList = database.getDfmNamesByStatus(connectionType);
        observationAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, observationList);
        observationAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        observationSpinner.setAdapter(observationAdapter);
        // Tries to keep the row's existing observation selected by matching its name in the new
        // list.
        int selectedObservationIndex = observationList.indexOf(selectedObservation);
        observationSpinner.setSelection(selectedObservationIndex);
        minReading = consumer.getMinReading();
        billingRate = consumer.getBillingRate();
      }

      @Override public void onNothingSelected(AdapterView<?> adapterView) {
        // Needs at least two statuses in the list.
        defaultObservation = meterStatusList.get(1);
      }
    });

    // Picking an observation clears the reading and resets the photo rules. It also checks the
    // observation against last month's status.
    observationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        meterReadingInput.getText().clear();
        observationValue = observationList.get(i);
        observationName = observationSpinner.getSelectedItem().toString();
        meterStatus = database.getDfmMasterByName(observationName);
        meterStatusId = String.valueOf(meterStatus.getCode());

        if (meterStatus != null) {
          meterStatusCode = meterStatus.getCode();

          // Observations outside this code list restore the previous reading. Codes in the list
          // leave the field empty for a new entry. Setting the text also runs the consumption
          // watcher below.
          if(meterStatus.getCode() != 1 && meterStatus.getCode() != 2 && meterStatus.getCode() != 9
              && meterStatus.getCode() != 12  && meterStatus.getCode() != 13 && meterStatus.getCode() != 14
              && meterStatus.getCode() != 18 && meterStatus.getCode() != 25 && meterStatus.getCode() != 26
              && meterStatus.getCode() != 27) {
            meterReadingInput.setText(previousReadingText);

          }
          // A flag of 0 means the second photo is optional.
          if(meterStatus.getOptionalPhotoFlag()==0){
            photoOptional = true;
          }else{
            photoOptional = false;
          }
          // A photo-required flag of 0 means no meter photo is needed, so photoTaken is set true
          // at once and the card shows neutral. Any other value makes a photo mandatory and turns
          // the card red.
          if(meterStatus.getPhotoRequiredFlag()==0){
            photoTaken = true;
            cameraCard.setCardBackgroundColor(context.getResources().getColor(R.color.divider));


          }else{
            photoTaken = false;
            cameraCard.setCardBackgroundColor(context.getResources().getColor(R.color.red_500));

          }
          // Observation 21 is allowed only when last month's status was "7". Otherwise an alert
          // explains why and the selection resets to index 0.
          if(meterStatusCode == 21 ) {
            if (!"7".equals(previousStatus)) {
              DialogUtils.showErrorDialog(context, "Last month address was traced, so address not found observation not allowed.", "Alert");
              observationSpinner.setSelection(0);
            }
          }
        }
      }

      @Override public void onNothingSelected(AdapterView<?> adapterView) {

      }

    });

    meterReadingInput.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before,
          int count) {
        // Each non-empty change limits the input to the meter's digit count and recomputes
        // consumption against the previous reading. An empty field clears the consumption text.
        if (!s.toString().isEmpty()) {
          meterReadingInput.setFilters(
              new InputFilter[] { new InputFilter.LengthFilter(digits) });
          String reading = meterReadingInput.getText().toString().trim();
          int newReading = Integer.parseInt(reading);
          int  oldReading =   Integer.parseInt(previousReadingText);
          // Connection type 0 wraps at the meter's capacity. Example: 5 digits, old 99980, new 15
          // gives 100000 - 99980 + 15 = 35. Other types subtract, so 480 after 500 gives -20.
          if (connectionType == 0) {
            double totalDigits = Math.pow(10,digits);
            meterConsumption = (int) ((totalDigits - oldReading) + newReading);
          } else {
            meterConsumption = newReading - oldReading;
          }
          consumptionString = String.valueOf(meterConsumption);
          consumptionUnits = Integer.parseInt(consumptionString);
          meterConsumptionText.setText(consumptionString);
        } else {
          meterConsumptionText.setText(null);

        }
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });

    // This replaces the adapter as the button's click listener set earlier, because a view keeps
    // only one click listener. Submission therefore goes through validateAndSubmit.
    requestButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

          validateAndSubmit();

      }
    });

    closeImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        requestDialog.cancel();
      }
    });

    // Both camera cards ask the host activity to take a photo for the current consumer and meter.
    // The result comes back through setMeterPhoto or setOptionalPhoto.
    cameraCard.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        openConsumerDetails();
      }
    });

    optionalCameraCard.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        openMeterDetails();
      }
    });

  }

  private void showMeterPhoto() {
    cameraFrame.setVisibility(View.VISIBLE);
    cameraPreview.setImageBitmap(meterPhoto);
    cameraPlaceholder.setVisibility(View.GONE);
  }

  /**
   * There are three paths. Observation codes 12, 14, 15, 18 and 28 need only validateInput,
   * whatever the consumption sign. Connection type 8 skips validation entirely. All others must
   * also pass a non-negative consumption check.
   */
  private void validateAndSubmit() {

    boolean normalUpdate =
        meterStatusCode == 12 || meterStatusCode == 14 || meterStatusCode == 18
            || meterStatusCode == 15 || meterStatusCode == 28;
if(normalUpdate){
  if(validateInput()) {
    submitRequest();
  }
}else{
  if (connectionType == 8) {
    meterReadingLayout.setError(null);
    submitRequest();
  }else {
    if (validateInput()) {
      // Example: previous 500 and entered 480 on a type 1 status give -20. An alert shows with an
      // OK button that only dismisses it, and the request dialog stays open for correction.
      if (consumptionUnits < 0) {
        ge.d builder = new ge.d(context);
        builder.s(R.string.alert);
        builder.v(R.color.red_500);
        builder.f(R.string.meter_consumption_negative);
        builder.i(context.getResources().getColor(R.color.colorPrimary));
        builder.d(false);
        builder.o(R.string.ok);
        builder.n(
            new ge.m() {
              @Override
              public void a(ge dialog, ce which) {
                dialog.dismiss();
              }
            });
        builder.r();
      } else {
        submitRequest();
      }
    }
  }
}
  }

  /**
   * The context must be a SummaryDetailsActivity, since it is cast here.
   */
  private void openConsumerDetails() {
    ((SummaryDetailsActivity)context).captureRequestPhoto(consumerNumber, meterNumber);
  }
  private void openMeterDetails() {
    ((SummaryDetailsActivity)context).captureOptionalPhoto(consumerNumber, meterNumber);
  }
  /**
   * The change is saved in the local repository before any network step, so the local record
   * exists even if the upload later fails. requestType then decides whether the change is also
   * sent to the server.
   */
  public final void submitRequest() {

    // Photos are PNG-compressed and Base64-encoded. PNG is lossless, so the quality argument has
    // no effect. A missing bitmap becomes "NOPHOTO".
    if (meterPhoto != null) {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      meterPhoto.compress(Bitmap.CompressFormat.PNG, 70, baos);
      byte[] imageBytes = baos.toByteArray();
      this.meterPhotoBase64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
    } else {
      this.meterPhotoBase64 = "NOPHOTO";
    }
    if (optionalPhoto != null) {
      ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
      optionalPhoto.compress(Bitmap.CompressFormat.PNG, 70, baos2);
      byte[] imageBytes2 = baos2.toByteArray();
      this.optionalPhotoBase64 = Base64.encodeToString(imageBytes2, Base64.DEFAULT);
      Toast.makeText(context,""+optionalPhotoBase64,Toast.LENGTH_SHORT).show();
    } else {
      this.optionalPhotoBase64 = "NOPHOTO";
    }
    // Clearing the photos means the next request starts with none until new ones are captured.
    meterPhoto = null;
    optionalPhoto = null;
    meterPhotoData = null;
    employeeCode = PreferenceHelper.getString(context, "empcode");
    try {
      employeeCode = cryptoHelper.encrypt(employeeCode);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The connection type text is passed for both status arguments.
    database.updateLocationReading(consumerNumber, employeeCode, 1, readingValue, statusCodeText,statusCodeText, meterStatusId, newMeterNumber, remark,
        meterPhotoBase64,optionalPhotoBase64, readingDate, observationName);
    notifyDataSetChanged();
    String.valueOf(requestType);

    // For requestType 1 with the bill flag "1" and a network, the bill is calculated first and
    // showBillDetails uploads after the user confirms. Offline, the reader is warned and
    // submitToServer is still called, and it warns again. With any other flag value the upload
    // goes out directly.
    if(requestType == 1){
      if(billCalcFlag.equalsIgnoreCase("1")){
        if(networkChecker.isOnline()){
          SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
          Calendar calendar = Calendar.getInstance();
          currentDate = simpleDateFormat.format(calendar.getTime());
          String previousBillDateString = this.previousReadingDate;
          SimpleDateFormat myFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
          Date currentBillDate = null;
          Date previousBillDate = null;
          try {
            currentBillDate = myFormat.parse(currentDate);
            previousBillDate = myFormat.parse(previousBillDateString);
            // Both dates parse to local midnight, so the day count is whole. Example: a previous
            // reading date of 01-Mar-2023 and today 31-Mar-2023 give 30 days.
            long diff = currentBillDate.getTime() - previousBillDate.getTime();
            this.billingDays =  String.valueOf(TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));

            String[] requestMethodParams =
                new String[] { billCategory, billTariff, String.valueOf(consumptionUnits),
                    this.billingDays, connectionSize };
            new BillCalcTask().execute(requestMethodParams);
          } catch (ParseException e) {
            e.printStackTrace();
          }

        }else{
          String internetConnectionMsg = context.getResources().getString(R.string.no_internet_connection);
          DialogUtils.showErrorDialog(context, internetConnectionMsg, "Alert");
          submitToServer();
        }
      }else{
        submitToServer();

      }

    }else if(requestType == 0){
      DialogUtils.showErrorDialog(context, "Reading update request submitted","Alert");
      meterReadingInput.setText(null);
      requestDialog.cancel();

    }
  }

  /**
   * The values must follow the same order as the parameter names in SubmitReadingTask, because the
   * two arrays pair up by position: twelve entries each.
   */
  private void submitToServer() {

    try {
      String[] requestMethodParams = new String[] { employeeCode, consumerNumber, meterNumber, billMonthValue, readingValue,
          statusCodeText, meterStatusId, remark, newMeterNumber, meterPhotoBase64, optionalPhotoBase64,readingDate};
      if (networkChecker.isOnline()) {
        new SubmitReadingTask().execute(requestMethodParams);
      }else{
        DialogUtils.showErrorDialog(context, "No Internet Connection", "Alert");
      }
    } catch (Exception e) {

    }
  }

  /**
   * The dialog cannot be cancelled. Its OK button starts the upload and then closes it, so the
   * server gets the reading only after the reader has seen the bill.
   */
  private void showBillDetails(String bill, String billingDays2) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setCancelable(false);
    builder.setTitle(context.getResources().getString(R.string.bill_details));
    String billDays = context.getResources().getString(R.string.total_days) + " : " + billingDays2;
    String totalBill = context.getResources().getString(R.string.total_bill) + " : " + bill;
    String msg = billDays+"\n"+totalBill;
    builder.setMessage(msg);
    builder.setNegativeButton(context.getResources().getString(R.string.ok),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
            submitToServer();
            dialog.cancel();
          }
        });
    builder.show();
  }


  /**
   * Sends the reading change to the web service off the main thread, showing a progress dialog
   * meanwhile.
   */
  public class SubmitReadingTask extends AsyncTask<String, Void, Void> {
    /**
     * Disables the request button so it cannot be pressed twice, and resets the failure flag left
     * from an earlier run.
     */
    @Override protected void onPreExecute() {
      super.onPreExecute();
      requestButton.setEnabled(false);
      submitFailed = false;
      ge.d builder = new ge.d(context);
      builder.f(R.string.loading);
      builder.q(true, 0);
      builder.c(false);
      builder.d(false);
      builder.y(R.color.colorPrimary);
      progressDialog = builder.r();
    }

    @Override protected Void doInBackground(String... strings) {
      try {
        // Parameter names for the UpdateReading call, paired by position with the values from
        // submitToServer.
        final String[] requestMethodParams =
            new String[] { "READERID", "ConsNo", "MeterNo", "BillMonth", "Reading", "MtrStatus",
                "MtrObservation", "remark", "New_Meter", "METERPHOTO","OtherPhoto", "ReadingDate" };
        String url = "https://meter-billing.example/webservice/mreading.asmx";
        soapResponse = soapClient.invokeService(url, "http://tempuri.org/", "UpdateReading", strings, requestMethodParams);
        String s = ""+soapResponse.toString();
      } catch (Exception e) {
        // Any exception during the call, including a null reply, marks the submission as failed.
        submitFailed = true;
        e.printStackTrace();
      }
      return null;
    }

    @Override protected void onProgressUpdate(Void... values) {

    }

    /**
     * Success means only that the call did not throw, since the reply text is not checked. After a
     * failure the button stays disabled, but the next initRequestDialog inflates a fresh one.
     */
    @Override protected void onPostExecute(Void aVoid) {
      try {
        if (submitFailed) {
          progressDialog.dismiss();
          requestDialog.cancel();
          Toast.makeText(context, R.string.failure, Toast.LENGTH_SHORT)
              .show();
        } else {
          progressDialog.dismiss();
          requestDialog.cancel();
          requestButton.setEnabled(true);
          String requestSubmittedMessage = context.getResources().getString(R.string.request_submitted);
          DialogUtils.showErrorDialog(context, requestSubmittedMessage, "Alert");
        }
      } catch (Exception e) {
        appVersion = PreferenceHelper.getString(context, "appVersion");
        employeeCode = PreferenceHelper.getString(context, "empcode");
        try {
          employeeCode = cryptoHelper.encrypt(employeeCode);
        } catch (Exception e2) {
          e2.printStackTrace();
        }

        connectionDetails = PreferenceHelper.getString(context, "imei");
        Number maxUploadId = database.getMaxUploadId();
        if (maxUploadId == null) {
          attempts = 1;
        } else {
          attempts = maxUploadId.intValue() + 1;
        }
        DeviceInfoModel deviceInfo = new DeviceInfoModel(attempts, employeeCode, connectionDetails,
            Build.MODEL, Build.MANUFACTURER, Build.VERSION.SDK_INT, appVersion,
            "Allocated Fragment", "Downloading Data", e.toString(), 0, submissionTime, "1");
        database.saveUploadRecord(deviceInfo);
      }
    }
  }

  /**
   * Asks the web service for a bill amount. On success it hands that amount to showBillDetails,
   * which starts the upload.
   */
  public class BillCalcTask extends AsyncTask<String, Void, Void> {
    @Override protected void onPreExecute() {
      super.onPreExecute();
      ge.d builder = new ge.d(context);
      builder.f(R.string.loading);
      builder.q(true, 0);
      builder.c(false);
      builder.d(false);
      builder.y(R.color.colorPrimary);
      // Stored in the same progressDialog field that SubmitReadingTask uses.
      progressDialog = builder.r();
    }

    @Override protected Void doInBackground(String... strings) {
      try {
        // Parameter names paired by position with category, tariff, consumption, days and
        // connection size from submitRequest.
        final String[] requestMethodParams =
            new String[] { "w_category", "w_tariff", "w_consumption", "w_days", "w_connectionsize" };
        String url = "https://meter-billing.example/webservice/mreading.asmx";
        soapResponse = soapClient.invokeService(url, "http://tempuri.org/", "S_Billcal", strings, requestMethodParams);

      } catch (Exception e) {
        // An empty reply makes Gson return null at parse time. The length check then throws, and
        // only the catch dismisses the progress dialog.
        soapResponse = "";
        e.printStackTrace();
      }
      return null;
    }

    @Override protected void onProgressUpdate(Void... values) {

    }

    @Override protected void onPostExecute(Void aVoid) {
      try {
        // Only the first element is read. A "Success" status in any case shows its message as the
        // bill. Another status is shown as an alert and no upload follows, and an empty array
        // shows nothing.
        ApiResponse[] authRes = jsonParser.fromJson(soapResponse, ApiResponse[].class);
        if (authRes.length > 0) {
          final String status = authRes[0].getStatus();
          if (status.equalsIgnoreCase("Success")) {
            String bill = authRes[0].getMessage();
            showBillDetails(bill, billingDays);
          } else {
            DialogUtils.showAlert(context, status);
          }

        }
        progressDialog.dismiss();
      } catch (Exception e) {
        progressDialog.dismiss();
      }
      progressDialog.dismiss();
    }
  }

  /**
   * Finds the views of one row card. It makes every inspection checkbox non-clickable so the flags
   * are display-only.
   */
  public class ConsumerViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
    private TextView consumerNoText, meterNoText, nameText, addressText, buildingIdText, mobileText,
        meterReadingText, meterStatusText, meterObservationText,remarkLabelText,readingDateText,
        billMonthText, noPhotoText, optionalNoPhotoText;
    private CardView card;
    private ImageView arrowImage;
    private AppCompatImageView meterPhotoImage,optionalPhotoImage;
    private LinearLayout collapsibleLayout,meterPhotoLayout;
    private MaterialButton requestButtonRD;
    private RelativeLayout meterStatusLayout, collapseToggle;
    private TextView consumptionText;
    private AppCompatCheckBox sealBrokenCheck,meterTamperedCheck,shiftingCheck;
    private AppCompatCheckBox   tariffViolationCheck,underConstructionCheck;
    private AppCompatCheckBox   leakageCheck,valveReplacementCheck;
    private AppCompatCheckBox  waterOverflowCheck, abuseCheck;
    private AppCompatCheckBox illegalConnectionCheck, bypassCheck;
    public ConsumerViewHolder(View itemView) {
      super(itemView);

      consumerNoText = itemView.findViewById(R.id.consumerNoTextView);
      meterNoText = itemView.findViewById(R.id.meterNoTextView);
      nameText = itemView.findViewById(R.id.nameTextView);
      addressText = itemView.findViewById(R.id.addressTextView);
      buildingIdText = itemView.findViewById(R.id.buildingIdTextView);
      mobileText = itemView.findViewById(R.id.mobileNOTextView);
      meterReadingText = itemView.findViewById(R.id.meterReadingTextView);
      meterStatusText = itemView.findViewById(R.id.meterStatusTextView);
      meterObservationText = itemView.findViewById(R.id.meterObservationTV);
      card = itemView.findViewById(R.id.card_view);
      meterPhotoImage = itemView.findViewById(R.id.cameraImageViewM);
      // The holder itself receives long presses on the meter photo.
      meterPhotoImage.setOnLongClickListener(this);
      optionalPhotoImage = itemView.findViewById(R.id.cameraImageViewOptional);
      noPhotoText = itemView.findViewById(R.id.no_photo_tv);
      optionalNoPhotoText = itemView.findViewById(R.id.optoinal_no_photo_tv);
      TextView optionalCurrentTimeMeter = itemView.findViewById(R.id.tvUploadImageViewOptionalCureentTimeStamp);
      collapsibleLayout = itemView.findViewById(R.id.collapsableLinear);
      meterPhotoLayout = itemView.findViewById(R.id.lay_meter_img);
      arrowImage = itemView.findViewById(R.id.arrowImageView);
      collapseToggle = itemView.findViewById(R.id.relativeCollapse);
      meterStatusLayout = itemView.findViewById(R.id.meterStatusRelative);
      requestButtonRD = itemView.findViewById(R.id.requestButtonRD);
      consumptionText = itemView.findViewById(R.id.consumptionTextView);
      remarkLabelText = itemView.findViewById(R.id.readerRemarkLabelTextView);
      readingDateText = itemView.findViewById(R.id.meterReadingDateTextView);
      billMonthText = itemView.findViewById(R.id.meterBillMonthTextView);

      sealBrokenCheck = itemView.findViewById(R.id.isSealBrokenCB);
      meterTamperedCheck = itemView.findViewById(R.id.isMeterTemperedBrokenCB);
      shiftingCheck = itemView.findViewById(R.id.requiredMeterShiftingCB);
      tariffViolationCheck = itemView.findViewById(R.id.violationOfTariffCB);
      underConstructionCheck = itemView.findViewById(R.id.underConstructionCB);
      leakageCheck = itemView.findViewById(R.id.leakageInMeterFittingCB);
      valveReplacementCheck = itemView.findViewById(R.id.ballValveReplacementCB);
      waterOverflowCheck = itemView.findViewById(R.id.overflowOfWaterCB);
      abuseCheck = itemView.findViewById(R.id.consumerAbusedManhandleCB);
      illegalConnectionCheck = itemView.findViewById(R.id.illegalConnectionCB);
      bypassCheck = itemView.findViewById(R.id.meterByPassCB);


      TextView meterRequestStatusTV = itemView.findViewById(R.id.meterRequestStatusTextView);
      TextView meterRequestObservationTV = itemView.findViewById(R.id.meterRequestObservationTV);
      LinearLayout meterRequestStatusLinear = itemView.findViewById(R.id.meterRequestStatusLinear);

      // Stops the reader from toggling flags that onBindViewHolder sets from stored data.
      sealBrokenCheck.setClickable(false);
      meterTamperedCheck.setClickable(false);
      shiftingCheck.setClickable(false);
      tariffViolationCheck.setClickable(false);
      underConstructionCheck.setClickable(false);
      leakageCheck.setClickable(false);
      valveReplacementCheck.setClickable(false);
      waterOverflowCheck.setClickable(false);
      abuseCheck.setClickable(false);
      illegalConnectionCheck.setClickable(false);
      bypassCheck.setClickable(false);

    }

    /**
     * Shows the meter photo only for the cameraImageView id, and always returns true so the long
     * press is consumed.
     */
    @Override public boolean onLongClick(View v) {
      if (v.getId() == R.id.cameraImageView) {
        showMeterPhoto();
      }
      return true;
    }

  }
}
