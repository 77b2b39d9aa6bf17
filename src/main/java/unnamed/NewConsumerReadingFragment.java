/*
 * Collects a meter reading for a consumer who is not yet in the allocated work. The form gathers
 * consumer, meter and address details, a status and an observation from two linked spinners, a
 * tariff, eleven checkbox flags and up to two stamped photos, then stores one row through
 * ReadingRepository. Control runs from the submit button through validateForm and
 * validateAndSubmit into submitReading, which saves the row and swaps in a fresh fragment. When
 * the consumer-number field loses focus, a duplicate check runs against the server through
 * ConsumerDownloadTask or against the local store, and it can disable submit. Location comes from
 * a Google API client chain started in onCreateView, and a start/end time window read from
 * preferences gates saving.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import unnamed.ConnectionResult;
import unnamed.GoogleApiClient;
import unnamed.ResultCallback;
import com.google.android.gms.common.api.Status;
import unnamed.LocationListener;
import com.google.android.gms.location.LocationRequest;
import unnamed.LocationServices;
import unnamed.LocationSettingsRequest;
import unnamed.LocationSettingsResult;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.crypto.KeyGenerator;

/**
 * Registers itself as the Google API connection and failure callbacks, the location listener, and
 * the click, long-click and focus listener, so all those events arrive at this instance's methods;
 * the registrations happen in onCreateView and connectGoogleApi.
 */
public class NewConsumerReadingFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, View.OnClickListener, View.OnLongClickListener, View.OnFocusChangeListener {
   /**
    * Shared by every instance of this fragment and kept across reloadFragment. submitReading reads
    * it directly and applies the same mock check that updateLocationFromFix uses.
    */
   public static Location lastLocation;
   /**
    * Set from getContext in onCreateView; nearly every method dereferences it, so they all assume
    * the view has been created.
    */
   public Context context;
   /**
    * Holds the full-size decode of the meter photo and is then replaced by its quarter-size copy
    * in onActivityResult; scaledPhoto holds the rotated, stamped result that is shown and encoded.
    */
   public Bitmap photo;
   public Uri photoUri;
   public ArrayAdapter observationAdapter;
   public Button submitButton;
   public FrameLayout previewFrame;
   public ImageButton previewCloseButton;
   public ImageView previewImage;
   public LinearLayout cameraLayout;
   public TextView readingDateView;
   public AppCompatCheckBox sealBrokenCheckBox;
   public AppCompatImageView cameraImageView;
   public AppCompatSpinner zoneSpinner;
   public CardView cameraCardView;
   public LocationRequest locationRequest;
   public TextInputEditText consumerNoEditText;
   public TextInputLayout consumerNoLayout;
   public MainActivity mainActivity;
   public LocationSettingsRequest locationSettingsRequest;
   public NetworkChecker networkChecker;
   public LoadingDialog progressDialog;
   public SoapServiceClient httpService;
   /**
    * Target file handed to the camera as a FileProvider URI in captureNewConsumerPhoto, read back
    * in onActivityResult for request code 3 and then overwritten with the stamped JPEG.
    */
   public File photoFile;
   public ArrayList<String> statusList;
   public TariffModel tarifSelection;
   public Gson responseParser;
   public DataReadingModel existingRecord;
   public AllocatedReadingModel workInfo;
   public ObservationModel readingState;
   public MeterStatusModel tarifInfo;
   public GoogleApiClient googleApiClient;
   public ReadingRepository database;
   public Bitmap optionalPhoto;
   public Uri optionalPhotoUri;
   public ArrayAdapter statusAdapter;
   public LinearLayout optionalCameraLayout;
   public AppCompatCheckBox meterTamperedCheckBox;
   public AppCompatImageView optionalCameraImageView;
   public AppCompatSpinner observationSpinner;
   public CardView optionalCameraCardView;
   public TextInputEditText nameEditText;
   public TextInputLayout nameLayout;
   public File optionalPhotoFile;
   /**
    * Becomes TRUE when the result callback of requestLocationUpdates fires; it stays null until
    * then.
    */
   public Boolean locationRequested;
   public ArrayList<String> observationList;
   public Bitmap scaledPhoto;
   public ArrayAdapter tarifAdapter;
   public LinearLayout consumerActivityLayout;
   public AppCompatCheckBox meterShiftingCheckBox;
   public AppCompatSpinner tarifSpinner;
   public TextInputEditText mobileNoEditText;
   public TextInputLayout mobileNoLayout;
   public ArrayList<String> tarifList;
   public Bitmap optionalScaledPhoto;
   public AppCompatCheckBox tariffViolationCheckBox;
   public TextInputEditText addressEditText;
   public TextInputLayout nearByLayout;
   public AppCompatCheckBox underConstructionCheckBox;
   public TextInputEditText buildingIdEditText;
   public TextInputLayout meterNoLayout;
   public AppCompatCheckBox leakageCheckBox;
   public TextInputEditText nearByEditText;
   public TextInputLayout billMonthLayout;
   public AppCompatCheckBox ballValveCheckBox;
   public TextInputEditText meterNoEditText;
   public TextInputLayout meterReadingLayout;
   /**
    * Row id for the next saved reading: one more than the repository's largest location id, or 1
    * when there is none.
    */
   public int nextId;
   public AppCompatCheckBox overflowCheckBox;
   public TextInputEditText billMonthEditText;
   public TextInputLayout localityLayout;
   /**
    * Holds the id of the meter status picked in zoneSpinner; it selects which observation names
    * getDfmNamesByStatus returns and is stored with the reading.
    */
   public int observationId;
   public AppCompatCheckBox abusedCheckBox;
   public TextInputEditText meterReadingEditText;
   public int meterReading;
   public AppCompatCheckBox illegalConnectionCheckBox;
   public TextInputEditText readerRemarkEditText;
   /**
    * Holds the id of the observation picked in observationSpinner, stored with the reading next to
    * observationId.
    */
   public int statusId;
   public AppCompatCheckBox meterBypassCheckBox;
   public TextInputEditText localityEditText;
   /**
    * Each flag from here through bypassFlag is 1 when its checkbox was ticked at validation time
    * and 0 otherwise; validateForm recomputes all eleven just before it calls validateAndSubmit.
    */
   public int sealBrokenFlag;
   public TextInputEditText landmarkEditText;
   public int meterTamperedFlag;
   public int meterShiftingFlag;
   public int tariffViolationFlag;
   public int underConstructionFlag;
   public int leakageFlag;
   public int ballValveFlag;
   public int overflowFlag;
   public int abusedFlag;
   public int illegalFlag;
   public int bypassFlag;
   /**
    * Rotation in degrees from readExifOrientation, one of 0, 90, 180 or 270; both photo branches
    * of onActivityResult share it, so it holds the angle of the last processed photo.
    */
   public int photoOrientation;
   /**
    * Copied from workInfo in onFocusChange; only the value 1 lets the offline duplicate lookup
    * run.
    */
   public int allocationStatus;
   public String consumerNo;
   public String empCode;
   public String seId;
   public String customerName;
   public String mobileNo;
   public String address;
   public String readingDateTime;
   public String buildingId;
   public String localityText;
   public String nearBy;
   /**
    * Photo payload actually saved: photoBase64Value when a photo was processed, otherwise the
    * marker NOPHOTO set in submitReading.
    */
   public String photoBase64;
   public String optionalPhotoBase64;
   public String meterNo;
   public String statusText;
   public String billMonth;
   public String meterReadingText;
   public String sealStatus;
   public String readerRemark;
   public String locality;
   public String latitude;
   public String longitude;
   public String meterStatus;
   public String observation;
   public String localityValue;
   public String landmark;
   public String selectedTarif;
   public String currentMonth;
   /**
    * Set by the observation listener from the chosen observation's reading flag (true when that
    * flag is 0) and read by validateAndSubmit.
    */
   public boolean isStatusZero;
   /**
    * True when the chosen observation's photo flag is 0, which lets validateForm accept a
    * submission without a meter photo.
    */
   public boolean isNormalObservation;
   /**
    * Base64 text of the stamped meter JPEG produced in onActivityResult; empty until a photo has
    * been processed.
    */
   public String photoBase64Value;
   public String employeeId;
   public String optionalPhotoBase64Value;
   /**
    * Joined with the consumer number and existingMessageSuffix, separated by spaces, into
    * alertMessage whenever a duplicate consumer is found online or offline.
    */
   public String existingMessagePrefix;
   public String existingMessageSuffix;
   public String alertMessage;
   public String deviceAuthState;
   public String appLoggedState;
   public String downloadedReaderId;
   public String imei;
   public String macAddress;
   /**
    * Response text written by ConsumerDownloadTask.doInBackground on the worker thread and parsed
    * in onPostExecute on the main thread.
    */
   public String responseXml;
   public ConsumerModel searchResult;
   public String startTime;
   public String decryptedEmpCode;
   public String startTimeText;
   public String endTime;
   public String endTimeText;
   public String currentTime;
   public String timeWindowMessage;
   /**
    * Set true only by checkTimeWindow when the current time falls inside the configured window;
    * validateAndSubmit does not save while it is false.
    */
   public boolean timeWindowValid;
   /**
    * Sixteen bytes that the constructor fills from SecureRandom.
    */
   public byte[] aesIv;
   public KeyGenerator keyGenerator;
   public SecureRandom secureRandom;
   /**
    * Used to encrypt and decrypt the stored employee code. It is built last inside the
    * constructor's try, so it stays null if any earlier step there throws.
    */
   public CryptoHelper crypto;

   /**
    * Gives the string fields non-null defaults so the equalsIgnoreCase and equals checks in
    * submitReading and validateForm do not start from null, sets the fixed alert texts, and
    * prepares the crypto helper.
    */
   public NewConsumerReadingFragment() {
      new DeviceConfig();
      new ArrayList<>();
      this.consumerNo = "";
      this.empCode = "";
      this.seId = "";
      this.customerName = "";
      this.mobileNo = "";
      this.address = "";
      this.readingDateTime = "";
      this.buildingId = "";
      this.localityText = "";
      this.nearBy = "";
      this.photoBase64 = "";
      this.optionalPhotoBase64 = "";
      this.meterNo = "";
      this.statusText = "";
      this.billMonth = "";
      this.meterReadingText = "";
      this.sealStatus = "";
      this.readerRemark = "";
      this.locality = "";
      this.latitude = "";
      this.longitude = "";
      this.meterStatus = "";
      this.observation = "";
      this.localityValue = "";
      this.landmark = "";
      this.selectedTarif = "";
      this.currentMonth = "";
      this.isStatusZero = false;
      this.isNormalObservation = false;
      this.photoBase64Value = "";
      this.employeeId = "";
      this.optionalPhotoBase64Value = "";
      // These two strings and timeWindowMessage are the fixed texts of the duplicate-consumer
      // alert and the time-window alert.
      this.existingMessagePrefix = "It's not a new consumer";
      this.existingMessageSuffix = "is available with us.";
      this.alertMessage = "";
      this.deviceAuthState = "";
      this.appLoggedState = "";
      this.downloadedReaderId = "";
      this.imei = "";
      this.macAddress = "";
      this.responseXml = "";
      this.searchResult = new ConsumerModel();
      this.startTime = "";
      this.decryptedEmpCode = "";
      this.startTimeText = "";
      this.endTime = "";
      this.endTimeText = "";
      this.currentTime = "";
      this.timeWindowMessage = "Reading can be taken between";
      this.timeWindowValid = false;
      this.aesIv = new byte[16];

      try {
         this.keyGenerator = KeyGenerator.getInstance("AES");
         this.keyGenerator.init(256);
         this.keyGenerator.generateKey();
         this.secureRandom = new SecureRandom();
         this.secureRandom.nextBytes(this.aesIv);
         this.crypto = new CryptoHelper();
      } catch (Exception e) {
         // A failure here is only logged and leaves crypto null; the later decrypt and encrypt
         // calls then end in their callers' catch blocks.
         e.printStackTrace();
      }

   }

   @Override
   public void onResume() {
      // onPause closes the repository's realm, so a fresh ReadingRepository is built each time the
      // fragment resumes.
      super.onResume();
      this.database = new ReadingRepository(this.context);
   }

   @Override
   public void onStop() {
      super.onStop();
      // The client exists only after connectGoogleApi ran, which needs location permission; the
      // null check covers the case where it never ran.
      if (this.googleApiClient != null) {
         this.googleApiClient.disconnect();
      }

   }

   /**
    * Runs the location setup only when fine-location permission is already held; otherwise
    * checkLocationPermission asks for it, and onRequestPermissionsResult or onActivityResult later
    * re-enters here. createLocationRequest must run before buildLocationSettingsRequest, which
    * copies locationRequest, and checkLocationSettings needs both the client and the built
    * settings request.
    */
   public final void initLocation() {
      if (this.checkLocationPermission(this.context)) {
         this.connectGoogleApi();
         this.createLocationRequest();
         this.buildLocationSettingsRequest();
         this.checkLocationSettings();
      }

   }

   /**
    * Builds and saves the reading row from the fields that the submit button and validateForm
    * filled. It is reached from validateAndSubmit once the form passed validation and the time
    * window is open. Any exception while building or saving shows the Data_not_submit dialog
    * instead of the success dialog and keeps the form as it is.
    */
   public void submitReading() {
      try {
         // A real fix in the static lastLocation overrides the coordinates set earlier by
         // updateLocationFromFix. A mocked fix or no fix leaves the earlier strings, which are
         // empty by default.
         if (lastLocation != null && !isMockLocation(this.context, lastLocation)) {
            this.latitude = String.valueOf(lastLocation.getLatitude());
            this.longitude = String.valueOf(lastLocation.getLongitude());
         }

         // The stored reading time is taken at submit, not when the form opened, in the same
         // dd-MMM-yyyy HH:mm:ss US-locale pattern shown on screen.
         this.readingDateTime = (new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US)).format(Calendar.getInstance().getTime());
         this.nearBy = this.nearByEditText.getText().toString().trim();
         // isValidLoc ends true only if both coordinate strings are non-empty, and it is stored as
         // 1 or 0 in the row.
         boolean isValidLatitude = false;
         boolean isValidLongitude = false;
         boolean isValidLoc;
         if (TextUtils.isEmpty(this.latitude)) {
            this.latitude = "";
         } else {
            isValidLatitude = true;
         }

         if (TextUtils.isEmpty(this.longitude)) {
            this.longitude = "";
         } else {
            isValidLongitude = true;
         }

         isValidLoc = isValidLatitude && isValidLongitude;

         // When no photo was processed, both the meter photo and the optional photo are saved as
         // the marker NOPHOTO rather than an empty string.
         if (TextUtils.isEmpty(this.photoBase64Value)) {
            this.photoBase64 = "NOPHOTO";
         } else {
            this.photoBase64 = this.photoBase64Value;
         }

         if (TextUtils.isEmpty(this.optionalPhotoBase64Value)) {
            this.optionalPhotoBase64 = "NOPHOTO";
         } else {
            this.optionalPhotoBase64 = this.optionalPhotoBase64Value;
         }

         // Each field that holds the word NULL or NA in any letter case is blanked before saving;
         // for example a name typed as na is stored empty.
         if (this.consumerNo.equalsIgnoreCase("NULL") || this.consumerNo.equalsIgnoreCase("NA")) {
            this.consumerNo = "";
         }

         if (this.customerName.equalsIgnoreCase("NULL") || this.customerName.equalsIgnoreCase("NA")) {
            this.customerName = "";
         }

         if (this.downloadedReaderId.equalsIgnoreCase("NULL") || this.downloadedReaderId.equalsIgnoreCase("NA")) {
            this.downloadedReaderId = "";
         }

         if (this.localityText.equalsIgnoreCase("NULL") || this.localityText.equalsIgnoreCase("NA")) {
            this.localityText = "";
         }

         if (this.address.equalsIgnoreCase("NULL") || this.address.equalsIgnoreCase("NA")) {
            this.address = "";
         }

         if (this.buildingId.equalsIgnoreCase("NULL") || this.buildingId.equalsIgnoreCase("NA")) {
            this.buildingId = "";
         }

         if (this.mobileNo.equalsIgnoreCase("NULL") || this.mobileNo.equalsIgnoreCase("NA")) {
            this.mobileNo = "";
         }

         if (this.photoBase64.equalsIgnoreCase("NULL") || this.photoBase64.equalsIgnoreCase("NA")) {
            this.photoBase64 = "";
         }

         if (this.optionalPhotoBase64.equalsIgnoreCase("NULL") || this.optionalPhotoBase64.equalsIgnoreCase("NA")) {
            this.optionalPhotoBase64 = "";
         }

         if (this.readingDateTime.equalsIgnoreCase("NULL") || this.readingDateTime.equalsIgnoreCase("NA")) {
            this.readingDateTime = "";
         }

         if (this.meterNo.equalsIgnoreCase("NULL") || this.meterNo.equalsIgnoreCase("NA")) {
            this.meterNo = "";
         }

         if (this.readerRemark.equalsIgnoreCase("NULL") || this.readerRemark.equalsIgnoreCase("NA")) {
            this.readerRemark = "";
         }

         if (this.locality.equalsIgnoreCase("NULL") || this.locality.equalsIgnoreCase("NA")) {
            this.locality = "";
         }

         if (this.nearBy.equalsIgnoreCase("NULL") || this.nearBy.equalsIgnoreCase("NA")) {
            this.nearBy = "";
         }

         // Coordinates are the exception: NULL or NA becomes the zero string 00.0000000 instead of
         // an empty string.
         if (this.latitude.equalsIgnoreCase("NULL") || this.latitude.equalsIgnoreCase("NA")) {
            this.latitude = "00.0000000";
         }

         if (this.longitude.equalsIgnoreCase("NULL") || this.longitude.equalsIgnoreCase("NA")) {
            this.longitude = "00.0000000";
         }

         if (this.employeeId.equalsIgnoreCase("NULL") || this.employeeId.equalsIgnoreCase("NA")) {
            this.employeeId = "";
         }

         if (this.statusText.equalsIgnoreCase("NULL") || this.statusText.equalsIgnoreCase("NA")) {
            this.statusText = "";
         }

         if (this.sealStatus.equalsIgnoreCase("NULL") || this.sealStatus.equalsIgnoreCase("NA")) {
            this.sealStatus = "";
         }

         if (this.localityValue.equalsIgnoreCase("NULL") || this.localityValue.equalsIgnoreCase("NA")) {
            this.localityValue = "";
         }

         if (this.landmark.equalsIgnoreCase("NULL") || this.landmark.equalsIgnoreCase("NA")) {
            this.landmark = "";
         }

         if (this.observation.equalsIgnoreCase("NULL") || this.observation.equalsIgnoreCase("NA")) {
            this.observation = "";
         }

         // Ids are assigned locally. With a largest stored id of 41 the new row gets 42, and a
         // null maximum starts the sequence at 1.
         Number maxId = this.database.getMaxLocationId();
         if (maxId == null) {
            this.nextId = 1;
         } else {
            this.nextId = maxId.intValue() + 1;
         }

         // The argument order must match the DataReadingModel constructor. Integer.valueOf accepts
         // a six-digit bill month such as "202403" as 202403. A value containing any non-digit
         // throws NumberFormatException, which the outer catch reports as Data_not_submit. The
         // mobile number is passed twice, and isValidLoc becomes 1 only when both coordinates are
         // non-empty.
         // The row is stored under the code the reading screens store: the stored "empCode" encrypted again.
         String rowEmpCode = this.crypto.encrypt(this.context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getString("empCode", null));
         DataReadingModel dataModel = new DataReadingModel(this.nextId, this.consumerNo, this.customerName, this.downloadedReaderId, 0, this.localityText, this.address, this.buildingId, Integer.valueOf(this.billMonth), this.mobileNo, this.mobileNo, this.photoBase64, this.optionalPhotoBase64, this.readingDateTime, this.meterNo, 8, "", 0, this.meterReading, 0, 0, "", this.observationId, this.statusId, 0, this.sealBrokenFlag, this.meterTamperedFlag, this.meterShiftingFlag, this.tariffViolationFlag, this.underConstructionFlag, this.leakageFlag, this.ballValveFlag, this.overflowFlag, this.abusedFlag, this.readerRemark, this.locality, this.nearBy, this.latitude, this.longitude, rowEmpCode, 0, "", this.statusText, this.sealStatus, 1, 1, 0, isValidLoc ? 1 : 0, 0, 0, this.localityValue, this.landmark, "", "", this.illegalFlag, this.bypassFlag, this.observation, "", "", "", "");
         // The save happens before the success dialog and the reload, so a failure in
         // saveLocationReading skips both and reports Data_not_submit.
         this.database.saveLocationReading(dataModel);
         DialogUtils.showErrorDialog(this.context, this.context.getResources().getString(R.string.reading_submitted_successfully), "Alert");
         // Replaces this fragment with a new instance, which clears every form field and photo;
         // only the static lastLocation carries over.
         this.reloadFragment();
      } catch (Exception e) {
         e.printStackTrace();
         DialogUtils.showErrorDialog(this.context, this.context.getResources().getString(R.string.Data_not_submit), "Alert");
      }

   }

   /**
    * Builds a new NewConsumerReadingFragment and swaps it into the activity's container with a
    * replace transaction, which resets all instance state. It dereferences getActivity, so the
    * fragment has to be attached.
    */
   public final void reloadFragment() {
      NewConsumerReadingFragment newFragment = new NewConsumerReadingFragment();
      FragmentTransaction transaction = this.getActivity().getSupportFragmentManager().beginTransaction();
      transaction.replace(com.google.android.material.R.id.container, newFragment);
      transaction.commit();
   }

   /**
    * Inflates the form, loads the stored context (employee code, allocated work, bill month,
    * reader id and time window), wires every view and listener, and starts the location setup.
    * Context and database are set first because the rest reads them. The status and tariff
    * adapters are filled from the database before their listeners are attached.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_new_consumer_reading, container, false);
      this.context = this.getContext();
      this.database = new ReadingRepository(this.context);
      new AlertDialog.Builder(this.context);
      // Only the first stored location reading is loaded; validateForm compares its consumer and
      // meter numbers with the new entry to block an exact repeat.
      this.existingRecord = this.database.getFirstLocationReading();
      this.responseParser = new Gson();
      this.networkChecker = new NetworkChecker(this.context);
      this.httpService = new SoapServiceClient();
      SharedPreferences prefs = this.context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
      String storedEmpCode = prefs.getString("empCode", null);
      this.decryptedEmpCode = PreferenceHelper.getValue(this.context, "empcode");

      // If decryption throws, decryptedEmpCode keeps the value read through PreferenceHelper on
      // the line above.
      try {
         this.decryptedEmpCode = this.crypto.decrypt(storedEmpCode);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The decrypted code becomes employeeId, which is passed to MainActivity by the time-window
      // alert, and it is also stamped on photos; a null result leaves employeeId empty.
      if (this.decryptedEmpCode != null) {
         this.employeeId = this.decryptedEmpCode;
         this.database.getDeviceConfigByEmp(this.decryptedEmpCode);
      } else {
         this.employeeId = "";
      }

      this.mainActivity = new MainActivity();
      // The current month as six digits, year then month, is the bill month used when no allocated
      // work has been downloaded.
      this.currentMonth = (new SimpleDateFormat("yyyyMM")).format(new Date());
      String timestamp = "Current Timestamp: " + this.currentMonth;
      this.workInfo = this.database.getFirstReaderInfo();
      // When allocated work is present its bill month is used. Either way the value is written
      // into the bill month field below and can be edited before submit.
      this.billMonth = this.workInfo != null ? this.workInfo.getBillMonth() : this.currentMonth;
      this.consumerNoLayout = (TextInputLayout)view.findViewById(R.id.consumerNoInputLayout);
      this.nameLayout = (TextInputLayout)view.findViewById(R.id.nameInputLayout);
      this.mobileNoLayout = (TextInputLayout)view.findViewById(R.id.mobileNoInputLayout);
      TextInputLayout addressLayout = (TextInputLayout)view.findViewById(R.id.addressInputLayout);
      TextInputLayout buildingIdLayout = (TextInputLayout)view.findViewById(R.id.buildingIdInputLayout);
      this.nearByLayout = (TextInputLayout)view.findViewById(R.id.nearByInputLayout);
      this.meterNoLayout = (TextInputLayout)view.findViewById(R.id.meterNoInputLayout);
      this.billMonthLayout = (TextInputLayout)view.findViewById(R.id.billMonthInputLayout);
      this.meterReadingLayout = (TextInputLayout)view.findViewById(R.id.meterReadingMandatoryInputLayout);
      TextInputLayout readerRemarkLayout = (TextInputLayout)view.findViewById(R.id.readerRemarkInputLayout);
      this.localityLayout = (TextInputLayout)view.findViewById(R.id.localityInputLayout);
      this.consumerNoEditText = (TextInputEditText)view.findViewById(R.id.consumerNoEditText);
      this.consumerNoEditText.setOnFocusChangeListener(this);
      this.nameEditText = (TextInputEditText)view.findViewById(R.id.nameEditText);
      this.mobileNoEditText = (TextInputEditText)view.findViewById(R.id.mobileNoEditText);
      this.addressEditText = (TextInputEditText)view.findViewById(R.id.addressEditText);
      this.buildingIdEditText = (TextInputEditText)view.findViewById(R.id.buildingIdEditText);
      this.nearByEditText = (TextInputEditText)view.findViewById(R.id.nearByEditText);
      this.meterNoEditText = (TextInputEditText)view.findViewById(R.id.meterNoEditText);
      this.billMonthEditText = (TextInputEditText)view.findViewById(R.id.billMonthEditText);
      this.meterReadingEditText = (TextInputEditText)view.findViewById(R.id.meterReadingMandatoryEditText);
      this.readerRemarkEditText = (TextInputEditText)view.findViewById(R.id.readerRemarkEditText);
      this.localityEditText = (TextInputEditText)view.findViewById(R.id.localityEditText);
      this.landmarkEditText = (TextInputEditText)view.findViewById(R.id.landMarkEditText);
      this.cameraCardView = (CardView)view.findViewById(R.id.cameraCardView);
      this.cameraImageView = (AppCompatImageView)view.findViewById(R.id.cameraImageView);
      this.cameraLayout = (LinearLayout)view.findViewById(R.id.cameraLinearLayout);
      this.cameraImageView.setOnLongClickListener(this);
      this.cameraImageView.setOnClickListener(this);
      this.optionalCameraCardView = (CardView)view.findViewById(R.id.cameraOptionalCardView);
      this.optionalCameraImageView = (AppCompatImageView)view.findViewById(R.id.cameraOptionalImageView);
      this.optionalCameraLayout = (LinearLayout)view.findViewById(R.id.cameraOptionalLinearLayout);
      this.consumerActivityLayout = (LinearLayout)view.findViewById(R.id.ll_consumer_activity);
      this.optionalCameraImageView.setOnLongClickListener(this);
      this.optionalCameraImageView.setOnClickListener(this);
      this.zoneSpinner = (AppCompatSpinner)view.findViewById(R.id.zoneGroupSpinner);
      this.observationSpinner = (AppCompatSpinner)view.findViewById(R.id.readerObservationSpinner);
      this.tarifSpinner = (AppCompatSpinner)view.findViewById(R.id.tarifSpinner);
      this.readingDateView = (TextView)view.findViewById(R.id.readingDateTimeTextView);
      this.sealBrokenCheckBox = (AppCompatCheckBox)view.findViewById(R.id.isSealBrokenCheckBox);
      this.meterTamperedCheckBox = (AppCompatCheckBox)view.findViewById(R.id.isMeterTemperedBrokenCheckBox);
      this.meterShiftingCheckBox = (AppCompatCheckBox)view.findViewById(R.id.requiredMeterShiftingCheckBox);
      this.tariffViolationCheckBox = (AppCompatCheckBox)view.findViewById(R.id.violationOfTariffCheckBox);
      this.underConstructionCheckBox = (AppCompatCheckBox)view.findViewById(R.id.underConstructionCheckBox);
      this.leakageCheckBox = (AppCompatCheckBox)view.findViewById(R.id.leakageInMeterFittingCheckBox);
      this.ballValveCheckBox = (AppCompatCheckBox)view.findViewById(R.id.ballValveReplacementCheckBox);
      this.overflowCheckBox = (AppCompatCheckBox)view.findViewById(R.id.overflowOfWaterCheckBox);
      this.abusedCheckBox = (AppCompatCheckBox)view.findViewById(R.id.consumerAbusedManhandleCheckBox);
      this.illegalConnectionCheckBox = (AppCompatCheckBox)view.findViewById(R.id.illegalConnectionCheckBox);
      this.meterBypassCheckBox = (AppCompatCheckBox)view.findViewById(R.id.meterByPassCheckBox);
      this.previewFrame = (FrameLayout)view.findViewById(R.id.fl_preview_image);
      this.previewImage = (ImageView)view.findViewById(R.id.image_preview);
      this.previewCloseButton = (ImageButton)view.findViewById(R.id.image_preview_close);
      this.previewCloseButton.setOnClickListener(this);
      SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
      String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
      // This is only displayed; submitReading takes its own timestamp when the reading is saved.
      this.readingDateView.setText(this.getResources().getString(R.string.reading_date) + currentDateandTime);
      if (this.billMonth != null) {
         this.billMonthEditText.setText(this.billMonth);
      }

      // Location setup starts as soon as the view exists, so a fix can be ready before photos are
      // stamped and the reading is saved.
      this.initLocation();
      this.submitButton = (Button)view.findViewById(R.id.submitButton);
      // Position 0 of the status spinner is the placeholder Select Status and the repository's
      // names follow it; validateForm and the spinner listener treat the placeholder as no choice.
      this.statusList = this.database.getMeterStatusNames();
      this.observationList = this.database.getDfmNamesByStatus(this.observationId);
      this.statusList = this.database.getMeterStatusNames();
      ArrayList<String> zoneList = new ArrayList<>();
      zoneList.add("Select Status");
      zoneList.addAll(this.statusList);
      this.statusAdapter = new ArrayAdapter<>(this.context, R.layout.simple_spinner_item, zoneList);
      this.statusAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
      this.zoneSpinner.setAdapter(this.statusAdapter);
      // Tariffs use the same scheme: Select Tarif at position 0 and the tariff names from the
      // repository after it.
      this.tarifList = this.database.getNameMasterNames();
      ArrayList<String> tariffList = new ArrayList<>();
      tariffList.add("Select Tarif");
      tariffList.addAll(this.tarifList);
      this.tarifAdapter = new ArrayAdapter<>(this.context, R.layout.simple_spinner_item, tariffList);
      this.tarifAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
      this.tarifSpinner.setAdapter(this.tarifAdapter);
      this.deviceAuthState = PreferenceHelper.getValue(this.context, "deviceAuthorization");
      this.appLoggedState = PreferenceHelper.getValue(this.context, "appIsLogged");
      // The downloaded reader id is stored encrypted. If decryption fails, the stored text is kept
      // and saved with the row.
      this.downloadedReaderId = PreferenceHelper.getValue(this.context, "downloadedReaderID");

      try {
         this.downloadedReaderId = (new CryptoHelper()).decrypt(this.downloadedReaderId);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.imei = PreferenceHelper.getValue(this.context, "imei");
      this.macAddress = PreferenceHelper.getValue(this.context, "mac");
      // STARTTIME and ENDTIME are kept as 24-hour HH:mm text and reformatted to hh:mm aa only for
      // the alert message; for example 18:30 becomes 06:30 followed by the locale's PM marker.
      this.startTime = PreferenceHelper.getValue(this.context, "STARTTIME");
      this.endTime = PreferenceHelper.getValue(this.context, "ENDTIME");
      Calendar calendar = Calendar.getInstance();

      try {
         SimpleDateFormat sdf12 = new SimpleDateFormat("HH:mm");
         Date startTimeDate = sdf12.parse(this.startTime);
         Date endTimeDate = sdf12.parse(this.endTime);
         this.startTimeText = (new SimpleDateFormat("hh:mm aa")).format(startTimeDate);
         this.endTimeText = (new SimpleDateFormat("hh:mm aa")).format(endTimeDate);
      } catch (ParseException e) {
         e.printStackTrace();
      }

      // The current time is cut to HH:mm and parsed the same way as the start and end, so all
      // three compare on the same day. A time outside the window shows the alert right away.
      this.currentTime = (new SimpleDateFormat("HH:mm")).format(calendar.getTime());
      this.checkTimeWindow(this.parseTime(this.startTime), this.parseTime(this.currentTime), this.parseTime(this.endTime));
      // An unauthorised device or a logged-out app hands off to MainActivity dialogs, and device
      // authorisation is checked first; both branches cast to MainActivity.
      if (this.deviceAuthState.equalsIgnoreCase("0")) {
         ((MainActivity)this.context).showDeviceAuthorizationDialog();
      } else if (this.appLoggedState.equalsIgnoreCase("0")) {
         ((MainActivity)this.getActivity()).showAdminLogoutDialog();
      }

      // Picking a status rebuilds the observation spinner from that status's observation list; the
      // placeholder status leaves only Select Observation.
      this.zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            String selectMeterStatus = NewConsumerReadingFragment.this.zoneSpinner.getSelectedItem().toString();
            NewConsumerReadingFragment.this.meterStatus = adapterView.getItemAtPosition(position).toString();

            try {
               if (NewConsumerReadingFragment.this.database == null) {
                  NewConsumerReadingFragment.this.database = new ReadingRepository(NewConsumerReadingFragment.this.context);
               }

               ArrayList<String> observationSpinnerList;
               if (selectMeterStatus.equals("Select Status")) {
                  observationSpinnerList = new ArrayList<>();
                  observationSpinnerList.add("Select Observation");
                  NewConsumerReadingFragment.this.observationAdapter = new ArrayAdapter<>(NewConsumerReadingFragment.this.context, R.layout.simple_spinner_item, observationSpinnerList);
                  NewConsumerReadingFragment.this.observationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                  NewConsumerReadingFragment.this.observationSpinner.setAdapter(NewConsumerReadingFragment.this.observationAdapter);
               } else {
                  // The status record's id becomes observationId and keys the observation lookup
                  // on the next line.
                  NewConsumerReadingFragment.this.tarifInfo = NewConsumerReadingFragment.this.database.getMeterStatusByName(selectMeterStatus);
                  NewConsumerReadingFragment.this.observationId = NewConsumerReadingFragment.this.tarifInfo.getId();
                  NewConsumerReadingFragment.this.observationList = NewConsumerReadingFragment.this.database.getDfmNamesByStatus(NewConsumerReadingFragment.this.observationId);
                  observationSpinnerList = new ArrayList<>();
                  observationSpinnerList.add("Select Observation");
                  observationSpinnerList.addAll(NewConsumerReadingFragment.this.observationList);
                  // A size of 2 means the placeholder plus exactly one observation, and that
                  // observation is selected automatically.
                  if (observationSpinnerList.size() == 2) {
                     NewConsumerReadingFragment.this.observationAdapter = new ArrayAdapter<>(NewConsumerReadingFragment.this.context, R.layout.simple_spinner_item, observationSpinnerList);
                     NewConsumerReadingFragment.this.observationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                     NewConsumerReadingFragment.this.observationSpinner.setAdapter(NewConsumerReadingFragment.this.observationAdapter);
                     NewConsumerReadingFragment.this.observationSpinner.setSelection(1);
                  } else {
                     NewConsumerReadingFragment.this.observationAdapter = new ArrayAdapter<>(NewConsumerReadingFragment.this.context, R.layout.simple_spinner_item, observationSpinnerList);
                     NewConsumerReadingFragment.this.observationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                     NewConsumerReadingFragment.this.observationSpinner.setAdapter(NewConsumerReadingFragment.this.observationAdapter);
                  }
               }
            } catch (Exception e) {
               // Any exception during the lookup is shown as a long toast with its message, and
               // the selection stays in place.
               Toast.makeText(NewConsumerReadingFragment.this.context, "Problem is: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }

         }

         @Override
         public void onNothingSelected(AdapterView<?> adapterView) {
            // Uses the entry at index 1 of statusList, the repository's list without the
            // placeholder, as statusText.
            if (NewConsumerReadingFragment.this.statusList.get(1) != null) {
               NewConsumerReadingFragment.this.statusText = NewConsumerReadingFragment.this.statusList.get(1);
            }

         }
      });
      // Records the chosen observation text and, for a real choice, its id and the two flags that
      // drive validation.
      this.observationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            String selectObservation = NewConsumerReadingFragment.this.observationSpinner.getSelectedItem().toString();
            NewConsumerReadingFragment.this.observation = adapterView.getItemAtPosition(position).toString();

            // The lookup runs for the placeholder too, but its result is used only when a real
            // observation is chosen.
            NewConsumerReadingFragment.this.readingState = NewConsumerReadingFragment.this.database.getDfmMasterByName(selectObservation);
            if (!selectObservation.equals("Select Observation")) {
               NewConsumerReadingFragment.this.statusId = NewConsumerReadingFragment.this.readingState.getId();
               // A reading flag of 0 sets isStatusZero; any other value clears it.
               if (NewConsumerReadingFragment.this.readingState.getReadingFlag() == 0) {
                  NewConsumerReadingFragment.this.isStatusZero = true;
               } else {
                  NewConsumerReadingFragment.this.isStatusZero = false;
               }

               // A zero photo flag means the meter photo is not mandatory for this observation
               if (NewConsumerReadingFragment.this.readingState.getPhotoFlag() == 0) {
                  NewConsumerReadingFragment.this.isNormalObservation = true;
                  // The camera card turns grey where the photo is optional and red where it is
                  // required, matching the photo check in validateForm.
                  NewConsumerReadingFragment.this.cameraCardView.setCardBackgroundColor(NewConsumerReadingFragment.this.getResources().getColor(R.color.divider));
               } else {
                  NewConsumerReadingFragment.this.isNormalObservation = false;
                  NewConsumerReadingFragment.this.cameraCardView.setCardBackgroundColor(NewConsumerReadingFragment.this.getResources().getColor(R.color.red_500));
               }
            }

         }

         @Override
         public void onNothingSelected(AdapterView<?> adapterView) {
         }
      });
      // Records the chosen tariff text and, for a real tariff, stores the tariff's display id in
      // localityText, which is saved with the reading.
      this.tarifSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            String selectTariff = NewConsumerReadingFragment.this.tarifSpinner.getSelectedItem().toString();
            NewConsumerReadingFragment.this.selectedTarif = adapterView.getItemAtPosition(position).toString();
            NewConsumerReadingFragment.this.tarifSelection = NewConsumerReadingFragment.this.database.getNameMasterByName(selectTariff);
            if (!selectTariff.equals("Select Tarif")) {
               NewConsumerReadingFragment.this.localityText = NewConsumerReadingFragment.this.tarifSelection.getIdForDisplay();
            }

         }

         @Override
         public void onNothingSelected(AdapterView<?> adapterView) {
         }
      });
      // Permissions are checked one at a time, camera first and then storage, so each click asks
      // for at most one. The photo is taken only when both are granted and automatic time is on;
      // otherwise a toast is shown and the date settings screen opens.
      this.cameraCardView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (ContextCompat.checkSelfPermission(NewConsumerReadingFragment.this.context, "android.permission.CAMERA") != 0) {
               ActivityCompat.requestPermissions(NewConsumerReadingFragment.this.getActivity(), new String[]{"android.permission.CAMERA"}, 11);
            } else if (ContextCompat.checkSelfPermission(NewConsumerReadingFragment.this.context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
               ActivityCompat.requestPermissions(NewConsumerReadingFragment.this.getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 12);
            } else if (isAutoTimeEnabled(NewConsumerReadingFragment.this.context)) {
               NewConsumerReadingFragment.this.captureNewConsumerPhoto();
            } else {
               Toast.makeText(NewConsumerReadingFragment.this.context, NewConsumerReadingFragment.this.getString(R.string.automatic_date_time), Toast.LENGTH_SHORT).show();
               NewConsumerReadingFragment.this.startActivityForResult(new Intent("android.settings.DATE_SETTINGS"), 0);
            }

         }
      });
      // Same permission and automatic-time chain as the main camera card, ending in the optional
      // photo capture with request code 4.
      this.optionalCameraCardView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (ContextCompat.checkSelfPermission(NewConsumerReadingFragment.this.context, "android.permission.CAMERA") != 0) {
               ActivityCompat.requestPermissions(NewConsumerReadingFragment.this.getActivity(), new String[]{"android.permission.CAMERA"}, 11);
            } else if (ContextCompat.checkSelfPermission(NewConsumerReadingFragment.this.context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
               ActivityCompat.requestPermissions(NewConsumerReadingFragment.this.getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 12);
            } else if (isAutoTimeEnabled(NewConsumerReadingFragment.this.context)) {
               NewConsumerReadingFragment.this.captureOptionalPhoto();
            } else {
               Toast.makeText(NewConsumerReadingFragment.this.context, NewConsumerReadingFragment.this.getString(R.string.automatic_date_time), Toast.LENGTH_SHORT).show();
               NewConsumerReadingFragment.this.startActivityForResult(new Intent("android.settings.DATE_SETTINGS"), 0);
            }

         }
      });
      // Copies every text field into the fields that validateForm and submitReading read, then
      // validates; nothing is saved here. localityValue and landmark keep surrounding spaces,
      // while the other texts are trimmed.
      this.submitButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            NewConsumerReadingFragment.this.consumerNo = NewConsumerReadingFragment.this.consumerNoEditText.getText().toString().trim();
            NewConsumerReadingFragment.this.billMonth = NewConsumerReadingFragment.this.billMonthEditText.getText().toString().trim();
            NewConsumerReadingFragment.this.customerName = NewConsumerReadingFragment.this.nameEditText.getText().toString().trim();
            NewConsumerReadingFragment.this.mobileNo = NewConsumerReadingFragment.this.mobileNoEditText.getText().toString().trim();
            NewConsumerReadingFragment.this.address = NewConsumerReadingFragment.this.addressEditText.getText().toString().trim();
            NewConsumerReadingFragment.this.buildingId = NewConsumerReadingFragment.this.buildingIdEditText.getText().toString().trim();
            NewConsumerReadingFragment.this.nearBy = NewConsumerReadingFragment.this.nearByEditText.getText().toString().trim();
            // The photo values are whatever onActivityResult last produced, empty when no photo
            // was processed.
            NewConsumerReadingFragment.this.photoBase64 = NewConsumerReadingFragment.this.photoBase64Value;
            NewConsumerReadingFragment.this.optionalPhotoBase64 = NewConsumerReadingFragment.this.optionalPhotoBase64Value;
            NewConsumerReadingFragment.this.meterNo = NewConsumerReadingFragment.this.meterNoEditText.getText().toString().trim();
            NewConsumerReadingFragment.this.meterReadingText = NewConsumerReadingFragment.this.meterReadingEditText.getText().toString().trim();
            NewConsumerReadingFragment.this.readerRemark = NewConsumerReadingFragment.this.readerRemarkEditText.getText().toString().trim();
            NewConsumerReadingFragment.this.locality = NewConsumerReadingFragment.this.localityEditText.getText().toString().trim();
            NewConsumerReadingFragment.this.localityValue = NewConsumerReadingFragment.this.localityEditText.getText().toString();
            NewConsumerReadingFragment.this.landmark = NewConsumerReadingFragment.this.landmarkEditText.getText().toString();
            NewConsumerReadingFragment.this.validateForm();
         }
      });
      return view;
   }

   /**
    * Below API 23 the global mock_location setting decides, so any value other than the text 0
    * marks every fix as mocked; from API 23 the fix's own provider flag decides.
    */
   public static boolean isMockLocation(Context context, Location location) {
      if (Build.VERSION.SDK_INT < 23) {
         return !Settings.Secure.getString(context.getContentResolver(), "mock_location").equals("0");
      }
      return location.isFromMockProvider();
   }

   /**
    * Reads auto_time from Settings.Global on API 17 and later and from Settings.System before
    * that. Only a value of 1 counts as enabled, and a missing setting reads as 0.
    */
   public static boolean isAutoTimeEnabled(Context context) {
      int sdkVersion = Build.VERSION.SDK_INT;
      ContentResolver cr = context.getContentResolver();
      return sdkVersion >= 17 ? Settings.Global.getInt(cr, "auto_time", 0) == 1 : Settings.System.getInt(cr, "auto_time", 0) == 1;
   }

   /**
    * Taps on the two image views run the same permission chain as the card listeners but without
    * the automatic-time check. The preview close button hides the large preview and shows the form
    * layout.
    */
   @Override
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.cameraImageView:
            if (ContextCompat.checkSelfPermission(this.context, "android.permission.CAMERA") != 0) {
               ActivityCompat.requestPermissions(this.getActivity(), new String[]{"android.permission.CAMERA"}, 11);
            } else if (ContextCompat.checkSelfPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
               ActivityCompat.requestPermissions(this.getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 12);
            } else {
               this.captureNewConsumerPhoto();
            }
            break;
         case R.id.cameraOptionalImageView:
            if (ContextCompat.checkSelfPermission(this.context, "android.permission.CAMERA") != 0) {
               ActivityCompat.requestPermissions(this.getActivity(), new String[]{"android.permission.CAMERA"}, 11);
            } else if (ContextCompat.checkSelfPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
               ActivityCompat.requestPermissions(this.getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 12);
            } else {
               this.captureOptionalPhoto();
            }
            break;
         case R.id.image_preview_close:
            this.previewFrame.setVisibility(View.GONE);
            this.consumerActivityLayout.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Runs only when the consumer-number field loses focus. When online with allocated work, the
    * number is checked against the server. Without allocated work the reader is told to download
    * it first, and offline the submit button is also disabled. When offline with allocated work,
    * an allocation status of 1 allows a local lookup that blocks submit if the number already
    * exists.
    */
   @Override
   public void onFocusChange(View v, boolean hasFocus) {
      if (!hasFocus && v.getId() == R.id.consumerNoEditText) {
         if (this.networkChecker.isConnected()) {
            if (this.workInfo != null) {
               this.searchConsumer();
            } else {
               DialogUtils.showErrorDialog(this.context, this.getString(R.string.download_allocated_work_first), "Alert");
            }
         } else if (this.workInfo == null) {
            DialogUtils.showErrorDialog(this.context, this.getString(R.string.download_allocated_work_first), "Alert");
            this.submitButton.setEnabled(false);
         } else {
            if (this.workInfo == null) {
               return;
            }

            this.allocationStatus = this.workInfo.getAllocationStatus();
            if (this.allocationStatus == 1) {
               this.consumerNo = this.consumerNoEditText.getText().toString().trim();
               // A non-null result means the consumer is already known locally, so the alert is
               // shown and submit is disabled and greyed. Only a later online check that finds no
               // match enables the button again.
               this.searchResult = this.database.findConsumerByNumber(this.consumerNo);
               if (this.searchResult != null) {
                  this.alertMessage = this.existingMessagePrefix + " " + this.consumerNo + " " + this.existingMessageSuffix;
                  AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                  builder.setCancelable(false);
                  builder.setTitle(this.getResources().getString(R.string.consumer_search));
                  builder.setMessage(this.alertMessage);
                  builder.setNegativeButton(this.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                     }
                  });
                  builder.show();
                  this.submitButton.setEnabled(false);
                  this.submitButton.setBackgroundColor(this.getResources().getColor(R.color.divider));
               }
            } else {
               DialogUtils.showErrorDialog(this.context, this.context.getResources().getString(R.string.download_allocated_work_first), "Alert");
            }
         }
      }

   }

   /**
    * Checks the form in a fixed order and stops at the first problem, showing a dialog and, for
    * most text fields, an error on its layout. The order is tariff, status, observation, consumer
    * number (empty or 0), name, mobile, near-by, meter number, location, bill month, then photo
    * and duplicate. Only when every check passes are the checkbox flags captured and
    * validateAndSubmit called.
    */
   public void validateForm() {
      if (this.selectedTarif.equals("Select Tarif")) {
         DialogUtils.showErrorDialog(this.context, this.context.getResources().getString(R.string.Please_select_tarif), "Alert");
      } else if (this.meterStatus.equals("Select Status")) {
         DialogUtils.showErrorDialog(this.context, this.context.getResources().getString(R.string.meter_status_mandatory), "Alert");
      } else if (this.observation.equals("Select Observation")) {
         DialogUtils.showErrorDialog(this.context, this.context.getResources().getString(R.string.meter_observation_mandatory), "Alert");
      } else if (this.consumerNoEditText.getText().toString().trim().isEmpty()) {
         this.consumerNoLayout.setError(this.getResources().getString(R.string.consumer_no_can_not_be_empty));
         DialogUtils.showErrorDialog(this.context, this.context.getResources().getString(R.string.please_enter_consumer_number), "Alert");
         this.consumerNoEditText.setFocusable(true);
         this.consumerNoLayout.setFocusable(true);
      } else if (this.consumerNo.equalsIgnoreCase("0")) {
         // consumerNo is the submit button's trimmed copy, so a field holding 0 with spaces around
         // it also counts as zero.
         this.consumerNoLayout.setError("Consumer no.cannot be zero...");
         this.consumerNoEditText.setFocusable(true);
         this.consumerNoLayout.setFocusable(true);
         DialogUtils.showErrorDialog(this.context, this.context.getResources().getString(R.string.consumer_no_cannot_be_zero), "Alert");
      } else if (this.nameEditText.getText().toString().trim().isEmpty()) {
         this.nameLayout.setError(this.getResources().getString(R.string.name_can_not_be_empty));
         DialogUtils.showErrorDialog(this.context, this.context.getResources().getString(R.string.name_can_not_be_empty), "Alert");
      } else {
         TextInputLayout errorLayout;
         String errorText;
         // A mobile number passes when it has at least 10 characters and starts with 6, 7, 8 or 9:
         // 9876543210 passes, while 5876543210 and 98765 fail.
         if (this.mobileNo.isEmpty()) {
            DialogUtils.showErrorDialog(this.context, this.context.getResources().getString(R.string.mobile_no_can_not_be_empty), "Alert");
            errorLayout = this.mobileNoLayout;
            errorText = this.getResources().getString(R.string.mobile_no_can_not_be_empty);
            errorLayout.setError(errorText);
         } else if (this.mobileNo.length() >= 10 && (this.mobileNo.startsWith("6") || this.mobileNo.startsWith("7") || this.mobileNo.startsWith("8") || this.mobileNo.startsWith("9"))) {
            if (TextUtils.isEmpty(this.nearBy)) {
               this.nearByLayout.setError(this.getResources().getString(R.string.consumer_no_can_not_be_empty));
               DialogUtils.showErrorDialog(this.context, this.context.getResources().getString(R.string.Please_fill_all_mandatory_fields), "Alert");
            } else if (TextUtils.isEmpty(this.meterNo)) {
               DialogUtils.showErrorDialog(this.context, this.context.getResources().getString(R.string.meter_no_can_not_be_empty), "Alert");
               errorLayout = this.meterNoLayout;
               errorText = this.getResources().getString(R.string.meter_no_can_not_be_empty);
               errorLayout.setError(errorText);
            } else if (TextUtils.isEmpty(this.locality)) {
               this.localityLayout.setError(this.getResources().getString(R.string.Please_enter_meter_location));
               DialogUtils.showErrorDialog(this.context, this.context.getResources().getString(R.string.Please_enter_meter_location), "Alert");
            } else if (!TextUtils.isEmpty(this.billMonth)) {
               // An empty bill month only marks its layout with an error. A non-empty one needs at
               // least 6 characters, so 202403 passes and 20243 fails.
               if (this.billMonth.length() < 6) {
                  this.billMonthLayout.setError(this.getResources().getString(R.string.enter_valid_bill));
                  Toast.makeText(this.context, this.getResources().getString(R.string.enter_valid_bill), Toast.LENGTH_SHORT).show();
               } else {
                  // Field errors are cleared only once every check has passed, so errors from
                  // earlier attempts stay visible until a fully valid submit.
                  this.consumerNoLayout.setError((CharSequence)null);
                  this.nameLayout.setError((CharSequence)null);
                  this.mobileNoLayout.setError((CharSequence)null);
                  this.nearByLayout.setError((CharSequence)null);
                  this.meterNoLayout.setError((CharSequence)null);
                  this.localityLayout.setError((CharSequence)null);
                  this.billMonthLayout.setError((CharSequence)null);
                  if (this.sealBrokenCheckBox.isChecked()) {
                     this.sealBrokenFlag = 1;
                  } else {
                     this.sealBrokenFlag = 0;
                  }

                  if (this.meterTamperedCheckBox.isChecked()) {
                     this.meterTamperedFlag = 1;
                  } else {
                     this.meterTamperedFlag = 0;
                  }

                  if (this.meterShiftingCheckBox.isChecked()) {
                     this.meterShiftingFlag = 1;
                  } else {
                     this.meterShiftingFlag = 0;
                  }

                  if (this.tariffViolationCheckBox.isChecked()) {
                     this.tariffViolationFlag = 1;
                  } else {
                     this.tariffViolationFlag = 0;
                  }

                  if (this.underConstructionCheckBox.isChecked()) {
                     this.underConstructionFlag = 1;
                  } else {
                     this.underConstructionFlag = 0;
                  }

                  if (this.leakageCheckBox.isChecked()) {
                     this.leakageFlag = 1;
                  } else {
                     this.leakageFlag = 0;
                  }

                  if (this.ballValveCheckBox.isChecked()) {
                     this.ballValveFlag = 1;
                  } else {
                     this.ballValveFlag = 0;
                  }

                  if (this.overflowCheckBox.isChecked()) {
                     this.overflowFlag = 1;
                  } else {
                     this.overflowFlag = 0;
                  }

                  if (this.abusedCheckBox.isChecked()) {
                     this.abusedFlag = 1;
                  } else {
                     this.abusedFlag = 0;
                  }

                  if (this.illegalConnectionCheckBox.isChecked()) {
                     this.illegalFlag = 1;
                  } else {
                     this.illegalFlag = 0;
                  }

                  if (this.meterBypassCheckBox.isChecked()) {
                     this.bypassFlag = 1;
                  } else {
                     this.bypassFlag = 0;
                  }

                  // An observation with an optional photo skips the photo requirement; otherwise a
                  // meter photo must exist. In both cases, a match of both the consumer and the
                  // meter number with the first stored reading stops the save with a toast.
                  if (this.isNormalObservation) {
                     if (this.existingRecord != null && this.existingRecord.getConsumerNo().equals(this.consumerNo) && this.existingRecord.getMeterNo().equals(this.meterNo)) {
                        Toast.makeText(this.context, "Consumer Already exists", Toast.LENGTH_SHORT).show();
                     } else {
                        this.validateAndSubmit();
                     }
                  } else if (!TextUtils.isEmpty(this.photoBase64Value)) {
                     if (this.existingRecord != null && this.existingRecord.getConsumerNo().equals(this.consumerNo) && this.existingRecord.getMeterNo().equals(this.meterNo)) {
                        Toast.makeText(this.context, "Consumer Already exists", Toast.LENGTH_SHORT).show();
                     } else {
                        this.validateAndSubmit();
                     }
                  } else {
                     DialogUtils.showErrorDialog(this.context, this.context.getResources().getString(R.string.meter_photo_mandatory), "Alert");
                  }
               }
            } else {
               this.billMonthLayout.setError(this.getResources().getString(R.string.bill_month_can_not_be_empty));
            }
         } else {
            this.mobileNoLayout.setError(this.getResources().getString(R.string.enter_valid_mobile_no));
            DialogUtils.showErrorDialog(this.context, this.context.getResources().getString(R.string.enter_valid_mobile_no), "Alert");
         }
      }

   }

   /**
    * Requires a meter reading before saving and converts it to an int, then saves only while
    * timeWindowValid is true; otherwise the time-window alert is shown again.
    */
   public void validateAndSubmit() {
      boolean result = true;
      boolean readingMissing;
      if (this.isStatusZero) {
         readingMissing = TextUtils.isEmpty(this.meterReadingText);
      } else {
         readingMissing = TextUtils.isEmpty(this.meterReadingText);
      }

      if (readingMissing) {
         this.meterReadingLayout.setError(this.getResources().getString(R.string.cannot_be_empty));
         DialogUtils.showErrorDialog(this.context, this.context.getResources().getString(R.string.Please_enter_meter_reading), "Alert");
         result = false;
      } else {
         this.meterReadingLayout.setError((CharSequence)null);
         // The conversion drops leading zeros, so 0452 is stored as 452.
         this.meterReading = Integer.parseInt(this.meterReadingText);
      }

      if (result) {
         if (this.timeWindowValid) {
            this.submitReading();
         } else {
            this.showTimeWindowAlert();
         }
      }

   }

   /**
    * Receives the updates requested in requestLocationUpdates. lastLocation and the latitude and
    * longitude fields are set in onConnected and submitReading, not here.
    */
   @Override
   public void onLocationChanged(Location location) {
      double lat = location.getLatitude();
      double lng = location.getLongitude();
   }

   /**
    * Long-pressing either thumbnail opens the large preview of its processed bitmap. Returning
    * true consumes the event, so the click handler does not also start the camera.
    */
   @Override
   public boolean onLongClick(View view) {
      if (view.getId() == R.id.cameraImageView) {
         this.showPhotoPreview();
      }

      if (view.getId() == R.id.cameraOptionalImageView) {
         this.showOptionalPreview();
      }

      return true;
   }

   /**
    * Creates the folders Water Meter Reading, New Consumer Reading and Other Photo under the app's
    * external files directory and names the file by the current milliseconds. Its FileProvider URI
    * is passed as the camera output. The result returns to onActivityResult with request code 4,
    * which reads optionalPhotoFile, so that field must not change before then.
    */
   public final void captureOptionalPhoto() {
      Intent photoPickerIntent = new Intent("android.media.action.IMAGE_CAPTURE");
      File imageFile = new File(this.context.getExternalFilesDir((String)null), "Water Meter Reading");
      if (!imageFile.exists()) {
         imageFile.mkdirs();
      }

      File imageFile1 = new File(imageFile, "New Consumer Reading");
      if (!imageFile1.exists()) {
         imageFile1.mkdirs();
      }

      File imageFile2 = new File(imageFile1, "Other Photo");
      if (!imageFile2.exists()) {
         imageFile2.mkdirs();
      }

      this.optionalPhotoFile = new File(imageFile2, System.currentTimeMillis() + ".jpg");
      this.optionalPhotoUri = FileProvider.getUriForFile(this.context, "elink.mjp.water.meterreading.provider", this.optionalPhotoFile);
      photoPickerIntent.putExtra("output", this.optionalPhotoUri);
      this.startActivityForResult(photoPickerIntent, 4);
   }

   /**
    * Works like the optional capture but writes one folder higher and uses request code 3.
    * photoFile is where the camera writes and where onActivityResult reads the photo and then
    * overwrites it with the stamped image.
    */
   public final void captureNewConsumerPhoto() {
      Intent photoPickerIntent = new Intent("android.media.action.IMAGE_CAPTURE");
      File imageFile = new File(this.context.getExternalFilesDir((String)null), "Water Meter Reading");
      if (!imageFile.exists()) {
         imageFile.mkdirs();
      }

      File imageFile1 = new File(imageFile, "New Consumer Reading");
      if (!imageFile1.exists()) {
         imageFile1.mkdirs();
      }

      this.photoFile = new File(imageFile1, System.currentTimeMillis() + ".jpg");
      this.photoUri = FileProvider.getUriForFile(this.context, "elink.mjp.water.meterreading.provider", this.photoFile);
      photoPickerIntent.putExtra("output", this.photoUri);
      this.startActivityForResult(photoPickerIntent, 3);
   }

   /**
    * Refreshes the consumer number, decrypts the employee code and SEID, and starts
    * ConsumerDownloadTask. Twelve values are passed in the order of the parameter names in
    * doInBackground: employee code, zone, ward, MRC, lot, the tag C, consumer number, IMEI, MAC,
    * the tag D, bill month, and SEID as session token. workInfo must be non-null, which
    * onFocusChange checks first.
    */
   public final void searchConsumer() {
      this.consumerNo = this.consumerNoEditText.getText().toString().trim();

      try {
         // A decryption failure leaves empCode or seId at their previous values, which are empty
         // by default.
         this.empCode = (new CryptoHelper()).decrypt(PreferenceHelper.getValue(this.context, "empcode"));
         this.seId = (new CryptoHelper()).decrypt(PreferenceHelper.getValue(this.context, "SEID"));
      } catch (Exception e) {
         e.printStackTrace();
      }

      String[] params = new String[]{this.empCode, this.workInfo.getZone(), this.workInfo.getWard(), this.workInfo.getMrc(), this.workInfo.getLot(), "C", this.consumerNo, this.imei, this.macAddress, "D", this.workInfo.getBillMonth(), this.seId};
      if (this.networkChecker.isConnected()) {
         new ConsumerDownloadTask().execute(params);
      } else {
         DialogUtils.showErrorDialog(this.context, this.context.getResources().getString(R.string.no_internet_connection), "Alert");
      }

   }

   /**
    * When the failure offers a resolution, its screen is started with request code 9000; otherwise
    * the failure is ignored.
    */
   @Override
   public void onConnectionFailed(ConnectionResult result) {
      if (result.hasResolution()) {
         try {
            result.startResolutionForResult(this.getActivity(), 9000);
         } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Takes the last known fix only when no fix is stored yet and fine-location permission is held.
    * Because lastLocation is static, a fix from an earlier instance is kept, and then this
    * instance's latitude and longitude stay empty until submitReading copies them.
    */
   @Override
   public void onConnected(Bundle bundle) {
      if (lastLocation == null && ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
         lastLocation = LocationServices.FusedLocationApi.getLastLocation(this.googleApiClient);
         this.updateLocationFromFix();
      }

   }

   /**
    * Handles the meter photo (request 3), the optional photo (request 4), and the location
    * settings screens: request 1 from checkLocationSettings and request 2 from the app settings
    * page opened after a denied permission.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      Canvas canvas;
      Paint paint;
      Rect bounds;
      float y;

      // The meter photo is decoded from photoFile, shrunk to a quarter in each dimension, rotated
      // by its EXIF angle, stamped, compressed and written back over the same file, and the JPEG
      // bytes also become photoBase64Value. A 4000x3000 capture is saved as 1000x750, or 750x1000
      // after a 90 degree turn.
      if (requestCode == 3) {
         try {
            this.photoOrientation = readExifOrientation(this.photoFile);
            BitmapFactory.Options options = new BitmapFactory.Options();
            this.photo = BitmapFactory.decodeFile(this.photoFile.getAbsolutePath(), options);
            this.cameraImageView.setImageURI(Uri.parse(this.photoFile.getAbsolutePath()));
            if (this.photo != null) {
               // Integer division, so odd sizes round down: 4001/4 = 1000.
               int newHeight = this.photo.getHeight() / 4;
               int newWidth = this.photo.getWidth() / 4;
               Matrix matrix = new Matrix();
               matrix.postRotate(this.photoOrientation);
               this.photo = Bitmap.createScaledBitmap(this.photo, newWidth, newHeight, true);
               // Rotation is applied to the already scaled bitmap, so only the quarter-size image
               // is turned.
               this.scaledPhoto = Bitmap.createBitmap(this.photo, 0, 0, this.photo.getWidth(), this.photo.getHeight(), matrix, true);
               ByteArrayOutputStream imageData = new ByteArrayOutputStream();
               SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.UK);
               Date dt = new Date();
               String strDate = sdf.format(dt);
               String timestamp = "Current Timestamp: " + strDate;
               // Stamp date, location and employee code onto the photo
               String info = strDate + "\n" + this.latitude + "-" + this.longitude + "," + this.decryptedEmpCode;
               // The canvas draws onto scaledPhoto itself, so the text ends up in the bitmap that
               // is compressed, saved and shown.
               canvas = new Canvas(this.scaledPhoto);
               paint = new Paint();
               paint.setTextSize(30.0F);
               paint.setColor(Color.WHITE);
               paint.setStyle(Paint.Style.FILL);
               canvas.drawBitmap(this.scaledPhoto, 0.0F, 0.0F, (Paint)null);
               float height = paint.measureText("yY");
               float width = paint.ascent();
               bounds = new Rect();

               for (String line : info.split("\n")) {
               }

               // The first baseline sits at the measured width of yY plus 10 pixels, and each next
               // line moves down by descent minus ascent, the font's line height at text size 30.
               // The two lines are the date and the latitude-longitude,employee-code text.
               y = height + 10.0F;

               for (String line : info.split("\n")) {
                  canvas.drawText(line, 10.0F, y, paint);
                  y += paint.descent() - paint.ascent();
               }

               // JPEG at quality 80. The same bytes are written to the file and Base64-encoded, so
               // both copies match.
               this.scaledPhoto.compress(Bitmap.CompressFormat.JPEG, 80, imageData);
               if (!this.photoFile.exists()) {
                  this.photoFile.createNewFile();
               }

               String filePath = String.valueOf(this.photoFile);

               try {
                  FileOutputStream outputStream = new FileOutputStream(this.photoFile);
                  outputStream.write(imageData.toByteArray());
                  outputStream.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }

               if (!filePath.equals("")) {
                  this.photoBase64Value = Base64.encodeToString(imageData.toByteArray(), 0);
                  String fileName = filePath.substring(filePath.lastIndexOf('/') + 1);
                  this.cameraImageView.setImageBitmap(this.scaledPhoto);
                  this.cameraImageView.setVisibility(View.VISIBLE);
                  this.cameraLayout.setVisibility(View.GONE);
               }
            } else if (this.scaledPhoto != null) {
               // When the decode returns null, for example when no image was written, the previous
               // stamped photo is shown again and photoBase64Value keeps its earlier value.
               this.cameraImageView.setImageBitmap(this.scaledPhoto);
               this.cameraImageView.setVisibility(View.VISIBLE);
               this.cameraLayout.setVisibility(View.GONE);
            } else {
               this.cameraImageView.setVisibility(View.VISIBLE);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

      } else if (requestCode == 4) {
         // Mirrors the meter-photo branch for the optional photo, using optionalPhotoFile and
         // filling optionalScaledPhoto and optionalPhotoBase64Value.
         try {
            this.photoOrientation = readExifOrientation(this.optionalPhotoFile);
            BitmapFactory.Options options = new BitmapFactory.Options();
            this.optionalPhoto = BitmapFactory.decodeFile(this.optionalPhotoFile.getAbsolutePath(), options);
            this.optionalCameraImageView.setImageURI(Uri.parse(this.optionalPhotoFile.getAbsolutePath()));
            if (this.optionalPhoto != null) {
               int newHeight = this.optionalPhoto.getHeight() / 4;
               int newWidth = this.optionalPhoto.getWidth() / 4;
               Matrix matrix = new Matrix();
               matrix.postRotate(this.photoOrientation);
               this.optionalPhoto = Bitmap.createScaledBitmap(this.optionalPhoto, newWidth, newHeight, true);
               this.optionalScaledPhoto = Bitmap.createBitmap(this.optionalPhoto, 0, 0, this.optionalPhoto.getWidth(), this.optionalPhoto.getHeight(), matrix, true);
               ByteArrayOutputStream stream = new ByteArrayOutputStream();
               SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.UK);
               Date dt = new Date();
               String strDate = sdf.format(dt);
               String timestamp = "Current Timestamp: " + strDate;
               // Stamp date, location and employee code onto the photo
               String info = strDate + "\n" + this.latitude + "-" + this.longitude + "," + this.decryptedEmpCode;
               canvas = new Canvas(this.optionalScaledPhoto);
               paint = new Paint();
               paint.setTextSize(30.0F);
               paint.setColor(Color.WHITE);
               paint.setStyle(Paint.Style.FILL);
               canvas.drawBitmap(this.optionalScaledPhoto, 0.0F, 0.0F, (Paint)null);
               float height = paint.measureText("yY");
               float width = paint.ascent();
               bounds = new Rect();

               for (String line : info.split("\n")) {
               }

               y = height + 10.0F;

               for (String line : info.split("\n")) {
                  canvas.drawText(line, 10.0F, y, paint);
                  y += paint.descent() - paint.ascent();
               }

               this.optionalScaledPhoto.compress(Bitmap.CompressFormat.JPEG, 80, stream);
               if (!this.optionalPhotoFile.exists()) {
                  this.optionalPhotoFile.createNewFile();
               }

               String filePath = String.valueOf(this.optionalPhotoFile);

               try {
                  FileOutputStream fo = new FileOutputStream(this.optionalPhotoFile);
                  fo.write(stream.toByteArray());
                  fo.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }

               if (!filePath.equals("")) {
                  this.optionalPhotoBase64Value = Base64.encodeToString(stream.toByteArray(), 0);
                  String fileName = filePath.substring(filePath.lastIndexOf('/') + 1);
                  this.optionalCameraImageView.setImageBitmap(this.optionalScaledPhoto);
                  this.optionalCameraImageView.setVisibility(View.VISIBLE);
                  this.optionalCameraLayout.setVisibility(View.GONE);
               }
            } else if (this.optionalScaledPhoto != null) {
               this.optionalCameraImageView.setImageBitmap(this.optionalScaledPhoto);
               this.optionalCameraImageView.setVisibility(View.VISIBLE);
               this.optionalCameraLayout.setVisibility(View.GONE);
            } else {
               this.optionalCameraImageView.setVisibility(View.VISIBLE);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else {
         // Settings results: for request 1 a resultCode of -1 continues to location updates and 0
         // re-runs the settings check; for request 2, -1 requests updates and 0 restarts
         // initLocation. Other codes are ignored.
         switch (requestCode) {
            case 1:
               switch (resultCode) {
                  case -1:
                     this.onLocationReady();
                     break;
                  case 0:
                     this.checkLocationSettings();
                     break;
                  default:
                     break;
               }
               break;
            case 2:
               switch (resultCode) {
                  case -1:
                     this.requestLocationUpdates();
                     break;
                  case 0:
                     this.initLocation();
                     break;
                  default:
                     break;
               }
               break;
            default:
               break;
         }
      }
   }

   /**
    * Shows scaledPhoto in the preview frame; before any photo is processed the bitmap is null and
    * the frame opens empty. The close button handled in onClick hides it again.
    */
   public final void showPhotoPreview() {
      this.previewFrame.setVisibility(View.VISIBLE);
      this.previewImage.setImageBitmap(this.scaledPhoto);
   }

   public final void showOptionalPreview() {
      this.previewFrame.setVisibility(View.VISIBLE);
      this.previewImage.setImageBitmap(this.optionalScaledPhoto);
   }

   /**
    * Maps the EXIF orientation tag to a rotation: 3 gives 180, 6 gives 90 and 8 gives 270. Any
    * other tag, a missing tag (read as 1), a null file or an unreadable file gives 0.
    */
   @SuppressLint({"SetTextI18n"})
   public static int readExifOrientation(File photoFile) {
      int orientation = 0;
      if (photoFile == null) {
         return orientation;
      } else {
         ExifInterface exif;
         try {
            exif = new ExifInterface(photoFile.getAbsolutePath());
         } catch (IOException e) {
            return orientation;
         }

         switch (exif.getAttributeInt("Orientation", 1)) {
            case 3:
               orientation = 180;
               break;
            case 6:
               orientation = 90;
               break;
            case 8:
               orientation = 270;
         }

         return orientation;
      }
   }

   /**
    * Parses HH:mm text such as 09:30 into a Date on the formatter's default day and returns null
    * when the text does not parse, which makes checkTimeWindow fail.
    */
   public final Date parseTime(String time) {
      SimpleDateFormat simpleDatFormat = new SimpleDateFormat("HH:mm");
      Date date = null;

      try {
         date = simpleDatFormat.parse(time);
         System.out.println(date);
      } catch (ParseException e) {
         e.printStackTrace();
      }

      return date;
   }

   // Handles windows that pass midnight, where the end time is not after the start time
   public final void checkTimeWindow(Date startTime, Date currentTime, Date endTime) {
      // The three dates come from parseTime with only HH:mm, so they all fall on the same default
      // day and only the time of day is compared. For a window of 09:00 to 18:00 the current time
      // must be strictly between them, so exactly 09:00 or 18:00 fails. For a window of 22:00 to
      // 06:00 the end is not after the start, so 23:30 or 05:00 passes and 12:00 fails. A missing
      // date fails the check.
      boolean valid = startTime != null && currentTime != null && endTime != null && (endTime.after(startTime) ? startTime.before(currentTime) && endTime.after(currentTime) : currentTime.after(startTime) || currentTime.before(endTime));
      // A failed check shows the alert at once and leaves timeWindowValid false, so
      // validateAndSubmit shows the alert again on every submit from this instance.
      if (valid) {
         this.timeWindowValid = true;
      } else {
         this.showTimeWindowAlert();
      }

   }

   /**
    * Shows a non-cancelable alert naming the window, for example Reading can be taken between
    * 09:00 AM to 06:00 PM in an English locale. Its OK button restarts MainActivity with the IMEI,
    * MAC address, employee id and a Tag of 0, finishes the current activity and dismisses the
    * dialog, so the reader leaves this screen without saving.
    */
   public final void showTimeWindowAlert() {
      LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(this.context);
      builder.title(R.string.alert);
      builder.titleColorRes(R.color.red_500);
      builder.content(this.timeWindowMessage + " " + this.startTimeText + " to " + this.endTimeText);
      builder.contentColor(this.getResources().getColor(R.color.colorPrimary));
      builder.cancelable(false);
      builder.positiveText(R.string.ok);
      builder.onPositive(new LoadingDialog.DialogCallback() {
         @Override
         public void onClick(LoadingDialog dialog, DialogAction action) {
            Intent taskIntent = new Intent(NewConsumerReadingFragment.this.context, MainActivity.class);
            taskIntent.putExtra("IMEINumber", NewConsumerReadingFragment.this.imei);
            taskIntent.putExtra("MACAddress", NewConsumerReadingFragment.this.macAddress);
            taskIntent.putExtra("employeeID", NewConsumerReadingFragment.this.employeeId);
            taskIntent.putExtra("Tag", "0");
            taskIntent.setFlags(67141632);
            NewConsumerReadingFragment.this.startActivity(taskIntent);
            NewConsumerReadingFragment.this.getActivity().finish();
            dialog.dismiss();
         }
      });
      builder.show();
   }

   /**
    * Copies a real fix into latitude and longitude. A mocked fix only shows the turn-off toast and
    * leaves the coordinates unchanged; submitReading repeats the same mock check.
    */
   public final void updateLocationFromFix() {
      if (lastLocation != null) {
         if (isMockLocation(this.context, lastLocation)) {
            Toast.makeText(this.context, R.string.turnOffMockLocation, Toast.LENGTH_SHORT).show();
         } else {
            this.latitude = String.valueOf(lastLocation.getLatitude());
            this.longitude = String.valueOf(lastLocation.getLongitude());
         }
      }

   }

   /**
    * Closes the repository's realm; onResume builds a new repository to replace it.
    */
   @Override
   public void onPause() {
      super.onPause();
      this.database.closeRealm();
   }

   @Override
   public void onConnectionSuspended(int cause) {
   }

   /**
    * Each call builds and connects a new client and replaces the field; onConnected and
    * onConnectionFailed then report back to this fragment. synchronized keeps two callers on this
    * instance from building clients at the same time.
    */
   public synchronized void connectGoogleApi() {
      GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this.context);
      builder.addConnectionCallbacks(this);
      builder.addOnConnectionFailedListener(this);
      builder.addApi(LocationServices.API);
      this.googleApiClient = builder.build();
      this.googleApiClient.connect();
   }

   /**
    * Called when the location settings are satisfied, either from the settings check or from a
    * successful resolution result.
    */
   public void onLocationReady() {
      this.requestLocationUpdates();
   }

   /**
    * Requests periodic fixes with locationRequest and this fragment as the listener. It does so
    * only with fine-location permission, and it needs googleApiClient connected and
    * locationRequest already built by createLocationRequest.
    */
   public final void requestLocationUpdates() {
      if (ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
         LocationServices.FusedLocationApi.requestLocationUpdates(this.googleApiClient, this.locationRequest, this).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
               // Set when the request's result arrives, whatever its status.
               NewConsumerReadingFragment.this.locationRequested = Boolean.TRUE;
            }
         });
      }

   }

   /**
    * Returns true below API 23 or when fine location is granted. Otherwise it asks for the
    * permission with request code 12, first through an explanatory dialog when a rationale should
    * be shown, and returns false so initLocation stops; the answer arrives in
    * onRequestPermissionsResult.
    */
   @TargetApi(16)
   public boolean checkLocationPermission(Context context) {
      if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0) {
         if (this.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setTitle("Permission necessary");
            builder.setMessage("Location permission is necessary");
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
               @Override
               @TargetApi(16)
               public void onClick(DialogInterface dialogInterface, int i) {
                  NewConsumerReadingFragment.this.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 12);
               }
            });
            builder.create().show();
         } else {
            this.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 12);
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Asks for a fix every 10 seconds and accepts fixes as often as every 5 seconds; the priority
    * is set to the value 100.
    */
   public final void createLocationRequest() {
      this.locationRequest = new LocationRequest();
      this.locationRequest.setInterval(10000L);
      this.locationRequest.setFastestInterval(5000L);
      this.locationRequest.setPriority(100);
   }

   /**
    * Wraps locationRequest so checkLocationSettings can ask whether the device settings satisfy
    * it; locationRequest must already be set.
    */
   public final void buildLocationSettingsRequest() {
      LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
      builder.addLocationRequest(this.locationRequest);
      this.locationSettingsRequest = builder.build();
   }

   /**
    * Handles request code 12. On a grant, a client is connected only if none exists yet. On a
    * denial where no rationale is offered any more, the reader is sent to this app's settings page
    * with request code 2; where a rationale is still offered, a toast is shown and initLocation
    * asks again.
    */
   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      if (requestCode == 12) {
         boolean show = false;
         if (grantResults.length > 0 && grantResults[0] == 0) {
            if (ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == 0 && this.googleApiClient == null) {
               this.connectGoogleApi();
            }
         } else {
            if (Build.VERSION.SDK_INT >= 23) {
               show = this.shouldShowRequestPermissionRationale(permissions[0]);
            }

            if (!show) {
               AlertDialog.Builder builder2 = new AlertDialog.Builder(this.context);
               builder2.setCancelable(false);
               builder2.setTitle(R.string.permissionNecessary);
               builder2.setMessage(R.string.locationPermissionIsNecessaryGivePermissionFromSetting);
               builder2.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                  @Override
                  @TargetApi(16)
                  public void onClick(DialogInterface dialog, int which) {
                     Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                     Uri uri = Uri.fromParts("package", NewConsumerReadingFragment.this.context.getPackageName(), (String)null);
                     intent.setData(uri);
                     NewConsumerReadingFragment.this.startActivityForResult(intent, 2);
                  }
               });
               builder2.create().show();
            } else {
               Toast.makeText(this.context, R.string.permissionDenied, Toast.LENGTH_LONG).show();
               this.initLocation();
            }
         }
      }

   }

   /**
    * Asks whether the device settings meet locationRequest. Status code 0 leads to location
    * updates if the client is connected and to a new connection otherwise. Code 6 starts the
    * resolution dialog, whose answer returns to onActivityResult as request 1. Other codes are
    * ignored.
    */
   public final void checkLocationSettings() {
      LocationServices.SettingsApi.checkLocationSettings(this.googleApiClient, this.locationSettingsRequest).setResultCallback(new ResultCallback<LocationSettingsResult>() {
         @Override
         public void onResult(LocationSettingsResult result) {
            Status status = result.getStatus();
            result.getLocationSettingsStates();
            switch (status.getStatusCode()) {
               case 0:
                  if (NewConsumerReadingFragment.this.googleApiClient.isConnected()) {
                     NewConsumerReadingFragment.this.onLocationReady();
                  } else {
                     NewConsumerReadingFragment.this.connectGoogleApi();
                  }
                  break;
               case 6:
                  try {
                     status.startResolutionForResult(NewConsumerReadingFragment.this.getActivity(), 1);
                  } catch (IntentSender.SendIntentException e) {
                     // The settings resolution could not be started
                  }
                  break;
               default:
                  break;
            }
         }
      });
   }

   /**
    * Checks on a worker thread whether the entered consumer number already exists on the server.
    * onPreExecute shows a blocking progress dialog and doInBackground stores the service response
    * in responseXml. On the main thread, onPostExecute parses it with Gson into SoapResponse rows
    * and enables or disables submit.
    */
   public class ConsumerDownloadTask extends AsyncTask<String, Void, Void> {

      @Override
      public void onPreExecute() {
         LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(NewConsumerReadingFragment.this.context);
         builder.content(R.string.loading);
         builder.progress(true, 0);
         builder.canceledOnTouchOutside(false);
         builder.cancelable(false);
         builder.widgetColorRes(R.color.colorPrimary);
         NewConsumerReadingFragment.this.progressDialog = builder.show();
      }

      @Override
      @SuppressLint({"SetTextI18n"})
      public void onPostExecute(Void result) {
         try {
            SoapResponse response = NewConsumerReadingFragment.this.responseParser.fromJson(NewConsumerReadingFragment.this.responseXml, SoapResponse.class);

            // A row whose consumer number is the text null means no match and enables submit. Any
            // other number shows the existing-consumer alert and disables and greys the button.
            // With several rows, the last row decides the enabled state.
            for (ConsumerRow row : response.getRows()) {
               String consumerNo = row.getConsumerNo();
               if (consumerNo.equalsIgnoreCase("null")) {
                  NewConsumerReadingFragment.this.submitButton.setEnabled(true);
               } else {
                  NewConsumerReadingFragment.this.alertMessage = NewConsumerReadingFragment.this.existingMessagePrefix + " " + NewConsumerReadingFragment.this.consumerNo + " " + NewConsumerReadingFragment.this.existingMessageSuffix;
                  AlertDialog.Builder builder = new AlertDialog.Builder(NewConsumerReadingFragment.this.context);
                  builder.setCancelable(false);
                  builder.setTitle(NewConsumerReadingFragment.this.getResources().getString(R.string.consumer_search));
                  builder.setMessage(NewConsumerReadingFragment.this.alertMessage);
                  builder.setNegativeButton(NewConsumerReadingFragment.this.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                     }
                  });
                  builder.show();
                  NewConsumerReadingFragment.this.submitButton.setEnabled(false);
                  NewConsumerReadingFragment.this.submitButton.setBackgroundColor(NewConsumerReadingFragment.this.getResources().getColor(R.color.divider));
               }
            }

            NewConsumerReadingFragment.this.progressDialog.dismiss();
         } catch (Exception e) {
            // Any exception while parsing or updating the views dismisses the progress dialog and
            // shows the exception text in an alert.
            String log = "" + e;
            NewConsumerReadingFragment.this.progressDialog.dismiss();
            DialogUtils.showErrorDialog(NewConsumerReadingFragment.this.context, log, "Alert");
         }

      }

      /**
       * Decrypts the employee code and password from preferences for the authenticated call, then
       * sends the twelve values from searchConsumer under the twelve parameter names in the same
       * order. On failure only the stack trace is printed, and responseXml keeps its earlier
       * value, which is empty by default.
       */
      @Override
      public Void doInBackground(String... strings) {
         try {
            String employeeCodeDecryptedValue = (new CryptoHelper()).decrypt(PreferenceHelper.getValue(NewConsumerReadingFragment.this.context, "empcode"));
            String passwordDecryptedValue = (new CryptoHelper()).decrypt(PreferenceHelper.getValue(NewConsumerReadingFragment.this.context, "password"));
            String METHOD_NAME = "DownloadConsumers";
            String URL = "https://service.example/webservice/mreading.asmx";
            String SOAP_ACTION = "http://tempuri.org/";
            // Position i of this array names strings[i], so the SEID passed last by searchConsumer
            // goes out as SessionToken.
            String[] params = new String[]{"EmpCode", "ZONE", "WARD", "MRC", "LOT", "TAG", "CONSUMERNO", "IMEI", "MAC", "DUTAG", "BILLMONTH", "SessionToken"};
            NewConsumerReadingFragment.this.responseXml = NewConsumerReadingFragment.this.httpService.invokeServiceWithAuth(URL, SOAP_ACTION, METHOD_NAME, employeeCodeDecryptedValue, passwordDecryptedValue, strings, params);
         } catch (Exception e) {
            e.printStackTrace();
         }

         return null;
      }
   }
}
