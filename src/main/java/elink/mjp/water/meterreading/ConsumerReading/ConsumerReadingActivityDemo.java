/*
 * Drives one screen where a field reader records a water meter reading for a single consumer. It
 * loads the consumer from the local repository, or from a web service search when searchCheck is
 * 1, and takes a meter status, an observation, a typed reading and up to two stamped camera
 * photos. Submitting runs prepareSubmission, validateFields, validateConsumptionAndSubmit (with
 * checkVariation when there is a previous reading), confirmSubmit, a Yes/No dialog and
 * saveReading, which stores a DataReadingModel. After saving, an optional bill calculation and
 * proceedAfterSubmit move to the next consumer or back to the main screen. Location comes from a
 * static GoogleApiClient; each fix is written into two TextViews that saveReading reads back, and
 * many public fields carry state between these steps, so consumer data must be loaded before
 * photos are stamped or readings saved.
 */
package elink.mjp.water.meterreading.ConsumerReading;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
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
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.google.gson.Gson;
import elink.mjp.water.meterreading.Base.App;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.SplashActivity;
import elink.mjp.water.meterreading.Summary.SummaryDetails.ReadingNotDone.ReadingNotDoneActivity;
import elink.mjp.water.meterreading.map.SingleMapLocationActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.crypto.KeyGenerator;

import unnamed.ApiResponse;
import unnamed.AllocatedReadingModel;
import unnamed.ConnectionResult;
import unnamed.ConsumerModel;
import unnamed.ConsumerRow;
import unnamed.CryptoHelper;
import unnamed.DataReadingModel;
import unnamed.DeviceConfig;
import unnamed.DeviceInfoModel;
import unnamed.DfmMaster;
import unnamed.DialogAction;
import unnamed.DialogUtils;
import unnamed.GoogleApiClient;
import unnamed.LoadingDialog;
import unnamed.LocationHelper;
import unnamed.LocationListener;
import unnamed.LocationServices;
import unnamed.LocationSettingsRequest;
import unnamed.LocationSettingsResult;
import unnamed.MeterStatus;
import unnamed.NetworkChecker;
import unnamed.PreferenceHelper;
import unnamed.RealmResults;
import unnamed.ReadingRepository;
import unnamed.ResultCallback;
import unnamed.SessionTimeoutActivity;
import unnamed.SoapRecord;
import unnamed.SoapServiceClient;

/**
 * Activity that is also its own connection, location, click and long-click listener, so one
 * instance receives GoogleApiClient callbacks, location fixes and every tap on views wired with
 * setOnClickListener(this). Most state lives in public fields that the methods below read and
 * overwrite in sequence instead of passing values as arguments, so the order in which they run
 * decides what gets saved.
 */
public class ConsumerReadingActivityDemo extends SessionTimeoutActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, View.OnClickListener, View.OnLongClickListener {
    /**
     * Request codes that come back through onActivityResult: 1 from the settings resolution dialog
     * started in checkLocationSettings, 2 for location settings handled with startLocationUpdates,
     * 3 from captureBillPhoto, and 4 from captureOptionalPhoto and launchPhotoCamera.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1;
    private static final int REQUEST_LOCATION_SETTINGS = 2;
    private static final int REQUEST_FOR_BILL_CAPTURE = 3;
    private static final int OPT_CAM_REQUEST = 4;
    /**
     * Result code for the mandatory photo taken from the camera card through launchCamera; its
     * branch in onActivityResult decodes the file named by photoPath, which createImageFile fills
     * just before the camera starts.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 101;
    /**
     * Permission request codes passed to ActivityCompat.requestPermissions: 11 for the camera, 12
     * for storage, in both checkPermissions and checkCameraPermissions.
     */
    private static final int CAMERA_PERMISSION = 12, CAMERA_PERMISSION_1 = 11;
    private static final int LOCATION_PERMISSION_REQUEST = 12;
    /**
     * Endpoint shared by both background tasks; BillCalculationTask calls its bill method and
     * ConsumerSearchTask its consumer download method.
     */
    private static final String WEB_SERVICE_URL = "https://billing.example/webservice/mreading.asmx";

    /**
     * Static, so a fix survives into the next instance of this screen; onConnected and onCreate
     * only fetch a last known location while it is null, and proceedAfterSubmit clears it so the
     * next consumer starts without the old fix.
     */
    public static Location mCurrentLocation;
    /**
     * Shared by every instance of the screen; buildGoogleApiClient disconnects the old client
     * before replacing it, and onStop disconnects whatever client is current.
     */
    public static GoogleApiClient googleApiClient;
    public int preMeterDigit;
    public String observationText;
    public int illegalConnectionFlag;
    public String wardName;
    public int meterBypassFlag;
    public String propertyAssessmentNo;
    /**
     * Clockwise angle from getExifRotationValue, always 0, 90, 180 or 270, applied with
     * Matrix.postRotate to the scaled bitmap in onActivityResult.
     */
    public int photoRotation;
    /**
     * Both ids are the repository's highest stored id plus one, or 1 when the table is empty:
     * nextRecordId for a saved reading, nextLogId for an error record written by prepareSubmission
     * or loadConsumerDetails.
     */
    public int nextRecordId;
    public int nextLogId;
    /**
     * 1 when both coordinate labels hold text at save time, else 0; stored with the reading and
     * passed to updateConsumerReading.
     */
    public int coordinatesValid;
    /**
     * Base64 of the stamped JPEG for the mandatory photo; validateFields treats the photo as
     * missing while this is empty, and saveReading stores it, or NOPHOTO, as the photo name.
     */
    public String photoBase64;
    public String readingDigits;
    /**
     * Base64 of the stamped optional photo, filled only by the optional camera branch of
     * onActivityResult; saveReading stores NOPHOTO while it is empty.
     */
    public String optionalPhotoBase64;
    public String imei;
    public String macAddress;
    public Context context;
    public Bitmap image_bitmap;
    public Uri photoUri;
    public ArrayAdapter observationAdapter;
    public FrameLayout previewLayout;
    public ImageButton previewCloseButton;
    public ImageView leftSwipeButton;
    public LinearLayout cameraLayout;
    public TextView flatNoTextView;
    public AppCompatCheckBox updateMobileCheckBox;
    public AppCompatImageView conImageView;
    public AppCompatSpinner meterStatusSpinner;
    public AppCompatTextView toolbarTitle;
    public CardView cameraCard;
    public LocationHelper locationHelper;
    public PhotoView imagePreview;
    public LocationRequest mLocationRequest;
    public MaterialButton submitButton;
    public TextInputEditText mobileNoEditText;
    public TextInputLayout consumerNoLayout;
    public LocationSettingsRequest mLocationSettingsRequest;
    public NetworkChecker networkHelper;
    public LoadingDialog progressDialog;
    public SoapServiceClient soapClient;
    /**
     * Set to TRUE only from the result callback registered in requestLocationUpdates.
     */
    public Boolean locationUpdated;
    public Double latitude;
    public SecureRandom secureRandom;
    public SimpleDateFormat displayDateFormat;
    public KeyGenerator keyGenerator;
    /**
     * Observations belonging to the currently chosen meter status, loaded by
     * loadObservationOptions.
     */
    public RealmResults<DfmMaster> dfmMasterRealmResults;
    public Gson jsonParser;
    public CryptoHelper cipher;
    public AlertDialog.Builder alertBuilder;
    public DfmMaster selectedObservation;
    public MeterStatus selectedStatus;
    public ReadingRepository database;
    public Bitmap optionalPhotoBitmap;
    public ArrayAdapter statusAdapter;
    public ImageView rightSwipeButton;
    public LinearLayout optionalPhotoLayout;
    public TextView pastStatusTextView;
    public AppCompatCheckBox sealBrokenCheckBox;
    public AppCompatImageView optionalCameraImageView;
    public AppCompatSpinner observationSpinner;
    public CardView optionalCameraCard;
    public TextInputEditText consumerNoEditText;
    public TextInputLayout meterReadingLayout;
    public File externalDir;
    public Double longitude;
    public SimpleDateFormat fileNameFormat;
    public ConsumerModel nextConsumer;
    public int sequenceNo;
    public Bitmap rotatedBitmap;
    public ImageView backButton;
    public LinearLayout consumerActivityLayout;
    public TextView meterLocationTextView;
    public AppCompatCheckBox meterTamperedCheckBox;
    public AppCompatImageView searchConsumerButton;
    public TextInputEditText meterReadingEditText;
    public TextInputLayout upMobileNoLayout;
    /**
     * File path the camera writes to for REQUEST_IMAGE_CAPTURE and OPT_CAM_REQUEST;
     * createImageFile or captureOptionalPhoto sets it before the camera starts, and
     * onActivityResult decodes it when the result arrives.
     */
    public String photoPath;
    public int consumerId;
    public Bitmap optionalRotatedBitmap;
    public ImageView locationButton;
    public TextView consumerNoTextView;
    public AppCompatCheckBox meterShiftingCheckBox;
    public TextInputEditText readerRemarkEditText;
    public TextInputLayout meterLocationLayout;
    /**
     * 1 while the update-mobile checkbox is ticked, 0 after it is cleared; saved with the reading.
     */
    public int mobileUpdateFlag;
    public TextView consumerNameTextView;
    public AppCompatCheckBox tariffViolationCheckBox;
    public TextInputEditText meterLocationEditText;
    public TextInputLayout newMeterLayout;
    public String mobileNo;
    public int sealBrokenFlag;
    public TextView consumerMobileTextView;
    public AppCompatCheckBox underConstructionCheckBox;
    public TextInputEditText landmarkEditText;
    public String address;
    public int tamperedFlag;
    public TextView addressTextView;
    public AppCompatCheckBox leakageCheckBox;
    public TextInputEditText nearByLandmarkEditText;
    public String gisbId;
    public int shiftingFlag;
    public TextView buildingIdTextView;
    public AppCompatCheckBox ballValveCheckBox;
    public TextInputEditText newMeterNumberEditText;
    public String tariff;
    public int tariffViolationFlag;
    public TextView tariffTextView;
    public AppCompatCheckBox overflowCheckBox;
    public String photoName;
    /**
     * Id of the selected meter status, read by spinner position in loadObservationOptions; 0 makes
     * the reading watcher add the meter capacity, and 4 makes validateFields require a new meter
     * number.
     */
    public int statusCode;
    public TextView meterNoTextView;
    public AppCompatCheckBox consumerAbusedCheckBox;
    public String optionalPhotoName;
    /**
     * Id of the selected observation; 12, 14 and 18 skip the negative consumption checks, 14 and
     * 18 reveal the new meter number field, and 21 is refused unless the past status is 7.
     */
    public int observationCode;
    public TextView readingDateTextView;
    public AppCompatCheckBox illegalConnectionCheckBox;
    public String meterSerialNo;
    /**
     * Reading parsed from readingText in saveReading; a non-numeric value aborts the save.
     */
    public int enteredReading;
    public TextView consumptionTextView;
    public AppCompatCheckBox meterBypassCheckBox;
    public String readingDate;
    public int meterDigitCount;
    public TextView pastConsumptionTextView;
    /**
     * Number of characters the reading field accepts, set as a LengthFilter, and the power of ten
     * used as meter capacity when status 0 treats the reading as wrapped.
     */
    public int maxReadingLength;
    public TextView pastReadingTextView;
    public String readingText;
    /**
     * Bill month from the consumer record, or from the BILLMONTH preference when the record holds
     * 0; it also names the folder the camera methods write into.
     */
    public int billMonth;
    public TextView pastReadingDateTextView;
    public String pastConsumption;
    /**
     * Previous reading as an int from the consumer record; a value of 0 makes
     * validateConsumptionAndSubmit bypass checkVariation, which divides by it.
     */
    public int previousReading;
    public TextView sequenceTextView;
    /**
     * Previous reading as text; the consumption watcher parses it as the base value, and some
     * statuses and observations copy it into the reading field.
     */
    public String previousReadingText;
    public String currentTimeString;
    /**
     * Last value computed by the reading TextWatcher; emptying the field only clears the label, so
     * this keeps its previous value until a new number is typed.
     */
    public int consumption;
    public TextView wardNameTextView;
    public String pastReadingDate;
    public String serviceType;
    public int maxVariationPercent;
    public TextView propertyAssessmentTextView;
    public String contactNo;
    public int variationOffset;
    public TextView gisbidTextView;
    /**
     * Intent extra: 1 hides the swipe buttons and turns into dutyTag 1, which returns to the main
     * screen after saving; 0 lets proceedAfterSubmit open the next consumer.
     */
    public int readingFlag;
    public TextView propertyTextView;
    /**
     * Copied from readingFlag inside saveReading; proceedAfterSubmit, openPreviousConsumer and
     * openNextConsumer branch on it, and before any save it keeps its default of 0.
     */
    public int dutyTag;
    public TextView oldConsumerTextView;
    public String nearbyLandmark;
    public int underConstructionFlag;
    public TextView latitudeTextView;
    public String landmark;
    public int leakageFlag;
    public TextView longitudeTextView;
    public String empCode;
    public int ballValveFlag;
    public TextView billMonthTextView;
    public String meterStatus;
    public int overflowFlag;
    public TextView meterReadTextView;
    public int abuseFlag;
    /**
     * Text of the chosen status; null until the status spinner listener first runs, and compared
     * with the prompt text by prepareSubmission and the reading watcher.
     */
    public String selectedMeterStatus;
    /**
     * Label for the consumer's past status code, set by loadConsumerDetails and appended to the
     * second line of each photo stamp.
     */
    public String meterStatusText = "";
    public String consumerNo = "";
    public String consumerName = "";
    public String billMonthString = "";
    /**
     * Whole days between the past reading date and the save date, computed in saveReading, sent to
     * the bill service and shown in the bill dialog.
     */
    public String daysElapsed = "0";
    public String readerRemark = "";
    public String meterLocationValue = "";
    public String observationCodeText = "";
    public String meterLocationText = "";
    public String landmarkText = "";
    public String deviceLogRemark = "";
    public String meterLocationName = "";
    public String consumerLat = "";
    public String consumerLon = "";
    public String billTotal = "";
    public String billTariffCode = "";
    public String billConnectionSize = "";
    public int readingDifference = 0;
    /**
     * Index of this consumer in nearbyConsumers, taken from the intent; the swipe buttons open the
     * entry at positionId minus or plus one.
     */
    public int positionId = 0;
    public int defaultConsumerId = 0;
    public String consumerNoExtra = "";
    public ConsumerModel currentConsumer = new ConsumerModel();
    public ArrayList<String> statusList = new ArrayList<>();
    public File photoFile = null;
    /**
     * Set by the observation spinner from the chosen observation's code and photo flag;
     * validateFields only demands a typed reading or a photo while these are true.
     */
    public boolean meterReadingRequired = false;
    public boolean photoRequired = false;
    public boolean validationDone = false;
    /**
     * Allocation from getFirstReaderInfo; supplies zone, ward, MRC, lot and bill month to the
     * consumer search, and the bill calculation flag to saveReading.
     */
    public AllocatedReadingModel userInfo = new AllocatedReadingModel();
    /**
     * Device configuration for the employee; getUserStatus returning 1 lets the screen open
     * another consumer, any other value shows user_blocked instead.
     */
    public DeviceConfig userStatus = new DeviceConfig();
    /**
     * Raw reply written by a background task in doInBackground and parsed with Gson in that task's
     * onPostExecute.
     */
    public String soapResponse = "";
    public String consumerNoInput = "";
    /**
     * 1 when the consumer came from ConsumerSearchTask rather than the local list; saveReading and
     * proceedAfterSubmit then do not call updateConsumerReading for consumerId.
     */
    public int searchCheck = 0;
    /**
     * consumerList holds the employee's consumers and gates the reload of nearbyConsumers, the
     * list the swipe buttons index; nearbyConsumers is reloaded only when consumerList is
     * non-empty.
     */
    public List<ConsumerModel> consumerList = new ArrayList<>();
    public List<ConsumerModel> nearbyConsumers = new ArrayList<>();
    public String intentTag = "";
    public String newMeterNumber = "";
    public String employeeCode = "";
    public String appVersion = "";
    public String deviceAuthorization = "";
    public String appIsLogged = "";
    public String downloadedReaderId = "";
    /**
     * Starts as the BILLCAL preference in onCreate, but saveReading replaces it from userInfo; the
     * value "1" makes saveReading request a bill calculation.
     */
    public String billCalFlag = "0";
    /**
     * Only setTimeWindow writes it, and only to true; while false, the submit button shows the
     * time window alert instead of validating the form.
     */
    public boolean withinReadingWindow = false;
    /**
     * Placeholder coordinates kept until a fix arrives; saveReading also substitutes them when the
     * labels read NULL or NA.
     */
    public String latitudeString = "00.0000000";
    public String longitudeString = "00.0000000";
    public String displayDate = "";
    /**
     * Timestamp in ddMMyyyyHHmmss form taken in onCreate; when non-empty it starts the text
     * stamped onto every captured photo.
     */
    public String photoStamp = "";
    /**
     * Encrypted copies of the employee code, password and session id that accompany the consumer
     * search.
     */
    public String encryptedEmpCode = null;
    public String encryptedPassword = null;
    public String sessionToken = "";
    /**
     * statusOptions and statusCodes are filled together in onCreate, so index i of one belongs to
     * index i of the other; the spinners show a prompt at position 0, so spinner position p maps
     * to list index p minus 1.
     */
    public ArrayList<String> statusOptions = new ArrayList<>();
    public ArrayList<String> statusCodes = new ArrayList<>();
    public ArrayList<String> observationOptions = new ArrayList<>();
    public ArrayList<String> observationCodes = new ArrayList<>();
    /**
     * Reading window bounds read as HH:mm from preferences, with the display forms holding the
     * same times in hh:mm aa for the alert text.
     */
    public String startTime = "";
    public String startTimeDisplay = "";
    public String endTime = "";
    public String endTimeDisplay = "";
    /**
     * Prefix of the time window alert; showTimeWindowAlert appends the start and end display
     * times.
     */
    public String timeWindowMessage = "Reading can be taken between";
    /**
     * Sixteen bytes filled from SecureRandom in onCreate.
     */
    public byte[] randomIv = new byte[16];

    /**
     * Maps the EXIF orientation of the file to clockwise degrees for Matrix.postRotate: ROTATE_90
     * gives 90, ROTATE_180 gives 180 and ROTATE_270 gives 270. A null file, a missing tag or any
     * other tag value, mirrored ones included, gives 0, so such photos are left unrotated.
     */
    @SuppressLint("SetTextI18n")
    public static int getExifRotationValue(File imgFile) {
        if (imgFile == null) return 0;

        ExifInterface exif;
        try {
            exif = new ExifInterface(imgFile.getAbsolutePath());

            // We only recognize a subset of orientation tag values.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;

                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable header counts as an unrotated image, so decoding still goes ahead with
            // angle 0.
            return 0;
        }
    }

    /**
     * Before Android M the check is device-wide: any ALLOW_MOCK_LOCATION setting other than "0"
     * counts as mock for every location, whatever its source. From M on the fix itself is asked
     * through isFromMockProvider. updateCoordinates rejects a mock fix with a toast, and
     * onLocationChanged drops it silently.
     */
    public static boolean isMockLocation(final Context context, final Location location) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return !Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION).equals("0");
        } else {
            return location.isFromMockProvider();
        }
    }

    /**
     * Below Android Q returns the telephony device id when it is non-null; otherwise, and on Q and
     * later, returns Settings.Secure.ANDROID_ID. onCreate stores the result in imei, replacing the
     * value read from preferences, so searches and error logs carry this identifier.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceIdentifier(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            if (mTelephony.getDeviceId() != null) {
                return mTelephony.getDeviceId();
            }
        }
        return Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    //FIND CONSUMER POSITION
    public int findPositionByConsumerId(long consumerId) {
        // Linear scan of nearbyConsumers for a matching id. A miss returns 0, the same value as a
        // match at the first index, so callers cannot tell the two cases apart.
        for (int i = 0; i < nearbyConsumers.size(); i++) {
            if (nearbyConsumers.get(i).getConsumerId() == consumerId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Runs only once location permission is held; without it checkLocationPermission has just
     * requested it and this call does nothing. The order matters: the client is built and starts
     * connecting, then the request is created, buildLocationSettingsRequest wraps it, and
     * checkLocationSettings needs both the client and the settings request. It is called from
     * onCreate, onResume, onPause, loadConsumerDetails and a cancelled location settings result,
     * so each call replaces the static client.
     */
    public final void startLocationUpdates() {
        if (checkLocationPermission(context)) {
            buildGoogleApiClient();
            createLocationRequest();
            buildLocationSettingsRequest();
            checkLocationSettings();
        }
    }

    /**
     * Opens the full-screen zoomable preview over the form with the stamped optional photo; the
     * preview close button hides it again. Before any optional photo exists the bitmap is null and
     * the preview is empty.
     */
    public final void showOptionalPreview() {
        previewLayout.setVisibility(View.VISIBLE);
        imagePreview.setImageBitmap(optionalRotatedBitmap);
    }

    /**
     * Same preview for the stamped mandatory photo held in rotatedBitmap.
     */
    public final void showPreview() {
        previewLayout.setVisibility(View.VISIBLE);
        imagePreview.setImageBitmap(rotatedBitmap);
    }

    /**
     * Shows the amount returned by the bill calculation service with the day count from
     * saveReading. The dialog is not cancellable, so neither back nor an outside tap closes it;
     * its OK button is the only way on and calls proceedAfterSubmit to leave this consumer.
     */
    public final void showBillDetailsDialog(String billAmount, String daysCount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(R.string.bill_details));
        builder.setMessage(getResources().getString(R.string.total_days) + " : " + daysCount + "\n" + getResources().getString(R.string.total_bill) + " : " + billAmount);
        builder.setNegativeButton(
                getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        proceedAfterSubmit();
                        dialogInterface.cancel();
                    }
                });
        builder.show();
    }

    /**
     * Starts the system camera for the optional photo, writing into Water Meter Reading/Bill
     * Month/<billMonth> under the app's external files directory, named
     * consumerNo_meterSerialNo_millis.jpg. photoPath is set because the OPT_CAM_REQUEST branch of
     * onActivityResult decodes that path, and the file is exposed through the app's FileProvider
     * authority so the camera app may write to it.
     */
    public final void captureOptionalPhoto() {
        Intent startCustomCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // mkdirs creates the bill month folder and any missing parents on first use; an existing
        // folder is left as it is.
        File dirPath1 = new File(getExternalFilesDir(null) + "/Water Meter Reading/Bill Month", "" + billMonth);
        if (!dirPath1.exists()) {
            dirPath1.mkdirs();
        }
        photoFile = new File(dirPath1, consumerNo + "_" + meterSerialNo + "_" + System.currentTimeMillis() + ".jpg");
        photoPath = photoFile.getAbsolutePath();
        photoUri = FileProvider.getUriForFile(context, "elink.mjp.water.meterreading.provider", photoFile);
        startCustomCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(startCustomCameraIntent, OPT_CAM_REQUEST);
    }

    /**
     * Leaves the current consumer after a save. It clears the shown coordinates and the static fix
     * so the next screen waits for a fresh one, marks the local record as read when the consumer
     * came from the local list and its meter image flag is not already 1, then navigates according
     * to dutyTag.
     */
    public final void proceedAfterSubmit() {
        latitudeTextView.setText("");
        longitudeTextView.setText("");
        mCurrentLocation = null;

        if (searchCheck != 1) {
            // The stored meter image flag is parsed with Integer.valueOf; a record whose flag is
            // already 1 is not updated again here.
            if (Integer.valueOf(database.getConsumerByNumber(consumerNo).getMeterImage()) != 1) {
                database.updateConsumerReading(consumerId, 1, 0, dutyTag, coordinatesValid, 0);
            }
        }
        // dutyTag 1 returns to MainActivity with Tag 3; dutyTag 0 opens the consumer whose
        // database id is one above the current one, so this walk follows id order rather than the
        // order of nearbyConsumers.
        if (dutyTag == 1) {
            Intent readingNotDoneIntent = new Intent(context, MainActivity.class);
            readingNotDoneIntent.putExtra("Tag", "3");
            startActivity(readingNotDoneIntent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            finish();
        } else if (dutyTag == 0) {

            try {
                // Example: after consumer id 57 the screen opens id 58. If the lookup for 58 or
                // the read of its id throws, the catch below reports that no consumers are left
                // and closes the screen.
                int nextConsumerId = consumerId + 1;

                nextConsumer = database.getConsumerById(nextConsumerId);

                int DeactivateUserStatus = userStatus.getUserStatus();
                if (DeactivateUserStatus == 1) {
                    Intent readingNotDoneIntent = new Intent(context, ConsumerReadingActivityDemo.class);
                    // Opens a fresh instance of this screen for the next consumer; no positionId
                    // extra is sent, so the new instance starts at position 0.
                    readingNotDoneIntent.putExtra("consumerId", nextConsumer.getConsumerId());
                    readingNotDoneIntent.putExtra("readingFlag", 0);
                    readingNotDoneIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startActivity(readingNotDoneIntent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Toast.makeText(context, R.string.user_blocked, Toast.LENGTH_SHORT).show();
                }
                // finish runs whether or not the user is blocked, so a blocked user leaves this
                // screen after the toast.
                finish();

            } catch (Exception e) {
                Toast.makeText(context, getResources().getString(R.string.no_more_consumer_left_to_capture_reading), Toast.LENGTH_SHORT).show();

                finish();
            }

        }

    }

    /**
     * Looks the typed consumer number up on the server. The employee code and session id are
     * encrypted from preferences first; if encryption throws, whatever those fields held before is
     * sent. The twelve values are positional and line up with the property names in
     * ConsumerSearchTask: employee code, zone, ward, MRC, lot, tag C, consumer number, IMEI, MAC,
     * duty tag D, bill month and session token. Offline, it shows an error and restores the
     * current consumer's number and details.
     */
    public final void searchConsumer() {
        consumerNoInput = consumerNoEditText.getText().toString().trim();
        try {
            encryptedEmpCode = new CryptoHelper().encrypt(PreferenceHelper.getPreference(this.context, "empcode"));
            sessionToken = new CryptoHelper().encrypt(PreferenceHelper.getPreference(this.context, "SEID"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] params = {encryptedEmpCode, userInfo.getZone(), userInfo.getWard(), userInfo.getMrc(), userInfo.getLot(), "C", consumerNoInput, imei, macAddress, "D", userInfo.getBillMonth(), sessionToken};
        if (networkHelper.isNetworkAvailable()) {
            new ConsumerSearchTask().execute(params);
        } else {
            DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.no_internet_connection), "Alert");
            consumerNoEditText.setText(consumerNo);
            loadConsumerDetails();
        }
    }

    /**
     * Rebuilds the observation spinner for the chosen status. Spinner position 0 is the prompt, so
     * position p reads statusCodes at p minus 1: with three statuses loaded, choosing the third at
     * position 3 reads index 2. The status listener only calls this for a non-prompt selection,
     * which keeps the index at 0 or above.
     */
    public final void loadObservationOptions() {
        statusCode = Integer.parseInt(statusCodes.get(meterStatusSpinner.getSelectedItemPosition() - 1).toString());
        // Each observation tied to this status becomes a spinner entry by name, and its id is
        // appended to observationCodes.
        dfmMasterRealmResults = database.getDfmMastersByStatus(statusCode);
        observationOptions.clear();
        for (DfmMaster dfmMaster : dfmMasterRealmResults) {
            observationOptions.add(dfmMaster.getName());
            observationCodes.add(String.valueOf(dfmMaster.getId()));
        }
        newMeterNumberEditText.getText().clear();
        // Statuses 0, 1 and 4 expect a freshly typed reading, so the field is emptied and enabled;
        // every other status prefills the previous reading and clears the layout error.
        if (statusCode == 1 || statusCode == 0 || statusCode == 4) {
            meterReadingEditText.setText(null);
            newMeterNumberEditText.setEnabled(true);
            meterReadingEditText.setEnabled(true);

        } else {
            meterReadingEditText.setText(previousReadingText);
            meterReadingLayout.setError(null);

        }
        // The prompt goes in at position 0 and the selection is reset to it, so the reader must
        // pick an observation again after every status change.
        List<String> observationSelection = new ArrayList<>();
        observationSelection.add(getResources().getString(R.string.select_meter_observation));
        observationSelection.addAll(observationOptions);
        int selectionSize = observationSelection.size();
        observationAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, observationSelection);
        observationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        observationSpinner.setAdapter(observationAdapter);
        observationSpinner.setSelection(0);
    }

    /**
     * Shown when a search reply carries a consumer name of "null". OK puts the current consumer's
     * number back into the search field and reloads that consumer from the repository, undoing the
     * typed search.
     */
    public final void showSearchAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(R.string.search));
        builder.setMessage(getResources().getString(R.string.consumer_search_alert_message));
        builder.setNegativeButton(
                getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        consumerNoEditText.setText(consumerNo);
                        loadConsumerDetails();
                    }
                });
        // Create and show the alert dialog
        builder.show();
    }

    /**
     * Reuses the single builder created in onCreate, so every call replaces its message and
     * buttons before a new dialog is created from it. Yes runs saveReading and No closes the
     * dialog without saving; the title is set on the created dialog rather than on the builder.
     */
    public final void showSubmitConfirmation() {
        AlertDialog.Builder builder = alertBuilder;
        builder.setMessage(getResources().getString(R.string.are_you_sure_want_to_submit));
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                saveReading();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        androidx.appcompat.app.AlertDialog alertDialog = alertBuilder.create();
        alertDialog.setTitle(getResources().getString(R.string.app_name));
        alertDialog.show();
    }

    /**
     * Leaves without saving. readingFlag 1 returns to MainActivity with Tag 3; any other value
     * opens the reading-not-done list, passing this consumer's id, its position, readingFlag 0,
     * the list title and the incoming Tag.
     */
    public final void navigateBack() {
        Intent readingNotDoneIntent;
        if (readingFlag == 1) {
            readingNotDoneIntent = new Intent(context, MainActivity.class);
            readingNotDoneIntent.putExtra("Tag", "3");
        } else {
            readingNotDoneIntent = new Intent(context, ReadingNotDoneActivity.class);
            readingNotDoneIntent.putExtra("consumerId", consumerId);
            readingNotDoneIntent.putExtra("positionId", positionId);
            readingNotDoneIntent.putExtra("readingFlag", 0);
            readingNotDoneIntent.putExtra("actionBarTitle", context.getResources().getString(R.string.reading_not_done));
            readingNotDoneIntent.putExtra("Tag", intentTag);
        }
        startActivity(readingNotDoneIntent);
        overridePendingTransition(R.anim.slide_fromleft, R.anim.slide_right);
        finish();
    }

    /**
     * Takes the mandatory meter photo into a new file from createImageFile, whose path lands in
     * photoPath for the REQUEST_IMAGE_CAPTURE branch of onActivityResult. If no file can be made,
     * the camera never starts and the reader sees nothing.
     */
    public final void launchCamera(int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Create the File where the photo should go
        File photoFile;
        try {
            photoFile = createImageFile();
        } catch (Exception ex) {
            ex.printStackTrace();
            photoFile = null;
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
            Uri photoURI = FileProvider.getUriForFile(this,
                    "elink.mjp.water.meterreading.provider",
                    photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, requestCode);
        }
    }

    /**
     * Entry point once location settings are satisfied, reached from checkLocationSettings or when
     * the settings dialog returns RESULT_OK.
     */
    public void onLocationEnabled() {
        requestLocationUpdates();
    }

    /**
     * Opens the single-consumer map with the stored coordinates, address, Tag, searchCheck and
     * isFrom MeterReading, then finishes this screen, so any typed reading or captured photo is
     * discarded.
     */
    public final void openMapLocation() {
        Intent intent = new Intent(context, SingleMapLocationActivity.class);
        intent.putExtra("positionId", 0);
        intent.putExtra("consumerId", consumerId);
        intent.putExtra("consumerNo", consumerNo);
        intent.putExtra("consumerName", consumerName);
        intent.putExtra("readingFlag", 0);
        intent.putExtra("Lat", consumerLat);
        intent.putExtra("Lon", consumerLon);
        intent.putExtra("Address", address);
        intent.putExtra("Tag", intentTag);
        intent.putExtra("isFrom", "MeterReading");
        intent.putExtra("searchCheck", searchCheck);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * First step of submitting: copies the form into fields and checks meter location, status and
     * observation. An empty meter location shows an error dialog but does not stop the flow here;
     * validateMeterLocation refuses it later inside confirmSubmit. A prompt still selected in
     * either spinner does stop it, and only otherwise is validateFields reached.
     */
    public final void prepareSubmission() {
        try {
            consumerNo = consumerNoTextView.getText().toString().trim();
            readingText = meterReadingEditText.getText().toString().trim();
            readerRemark = readerRemarkEditText.getText().toString().trim();
            meterLocationText = meterLocationEditText.getText().toString();
            landmarkText = landmarkEditText.getText().toString();
            newMeterNumber = newMeterNumberEditText.getText().toString().trim();
            mobileNo = mobileNoEditText.getText().toString().trim();
            meterLocationValue = meterLocationEditText.getText().toString().trim();
            int msize = meterLocationValue.length();
            if (TextUtils.isEmpty(meterLocationValue)) {
                meterLocationLayout.setError(getResources().getString(R.string.cannot_be_empty));
                DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.Please_enter_meter_location), "Alert");
            } else {
                meterLocationLayout.setError(null);
            }
            // equals is called on the fields themselves, so a spinner listener that has not run
            // yet leaves selectedMeterStatus or observationText null, and the call throws into the
            // catch below.
            if (selectedMeterStatus.equals(getResources().getString(R.string.select_meter_status))) {
                DialogUtils.showErrorDialog(context, getResources().getString(R.string.meter_status_mandatory), "Alert");
            } else if (observationText.equals(getResources().getString(R.string.select_meter_observation))) {
                DialogUtils.showErrorDialog(context, getResources().getString(R.string.meter_observation_mandatory), "Alert");
            } else {
                validateFields();
            }
        } catch (Exception e) {
            // Any exception is saved as a device-info upload record under the next id, the highest
            // upload id plus one or 1 on an empty table, tagged with this screen and Submit
            // Button; the reader then sees the location error message.
            String ExceptionData = e.toString();
            Number maxUploadUd = database.getMaxUploadId();
            if (maxUploadUd == null) {
                nextLogId = 1;
            } else {
                nextLogId = maxUploadUd.intValue() + 1;
            }
            DeviceInfoModel deviceInfoModel = new DeviceInfoModel(nextLogId, employeeCode, imei, Build.MODEL, Build.MANUFACTURER, Build.VERSION.SDK_INT, appVersion, "Consumer Reading Activity Demo", "Submit Button", ExceptionData, 0, deviceLogRemark, "1");
            database.saveUploadRecord(deviceInfoModel);
            DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.unable_capture_your_current_location), "Alert");

        }
    }

    /**
     * Opens the consumer one position back in nearbyConsumers after reloading that list; dutyTag 1
     * just closes the screen. At position 0 the index becomes -1, get throws, the empty catch
     * swallows it and the reader stays on the same consumer; a consumerId of 0 also does nothing.
     */
    public final void openPreviousConsumer() {
        consumerList = database.getConsumersByEmp(employeeCode);
        // When the employee has no consumers, nearbyConsumers keeps whatever it held before.
        if (consumerList.size() > 0 && consumerList != null) {
            nearbyConsumers = database.getUnallocatedConsumers(0, employeeCode);
        }
        database.getMaxLocationId();
        if (dutyTag == 1) {
            finish();
        } else {
            try {
                if (dutyTag == 0 && consumerId != 0) {
                    intentTag = "";
                    int previousPosition = positionId - 1;
                    ConsumerModel consumer1 = nearbyConsumers.get(previousPosition);
                    int consumerPosition = findPositionByConsumerId(consumer1.getConsumerId());
                    int DeactivateUserStatus = userStatus.getUserStatus();
                    if (DeactivateUserStatus == 1) {
                        // The new instance receives the previous consumer's id and its position,
                        // so further swipes continue from there.
                        Intent intent = new Intent(context, ConsumerReadingActivityDemo.class);
                        intent.putExtra("consumerId", consumer1.getConsumerId());
                        intent.putExtra("positionId", previousPosition);
                        intent.putExtra("readingFlag", 0);
                        intent.putExtra("Tag", intentTag);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_fromleft, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, R.string.user_blocked, Toast.LENGTH_SHORT).show();
                    }
                    finish();
                }
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Mirror of openPreviousConsumer one position forward, with the slide animation reversed: past
     * the last entry get throws, the exception is swallowed, and the reader stays on this
     * consumer.
     */
    public final void openNextConsumer() {
        consumerList = database.getConsumersByEmp(employeeCode);
        if (consumerList.size() > 0 && consumerList != null) {
            nearbyConsumers = database.getUnallocatedConsumers(0, employeeCode);
        }
        database.getMaxLocationId();
        if (dutyTag == 1) {
            finish();
        } else {
            try {
                if (dutyTag == 0 && consumerId != 0) {
                    intentTag = "";
                    int nextPosition = positionId + 1;
                    ConsumerModel consumer1 = nearbyConsumers.get(nextPosition);
                    int consumerPosition = findPositionByConsumerId(consumer1.getConsumerId());

                    int DeactivateUserStatus = userStatus.getUserStatus();
                    if (DeactivateUserStatus == 1) {
                        Intent intent = new Intent(context, ConsumerReadingActivityDemo.class);
                        intent.putExtra("consumerId", consumer1.getConsumerId());
                        intent.putExtra("positionId", nextPosition);
                        intent.putExtra("readingFlag", 0);
                        intent.putExtra("Tag", intentTag);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        Toast.makeText(context, R.string.user_blocked, Toast.LENGTH_SHORT).show();
                    }
                    finish();
                }
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Shows a non-cancellable message whose OK opens the target screen with the given action bar
     * title and finishes this one. The dialog waits for the tap on its own, so the method returns
     * false at once every time; loadConsumerDetails and ConsumerSearchTask ignore that value and
     * keep filling the form behind the dialog.
     */
    public boolean showDialogAndOpen(final Context ctx, String msg, String title, final Class target, final String actionBarTitle) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setTitle(title);
            builder.setCancelable(false);
            builder.setMessage(msg);
            builder.setPositiveButton(ctx.getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            Intent intent = new Intent(ctx, target);
                            intent.putExtra("actionBarTitle", actionBarTitle);
                            ctx.startActivity(intent);
                            dialog.cancel();
                            finish();
                        }
                    });
            builder.create().show();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Tells the reader the allowed hours, for example "Reading can be taken between 09:00 AM to
     * 06:00 PM" when STARTTIME is 09:00 and ENDTIME is 18:00. Its only button clears back to
     * MainActivity with Tag 0 and closes this screen, so no reading can be taken outside the
     * window.
     */
    public final void showTimeWindowAlert() {
        LoadingDialog.LoadingDialogBuilder loadingDialog = new LoadingDialog.LoadingDialogBuilder(this);
        loadingDialog.setTitle(R.string.alert);
        loadingDialog.setTitleColor(R.color.red_500);
        loadingDialog.setMessageText(timeWindowMessage + " " + startTimeDisplay + " to " + endTimeDisplay);
        loadingDialog.setButtonColor(getResources().getColor(R.color.colorPrimary));
        loadingDialog.setCancelable(false);
        loadingDialog.setPositiveButton(R.string.ok);
        loadingDialog.setPositiveCallback(new LoadingDialog.DialogCallback() {
            @Override
            public void onAction(LoadingDialog dialog, DialogAction which) {
                Intent readingNotDoneIntent = new Intent(ConsumerReadingActivityDemo.this, MainActivity.class);
                readingNotDoneIntent.putExtra("Tag", "0");
                readingNotDoneIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(readingNotDoneIntent);
                finish();
                dialog.dismiss();
            }
        });
        loadingDialog.build();
    }

    /**
     * Copies the current fix into latitude, longitude and the two labels that saveReading reads
     * later. A mock fix only shows a toast and leaves the labels as they were. When LocationHelper
     * reports location enabled, its coordinates replace the fused ones; otherwise it starts
     * tracking and the fused fix is shown.
     */
    public final void updateCoordinates() {
        if (mCurrentLocation != null) {
            if (isMockLocation(context, mCurrentLocation)) {
                Toast.makeText(context, R.string.turnOffMockLocation, Toast.LENGTH_SHORT).show();
            } else {
                latitude = mCurrentLocation.getLatitude();
                longitude = mCurrentLocation.getLongitude();
                if (locationHelper.isLocationEnabled()) {
                    longitude = locationHelper.getLongitude();
                    latitude = locationHelper.getLatitude();
                } else {
                    locationHelper.startLocationTracking();
                }
                latitudeString = String.valueOf(latitude);
                longitudeString = String.valueOf(longitude);
                latitudeTextView.setText("");
                longitudeTextView.setText("");
                latitudeTextView.setText(latitudeString);
                longitudeTextView.setText(longitudeString);
            }
        }
    }

    /**
     * Turns each observation checkbox into a 0 or 1 flag for saveReading, then checks meter
     * number, photo, reading and new meter number. It continues to validateConsumptionAndSubmit
     * only when the meter number is present, the photo is present or not required, and the reading
     * is present or not required. It returns true only for a missing new meter number under status
     * 4, and prepareSubmission does not read the result.
     */
    public boolean validateFields() {

        if (sealBrokenCheckBox.isChecked()) {
            sealBrokenFlag = 1;
        } else {
            sealBrokenFlag = 0;
        }
        if (meterTamperedCheckBox.isChecked()) {
            tamperedFlag = 1;
        } else {
            tamperedFlag = 0;
        }
        if (meterShiftingCheckBox.isChecked()) {
            shiftingFlag = 1;
        } else {
            shiftingFlag = 0;
        }
        if (tariffViolationCheckBox.isChecked()) {
            tariffViolationFlag = 1;
        } else {
            tariffViolationFlag = 0;
        }
        if (underConstructionCheckBox.isChecked()) {
            underConstructionFlag = 1;
        } else {
            underConstructionFlag = 0;
        }
        if (leakageCheckBox.isChecked()) {
            leakageFlag = 1;
        } else {
            leakageFlag = 0;
        }
        if (ballValveCheckBox.isChecked()) {
            ballValveFlag = 1;
        } else {
            ballValveFlag = 0;
        }
        if (overflowCheckBox.isChecked()) {
            overflowFlag = 1;
        } else {
            overflowFlag = 0;
        }
        if (consumerAbusedCheckBox.isChecked()) {
            abuseFlag = 1;
        } else {
            abuseFlag = 0;
        }
        if (illegalConnectionCheckBox.isChecked()) {
            illegalConnectionFlag = 1;
        } else {
            illegalConnectionFlag = 0;
        }
        if (meterBypassCheckBox.isChecked()) {
            meterBypassFlag = 1;
        } else {
            meterBypassFlag = 0;
        }

        boolean isMeterNumberValid = false;
        boolean isPhotoValid = false, isMeterReadingValid = false;
        validationDone = true;
        // meterNoTextView shows the meter serial number loaded from the record, so this fails only
        // for a consumer stored without one.
        if (meterNoTextView.length() == 0) {
            meterNoTextView.setError(getResources().getString(R.string.Please_enter_meter_no));
        } else {
            meterNoTextView.setError(null);
            isMeterNumberValid = true;
        }
        // The camera card turns red while a required photo is missing and back to the divider
        // colour once onActivityResult has filled photoBase64.
        if (photoRequired) {
            if (TextUtils.isEmpty(photoBase64)) {
                DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.meter_photo_mandatory), "Alert");
                cameraCard.setCardBackgroundColor(getResources().getColor(R.color.red_500));
            } else {
                cameraCard.setCardBackgroundColor(getResources().getColor(R.color.divider));
                isPhotoValid = true;
            }
        } else {
            isPhotoValid = true;
        }
        // When no reading is required the observation listener has already copied the previous
        // reading into the field, so there is nothing to check.
        if (meterReadingRequired) {
            if (meterReadingEditText.length() == 0) {
                meterReadingEditText.setError(getResources().getString(R.string.Please_enter_meter_reading));
                meterReadingLayout.setError(getResources().getString(R.string.Please_enter_meter_reading));
                DialogUtils.showErrorDialog(this.context, getResources().getString(R.string.Please_enter_meter_reading), "Alert");
            } else {
                meterReadingLayout.setError(null);
                meterReadingEditText.setError(null);
                isMeterReadingValid = true;
            }
        } else {
            isMeterReadingValid = true;
        }
        // Status 4 also needs a new meter number; a missing one returns here before any
        // submission, with errors on both the field and its layout plus a toast.
        if (statusCode == 4) {
            if (newMeterNumberEditText.length() == 0) {
                newMeterNumberEditText.setError(getResources().getString(R.string.please_enter_new_meter_number));
                newMeterLayout.setError(getResources().getString(R.string.please_enter_new_meter_number));
                Toast.makeText(this.context, getString(R.string.please_enter_new_meter_number), Toast.LENGTH_SHORT).show();
                return true;
            } else {
                newMeterNumberEditText.setError(null);
                newMeterLayout.setError(null);
            }

        }
        if (isPhotoValid && isMeterReadingValid && isMeterNumberValid) {
            validateConsumptionAndSubmit();
        }
        return false;
    }

    /**
     * Last gate before the Yes/No dialog: the meter location must be filled, and a negative
     * consumption is refused unless the observation is 12, 14 or 18. The refusal dialog only
     * refocuses the reading field, so the reader must correct the reading and press submit again.
     */
    public void confirmSubmit() {
        if (validateMeterLocation()) {
            if (consumption < 0 && !(observationCode == 12 || observationCode == 14 || observationCode == 18)) {
                LoadingDialog.LoadingDialogBuilder loadingDialog = new LoadingDialog.LoadingDialogBuilder(context);
                loadingDialog.setTitle(R.string.alert);
                loadingDialog.setTitleColor(R.color.red_500);
                loadingDialog.setMessage(R.string.meter_consumption_negative);
                loadingDialog.setButtonColor(context.getResources().getColor(R.color.colorPrimary));
                loadingDialog.setCancelable(false);
                loadingDialog.setPositiveButton(R.string.ok);
                loadingDialog.setPositiveCallback(new LoadingDialog.DialogCallback() {
                    @Override
                    public void onAction(LoadingDialog dialog, DialogAction which) {
                        meterReadingEditText.requestFocus();
                        dialog.dismiss();
                    }
                });
                loadingDialog.build();
            } else {
                showSubmitConfirmation();
            }
        }
    }

    /**
     * Builds and stores the reading once the reader confirms. It parses the reading, stamps the
     * save time, reads coordinates back from the labels, turns NULL or NA text into empty strings,
     * assigns the next record id and saves through the repository. It then either starts
     * BillCalculationTask, whose dialog or error path leads on, or calls proceedAfterSubmit
     * directly. Any exception, such as a reading that is not a whole number, ends in an exit
     * dialog with the error text.
     */
    public void saveReading() {
        try {
            // readingText was captured by prepareSubmission; an empty or non-numeric value throws
            // NumberFormatException here and nothing is saved.
            enteredReading = Integer.parseInt(readingText);
            // Save time uses US month abbreviations, so the stored text is the same whatever the
            // device locale.
            readingDate = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime());
            nearbyLandmark = nearByLandmarkEditText.getText().toString().trim();
            String displayedConsumerNo = consumerNoTextView.getText().toString().trim();
            latitudeString = latitudeTextView.getText().toString();
            longitudeString = longitudeTextView.getText().toString();
            // readingFlag 1 gives dutyTag 1, which makes proceedAfterSubmit return to the main
            // screen; 0 gives 0, which moves on to the next consumer; any other value keeps the
            // previous dutyTag.
            if (readingFlag == 1) {
                dutyTag = 1;
            } else if (readingFlag == 0) {
                dutyTag = 0;
            }
            // contactNo keeps mobileNo when the two already match; otherwise the number in the
            // update field is taken, which also covers the first save when contactNo is still
            // null.
            contactNo = mobileNo.equals(contactNo) ? mobileNo : mobileNoEditText.getText().toString().trim();

            // Coordinates count as captured when both labels hold any text; proceedAfterSubmit
            // clears the labels, so every consumer needs its own fix to be marked valid.
            boolean isLatitudeAvailable = !TextUtils.isEmpty(latitudeString);
            boolean isLongitudeAvailable = !TextUtils.isEmpty(longitudeString);
            if (isLatitudeAvailable && isLongitudeAvailable) {
                coordinatesValid = 1;
            } else {
                coordinatesValid = 0;
            }
            // The stored photo name is the Base64 JPEG itself, or NOPHOTO when no photo was taken.
            if (TextUtils.isEmpty(photoBase64)) {
                photoName = "NOPHOTO";
            } else {
                photoName = photoBase64;
            }
            if (TextUtils.isEmpty(optionalPhotoBase64)) {
                optionalPhotoName = "NOPHOTO";
            } else {
                optionalPhotoName = optionalPhotoBase64;
            }
            boolean isConsumerNoAvailable = false;
            if (!TextUtils.isEmpty(consumerNo)) {
                consumerNoLayout.setError(null);
                isConsumerNoAvailable = true;
            } else {
                consumerNoLayout.setError(getResources().getString(R.string.cannot_be_empty));
            }
            // Service type is the tariff text before the first hyphen: a tariff of "D-1" gives
            // "D", and a tariff without a hyphen is kept whole.
            String tempserviceType = tariff.split("-")[0].toString();

            String temp_consumerNo = displayedConsumerNo;
            // From here on, a field reading NULL or NA in any letter case becomes an empty string,
            // so those words are never stored as values.
            if (temp_consumerNo.equalsIgnoreCase("NULL") || temp_consumerNo.equalsIgnoreCase("NA")) {
                temp_consumerNo = "";
            }
            if (consumerName.equalsIgnoreCase("NULL") || consumerName.equalsIgnoreCase("NA")) {
                consumerName = "";
            }
            if (landmark.equalsIgnoreCase("NULL") || landmark.equalsIgnoreCase("NA")) {
                landmark = "";
            }
            String temp_tariff = tempserviceType;
            if (temp_tariff.equalsIgnoreCase("NULL") || temp_tariff.equalsIgnoreCase("NA")) {
                temp_tariff = "";
            }
            if (address.equalsIgnoreCase("NULL") || address.equalsIgnoreCase("NA")) {
                address = "";
            }
            if (gisbId.equalsIgnoreCase("NULL") || gisbId.equalsIgnoreCase("NA")) {
                gisbId = "";
            }
            if (mobileNo.equalsIgnoreCase("NULL") || mobileNo.equalsIgnoreCase("NA")) {
                mobileNo = "";
            }
            if (contactNo.equalsIgnoreCase("NULL") || contactNo.equalsIgnoreCase("NA")) {
                contactNo = "";
            }
            if (photoName.equalsIgnoreCase("NULL") || photoName.equalsIgnoreCase("NA")) {
                photoName = "";
            }
            if (optionalPhotoName.equalsIgnoreCase("NULL") || optionalPhotoName.equalsIgnoreCase("NA")) {
                optionalPhotoName = "";
            }
            if (readingDate.equalsIgnoreCase("NULL") || readingDate.equalsIgnoreCase("NA")) {
                readingDate = "";
            }
            if (meterSerialNo.equalsIgnoreCase("NULL") || meterSerialNo.equalsIgnoreCase("NA")) {
                meterSerialNo = "";
            }
            if (pastReadingDate.equalsIgnoreCase("NULL") || pastReadingDate.equalsIgnoreCase("NA")) {
                pastReadingDate = "";
            }
            if (meterStatus.equalsIgnoreCase("NULL") || meterStatus.equalsIgnoreCase("NA")) {
                meterStatus = "";
            }
            if (readerRemark.equalsIgnoreCase("NULL") || readerRemark.equalsIgnoreCase("NA")) {
                readerRemark = "";
            }
            if (meterLocationValue.equalsIgnoreCase("NULL") || meterLocationValue.equalsIgnoreCase("NA")) {
                meterLocationValue = "";
            }
            if (nearbyLandmark.equalsIgnoreCase("NULL") || nearbyLandmark.equalsIgnoreCase("NA")) {
                nearbyLandmark = "";
            }
            // Coordinates are the exception: NULL or NA falls back to the same placeholder the
            // fields start with, not to an empty string.
            if (latitudeString.equalsIgnoreCase("NULL") || latitudeString.equalsIgnoreCase("NA")) {
                latitudeString = "00.0000000";
            }
            if (longitudeString.equalsIgnoreCase("NULL") || longitudeString.equalsIgnoreCase("NA")) {
                longitudeString = "00.0000000";
            }
            if (meterLocationText.equalsIgnoreCase("NULL") || meterLocationText.equalsIgnoreCase("NA")) {
                meterLocationText = "";
            }
            if (landmarkText.equalsIgnoreCase("NULL") || landmarkText.equalsIgnoreCase("NA")) {
                landmarkText = "";
            }
            if (newMeterNumber.equalsIgnoreCase("NULL") || newMeterNumber.equalsIgnoreCase("NA")) {
                newMeterNumber = "";
            }
            if (observationText.equalsIgnoreCase("NULL") || observationText.equalsIgnoreCase("NA")) {
                observationText = "";
            }
            if (observationCodeText.equalsIgnoreCase("NULL") || observationCodeText.equalsIgnoreCase("NA")) {
                observationCodeText = "";
            }
            if (billTotal.equalsIgnoreCase("NULL") || billTotal.equalsIgnoreCase("NA")) {
                billTotal = "";
            }
            if (billTariffCode.equalsIgnoreCase("NULL") || billTariffCode.equalsIgnoreCase("NA")) {
                billTariffCode = "";
            }
            if (billConnectionSize.equalsIgnoreCase("NULL") || billConnectionSize.equalsIgnoreCase("NA")) {
                billConnectionSize = "";
            }

            // Without a consumer number nothing is saved and nothing moves on; only the error on
            // the consumer number layout shows.
            if (isConsumerNoAvailable) {
                // Next record id is the highest stored id plus one, or 1 when none exist: with ids
                // up to 41 stored, the new reading gets 42.
                Number maxLocationId = database.getMaxLocationId();
                if (maxLocationId == null) {
                    nextRecordId = 1;
                } else {
                    nextRecordId = maxLocationId.intValue() + 1;
                }

                String.valueOf(preMeterDigit);

                // Arguments are positional, so their order must match the DataReadingModel
                // constructor; the literal zeros, empty strings and the 1 fill columns this screen
                // does not set itself.
                DataReadingModel dataReading = new DataReadingModel(
                        nextRecordId,
                        temp_consumerNo,
                        consumerName,
                        landmark,
                        meterDigitCount,
                        temp_tariff,
                        address,
                        gisbId,
                        billMonth,
                        mobileNo,
                        contactNo,
                        photoName,
                        optionalPhotoName,
                        readingDate,
                        meterSerialNo,
                        maxReadingLength,
                        pastReadingDate,
                        preMeterDigit,
                        enteredReading,
                        previousReading,
                        consumption,
                        meterStatus,
                        statusCode,
                        observationCode,
                        mobileUpdateFlag,
                        sealBrokenFlag,
                        tamperedFlag,
                        shiftingFlag,
                        tariffViolationFlag,
                        underConstructionFlag,
                        leakageFlag,
                        ballValveFlag,
                        overflowFlag,
                        abuseFlag,
                        readerRemark,
                        meterLocationValue,
                        nearbyLandmark,
                        latitudeString,
                        longitudeString,
                        empCode,
                        0,
                        "",
                        "",
                        "",
                        1,
                        0,
                        dutyTag,
                        coordinatesValid,
                        0,
                        0,
                        meterLocationText,
                        landmarkText,
                        newMeterNumber,
                        "",
                        illegalConnectionFlag,
                        meterBypassFlag,
                        observationText,
                        observationCodeText,
                        billTotal,
                        billTariffCode,
                        billConnectionSize
                );

                // The reading is stored before the bill step, so it stays saved even if the bill
                // call later fails or the device is offline.
                database.saveLocationReading(dataReading);
                // A searched consumer was not found locally by number, and consumerId still names
                // the previously loaded consumer, so the local row update is skipped in that case.
                if (searchCheck != 1) {
                    database.updateConsumerReading(consumerId, 1, 0, dutyTag, coordinatesValid, 0);
                }
                billCalFlag = userInfo.getBillCalFlag();
                // With the flag "1" and a network, the bill call takes over and proceedAfterSubmit
                // runs later from its dialog or its error path; offline, a toast is shown and the
                // screen moves on without a bill.
                if (billCalFlag.equalsIgnoreCase("1")) {
                    if (networkHelper.isNetworkAvailable()) {
                        // readingDate is rewritten to day precision so both dates parse with
                        // dd-MMM-yyyy; the record saved above already holds the full timestamp.
                        readingDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(Calendar.getInstance().getTime());
                        String oldDate = pastReadingDate;
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                        try {
                            Date d1 = dateFormat.parse(readingDate);
                            Date d2 = dateFormat.parse(oldDate);

                            // Get msec from each, and subtract.
                            long diff = d1.getTime() - d2.getTime();
                            // Whole days between the two dates: a past reading on the 1st and a
                            // save on the 31st of the same month give "30". Those days, the
                            // consumption and the consumer's bill fields form the five service
                            // parameters.
                            daysElapsed = String.valueOf(TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
                            String[] params = new String[]{billTotal, billTariffCode, String.valueOf(consumption), daysElapsed, billConnectionSize};
                            new BillCalculationTask().execute(params);
                            return;
                        } catch (ParseException e) {
                            e.printStackTrace();
                            // A past date that does not parse ends the method after the save, with
                            // no bill request and no call to proceedAfterSubmit.
                            return;
                        }
                    }
                    Toast.makeText(context, "" + getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                proceedAfterSubmit();
            }
        } catch (Exception e) {
            DialogUtils.showExitDialog(context, e.toString() + " submit data", "Alert");
        }

    }

    /**
     * Takes the optional photo through createImageFile, so photoPath points at the new file the
     * OPT_CAM_REQUEST branch decodes. createImageFile deletes earlier PROFILE files first, which
     * includes a mandatory photo file made earlier by launchCamera in the same directory.
     */
    public final void launchPhotoCamera(int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Create the File where the photo should go
        File photoFile;
        try {
            photoFile = createImageFile();
        } catch (Exception ex) {
            ex.printStackTrace();
            photoFile = null;
        }
        // Continue only if the File was successfully created; the result always arrives as OPT_CAM_REQUEST
        if (photoFile != null) {
            Uri photoURI = FileProvider.getUriForFile(this,
                    "elink.mjp.water.meterreading.provider",
                    photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, OPT_CAM_REQUEST);
        }
    }

    /**
     * Nothing is done on suspension; the next startLocationUpdates call builds and connects a new
     * client.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Requests at most one permission per call: the camera first, and read storage only once the
     * camera is already granted. onCreate runs it right before checkCameraPermissions, which
     * follows the same pattern for write storage.
     */
    public final void checkPermissions() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_1);

        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSION);
        }
    }

    /**
     * When the client connects and no fix is held yet, the last known location seeds the
     * coordinates before any update arrives; a null result leaves updateCoordinates with nothing
     * to do.
     */
    @Override
    public void onConnected(Bundle bundle) {
        if (mCurrentLocation == null && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mCurrentLocation = LocationServices.fusedLocationApi.getLastLocation(googleApiClient);
            updateCoordinates();
        }
    }

    /**
     * Synchronized and rebuilt on every startLocationUpdates call. The previous static client is
     * disconnected before being replaced, and connect returns at once, with the outcome arriving
     * through onConnected or onConnectionFailed.
     */
    public synchronized void buildGoogleApiClient() {
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        GoogleApiClient.GoogleApiClientBuilder googleApiClientBuilder = new GoogleApiClient.GoogleApiClientBuilder(context);
        googleApiClientBuilder.addConnectionCallbacks(this);
        googleApiClientBuilder.addOnConnectionFailedListener(this);
        googleApiClientBuilder.addApi(LocationServices.API);
        googleApiClient = googleApiClientBuilder.build();
        googleApiClient.connect();
    }

    /**
     * Needs mLocationRequest from createLocationRequest to exist first; startLocationUpdates keeps
     * that order.
     */
    public final void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Starts the camera for the mandatory photo when the image view itself is tapped, writing
     * consumerNo_meterSerialNo_millis.jpg into the bill month folder. It leaves photoPath
     * untouched: the REQUEST_FOR_BILL_CAPTURE branch reads photoFile, which this method points at
     * the new file.
     */
    public final void captureBillPhoto() {
        Intent startCustomCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dirPath2 = new File(getExternalFilesDir(null) + "/Water Meter Reading/Bill Month", "" + billMonth);
        if (!dirPath2.exists()) {
            dirPath2.mkdirs();
        }
        photoFile = new File(dirPath2, consumerNo + "_" + meterSerialNo + "_" + System.currentTimeMillis() + ".jpg");
        photoUri = FileProvider.getUriForFile(context, "elink.mjp.water.meterreading.provider", photoFile);
        startCustomCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(startCustomCameraIntent, REQUEST_FOR_BILL_CAPTURE);
    }

    /**
     * Reached only when previousReading is not 0, since the percentage divides by it. Example:
     * consumption 120 against a previous reading of 1000 gives (120 - 1000) * 100 / 1000 = -88 in
     * integer arithmetic.
     */
    public void checkVariation() {
        int currentConsumption = consumption;
        int baseReading = previousReading;
        if ((currentConsumption - baseReading) * 100 / baseReading <= maxVariationPercent) {
            int lowerLimit = -variationOffset;
        }
        // confirmSubmit runs whatever the percentage test above yields.
        confirmSubmit();
    }

    /**
     * Asks whether the device settings satisfy mLocationRequest. Status 0 means satisfied: updates
     * are requested when the client is connected, otherwise the client is rebuilt. Status 6 opens
     * the system dialog, whose answer arrives in onActivityResult as REQUEST_CHECK_SETTINGS; any
     * other status, or a failure to open that dialog, is ignored.
     */
    public final void checkLocationSettings() {
        LocationServices.settingsApi.checkLocationSettings(googleApiClient, mLocationSettingsRequest).setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                locationSettingsResult.getLocationSettingsStates();
                int statusCode = status.getStatusCode();
                if (statusCode != 0) {
                    // 6 = resolution required
                    if (statusCode == 6) {
                        try {
                            status.startResolutionForResult(ConsumerReadingActivityDemo.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {

                        }
                    }
                } else if (googleApiClient.isConnected()) {
                    onLocationEnabled();
                } else {
                    buildGoogleApiClient();
                }
            }
        });
    }

    /**
     * Handles camera results and location settings answers. Each camera branch decodes the
     * captured file, scales it to a quarter of its width and height, rotates it by its EXIF angle,
     * draws the text stamp, compresses it to JPEG, writes a copy to external storage and keeps the
     * bytes as Base64. resultCode is not read for the camera branches, so a cancelled capture
     * normally decodes nothing and leaves the earlier bitmap on screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_CAPTURE) {

            try {
                // photoPath was set by createImageFile in launchCamera; decoding with default
                // options loads the full-size image before it is scaled down.
                photoRotation = getExifRotationValue(new File(photoPath));
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                image_bitmap = BitmapFactory.decodeFile(photoPath, bmOptions);
                // Shows the raw file at once; the stamped bitmap replaces it below when decoding
                // succeeds.
                conImageView.setImageURI(Uri.parse(photoPath));

                if (image_bitmap != null) {
                    int imageHeight = image_bitmap.getHeight();
                    int imageWidth = image_bitmap.getWidth();
                    // Quarter size in each direction: a 4000 x 3000 capture becomes 1000 x 750,
                    // and a 90 degree rotation then makes it 750 x 1000.
                    int yResize = imageHeight / 4;
                    int xResize = imageWidth / 4;
                    Matrix matrix = new Matrix();
                    matrix.postRotate(photoRotation);
                    image_bitmap = Bitmap.createScaledBitmap(image_bitmap, xResize, yResize, true);
                    rotatedBitmap = Bitmap.createBitmap(image_bitmap, 0, 0, image_bitmap.getWidth(), image_bitmap.getHeight(), matrix, true);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // The stamp is photoStamp followed by the consumer and meter numbers in
                    // brackets, then on a second line the value of employeeCode, which onCreate
                    // encrypted, followed by the past status label.
                    if (!photoStamp.equalsIgnoreCase("") && !photoStamp.isEmpty() && photoStamp != null) {
                        String temp = photoStamp +
                                "(" + consumerNo +
                                "-" + meterSerialNo + ")\n" +
                                employeeCode + meterStatusText;

                        Canvas cameraCanvas = new Canvas(rotatedBitmap);
                        Paint textPaint = new Paint();
                        textPaint.setTextSize(40);
                        textPaint.setColor(Color.WHITE);
                        textPaint.setStyle(Paint.Style.FILL);
                        float baseline = -textPaint.ascent(); // ascent() is negative
                        new Rect();
                        for (String line : temp.split("\n")) {
                        }
                        cameraCanvas.drawBitmap(rotatedBitmap, 0, 0, null);
                        // The first baseline is the width of "yY" at 40 px plus 10, used as a
                        // distance from the top; each later line moves down by descent minus
                        // ascent, the full line height, so lines do not overlap.
                        float startingYaxis = textPaint.measureText("yY") + 10;

                        for (String line : temp.split("\n")) {
                            cameraCanvas.drawText(line, 10, startingYaxis, textPaint);
                            startingYaxis = startingYaxis + textPaint.descent() - textPaint.ascent();
                        }
                    }
                    // The same JPEG bytes at quality 80 are written to disk and Base64-encoded, so
                    // the stored copy and the saved photo name hold the same image.
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);

                    // This copy goes under the shared external storage root, not the app folder
                    // the camera wrote into, with a new timestamped name.
                    File dirPath = new File(Environment.getExternalStorageDirectory() + "/Water Meter Reading/Bill Month");
                    if (!dirPath.exists()) {
                        dirPath.mkdirs();
                    }

                    try {
                        // Reassigning photoFile here replaces the file captureBillPhoto last
                        // pointed it at.
                        photoFile = new File(dirPath, consumerNo + "_" + meterSerialNo + "_" + System.currentTimeMillis() + ".jpg");
                    } catch (Exception e) {
                        e.printStackTrace();
                        String s = "getLog failed " + e;
                        Toast.makeText(context, "photo) : " + e.toString(), Toast.LENGTH_SHORT).show();
                    }
                    String valueString = String.valueOf(photoFile);

                    //write the bytes in file
                    try {
                        // A failed write is only logged; the Base64 below is still filled from
                        // memory, so the reading can be saved without the file copy.
                        FileOutputStream fo = new FileOutputStream(photoFile);
                        fo.write(bytes.toByteArray());
                        fo.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // String.valueOf of a File is its path, so this branch returns only for an
                    // empty path; otherwise the Base64 is kept and the stamped image replaces the
                    // camera placeholder.
                    if (valueString.equals("")) {
                        return;
                    } else {
                        photoBase64 = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
                        String filePath = valueString.substring(valueString.lastIndexOf('/') + 1);
                        conImageView.setImageBitmap(rotatedBitmap);
                        cameraCard.setCardBackgroundColor(getResources().getColor(R.color.divider));
                        conImageView.setVisibility(View.VISIBLE);
                        cameraLayout.setVisibility(View.GONE);

                    }
                } else {
                    // Nothing decoded, as after a cancelled capture: a previously stamped bitmap
                    // stays on screen if there is one, and photoBase64 keeps its earlier value.
                    if (rotatedBitmap == null)
                        conImageView.setVisibility(View.VISIBLE);

                    else {
                        conImageView.setImageBitmap(rotatedBitmap);
                        conImageView.setVisibility(View.VISIBLE);
                        cameraLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                e.toString();
                // Failures in this branch appear as a toast with the exception text, and the
                // earlier photoBase64 is kept.
                Toast.makeText(context, "ImageNotSet (reqcode_img1) : " + e.toString(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_FOR_BILL_CAPTURE) {

            try {
                // Same processing for a photo from captureBillPhoto, read from photoFile instead
                // of photoPath; the result still fills photoBase64 and the mandatory photo view.
                photoRotation = getExifRotationValue(photoFile);
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                image_bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), bmOptions);
                conImageView.setImageURI(Uri.parse(photoFile.getAbsolutePath()));

                if (image_bitmap != null) {
                    int imageHeight = image_bitmap.getHeight();
                    int imageWidth = image_bitmap.getWidth();
                    int yResize = imageHeight / 4;
                    int xResize = imageWidth / 4;
                    Matrix matrix = new Matrix();
                    matrix.postRotate(photoRotation);
                    image_bitmap = Bitmap.createScaledBitmap(image_bitmap, xResize, yResize, true);
                    rotatedBitmap = Bitmap.createBitmap(image_bitmap, 0, 0, image_bitmap.getWidth(), image_bitmap.getHeight(), matrix, true);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    if (!photoStamp.equalsIgnoreCase("") && !photoStamp.isEmpty() && photoStamp != null) {
                        String temp = photoStamp +
                                "(" + consumerNo +
                                "-" + meterSerialNo + ")\n" +
                                employeeCode + meterStatusText;

                        Canvas cameraCanvas = new Canvas(rotatedBitmap);
                        Paint textPaint = new Paint();
                        textPaint.setTextSize(40);
                        textPaint.setColor(Color.WHITE);
                        textPaint.setStyle(Paint.Style.FILL);
                        cameraCanvas.drawBitmap(rotatedBitmap, 0, 0, null);
                        float measuredText = textPaint.measureText("yY");
                        float baseline = -textPaint.ascent(); // ascent() is negative
                        new Rect();
                        for (String line : temp.split("\n")) {
                        }
                        float startingYaxis = measuredText + 10;

                        for (String line : temp.split("\n")) {
                            cameraCanvas.drawText(line, 10, startingYaxis, textPaint);
                            startingYaxis = startingYaxis + textPaint.descent() - textPaint.ascent();
                        }

                    }
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
                    File dirPath = new File(Environment.getExternalStorageDirectory() + "/Water Meter Reading/Bill Month");
                    if (!dirPath.exists()) {
                        dirPath.mkdirs();
                    }
                    try {
                        photoFile = new File(dirPath, consumerNo + "_" + meterSerialNo + "_" + System.currentTimeMillis() + ".jpg");
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.toString();
                        Toast.makeText(context, "photo : " + e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    String valueString = String.valueOf(photoFile);
                    try {
                        FileOutputStream fo = new FileOutputStream(photoFile);
                        fo.write(bytes.toByteArray());
                        fo.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (valueString.equals("")) {
                        return;
                    } else {

                        photoBase64 = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
                        String filePath = valueString.substring(valueString.lastIndexOf('/') + 1);
                        conImageView.setImageBitmap(rotatedBitmap);

                        cameraCard.setCardBackgroundColor(getResources().getColor(R.color.divider));
                        conImageView.setVisibility(View.VISIBLE);
                        cameraLayout.setVisibility(View.GONE);

                    }
                } else {
                    if (rotatedBitmap == null)
                        conImageView.setVisibility(View.VISIBLE);

                    else {
                        conImageView.setImageBitmap(rotatedBitmap);
                        conImageView.setVisibility(View.VISIBLE);
                        cameraLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                e.toString();
                Toast.makeText(context, "ImageNotSet : " + e.toString(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == OPT_CAM_REQUEST) {

            try {
                // Optional photo from captureOptionalPhoto or launchPhotoCamera, both of which set
                // photoPath; the result fills optionalPhotoBase64 and the optional view, and the
                // mandatory photo is left untouched.
                photoRotation = getExifRotationValue(new File(photoPath));
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                optionalPhotoBitmap = BitmapFactory.decodeFile(photoPath, bmOptions);
                optionalCameraImageView.setImageURI(Uri.parse(photoPath));

                if (optionalPhotoBitmap != null) {
                    int imageHeight = optionalPhotoBitmap.getHeight();
                    int imageWidth = optionalPhotoBitmap.getWidth();
                    int yResize = imageHeight / 4;
                    int xResize = imageWidth / 4;
                    Matrix matrix = new Matrix();
                    matrix.postRotate(photoRotation);
                    optionalPhotoBitmap = Bitmap.createScaledBitmap(optionalPhotoBitmap, xResize, yResize, true);
                    optionalRotatedBitmap = Bitmap.createBitmap(optionalPhotoBitmap, 0, 0, optionalPhotoBitmap.getWidth(), optionalPhotoBitmap.getHeight(), matrix, true);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    if (!photoStamp.equalsIgnoreCase("") && !photoStamp.isEmpty() && photoStamp != null) {
                        String temp = photoStamp +
                                "(" + consumerNo +
                                "-" + meterSerialNo + ")\n" +
                                employeeCode + meterStatusText;

                        Canvas cameraCanvas = new Canvas(optionalRotatedBitmap);
                        Paint textPaint = new Paint();
                        textPaint.setTextSize(40);
                        textPaint.setColor(Color.WHITE);
                        textPaint.setStyle(Paint.Style.FILL);
                        cameraCanvas.drawBitmap(optionalRotatedBitmap, 0, 0, null);
                        float measuredText = textPaint.measureText("yY");
                        float top = textPaint.ascent();
                        new Rect();
                        for (String line : temp.split("\n")) {
                        }
                        float startingYaxis = measuredText + 10;
                        for (String line : temp.split("\n")) {
                            cameraCanvas.drawText(line, 10, startingYaxis, textPaint);
                            startingYaxis = startingYaxis + textPaint.descent() - textPaint.ascent();
                        }

                    }
                    optionalRotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
                    File dirPath = new File(Environment.getExternalStorageDirectory() + "/Water Meter Reading/Bill Month");
                    if (!dirPath.exists()) {
                        dirPath.mkdirs();
                    }
                    try {
                        // Reassigns the shared photoFile field, which captureBillPhoto and the
                        // mandatory photo branches also use.
                        photoFile = new File(dirPath, consumerNo + "_" + meterSerialNo + "_" + System.currentTimeMillis() + ".jpg");
                    } catch (Exception e) {
                        e.printStackTrace();
                        String a = e.toString() + dirPath;
                        Toast.makeText(context, "pic : " + e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    String valueString = String.valueOf(photoFile);
                    try {
                        FileOutputStream fo = new FileOutputStream(photoFile);
                        fo.write(bytes.toByteArray());
                        fo.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (valueString.equals("")) {
                        return;
                    } else {

                        // saveReading stores this as the optional photo name, or NOPHOTO when this
                        // branch never produced one.
                        optionalPhotoBase64 = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
                        String filePath = valueString.substring(valueString.lastIndexOf('/') + 1);
                        optionalCameraImageView.setImageBitmap(optionalRotatedBitmap);
                        optionalCameraImageView.setVisibility(View.VISIBLE);
                        optionalPhotoLayout.setVisibility(View.GONE);

                    }
                } else {
                    if (optionalRotatedBitmap == null)
                        optionalCameraImageView.setVisibility(View.VISIBLE);

                    else {
                        optionalCameraImageView.setImageBitmap(optionalRotatedBitmap);
                        optionalCameraImageView.setVisibility(View.VISIBLE);
                        optionalPhotoLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                e.toString();
                e.getMessage();
                Toast.makeText(context, "ImageNotSet2 : " + e.toString(), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (requestCode != OPT_CAM_REQUEST) {
                // Answer to the dialog opened by checkLocationSettings: accepting starts updates,
                // while declining runs the check again, which shows the dialog again as long as
                // the settings stay unsatisfied.
                if (requestCode == REQUEST_CHECK_SETTINGS) {
                    switch (resultCode) {
                        case RESULT_OK:
                            onLocationEnabled();
                            break;
                        case RESULT_CANCELED:
                            checkLocationSettings();
                            break;
                    }
                } else if (requestCode == REQUEST_LOCATION_SETTINGS) {
                    switch (resultCode) {
                        case RESULT_OK:
                            requestLocationUpdates();
                            break;
                        case RESULT_CANCELED:
                            startLocationUpdates();
                            break;
                    }
                }
                // Every non-camera request code stops here after the two settings cases; other
                // codes, such as 9000 from onConnectionFailed, are not acted on.
                return;
            }
            try {
                photoRotation = getExifRotationValue(photoFile);
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                optionalPhotoBitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), bmOptions);
                optionalCameraImageView.setImageURI(Uri.parse(photoFile.getAbsolutePath()));

                if (optionalPhotoBitmap != null) {
                    int imageHeight = optionalPhotoBitmap.getHeight();
                    int imageWidth = optionalPhotoBitmap.getWidth();
                    int yResize = imageHeight / 4;
                    int xResize = imageWidth / 4;
                    Matrix matrix = new Matrix();
                    matrix.postRotate(photoRotation);
                    optionalPhotoBitmap = Bitmap.createScaledBitmap(optionalPhotoBitmap, xResize, yResize, true);
                    optionalRotatedBitmap = Bitmap.createBitmap(optionalPhotoBitmap, 0, 0, optionalPhotoBitmap.getWidth(), optionalPhotoBitmap.getHeight(), matrix, true);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    if (!photoStamp.equalsIgnoreCase("") && !photoStamp.isEmpty() && photoStamp != null) {
                        String temp = photoStamp +
                                "\n(" + consumerNo +
                                "-" + meterSerialNo + ")";

                        Canvas cameraCanvas = new Canvas(optionalRotatedBitmap);
                        Paint textPaint = new Paint();
                        textPaint.setTextSize(40);
                        textPaint.setColor(Color.WHITE);
                        textPaint.setStyle(Paint.Style.FILL);
                        cameraCanvas.drawBitmap(optionalRotatedBitmap, 0, 0, null);
                        float measuredText = textPaint.measureText("yY");
                        float top = textPaint.ascent();
                        new Rect();
                        for (String line : temp.split("\n")) {
                        }
                        float startingYaxis = measuredText + 10;
                        for (String line : temp.split("\n")) {
                            cameraCanvas.drawText(line, 10, startingYaxis, textPaint);
                            startingYaxis = startingYaxis + textPaint.descent() - textPaint.ascent();
                        }

                    }
                    optionalRotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
                    File dirPath = new File(Environment.DIRECTORY_DOWNLOADS);
                    if (!dirPath.exists()) {
                        dirPath.mkdirs();
                    }
                    if (!photoFile.exists()) {
                        photoFile.createNewFile();
                    }

                    String valueString = String.valueOf(photoFile);
                    try {
                        FileOutputStream fo = new FileOutputStream(photoFile);
                        fo.write(bytes.toByteArray());
                        fo.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (valueString.equals("")) {
                        return;
                    } else {

                        optionalPhotoBase64 = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
                        String filePath = valueString.substring(valueString.lastIndexOf('/') + 1);
                        optionalCameraImageView.setImageBitmap(optionalRotatedBitmap);
                        optionalCameraImageView.setVisibility(View.VISIBLE);
                        optionalPhotoLayout.setVisibility(View.GONE);

                    }
                } else {
                    if (optionalRotatedBitmap == null)
                        optionalCameraImageView.setVisibility(View.VISIBLE);

                    else {
                        optionalCameraImageView.setImageBitmap(optionalRotatedBitmap);
                        optionalCameraImageView.setVisibility(View.VISIBLE);
                        optionalPhotoLayout.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                e.toString();
                e.getMessage();
                Toast.makeText(context, "Imageissue : " + e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * super finishes the activity first, and navigateBack then opens the screen chosen by
     * readingFlag and calls finish again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        navigateBack();
    }

    /**
     * Dispatcher for the views registered with this listener; the camera card, optional card and
     * search button have their own listeners. Submitting is possible only inside the reading time
     * window computed in onCreate.
     */
    @Override
    public void onClick(View v) {
        // Tapping the image itself starts captureBillPhoto, while tapping the card around it
        // starts launchCamera; both paths end by filling photoBase64.
        if (v.getId() == R.id.cameraImageView) {
            captureBillPhoto();
        } else if (v.getId() == R.id.cameraOptionalImageView) {
            captureOptionalPhoto();
        } else if (v.getId() == R.id.image_preview_close) {
            // Closing the preview shows the form layout again.
            previewLayout.setVisibility(View.GONE);
            consumerActivityLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.iv_back) {
            navigateBack();
        } else if (v.getId() == R.id.iv_left_swipe) {
            openPreviousConsumer();
        } else if (v.getId() == R.id.iv_location) {
            openMapLocation();
        } else if (v.getId() == R.id.iv_right_swipe) {
            openNextConsumer();
        } else if (v.getId() == R.id.submitButton) {
            if (withinReadingWindow) {
                prepareSubmission();
            } else {
                showTimeWindowAlert();
            }
        }
    }

    /**
     * Sets up the screen in a fixed order: helpers and the repository, permissions and location,
     * preferences and the reading window, intent extras, view lookups and listeners, then the
     * consumer's data. context must be assigned before the permission checks and
     * startLocationUpdates, since both use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_reading_demo);

        toolbarTitle = findViewById(R.id.tv_toolbar);
        toolbarTitle.setText(getResources().getString(R.string.consumer_reading));
        new ConsumerModel();
        context = this;
        database = new ReadingRepository(this);

        jsonParser = new Gson();
        networkHelper = new NetworkChecker(context);
        soapClient = new SoapServiceClient();

        // The one builder that showSubmitConfirmation reuses on every submit.
        alertBuilder = new AlertDialog.Builder(this);
        checkPermissions();
        checkCameraPermissions();
        // Without location permission this only issues the request; a later call from onResume or
        // onPause sets up location once it is granted.
        startLocationUpdates();
        // cipher is created last in this block, so if anything before it throws, cipher stays
        // null, the encryption of employeeCode below fails into its catch, and employeeCode keeps
        // the plain stored code.
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            keyGenerator.generateKey();
            secureRandom = new SecureRandom();
            secureRandom.nextBytes(randomIv);
            cipher = new CryptoHelper();
        } catch (Exception e) {
            e.printStackTrace();
        }
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        locationButton = findViewById(R.id.iv_location);
        locationButton.setOnClickListener(this);

        //Getting App Version , Device authorisation and user Logged information
        appVersion = PreferenceHelper.getPreference(context, "appVersion");
        deviceAuthorization = PreferenceHelper.getPreference(context, "deviceAuthorization");
        appIsLogged = PreferenceHelper.getPreference(context, "appIsLogged");
        // employeeCode first takes the stored code and is then replaced by its encrypted form,
        // which is what the photo stamp, the consumer list lookups and the error logs use.
        String storedEmployeeCode = employeeCode = PreferenceHelper.getPreference(this, "empcode");
        try {
            employeeCode = cipher.encrypt(storedEmployeeCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imei = PreferenceHelper.getPreference(this, "imei");
        String storedReaderId = downloadedReaderId = PreferenceHelper.getPreference(context, "downloadedReaderID");
        try {
            downloadedReaderId = new CryptoHelper().encrypt(storedReaderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        billCalFlag = PreferenceHelper.getPreference(context, "BILLCAL");
        startTime = PreferenceHelper.getPreference(this, "STARTTIME");
        endTime = PreferenceHelper.getPreference(this, "ENDTIME");
        locationHelper = new LocationHelper(this);
        try {
            // STARTTIME and ENDTIME are 24-hour HH:mm; the display forms use 12-hour time with AM
            // or PM, so 18:30 shows as 06:30 PM. A time that does not parse leaves the display
            // strings empty.
            SimpleDateFormat timeFormat24Hour = new SimpleDateFormat("HH:mm");
            Date starttimedate = timeFormat24Hour.parse(startTime);
            Date endDate = timeFormat24Hour.parse(endTime);
            startTimeDisplay = new SimpleDateFormat("hh:mm aa").format(starttimedate);
            endTimeDisplay = new SimpleDateFormat("hh:mm aa").format(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (deviceAuthorization.equalsIgnoreCase("0")) {
            showDeviceAuthorizationDialog();
        } else if (appIsLogged.equalsIgnoreCase("0")) {
            showAdminLogoutDialog();
        }

        // Convert the current system time to 24hr format
        Calendar c = Calendar.getInstance();
        // The current time is cut to HH:mm, so parseTime puts all three values on the same
        // reference day and setTimeWindow compares times of day only.
        currentTimeString = new SimpleDateFormat("HH:mm").format(c.getTime());

        setTimeWindow(parseTime(startTime),
                parseTime(currentTimeString),
                parseTime(endTime));

        Intent intent = getIntent();
        // Missing extras fall back to 0, except searchCheck, which keeps its field value, and
        // consumerNo, which becomes null.
        consumerId = intent.getIntExtra("consumerId", 0);
        readingFlag = intent.getIntExtra("readingFlag", 0);
        searchCheck = intent.getIntExtra("searchCheck", searchCheck);
        positionId = intent.getIntExtra("positionId", 0);
        consumerNoExtra = intent.getStringExtra("consumerNo");

        // empCode, saved with each reading, comes from a separate preferences file; it is set only
        // when the result is non-null, and if encryption throws the raw stored code is used.
        String storedEmpCode = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).getString("empCode", null);
        try {
            storedEmpCode = new CryptoHelper().encrypt(storedEmpCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (storedEmpCode != null) {
            empCode = storedEmpCode;
        }

        // The flat number comes from the default shared preferences, independent of the consumer
        // on screen.
        String fltno = PreferenceManager.getDefaultSharedPreferences(this).getString("flatno", "");
        searchConsumerButton = findViewById(R.id.searchConsumer);
        CardView consumerDetailCardView = findViewById(R.id.consumerDetailCardView);
        LinearLayout consumerDetailLinearLayout = findViewById(R.id.consumerDetailLinearLayout);
        flatNoTextView = findViewById(R.id.tvflatno);
        flatNoTextView.setText(fltno);
        updateMobileCheckBox = findViewById(R.id.isUpDateMobileCheckBox);
        sealBrokenCheckBox = findViewById(R.id.isSealBrokenCheckBox);
        meterTamperedCheckBox = findViewById(R.id.isMeterTemperedBrokenCheckBox);
        meterShiftingCheckBox = findViewById(R.id.requiredMeterShiftingCheckBox);
        tariffViolationCheckBox = findViewById(R.id.violationOfTariffCheckBox);
        underConstructionCheckBox = findViewById(R.id.underConstructionCheckBox);
        leakageCheckBox = findViewById(R.id.leakageInMeterFittingCheckBox);
        ballValveCheckBox = findViewById(R.id.ballValveReplacementCheckBox);
        overflowCheckBox = findViewById(R.id.overflowOfWaterCheckBox);
        consumerAbusedCheckBox = findViewById(R.id.consumerAbusedManhandleCheckBox);

        latitudeTextView = findViewById(R.id.tv_latitude);
        longitudeTextView = findViewById(R.id.tv_longitude);
        billMonthTextView = findViewById(R.id.billMonthTextView);
        previewLayout = findViewById(R.id.fl_preview_image);
        imagePreview = findViewById(R.id.image_preview);
        previewCloseButton = findViewById(R.id.image_preview_close);
        previewCloseButton.setOnClickListener(this);
        illegalConnectionCheckBox = findViewById(R.id.illegalConnectionCheckBox);
        meterBypassCheckBox = findViewById(R.id.meterByPassCheckBox);

        wardNameTextView = findViewById(R.id.wardNameTextView);
        propertyAssessmentTextView = findViewById(R.id.propertyAssessmentNumberTextView);
        gisbidTextView = findViewById(R.id.gisbidTextView);
        TextView tvUploadImageViewCurrentTimeStamp = findViewById(R.id.tvUploadImageViewCureentTimeStamp);
        TextView tvUploadImageViewOptionalCurrentTimeStamp = findViewById(R.id.tvUploadImageViewOptionalCureentTimeStamp);
        propertyTextView = findViewById(R.id.tv_property);
        propertyTextView.setSelected(true);

        consumerNoLayout = findViewById(R.id.consumerNoInputLayout);
        meterReadingLayout = findViewById(R.id.meterReadingMandatoryInputLayout);
        TextInputLayout readerRemarkLayout = findViewById(R.id.readerRemarkInputLayout);
        meterLocationLayout = findViewById(R.id.meterLocationInputLayout);
        newMeterLayout = findViewById(R.id.newMeterNumberInputLayout);
        mobileNoEditText = findViewById(R.id.updateMobileNoTextInputEditText);
        consumerNoEditText = findViewById(R.id.consumerNoEditText);
        meterReadTextView = findViewById(R.id.txtMeterRead);
        meterReadingEditText = findViewById(R.id.meterReadingMandatoryEditText);
        readerRemarkEditText = findViewById(R.id.readerRemarkEditText);
        newMeterNumberEditText = findViewById(R.id.newMeterNumberMandatoryEditText);

        // Switches to the white call icon while exactly ten digits are present; onTextChanged
        // looks at the count of characters just inserted, so pasting ten digits also turns it
        // white, and afterTextChanged then settles it by the full length.
        mobileNoEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 10) {
                    mobileNoEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_call_white, 0);
                } else {
                    mobileNoEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_call, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 10) {
                    mobileNoEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_call_white, 0);
                } else {
                    mobileNoEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_call, 0);
                }
            }

        });
        mobileNoEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Index 2 of getCompoundDrawables is the right-hand drawable, where the call icon
                // sits.
                final int DRAWABLE_CALL = 2;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A release within the icon's width from the right edge counts as a tap on it;
                    // with exactly ten digits the dialer opens prefilled with the number, without
                    // placing the call.
                    if (event.getRawX() >= (mobileNoEditText.getRight() - mobileNoEditText.getCompoundDrawables()[DRAWABLE_CALL].getBounds().width())) {
                        if (!mobileNoEditText.getText().toString().isEmpty()
                                && mobileNoEditText.getText().toString().length() == 10) {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:" + mobileNoEditText.getText().toString()));
                            startActivity(callIntent);
                            return true;
                        } else {
                            return false;
                        }

                    } else {
                        return false;
                    }
                }
                return false;
            }
        });
        newMeterNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable paramEditable) {
                // Whenever the trimmed text is exactly "0" it is erased, so a new meter number
                // cannot start with a zero.
                String temp = paramEditable.toString().trim();
                int spos = temp.length();
                if (spos == 1) {
                    if (temp.equals("0")) {
                        paramEditable.clear();
                    }
                }
            }
        });
        consumerNoTextView = findViewById(R.id.consumerNoTextView);
        consumerNameTextView = findViewById(R.id.consumerNameTextView);
        consumerMobileTextView = findViewById(R.id.consumerMobileNoTextView);
        addressTextView = findViewById(R.id.consumerAddressTextView);
        buildingIdTextView = findViewById(R.id.buildingIdTextView);
        tariffTextView = findViewById(R.id.tariffTextView);
        meterNoTextView = findViewById(R.id.meterNoTextView);
        readingDateTextView = findViewById(R.id.readingDateTextView);
        pastStatusTextView = findViewById(R.id.pastredingsatus);
        consumptionTextView = findViewById(R.id.meterConsumptionTextView);
        pastConsumptionTextView = findViewById(R.id.pastMeterConsumptionTextView);
        pastReadingTextView = findViewById(R.id.pastMeterReadingTextView);
        pastReadingDateTextView = findViewById(R.id.pastMeterReadingDateTextView);
        sequenceTextView = findViewById(R.id.sequencIdTextView);

        meterLocationLayout = findViewById(R.id.meterLocationInputLayout);
        TextInputLayout landmarkLayout = findViewById(R.id.landMarkInputLayout);
        meterLocationEditText = findViewById(R.id.meterLocationEditText);
        meterLocationTextView = findViewById(R.id.txtMeterLocation);
        oldConsumerTextView = findViewById(R.id.oldconsumer);
        landmarkEditText = findViewById(R.id.landMarkEditText);
        nearByLandmarkEditText = findViewById(R.id.nearByLandMarkEditText);

        meterStatusSpinner = findViewById(R.id.meterStatusSpinner);
        observationSpinner = findViewById(R.id.readerObservationSpinner);
        submitButton = findViewById(R.id.submitButton);
        upMobileNoLayout = findViewById(R.id.upMobileNoInputLayout);
        ImageView arrowImageView = findViewById(R.id.arrowImageView);
        cameraCard = findViewById(R.id.cameraCardView);
        conImageView = findViewById(R.id.cameraImageView);
        conImageView.setOnClickListener(this);
        cameraLayout = findViewById(R.id.cameraLinearLayout);
        optionalCameraCard = findViewById(R.id.cameraOptionalCardView);
        optionalCameraImageView = findViewById(R.id.cameraOptionalImageView);
        optionalCameraImageView.setOnLongClickListener(this);
        optionalCameraImageView.setOnClickListener(this);
        optionalPhotoLayout = findViewById(R.id.cameraOptionalLinearLayout);
        consumerActivityLayout = findViewById(R.id.ll_consumer_activity);
        leftSwipeButton = findViewById(R.id.iv_left_swipe);
        rightSwipeButton = findViewById(R.id.iv_right_swipe);
        leftSwipeButton.setOnClickListener(this);
        rightSwipeButton.setOnClickListener(this);
        // Swipe buttons appear only for readingFlag values other than 1.
        if (readingFlag == 1) {
            leftSwipeButton.setVisibility(View.GONE);
            rightSwipeButton.setVisibility(View.GONE);
        } else {
            leftSwipeButton.setVisibility(View.VISIBLE);
            rightSwipeButton.setVisibility(View.VISIBLE);
        }
        // Statuses are added in repository order to both lists; the prompt added to statusList at
        // position 0 is why loadObservationOptions subtracts one from the spinner position.
        for (MeterStatus status : database.getAllMeterStatuses()) {
            statusOptions.add(status.getName());
            statusCodes.add(String.valueOf(status.getId()));
        }

        statusList.add(getResources().getString(R.string.select_meter_status));
        statusList.addAll(statusOptions);

        statusAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, statusList);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

        meterStatusSpinner.setAdapter(statusAdapter);
        // Search mode loads the allocation and device configuration that searchConsumer needs and
        // starts the remote search; both modes set the photo stamp.
        if (searchCheck == 1) {
            consumerNoEditText.setText(consumerNoExtra);
            userInfo = database.getFirstReaderInfo();
            userStatus = database.getDeviceConfigByEmp(employeeCode);
            fileNameFormat = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.US);
            photoStamp = fileNameFormat.format(new Date());
            searchConsumer();
        } else {
            fileNameFormat = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.US);
            photoStamp = fileNameFormat.format(new Date());
            loadConsumerDetails();
        }

        // Runs in both modes. In search mode the local consumer for consumerId is shown first, and
        // the search reply, delivered on the main thread after onCreate returns, overwrites the
        // fields when it finds a consumer not held locally.
        loadConsumerDetails();

        userInfo = database.getFirstReaderInfo();
        userStatus = database.getDeviceConfigByEmp(PreferenceHelper.getPreference(context, "empcode"));
        // Replaces the imei read from preferences; searches and error logs from here on carry this
        // identifier.
        imei = getDeviceIdentifier(this);
        macAddress = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();

        searchConsumerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null allocation means no work has been downloaded yet. Otherwise a consumer
                // number already stored locally is loaded by its id, and only unknown numbers go
                // to the server.
                if (userInfo == null) {
                    DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.download_allocated_work_first), "Alert");
                } else {
                    userInfo = database.getFirstReaderInfo();
                    if (userInfo != null) {
                        consumerNoInput = consumerNoEditText.getText().toString().trim();
                        currentConsumer = database.findConsumerByNumber(consumerNoInput);
                        if (currentConsumer == null) {
                            searchConsumer();
                        } else {
                            consumerId = currentConsumer.getConsumerId();
                            loadConsumerDetails();
                        }
                    }
                }
            }
        });

        updateMobileCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking shows the update field prefilled with the consumer's mobile number and
                // sets mobileUpdateFlag, which saveReading stores.
                if (isChecked) {
                    upMobileNoLayout.setVisibility(View.VISIBLE);
                    mobileUpdateFlag = 1;
                    mobileNoEditText.setText(mobileNo);
                } else {
                    upMobileNoLayout.setVisibility(View.GONE);
                    mobileUpdateFlag = 0;
                }
            }
        });
        cameraCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card opens the camera through createImageFile and REQUEST_IMAGE_CAPTURE,
                // while a tap on the image inside it goes through captureBillPhoto.
                launchCamera(REQUEST_IMAGE_CAPTURE);
            }
        });
        optionalCameraCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPhotoCamera(104);
            }
        });

        meterStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // selectedStatus is looked up by the visible name; the prompt skips the lookup.
                String statusDesc = meterStatusSpinner.getSelectedItem().toString();
                if (!statusDesc.equals(getResources().getString(R.string.select_meter_status))) {
                    selectedStatus = database.getMeterStatusByName(statusDesc);
                    selectedStatus.getId();
                }
                // Every status change hides the new meter number field until an observation of 14
                // or 18 shows it again.
                newMeterLayout.setVisibility(View.GONE);
                selectedMeterStatus = parent.getItemAtPosition(position).toString();
                try {
                    // Choosing the prompt leaves only the observation prompt, so no observation
                    // can be chosen before a status; any other status loads its observations.
                    // Exceptions from either path are swallowed, and the spinner keeps the list it
                    // had if the failure came before setAdapter.
                    if (statusDesc.equals(getResources().getString(R.string.select_meter_status))) {
                        List<String> observationSelection = new ArrayList<>();
                        observationSelection.add(getResources().getString(R.string.select_meter_observation));
                        observationAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, observationSelection);
                        observationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        observationSpinner.setAdapter(observationAdapter);
                    } else {
                        loadObservationOptions();
                    }
                } catch (Exception ignored) {

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        observationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String name = observationSpinner.getSelectedItem().toString();
                // observationText keeps the chosen text, prompt included, which prepareSubmission
                // checks before validating.
                observationText = parent.getItemAtPosition(position).toString();
                if (!name.equals(getResources().getString(R.string.select_meter_observation))) {
                    newMeterLayout.setVisibility(View.GONE);
                    // The observation is looked up by name; when no record matches, none of the
                    // requirement flags change.
                    selectedObservation = database.getDfmMasterByName(name);
                    if (selectedObservation != null) {
                        observationCode = selectedObservation.getId();
                        meterReadingRequired = true;

                        // Code 0 means no new reading is needed: the previous reading is copied
                        // in, so for any non-zero status the reading watcher computes a
                        // consumption of 0. Any other code clears the field and requires a typed
                        // reading.
                        if (selectedObservation.getCode() == 0) {
                            meterReadingRequired = false;
                            meterReadingEditText.setText(previousReadingText);
                            meterReadingLayout.setError(null);
                            meterReadingEditText.setError(null);
                        } else {
                            meterReadingRequired = true;
                            meterReadingEditText.setText("");
                            meterReadingEditText.setEnabled(true);
                            meterReadingEditText.setFocusable(true);
                        }

                        // Photo flag 0 makes the photo optional and greys the card; otherwise the
                        // card turns red, unless a photo is already decoded, which turns it grey
                        // again just below.
                        if (selectedObservation.getPhotoRequired() == 0) {
                            photoRequired = false;
                            cameraCard.setCardBackgroundColor(getResources().getColor(R.color.divider));
                        } else {
                            photoRequired = true;
                            cameraCard.setCardBackgroundColor(getResources().getColor(R.color.red_500));

                        }
                        if (image_bitmap != null) {
                            cameraCard.setCardBackgroundColor(getResources().getColor(R.color.divider));
                        }
                        // Observation 21 is accepted only when the consumer's past status is "7";
                        // otherwise an error shows and the spinner returns to its prompt.
                        if (observationCode == 21 && !"7".equals(meterStatus)) {
                            DialogUtils.showErrorDialog(context, getString(R.string.anf_status_msg), "Alert");
                            observationSpinner.setSelection(0);
                        } else if (observationCode == 14 || observationCode == 18) {
                            newMeterLayout.setVisibility(View.VISIBLE);
                            newMeterNumberEditText.requestFocus();
                            newMeterNumberEditText.setEnabled(true);
                        } else {
                            newMeterLayout.setVisibility(View.GONE);
                            newMeterNumberEditText.getText().clear();
                        }
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        meterReadingEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Recomputes consumption on every edit, and nothing is computed while either spinner
            // shows its prompt. For a non-zero status consumption is the new reading minus the
            // previous one: 1250 after 1200 gives 50. Status 0 adds 10 to the power
            // maxReadingLength: with 4 digits, 30 after 9950 gives 10000 - 9950 + 30 = 80.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (selectedMeterStatus.equals(getResources().getString(R.string.select_meter_status)) || observationText.equals(getResources().getString(R.string.select_meter_observation))) {
                        consumptionTextView.setText(null);
                    } else if (s.toString().isEmpty()) {
                        consumptionTextView.setText("");
                    } else {
                        // Text that is not an integer throws and is swallowed, leaving consumption
                        // and its label at their last values.
                        int mrisize = Integer.parseInt(meterReadingEditText.getText().toString().trim());
                        int preMrisize = Integer.parseInt(previousReadingText);
                        if (statusCode != 0) {
                            readingDifference = mrisize - preMrisize;
                        } else {
                            // Meter rolled over: add the meter capacity
                            double meterCapacity = Math.pow(10d, maxReadingLength);
                            double calc = meterCapacity - preMrisize + (double) mrisize;
                            readingDifference = (int) calc;
                        }
                        // The string round trip leaves consumption equal to readingDifference, and
                        // the label shows the same number.
                        readingDigits = String.valueOf(readingDifference);
                        consumption = Integer.parseInt(readingDigits);
                        consumptionTextView.setText(readingDigits);
                    }

                } catch (Exception ignored) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        submitButton.setOnClickListener(this);
        // Loads the swipe list once at start; the swipe methods reload it before each move.
        consumerList = database.getConsumersByEmp(employeeCode);
        if (consumerList.size() > 0 && consumerList != null) {
            nearbyConsumers = database.getUnallocatedConsumers(0, employeeCode);
        }

        displayDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);
        fileNameFormat = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.US);
        // The reading date label uses dd-MM-yyyy HH:mm, and a fresh photo stamp replaces the one
        // set earlier in onCreate.
        displayDate = displayDateFormat.format(new Date());
        photoStamp = fileNameFormat.format(new Date());
        String reading_Date_and_Time = String.format(String.valueOf(new Date()));
        readingDateTextView.setText(displayDate);

        // Same seeding as onConnected: if a last known fix is available now, the coordinates
        // appear before the first update arrives.
        if (mCurrentLocation == null && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mCurrentLocation = LocationServices.fusedLocationApi.getLastLocation(googleApiClient);
            updateCoordinates();
        }
        // Sets the starting call icon from the number loadConsumerDetails placed in the field; ten
        // or more characters give the white icon.
        if (!mobileNoEditText.getText().toString().isEmpty() && mobileNoEditText.getText().toString().length() >= 10) {
            mobileNoEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_call_white, 0);
        } else {
            mobileNoEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_call, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each fix that is not a mock one overwrites the shown coordinates. saveReading reads the
     * coordinates back from these TextViews.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location.hasAccuracy() && location.getAccuracy() < 1) {

        }
        // Mock fixes are dropped here without a message, unlike updateCoordinates, which shows a
        // toast.
        if (isMockLocation(context, location)) {
            return;
        }

        latitude = location.getLatitude();
        longitude = location.getLongitude();
        latitudeString = String.valueOf(latitude);
        longitudeString = String.valueOf(longitude);
        latitudeTextView.setText("");
        longitudeTextView.setText("");
        latitudeTextView.setText(latitudeString);
        longitudeTextView.setText(longitudeString);

    }

    /**
     * Only the optional photo view is registered for long clicks in onCreate; a long press on it
     * opens the stamped optional photo in the zoomable preview. Returning true consumes the event,
     * so the same press does not also open the camera.
     */
    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.cameraImageView) {
            showPreview();
        }
        if (v.getId() == R.id.cameraOptionalImageView) {
            showOptionalPreview();
        }
        return true;
    }

    /**
     * Closes the repository and starts the session timeout while the screen is hidden; onResume
     * opens a new repository because this one is closed, and startLocationUpdates rebuilds the
     * location client here as well.
     */
    @Override
    public void onPause() {
        super.onPause();
        database.closeRealm();
        ((App) this.getApplication()).startTimeout();
        startLocationUpdates();
    }

    /**
     * The repository is recreated before anything else touches database. An expired session closes
     * this screen and opens the splash screen; the timeout started in onPause is stopped in either
     * case.
     */
    @Override
    public void onResume() {
        super.onResume();
        database = new ReadingRepository(context);

        App app = (App) this.getApplication();
        if (app.sessionExpired) {
            finish();
            startActivity(new Intent(context, SplashActivity.class));
        }
        startLocationUpdates();
        app.stopTimeout();
    }

    /**
     * Disconnects the shared client; the startLocationUpdates call in onResume builds and connects
     * a new one.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Chooses the consumption checks after field validation. Observations 12, 14 and 18 go
     * straight to confirmSubmit whatever the consumption. Otherwise a negative consumption shows a
     * blocking alert that refocuses the reading field, a previous reading of 0 bypasses
     * checkVariation because it divides by that value, and every other case goes through
     * checkVariation, which also ends in confirmSubmit.
     */
    public void validateConsumptionAndSubmit() {
        if (observationCode == 12 || observationCode == 14 || observationCode == 18) {
            confirmSubmit();
        } else {
            if (consumption < 0) {
                LoadingDialog.LoadingDialogBuilder loadingDialog = new LoadingDialog.LoadingDialogBuilder(context);
                loadingDialog.setTitle(R.string.alert);
                loadingDialog.setTitleColor(R.color.red_500);
                loadingDialog.setMessage(R.string.meter_consumption_negative);
                loadingDialog.setButtonColor(context.getResources().getColor(R.color.colorPrimary));
                loadingDialog.setCancelable(false);
                loadingDialog.setPositiveButton(R.string.ok);
                loadingDialog.setPositiveCallback(new LoadingDialog.DialogCallback() {
                    @Override
                    public void onAction(LoadingDialog dialog, DialogAction which) {
                        meterReadingEditText.requestFocus();
                        dialog.dismiss();
                    }
                });
                loadingDialog.build();
            } else if (previousReading == 0) {
                confirmSubmit();
            } else {
                checkVariation();
            }
        }
    }

    /**
     * Returns true when fine location is granted, or below Android M where no runtime request
     * exists. Otherwise it requests the permission, after a rationale dialog when the system asks
     * for one, and returns false at once without waiting for the answer.
     */
    @TargetApi(16)
    public boolean checkLocationPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                alertBuilder.setCancelable(false);
                alertBuilder.setTitle("Permission necessary");
                alertBuilder.setMessage("Location permission is necessary");
                alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    @TargetApi(16)
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST);
                    }
                });
                alertBuilder.create().show();
            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        LOCATION_PERMISSION_REQUEST);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same one-at-a-time pattern as checkPermissions, asking for write storage instead of read
     * storage once the camera is granted.
     */
    public final void checkCameraPermissions() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_1);

        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_PERMISSION);
        }
    }

    /**
     * Sets withinReadingWindow when the current time lies strictly inside the window. With 09:00
     * to 18:00, 12:00 is inside and exactly 09:00 is not; with 22:00 to 06:00, both 23:00 and
     * 05:00 are inside. Equal start and end times put every minute except that one inside, and a
     * null time from parseTime leaves the flag false.
     */
    public final void setTimeWindow(Date startDate, Date currentDate, Date endDate) {
        if (startDate == null || currentDate == null || endDate == null) {
            return;
        }
        // A window whose end lies before its start runs over midnight
        boolean inTime = endDate.after(startDate)
                ? (startDate.before(currentDate) && endDate.after(currentDate))
                : (currentDate.after(startDate) || currentDate.before(endDate));
        if (inTime)
            withinReadingWindow = true;
    }

    /**
     * Asks the system to resolve the failure with request code 9000 when a resolution exists;
     * without one, the failure is ignored and location stays unavailable until the next
     * startLocationUpdates call.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, 9000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Re-reads the meter location and new meter number from the form. An empty location puts the
     * error on its layout, focuses the field and returns false, which stops confirmSubmit before
     * the confirmation dialog.
     */
    public boolean validateMeterLocation() {
        mobileNoEditText.getText().toString().trim();
        meterLocationValue = meterLocationEditText.getText().toString().trim();
        newMeterNumber = newMeterNumberEditText.getText().toString().trim();
        if (meterLocationValue.equals("")) {
            meterLocationLayout.setError(getResources().getString(R.string.Please_enter_meter_location));
            meterLocationEditText.requestFocus();
            return false;
        }
        meterLocationLayout.setError(null);
        meterLocationEditText.setError(null);
        return true;
    }

    /**
     * Creates an empty JPEG file named PROFILE plus a random part in the app's external Pictures
     * directory and records its path in photoPath. Every earlier file whose path contains PROFILE
     * is deleted first, so only the newest capture file remains. Returns null when that directory
     * is unavailable or the file cannot be created, and callers then do not start the camera.
     */
    public final File createImageFile() {
        File image = null;
        try {
            externalDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (externalDir != null) {
                for (File file : externalDir.listFiles()) {
                    if (file.getAbsolutePath().contains("PROFILE")) {
                        file.delete();
                    }
                }
                image = File.createTempFile(
                        "PROFILE",  /* prefix */
                        ".jpg",         /* suffix */
                        externalDir      /* directory */
                );

                photoPath = image.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Asks for one update only, at a 10 second interval, with no fastest interval limit and a 1
     * metre minimum displacement; the second setInterval overrides the first. After that single
     * update a new fix needs another startLocationUpdates call.
     */
    public final void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(0L);
        mLocationRequest.setFastestInterval(0L);
        mLocationRequest.setInterval(10000L);
        mLocationRequest.setNumUpdates(1);
        mLocationRequest.setSmallestDisplacement(1.0F);
        mLocationRequest.setPriority(100);
    }

    /**
     * Parses HH:mm into a Date on a fixed reference day, so only the time of day matters to
     * setTimeWindow; text that is not a time returns null after printing the stack trace.
     */
    public final Date parseTime(String time) {
        SimpleDateFormat timeFormat24Hour = new SimpleDateFormat("HH:mm");
        Date returnDate = null;
        try {
            returnDate = timeFormat24Hour.parse(time);
            System.out.println(returnDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return returnDate;
    }

    /**
     * Needs both the permission and a connected client; if the client is still connecting, nothing
     * is requested on this call.
     */
    public final void requestLocationUpdates() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.initialize(context);
            if (googleApiClient.isConnected()) {
                LocationServices.fusedLocationApi.requestLocationUpdates(googleApiClient,
                        mLocationRequest,
                        this).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        locationUpdated = Boolean.TRUE;
                    }
                });
            }
        }
    }

    /**
     * Fills the consumer fields and labels from the local record for consumerId and then restarts
     * location updates. NULL or NA values show as a dash, the past status code becomes its label,
     * and the reading field is limited to maxReadingLength characters. Any exception, such as a
     * missing record, is saved as a device-info record tagged fetchDetails, and fields not yet set
     * keep their previous values.
     */
    @SuppressLint("SetTextI18n")
    public void loadConsumerDetails() {
        try {
            currentConsumer = (consumerId != 0) ? database.getConsumerById(consumerId) : database.getConsumerById(defaultConsumerId);

            currentConsumer = database.getConsumerById(consumerId);

            String Old_Contact_No = currentConsumer.getOldConsumerNo();
            oldConsumerTextView.setText(Old_Contact_No);
            consumerName = currentConsumer.getConsumerName();
            mobileNo = currentConsumer.getMobileNo();
            address = currentConsumer.getAddress();
            gisbId = currentConsumer.getGisBuildingId();
            gisbId = currentConsumer.getGisBuildingId();
            currentConsumer.getCategory();
            consumerLat = currentConsumer.getLat();
            consumerLon = currentConsumer.getLon();

            meterStatus = currentConsumer.getPastMeterStatus();
            // Past status codes map to labels, 1 Normal Meter through 8 Meter Missing and 0 Meter
            // Overflow; an unknown code keeps the label that was already there.
            if (meterStatus.equals("1")) {
                meterStatusText = "Normal Meter";
            } else if (meterStatus.equals("2")) {
                meterStatusText = "Locked Meter";
            } else if (meterStatus.equals("3")) {
                meterStatusText = "Faulty Meter";
            } else if (meterStatus.equals("4")) {
                meterStatusText = "Meter Change";
            } else if (meterStatus.equals("5")) {
                meterStatusText = "Meter Inaccessible";
            } else if (meterStatus.equals("6")) {
                meterStatusText = "Reading Not Available";
            } else if (meterStatus.equals("7")) {
                meterStatusText = "Reading Not Taken";
            } else if (meterStatus.equals("8")) {
                meterStatusText = "Meter Missing";
            } else if (meterStatus.equals("0")) {
                meterStatusText = "Meter Overflow";
            }
            pastStatusTextView.setText(meterStatusText);

            // The map button is hidden only when both stored coordinates read NULL; a single
            // missing coordinate still shows it.
            if (consumerLat.equalsIgnoreCase("NULL") && consumerLon.equalsIgnoreCase("NULL")) {
                locationButton.setVisibility(View.GONE);
            } else
                locationButton.setVisibility(View.VISIBLE);

            tariff = currentConsumer.getTariff();
            meterSerialNo = currentConsumer.getMeterNo();
            previousReading = currentConsumer.getPreviousReading();
            previousReadingText = String.valueOf(currentConsumer.getPreviousReadingText());
            String.valueOf(preMeterDigit = currentConsumer.getPreviousReadingText());
            currentConsumer.getConsumerNo();
            String.valueOf(currentConsumer.getMeterImage());
            pastReadingDate = currentConsumer.getPastReadingDate();
            meterDigitCount = currentConsumer.getMeterDigit();
            landmark = currentConsumer.getLandmark();
            meterStatus = currentConsumer.getPastMeterStatus();
            observationCodeText = currentConsumer.getMeterObservation();
            Integer.parseInt(currentConsumer.getPastMeterStatusId());
            billTotal = currentConsumer.getBillTotal();
            billTariffCode = currentConsumer.getBillTariffCode();
            billConnectionSize = currentConsumer.getBillConnectionSize();
            // A missing observation code is stored as "0".
            if (observationCodeText.equalsIgnoreCase("NULL") || observationCodeText.equalsIgnoreCase("")) {
                observationCodeText = "0";
            }
            wardName = currentConsumer.getWardName();
            propertyAssessmentNo = currentConsumer.getPropertyAssessmentNo();
            meterLocationName = currentConsumer.getMeterLocationName();

            if (propertyAssessmentNo.equalsIgnoreCase("NULL")
                    || propertyAssessmentNo.equalsIgnoreCase("NA")) {
                propertyAssessmentTextView.setText("-");
            } else {
                propertyAssessmentTextView.setText(propertyAssessmentNo);
            }

            if (meterLocationName.equalsIgnoreCase("NULL")
                    || meterLocationName.equalsIgnoreCase("NA")
                    || meterLocationName.equalsIgnoreCase("")) {
                meterLocationEditText.setText("");
                meterLocationTextView.setText("-");

            } else {
                meterLocationEditText.setText(meterLocationName);
                meterLocationTextView.setText(meterLocationName);

            }

            int sequenceDigits = currentConsumer.getMeterDigit();
            consumerNo = currentConsumer.getConsumerNo();
            if (consumerNo.equalsIgnoreCase("NULL")) {
                consumerNo = "";
            } else {
                consumerNo = currentConsumer.getConsumerNo();
            }
            if (mobileNo != null) {
                mobileNo = currentConsumer.getMobileNo();
            } else {
                mobileNo = "";
            }
            // A null landmark becomes "0".
            if (landmark != null) {
                landmark = currentConsumer.getLandmark();
            } else {
                landmark = "0";
            }
            try {
                Integer.parseInt(landmark);
            } catch (NumberFormatException ignored) {
            }
            // A bill month of 0 on the record falls back to the BILLMONTH preference; when that is
            // 0 as well, a dialog sends the reader to the reading-not-done list.
            billMonth = currentConsumer.getBillMonth();
            if (billMonth == 0) {
                if (Integer.parseInt(PreferenceHelper.getPreference(this, "BILLMONTH")) == 0) {
                    showDialogAndOpen(context, context.getResources().getString(R.string.bill_month_0), "Alert", ReadingNotDoneActivity.class, getResources().getString(R.string.reading_not_done));
                } else {
                    billMonth = Integer.parseInt(PreferenceHelper.getPreference(this, "BILLMONTH"));
                }
            }

            String.valueOf(billMonth);
            billMonthString = String.valueOf(currentConsumer.getBillMonth());
            billMonthTextView.setText(billMonthString);
            maxReadingLength = currentConsumer.getMaxReadingLength();

            // The reading field accepts at most maxReadingLength characters, the same length the
            // rollover formula uses as meter capacity.
            meterReadingEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxReadingLength)});

            consumerNoEditText.setText(consumerNo);
            consumerNoTextView.setText(consumerNo);
            sequenceTextView.setText(String.valueOf(sequenceDigits) + " " + currentConsumer.getMeterUnit());
            if (wardName.equalsIgnoreCase("NULL") || wardName.equalsIgnoreCase("NA")) {
                wardNameTextView.setText("-");
            } else {
                wardNameTextView.setText(wardName);
            }
            if (gisbId.equalsIgnoreCase("NULL") || gisbId.equalsIgnoreCase("NA")) {
                buildingIdTextView.setText("-");
                gisbidTextView.setText("-");
            } else {
                buildingIdTextView.setText(gisbId);
                gisbidTextView.setText(gisbId);
            }
            if (propertyAssessmentNo.equalsIgnoreCase("NULL")
                    || propertyAssessmentNo.equalsIgnoreCase("NA")) {
                propertyAssessmentTextView.setText("-");
            } else {
                propertyAssessmentTextView.setText(propertyAssessmentNo);
            }
            consumerNameTextView.setText(consumerName);
            // A mobile number stored as "0" shows as a dash and leaves the update field empty.
            if (mobileNo.equalsIgnoreCase("0")) {
                consumerMobileTextView.setText("-");
            } else {
                consumerMobileTextView.setText(mobileNo);
            }
            addressTextView.setText(address);
            tariffTextView.setText(tariff);
            meterNoTextView.setText(meterSerialNo);

            meterReadTextView.setText(meterSerialNo);
            pastConsumptionTextView.setText(pastConsumption);
            if (previousReadingText.equalsIgnoreCase("0")) {
                pastReadingTextView.setText(previousReadingText);
            } else {
                pastReadingTextView.setText(previousReadingText);
            }
            pastReadingDateTextView.setText(pastReadingDate);
            if (mobileNo.equalsIgnoreCase("0")) {
                mobileNoEditText.setText("");
            } else {
                mobileNoEditText.setText(mobileNo);
            }
        } catch (Exception e) {
            String errorMessage = e + "";
            Number maxUploadId = database.getMaxUploadId();
            if (maxUploadId == null) {
                nextLogId = 1;
            } else {
                nextLogId = maxUploadId.intValue() + 1;
            }
            DeviceInfoModel deviceInfoModel = new DeviceInfoModel(nextLogId, employeeCode, imei, Build.MODEL, Build.MANUFACTURER, Build.VERSION.SDK_INT, appVersion, "ConsumerReading Activity Demo", "fetchDetails", e.toString(), 0, deviceLogRemark, "1");
            database.saveUploadRecord(deviceInfoModel);
        }
        // Runs after success and failure alike, so each consumer load restarts location.
        startLocationUpdates();
    }

    /**
     * Calls the bill calculation service off the main thread and shows its result. The reply is
     * parsed as a JSON array of ApiResponse: a first entry with status Success shows the bill
     * dialog, whose OK moves on; any other status shows an alert and leaves the reader on this
     * screen; an unparsable reply shows a toast and moves on through proceedAfterSubmit.
     */
    public class BillCalculationTask extends AsyncTask<String, Void, Void> {
        public BillCalculationTask() {
        }

        @Override
        public Void doInBackground(String... params) {
            try {
                // The five values from saveReading are paired with these property names by
                // position.
                String[] propertyNames = {"w_category", "w_tariff", "w_consumption", "w_days", "w_connectionsize"};
                String wNameSpace = "http://tempuri.org/";
                String wMethod = "S_Billcal";
                soapResponse = soapClient.invokeService(WEB_SERVICE_URL, wNameSpace, wMethod, params, propertyNames);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed call leaves an empty reply, which Gson parses to null, so onPostExecute
                // throws and takes its error path.
                soapResponse = "";
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            try {
                ApiResponse[] apiResponses = jsonParser.fromJson(soapResponse, ApiResponse[].class);
                if (apiResponses.length > 0) {

                    if (apiResponses[0].getStatus().equalsIgnoreCase("Success")) {
                        String responseMessage = apiResponses[0].getMessage();
                        showBillDetailsDialog(responseMessage, daysElapsed);
                    } else {
                        // The reading is already saved, but a non-success status does not call
                        // proceedAfterSubmit, so the reader stays on this consumer.
                        DialogUtils.showAlert(context, apiResponses[0].getStatus());
                    }

                }
                progressDialog.dismiss();
            } catch (Exception e) {
                progressDialog.dismiss();
                Toast.makeText(context, "Bill calculation : " + e.toString(), Toast.LENGTH_SHORT).show();
                proceedAfterSubmit();
            }

            progressDialog.dismiss();
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        /**
         * Built on the main thread before the call and stored in progressDialog, the field the
         * result handler dismisses; it cannot be cancelled, so it blocks the screen until the
         * reply is handled.
         */
        @Override
        public void onPreExecute() {
            LoadingDialog.LoadingDialogBuilder loadingDialog = new LoadingDialog.LoadingDialogBuilder(context);
            loadingDialog.setMessage(R.string.loading);
            loadingDialog.setProgress(true, 0);
            loadingDialog.setAutoDismiss(false);
            loadingDialog.setCancelable(false);
            loadingDialog.setProgressColor(R.color.colorPrimary);
            progressDialog = loadingDialog.build();
        }
    }

    /**
     * Downloads a consumer by number using encrypted credentials and, when the reply holds a
     * consumer not already stored locally, fills the form with it and sets searchCheck to 1.
     */
    public class ConsumerSearchTask extends AsyncTask<String, Void, Void> {
        public ConsumerSearchTask() {
        }

        @Override
        public Void doInBackground(String... params) {
            try {
                // The credentials are encrypted again here on the background thread and sent apart
                // from the twelve positional values built by searchConsumer.
                encryptedEmpCode = new CryptoHelper().encrypt(PreferenceHelper.getPreference(context, "empcode"));
                encryptedPassword = new CryptoHelper().encrypt(PreferenceHelper.getPreference(context, "password"));
                String[] propertyNames = {"EmpCode", "ZONE", "WARD", "MRC", "LOT", "TAG", "CONSUMERNO", "IMEI", "MAC", "DUTAG", "BILLMONTH", "SessionToken"};
                Arrays.toString(params);
                String wNameSpace = "http://tempuri.org/";
                String wMethod = "DownloadConsumers";
                // If the call throws, soapResponse keeps its previous content, which onPostExecute
                // then parses.
                soapResponse = soapClient.invokeServiceWithAuth(WEB_SERVICE_URL, wNameSpace, wMethod, encryptedEmpCode, encryptedPassword, params, propertyNames);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onPostExecute(Void result) {
            try {
                ConsumerRow consumerResult = jsonParser.fromJson(soapResponse, ConsumerRow.class);
                // Records are handled in order; a consumer name of "null" shows the search alert,
                // which reloads the current consumer.
                for (SoapRecord record : consumerResult.getRecords()) {
                    if (!record.getConsumerName().equalsIgnoreCase("null")) {
                        consumerNo = record.getConsumerNo();
                        currentConsumer = database.getConsumerByNumber(consumerNo);
                        // A consumer already stored locally leaves the form unchanged; only
                        // unknown consumers are copied into the fields.
                        if (currentConsumer == null) {
                            consumerNo = record.getConsumerNo();
                            consumerName = record.getConsumerName();
                            mobileNo = record.getMobileNo();
                            address = record.getAddress();
                            gisbId = record.getGisbId();
                            consumerLat = record.getLatitude();
                            consumerLon = record.getLongitude();
                            if (consumerLat.equalsIgnoreCase("NULL") && consumerLon.equalsIgnoreCase("NULL")) {
                                locationButton.setVisibility(View.GONE);
                            } else locationButton.setVisibility(View.VISIBLE);

                            tariff = record.getTariff();
                            meterSerialNo = record.getMeterSerialNo();
                            // Numeric fields go through Integer.parseInt; a non-numeric value
                            // throws, and the catch below only dismisses the loader, leaving a
                            // partly filled form.
                            previousReading = Integer.parseInt(record.getPreviousReading());
                            int previousReadingValue = Integer.parseInt(record.getPastReading());
                            previousReadingText = record.getPastReading();
                            preMeterDigit = previousReadingValue;
                            String.valueOf(preMeterDigit);
                            record.getConsumerNo();
                            pastReadingDate = record.getPastReadingDate();
                            observationCodeText = record.getObservationCode();
                            sequenceNo = Integer.parseInt(record.getSequenceNo());
                            wardName = record.getWardName();
                            propertyAssessmentNo = record.getPropertyAssessmentNo();
                            meterLocationName = record.getMeterLocationName();
                            meterDigitCount = Integer.parseInt(record.getMeterDigitCount());
                            meterStatus = record.getMeterStatus();
                            serviceType = record.getServiceType();
                            billTotal = record.getBillTotal();
                            billTariffCode = record.getBillTariffCode();
                            billConnectionSize = record.getBillConnectionSize();

                            int temp_meterDigitCount = Integer.parseInt(record.getMeterDigitCount());
                            if (observationCodeText.equalsIgnoreCase("NULL") || observationCodeText.equalsIgnoreCase("")) {
                                observationCodeText = "0";
                            }

                            maxReadingLength = Integer.parseInt(record.getMaxReadingLength());
                            meterReadingEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxReadingLength)});
                            sequenceTextView.setText(String.valueOf(temp_meterDigitCount) + " " + record.getMeterUnit());
                            billMonth = Integer.parseInt(record.getBillMonth());
                            if (billMonth == 0) {
                                if (Integer.parseInt(PreferenceHelper.getPreference(ConsumerReadingActivityDemo.this, "BILLMONTH")) == 0) {
                                    showDialogAndOpen(context, context.getResources().getString(R.string.bill_month_0), "Alert", ReadingNotDoneActivity.class, getResources().getString(R.string.reading_not_done));
                                } else {
                                    billMonth = Integer.parseInt(PreferenceHelper.getPreference(ConsumerReadingActivityDemo.this, "BILLMONTH"));
                                }
                                String.valueOf(billMonth);
                            }
                            String.valueOf(billMonth);
                            billMonthString = String.valueOf(record.getBillMonth());
                            billMonthTextView.setText(billMonthString);
                            gisbId = record.getGisbId();
                            if (wardName.equalsIgnoreCase("NULL") || wardName.equalsIgnoreCase("NA")) {
                                wardNameTextView.setText("-");
                            } else {
                                wardNameTextView.setText(wardName);
                            }

                            if (gisbId.equalsIgnoreCase("NULL") || gisbId.equalsIgnoreCase("NA")) {
                                buildingIdTextView.setText("-");
                                gisbidTextView.setText("-");
                                wardNameTextView.setText("-");
                            } else {
                                buildingIdTextView.setText(gisbId);
                                gisbidTextView.setText(gisbId);
                            }

                            if (propertyAssessmentNo.equalsIgnoreCase("NULL")
                                    || propertyAssessmentNo.equalsIgnoreCase("NA")) {
                                propertyAssessmentTextView.setText("-");
                            } else {
                                propertyAssessmentTextView.setText(propertyAssessmentNo);
                            }

                            if (meterLocationName.equalsIgnoreCase("NULL")
                                    || meterLocationName.equalsIgnoreCase("NA")) {
                                meterLocationEditText.setText("");
                                meterLocationTextView.setText("-");
                            } else {
                                meterLocationEditText.setText(meterLocationName);
                                meterLocationTextView.setText(meterLocationName);
                            }

                            consumerNoTextView.setText(consumerNo);
                            consumerNameTextView.setText(consumerName);
                            if (mobileNo.equalsIgnoreCase("0")) {
                                mobileNoEditText.setText("");
                                consumerMobileTextView.setText("-");
                            } else {
                                mobileNoEditText.setText(mobileNo);
                                consumerMobileTextView.setText(mobileNo);
                            }
                            addressTextView.setText(address);
                            tariffTextView.setText(tariff);
                            meterNoTextView.setText(meterSerialNo);
                            meterReadTextView.setText(meterSerialNo);
                            pastReadingTextView.setText(previousReadingText);
                            String pastStatusName;
                            // Same status labels as loadConsumerDetails, but here an unknown code
                            // clears the label.
                            if (meterStatus.equals("1")) {
                                pastStatusName = "Normal Meter";
                            } else if (meterStatus.equals("2")) {
                                pastStatusName = "Locked Meter";
                            } else if (meterStatus.equals("3")) {
                                pastStatusName = "Faulty Meter";
                            } else if (meterStatus.equals("4")) {
                                pastStatusName = "Meter Change";
                            } else if (meterStatus.equals("5")) {
                                pastStatusName = "Meter Inaccessible";
                            } else if (meterStatus.equals("6")) {
                                pastStatusName = "Reading Not Available";
                            } else if (meterStatus.equals("7")) {
                                pastStatusName = "Reading Not Taken";
                            } else if (meterStatus.equals("8")) {
                                pastStatusName = "Meter Missing";
                            } else if (meterStatus.equals("0")) {
                                pastStatusName = "Meter Overflow";
                            } else {
                                pastStatusName = "";
                            }
                            pastStatusTextView.setText(pastStatusName);
                            pastReadingDateTextView.setText(pastReadingDate);
                            // From here on saveReading and proceedAfterSubmit treat this as a
                            // searched consumer and leave the local row for consumerId alone.
                            searchCheck = 1;

                            DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.consumer_searched_successfully), "Alert");
                        }
                    } else {
                        showSearchAlert();
                    }
                }
                progressDialog.dismiss();
            } catch (Exception e) {
                String errorMessage = e + "";
                progressDialog.dismiss();
            }
        }

        /**
         * Same blocking loader as BillCalculationTask, shared through the progressDialog field.
         */
        @Override
        public void onPreExecute() {
            LoadingDialog.LoadingDialogBuilder loadingDialog = new LoadingDialog.LoadingDialogBuilder(context);
            loadingDialog.setMessage(R.string.loading);
            loadingDialog.setProgress(true, 0);
            loadingDialog.setAutoDismiss(false);
            loadingDialog.setCancelable(false);
            loadingDialog.setProgressColor(R.color.colorPrimary);
            progressDialog = loadingDialog.build();
        }
    }
}
