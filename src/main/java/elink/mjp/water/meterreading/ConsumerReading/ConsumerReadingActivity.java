/*
 * Captures one meter reading per consumer. onCreate loads the consumer from the local repository
 * by the id in the intent, fills the detail card, and wires the status and observation spinners,
 * the two photo cards, the reading field and the submit button. The chosen status and observation
 * decide whether the reading field can be edited, whether the main photo is required and which
 * confirmation dialog appears. validateFields then leads through confirmSubmission or
 * confirmHighConsumption to saveReading, which stores the record and offers the next consumer. A
 * location client starts when location permission is held, and the swipe arrows relaunch this same
 * screen for a neighbouring consumer in swipeList.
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
import android.graphics.Matrix;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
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

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.google.gson.Gson;
import elink.mjp.water.meterreading.Base.App;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.SplashActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.crypto.KeyGenerator;

import unnamed.AllocatedReadingModel;
import unnamed.ConsumerModel;
import unnamed.CryptoHelper;
import unnamed.DataReadingModel;
import unnamed.DeviceConfig;
import unnamed.DfmMaster;
import unnamed.DialogUtils;
import unnamed.DownloadResponseResource;
import unnamed.MeterStatus;
import unnamed.NetworkChecker;
import unnamed.PreferenceHelper;
import unnamed.ReadingRepository;
import unnamed.SessionTimeoutActivity;
import unnamed.SoapRecord;
import unnamed.SoapServiceClient;
import unnamed.ce;
import unnamed.cv;
import unnamed.de0;
import unnamed.ee0;
import unnamed.fe0;
import unnamed.ge;
import unnamed.ge0;
import unnamed.iu;
import unnamed.xu;

/**
 * Acts as its own click listener for the two swipe arrows. It is also the callback object that
 * connectLocationApi hands to the client builder, through the implemented methods d, b and t.
 */
public class ConsumerReadingActivity extends SessionTimeoutActivity implements xu.b,
        xu.c, de0, View.OnClickListener {
    /**
     * Request codes for startActivityForResult, which onActivityResult switches on. Permission
     * requests use the separate literal codes 11 and 12, and a connection-failure resolution uses
     * 9000.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1;
    private static final int REQUEST_APP_SETTINGS = 2;
    private static final int REQUEST_CAMERA = 3;
    private static final int REQUEST_CAMERA2 = 4;
    LinearLayout detailLayout, cameraLayout, optionalCameraLayout;
    ImageView arrowImage, leftSwipe, rightSwipe;
    TextView consumerNoView, consumerNameView, mobileView, addressView, buildingView,
            tariffView, meterNoView, readingDateView,
            consumptionView, pastConsumptionView, pastReadingView, pastReadingDateView;
    CardView consumerDetailCard, cameraCard, optionalCameraCard;
    AppCompatCheckBox updateMobileCheck, sealBrokenCheck, meterShiftCheck, underConstructionCheck, tamperedCheck, leakageCheck, overflowCheck, abusedCheck, tariffViolationCheck, ballValveCheck;
    AppCompatSpinner meterStatusSpinner, observationSpinner;
    TextInputLayout consumerNoLayout, meterReadingLayout, mobileLayout;
    TextInputEditText consumerNoInput, mobileInput, meterReadingInput, remarkInput, localityInput, nearByInput;
    MaterialButton submitButton;
    AppCompatImageView cameraImage, optionalCameraImage, searchIcon;
    private ConsumerModel currentConsumer = new ConsumerModel();
    /**
     * Both are set only by the observation spinner from the chosen observation's flags, each being
     * true when its flag is 0. They stay false until a real observation is picked.
     */
    boolean isZeroReading = false, isAbnormalStatus = false;
    xu apiClient;
    private LocationRequest locationRequest;
    private fe0 settingsRequest;
    /**
     * Static, so it outlives this screen and is shared by every later instance of it. The
     * connected callback d fetches a location only while this is still null.
     */
    private static Location lastLocation;
    private AllocatedReadingModel consumerRecord = new AllocatedReadingModel();
    private Context context;
    private NetworkChecker connectivity;
    Boolean locationUpdated;
    private DeviceConfig userSession = new DeviceConfig();
    private ReadingRepository database;
    private SoapServiceClient soapClient;
    private Gson parser;
    private CryptoHelper cryptoHelper;
    private AlertDialog.Builder alertBuilder;
    /**
     * photoData and optionalPhotoData hold the Base64 text of the compressed photos from
     * onActivityResult; saveReading copies them into photoBase64 and optionalPhotoBase64. latitude
     * and longitude are filled by applyLocation or confirmSubmission, and statusText and
     * observation hold the current spinner texts, which are compared against the placeholder
     * strings.
     */
    private String pastReadingDateText, latitude, longitude, photoData,
            readingInput, photoBase64, optionalPhotoBase64, optionalPhotoData,
            observation, statusText, updatedMobile, remark, readerRemark, locality, nearBy,
            readingDate, consumptionText, pastConsumptionText, empCode, receiptNo, receiptBook;
    private String searchResponse = "";
    ConsumerModel nextConsumer;
    /**
     * The checkbox flags hold 1 for checked and 0 otherwise and are set in validateFields.
     * saveState copies readingFlag in saveReading: 1 closes the screen after saving and 0 moves on
     * to the next consumer. Until then it is 0, so the swipe handlers take the navigation branch.
     * consumedUnits is the last value computed by the reading watcher.
     */
    private int mobileUpdateFlag, readingType, sealFlag, tamperFlag, shiftFlag, violationFlag,
            underConstructionFlag, leakageFlag, ballValveFlag, overflowFlag, abusedFlag,
            billNo, saveState, readingValue, consumedUnits, previousConsumption, meterStatusCode,
            digits, decimalPlaces, lastDigits, pastReadingValue, consumerId, readingFlag,
            tolerancePercent, searched, photoRotation;
    /**
     * consumerSwipeID and positionIndex come from the intent and drive the swipe arithmetic.
     * positionIndex is an index into swipeList, not a consumer id.
     */
    private int consumptionDelta = 0, consumerSwipeID = 0, positionIndex = 0;
    private ArrayAdapter statusAdapter, observationAdapter;
    private File cameraFile, secondCameraFile;
    private String imei, macAddress, meterMake, consumerNo, consumerName, mobileNo, address,
            buildingId, tariff, meterNo, tariffCode, pastReading, meterSize;
    private ge progressDialog;
    private DfmMaster observationItem;
    private MeterStatus meterStatus;
    private ArrayList<String> meterStatuses, observations;
    private List<ConsumerModel> consumerList = new ArrayList<>();
    /**
     * Filled with the repository's unallocated consumers for the encrypted employee code, but only
     * when consumerList is non-empty. It is refreshed before each swipe, and the swipe handlers
     * and findPositionOfConsumer index into it.
     */
    private List<ConsumerModel> swipeList = new ArrayList<>();
    private String encryptedUserCode = "", downloadReaderId = "";
    String encryptedEmpCode = null, encryptedPassword = null, encryptedSeid = "";
    private String swipeTag = "";
    private KeyGenerator keyGenerator;
    private byte[] ivBytes = new byte[16];
    private SecureRandom random;

    /**
     * Below API 23 the answer comes from the system-wide allow-mock-location setting, so any value
     * other than "0" marks every location as mock. From API 23 on, the Location object itself is
     * asked. applyLocation and confirmSubmission both skip the coordinates when this returns true.
     */
    public static boolean isMockLocation(Context context, Location location) {
        boolean isMock;
        if (android.os.Build.VERSION.SDK_INT < 23)
            isMock = !Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION).equals("0");
        else
            isMock = location.isFromMockProvider();


        return isMock;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blocks screenshots and keeps the window contents off non-secure displays and out of the
        // recent-apps thumbnail.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_consumer_reading_demo);
        context = this;
        database = new ReadingRepository(this);
        parser = new Gson();
        connectivity = new NetworkChecker(context);
        soapClient = new SoapServiceClient();
        // Initialize the AlertDialog.Builder.
        alertBuilder = new AlertDialog.Builder(this);

        // Sets up a 256-bit AES key generator and random IV bytes, then creates the shared
        // cryptoHelper. All of it sits in one try, so if any step throws, cryptoHelper stays null
        // and the later encrypt call on the field falls into its own catch.
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            keyGenerator.generateKey();
            random = new SecureRandom();
            random.nextBytes(ivBytes);
            cryptoHelper = new CryptoHelper();

        } catch (Exception e) {
            e.printStackTrace();
        }


        // consumerId is set when this screen opens for a chosen consumer or from
        // confirmNextConsumer. Swipe launches put their id under consumerSwipeID instead and write
        // the key "consumerID", which is not the key read here, so a swiped screen starts with
        // consumerId 0. readingFlag later becomes saveState.
        Intent consumerIntent = getIntent();
        consumerId = consumerIntent.getIntExtra("consumerId", 0);
        consumerSwipeID = consumerIntent.getIntExtra("consumerSwipeID", 0);
        int consumerPositionID = consumerIntent.getIntExtra("consumerpositionID", 0);
        readingFlag = consumerIntent.getIntExtra("readingFlag", 0);
        positionIndex = consumerIntent.getIntExtra("positionId", 0);
        swipeTag = consumerIntent.getStringExtra("Tag");
        consumerIntent.getStringExtra("consumerNo");

        // The employee code is encrypted before use. If encryption throws, the plain stored value
        // is kept. empCode is assigned only when a value exists, so otherwise it stays null.
        String downloadedEmp = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).getString("empCode", null);

        try {
            CryptoHelper cryptoHelper = new CryptoHelper();
            downloadedEmp = cryptoHelper.encrypt(downloadedEmp);
        } catch (Exception e) {
            e.printStackTrace();

        }

        if (downloadedEmp != null) {
            empCode = downloadedEmp;
        }


        // encryptedUserCode is the key for the consumer-list queries at the end of onCreate and in
        // both swipe handlers. It uses the field cryptoHelper, so any exception here, including
        // one from a null helper, leaves the plain stored code in place.
        encryptedUserCode = PreferenceHelper.getString(context, "empcode");
        try {
            encryptedUserCode = cryptoHelper.encrypt(encryptedUserCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        downloadReaderId = PreferenceHelper.getString(context, "downloadedReaderID");

        try {
            CryptoHelper cryptoHelper = new CryptoHelper();
            downloadReaderId = cryptoHelper.encrypt(downloadReaderId);
        } catch (Exception e) {
            e.printStackTrace();

        }
        searchIcon = findViewById(R.id.searchConsumer);
        consumerDetailCard = findViewById(R.id.consumerDetailCardView);
        detailLayout = findViewById(R.id.consumerDetailLinearLayout);
        updateMobileCheck = findViewById(R.id.isUpDateMobileCheckBox);
        sealBrokenCheck = (AppCompatCheckBox) findViewById(R.id.isSealBrokenCheckBox);
        tamperedCheck = (AppCompatCheckBox) findViewById(R.id.isMeterTemperedBrokenCheckBox);
        meterShiftCheck = (AppCompatCheckBox) findViewById(R.id.requiredMeterShiftingCheckBox);
        tariffViolationCheck = (AppCompatCheckBox) findViewById(R.id.violationOfTariffCheckBox);
        underConstructionCheck = (AppCompatCheckBox) findViewById(R.id.underConstructionCheckBox);
        leakageCheck = (AppCompatCheckBox) findViewById(R.id.leakageInMeterFittingCheckBox);
        ballValveCheck = (AppCompatCheckBox) findViewById(R.id.ballValveReplacementCheckBox);
        overflowCheck = (AppCompatCheckBox) findViewById(R.id.overflowOfWaterCheckBox);
        abusedCheck = (AppCompatCheckBox) findViewById(R.id.consumerAbusedManhandleCheckBox);
        consumerNoLayout = findViewById(R.id.consumerNoInputLayout);
        meterReadingLayout = findViewById(R.id.meterReadingMandatoryInputLayout);
        TextInputLayout readerRemarkLayout = findViewById(R.id.readerRemarkInputLayout);
        TextInputLayout localityLayout = findViewById(R.id.localityInputLayout);
        mobileInput = findViewById(R.id.updateMobileNoTextInputEditText);
        consumerNoInput = findViewById(R.id.consumerNoEditText);
        meterReadingInput = findViewById(R.id.meterReadingMandatoryEditText);
        remarkInput = findViewById(R.id.readerRemarkEditText);
        localityInput = findViewById(R.id.localityEditText);
        nearByInput = findViewById(R.id.nearByEditText);
        consumerNoView = findViewById(R.id.consumerNoTextView);
        consumerNameView = findViewById(R.id.consumerNameTextView);
        mobileView = findViewById(R.id.consumerMobileNoTextView);
        addressView = findViewById(R.id.consumerAddressTextView);
        buildingView = findViewById(R.id.buildingIdTextView);
        tariffView = findViewById(R.id.tariffTextView);
        meterNoView = findViewById(R.id.meterNoTextView);
        readingDateView = findViewById(R.id.readingDateTextView);
        consumptionView = findViewById(R.id.meterConsumptionTextView);
        pastConsumptionView = findViewById(R.id.pastMeterConsumptionTextView);
        pastReadingView = findViewById(R.id.pastMeterReadingTextView);
        pastReadingDateView = findViewById(R.id.pastMeterReadingDateTextView);
        meterStatusSpinner = findViewById(R.id.meterStatusSpinner);
        observationSpinner = findViewById(R.id.readerObservationSpinner);
        submitButton = findViewById(R.id.submitButton);
        mobileLayout = findViewById(R.id.upMobileNoInputLayout);

        arrowImage = findViewById(R.id.arrowImageView);

        cameraCard = findViewById(R.id.cameraCardView);
        cameraImage = findViewById(R.id.cameraImageView);
        cameraLayout = findViewById(R.id.cameraLinearLayout);

        optionalCameraCard = findViewById(R.id.cameraOptionalCardView);
        optionalCameraImage = findViewById(R.id.cameraOptionalImageView);
        optionalCameraLayout = findViewById(R.id.cameraOptionalLinearLayout);

        // The two arrows route to this activity's own onClick, while every other view below gets
        // an anonymous listener.
        leftSwipe = findViewById(R.id.iv_left_swipe);
        rightSwipe = findViewById(R.id.iv_right_swipe);
        leftSwipe.setOnClickListener(this);
        rightSwipe.setOnClickListener(this);


        // The date shown is the time the screen opened; saveReading stamps its own time when
        // storing. The US locale keeps month abbreviations in English whatever the device
        // language.
        SimpleDateFormat currentDateTimeFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
        String currentDateTimeStr = currentDateTimeFormat.format(Calendar.getInstance().getTime());
        readingDateView.setText(currentDateTimeStr);

        // Index 0 of the status spinner is the placeholder string. Every later check compares
        // statusText against that same resource string to tell that no status has been chosen.
        meterStatuses = database.getMeterStatusNames();
        ArrayList<String> statuses = new ArrayList<>();
        statuses.add(getResources().getString(R.string.select_meter_status));
        statuses.addAll(meterStatuses);
        statusAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, statuses);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        meterStatusSpinner.setAdapter(statusAdapter);

        // loadConsumerDetails fills pastReading, digits and the other consumer fields before any
        // listener can read them. consumerRecord, the first reader-info row, supplies zone, ward,
        // lot and bill month for the search.
        loadConsumerDetails();
        initLocation();
        consumerRecord = database.getFirstReaderInfo();

        // The device config is looked up by the plain stored employee code, not the encrypted one.
        // A missing row leaves imei and macAddress null, which the search then sends as they are,
        // and leaves userSession null.
        DeviceConfig deviceConfig = database.getDeviceConfigByEmp(PreferenceHelper.getString(context, "empcode"));
        userSession = deviceConfig;


        if (deviceConfig != null) {
            imei = deviceConfig.getImei();
            macAddress = userSession.getMacAddress();
        } else {
            DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.imei_mac_not_found), "Alert");
        }


        searchIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // consumerRecord is null when no reader information is stored, so no search is
                // made and the reader is told to download the allocated work first.
                if (consumerRecord == null) {
                    DialogUtils.showErrorDialog(context,
                            context.getResources().getString(R.string.download_allocated_work_first),
                            "Alert");

                } else {
                    // The search values line up by index with the twelve keys in
                    // DownloadConsumersTask; for example, index 5 ("C") pairs with "TAG" and index
                    // 9 ("D") pairs with "DUTAG". If encryption throws, the values from an earlier
                    // attempt or the initial values are sent instead.
                    String searchedConsumerNo = consumerNoInput.getText().toString().trim();

                    try {
                        encryptedEmpCode = new CryptoHelper().encrypt(PreferenceHelper.getString(context, "empcode"));
                        encryptedSeid = new CryptoHelper().encrypt(PreferenceHelper.getString(context, "SEID"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String[] searchValues = new String[]{encryptedEmpCode,
                            consumerRecord.getZone(),
                            consumerRecord.getWard(),
                            consumerRecord.getMrc(),
                            consumerRecord.getLot(),
                            "C", searchedConsumerNo, imei, macAddress, "D", consumerRecord.getBillMonth(), encryptedSeid};

                    // execute is called before the progress dialog is built. This still works
                    // because onPostExecute runs on the main thread only after this click handler
                    // returns, and by then progressDialog is assigned.
                    if (connectivity.isConnected()) {
                        new DownloadConsumersTask().execute(searchValues);
                        ge.d progressBuilder = new ge.d(context);
                        progressBuilder.s(R.string.app_name);
                        progressBuilder.f(R.string.downloading);
                        progressBuilder.q(true, 0);
                        progressBuilder.a(false);
                        progressBuilder.d(false);
                        progressBuilder.y(R.color.colorPrimary);
                        progressDialog = progressBuilder.r();
                    } else {
                        DialogUtils.showErrorDialog(context,
                                context.getResources().getString(R.string.no_internet_connection),
                                "Alert");
                    }
                }

            }
        });


        consumerDetailCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility decides the direction: GONE expands, anything else collapses. The
                // arrow turns to 180 degrees when open and back to 0 when closed.
                if (detailLayout.getVisibility() == View.GONE) {
                    expandView(detailLayout);
                    arrowImage.animate().rotation(180).start();
                } else {
                    collapseView(detailLayout);
                    arrowImage.animate().rotation(0).start();
                }
            }
        });


        updateMobileCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking the box prefills the field with the stored mobile number so the reader
                // edits it rather than retyping it. mobileUpdateFlag goes into the saved record as
                // 1 or 0.
                if (isChecked) {
                    mobileLayout.setVisibility(View.VISIBLE);
                    mobileUpdateFlag = 1;
                    mobileInput.setText(mobileNo);
                } else {
                    mobileLayout.setVisibility(View.GONE);
                    mobileUpdateFlag = 0;
                }
            }
        });

        cameraCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // CALL CAMERA
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(ConsumerReadingActivity.this,
                            new String[]{android.Manifest.permission.CAMERA}, 11);
                } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ConsumerReadingActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
                } else {
                    openCamera();
                }


            }
        });

        // Follows the same permission sequence as the main card, but the photo goes to
        // secondCameraFile and optionalPhotoData. validateFields never requires this photo.
        optionalCameraCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CALL CAMERA
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(ConsumerReadingActivity.this,
                            new String[]{android.Manifest.permission.CAMERA}, 11);
                } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ConsumerReadingActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
                } else {
                    openSecondCamera();
                }
            }
        });

        meterStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The placeholder choice only resets the observation spinner to its own
                // placeholder. Any real status loads its code and the observation names tied to
                // it, and the observation list is rebuilt each time. Exceptions, such as a status
                // name with no repository row, are swallowed by the empty catch.
                String spinnerValue = meterStatusSpinner.getSelectedItem().toString();
                statusText = adapterView.getItemAtPosition(position).toString();
                try {
                    if (spinnerValue.equals(getResources().getString(R.string.select_meter_status))) {
                        ArrayList<String> observation = new ArrayList<>();
                        observation.add(getResources().getString(R.string.select_meter_observation));
                        observationAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, observation);
                        observationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        observationSpinner.setAdapter(observationAdapter);
                    } else {
                        meterStatus = database.getMeterStatusByName(spinnerValue);
                        meterStatusCode = meterStatus.getStatusCode();
                        observations = database.getDfmNamesByStatus(meterStatusCode);
                        // Only status codes 0, 1 and 4 accept a typed reading; others keep the past reading
                        if (meterStatusCode != 1 && meterStatusCode != 0 && meterStatusCode != 4) {
                            meterReadingInput.setText(pastReading);
                            meterReadingLayout.setError(null);
                            meterReadingInput.setEnabled(false);
                        } else {
                            // Reading statuses clear the field, which also blanks the consumption
                            // view through the watcher's empty-text branch.
                            meterReadingInput.setText(null);
                            meterReadingInput.setEnabled(true);
                        }
                        ArrayList<String> observation = new ArrayList<>();
                        observation.add(getResources().getString(R.string.select_meter_observation));
                        observation.addAll(observations);
                        // With exactly one real observation the list has size 2 (placeholder plus
                        // one), so that observation is selected automatically. Otherwise the
                        // placeholder stays selected and the reader must pick one.
                        if (observation.size() == 2) {
                            observationAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, observation);
                            observationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            observationSpinner.setAdapter(observationAdapter);
                            observationSpinner.setSelection(1);
                        } else {
                            observationAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, observation);
                            observationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            observationSpinner.setAdapter(observationAdapter);

                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        observationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Choosing the placeholder leaves the previous readingType and flags unchanged. An
                // abnormal flag of 0 greys the main photo card and a 1 turns it red, which matches
                // validateFields: it asks for the photo only when isAbnormalStatus is false.
                String spinnerValue = observationSpinner.getSelectedItem().toString();

                observation = adapterView.getItemAtPosition(position).toString();
                if (!spinnerValue.equals(getResources().getString(R.string.select_meter_observation))) {
                    observationItem = database.getDfmMasterByName(spinnerValue);
                    readingType = observationItem.getReadingType();

                    if (observationItem.getZeroReadingFlag() == 0)
                        isZeroReading = true;
                    else
                        isZeroReading = false;
                    if (observationItem.getAbnormalFlag() == 0) {
                        isAbnormalStatus = true;
                        cameraCard.setCardBackgroundColor(getResources().getColor(R.color.divider));
                    } else {
                        isAbnormalStatus = false;
                        cameraCard.setCardBackgroundColor(getResources().getColor(R.color.red_500));
                    }

                    // Only an observation with both flags set to 1 accepts a typed reading. Any
                    // other combination locks the field to the past reading, overriding what the
                    // status listener set.
                    if (observationItem.getZeroReadingFlag() == 1 && observationItem.getAbnormalFlag() == 1) {
                        meterReadingInput.setText(null);
                        meterReadingInput.setEnabled(true);
                    } else {
                        meterReadingInput.setText(pastReading);
                        meterReadingLayout.setError(null);
                        meterReadingInput.setEnabled(false);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        meterReadingInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Consumption is computed only when both spinners hold a real choice and the field
                // is not empty. For example, with a past reading of 120 and a typed 150 under any
                // status other than 0, consumptionDelta is 30. statusText and observation must
                // already be set by the spinner listeners.
                if (!statusText.equals(getResources().getString(R.string.select_meter_status)) && !observation.equals(getResources().getString(R.string.select_meter_observation)) && !s.toString().isEmpty()) {

                    int currentReading = Integer.parseInt(meterReadingInput.getText().toString().trim());
                    int lastReading = Integer.parseInt(pastReading);


                    // With digits 4, a past reading of 9990 and a new reading of 15, status 0
                    // gives 10000 - 9990 + 15 = 25 units.
                    if (meterStatusCode == 0) {
                        // Meter rolled over: add the full dial range
                        consumptionDelta = (int) (Math.pow(10, digits) - lastReading + currentReading);
                    } else {
                        consumptionDelta = currentReading - lastReading;
                    }

                    // consumedUnits is what confirmSubmission and confirmHighConsumption test. It
                    // keeps its last value if the field is later cleared, since the else branch
                    // only blanks the view.
                    consumptionText = String.valueOf(consumptionDelta);
                    consumedUnits = Integer.parseInt(consumptionText);

                    consumptionView.setText(consumptionText);
                }else {
                    consumptionView.setText(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Status and observation must both be non-placeholder before validateFields runs.
                // confirmSubmission repeats the same two checks for its own path.
                consumerNo = consumerNoInput.getText().toString().trim();
                updatedMobile = mobileInput.getText().toString().trim();
                readingInput = meterReadingInput.getText().toString().trim();
                readerRemark = remarkInput.getText().toString().trim();
                locality = localityInput.getText().toString().trim();
                remark = remarkInput.getText().toString().trim();
                if (statusText.equals(getResources().getString(R.string.select_meter_status)))
                    Toast.makeText(context, R.string.meter_status_mandatory, Toast.LENGTH_LONG).show();
                else if (observation.equals(getResources().getString(R.string.select_meter_observation)))
                    Toast.makeText(context, R.string.meter_observation_mandatory, Toast.LENGTH_LONG).show();
                else
                    validateFields();
            }
        });


        // Builds swipeList once at startup by the same rule the swipe handlers reapply before each
        // swipe.
        consumerList = database.getConsumersByEmp(encryptedUserCode);

        if (consumerList.size() > 0) {
            if (consumerList != null) {
                swipeList = database.getUnallocatedConsumers(0, encryptedUserCode);
            }
        }


    }

    /**
     * Calls the DownloadConsumers operation, sending the employee code and password encrypted as
     * credentials, and keeps the raw response text in searchResponse for onPostExecute. On any
     * exception the response keeps its previous value, which is initially an empty string.
     */
    public class DownloadConsumersTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... searchValues) {
            try {
                encryptedEmpCode = new CryptoHelper().encrypt(PreferenceHelper.getString(context, "empcode"));
                encryptedPassword = new CryptoHelper().encrypt(PreferenceHelper.getString(context, "password"));


                String[] searchKeys = new String[]{"EmpCode",
                        "ZONE", "WARD", "MRC", "LOT", "TAG", "CONSUMERNO", "IMEI", "MAC", "DUTAG", "BILLMONTH", "SessionToken"};
                searchResponse = soapClient.invokeServiceWithAuth("https://service.example/webservice/mreading.asmx",
                        "http://tempuri.org/", "DownloadConsumers", encryptedEmpCode, encryptedPassword, searchValues, searchKeys);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(Void result) {
            // Gson turns an empty response into null, so a failed call reaches the catch at
            // getRecords and the dialog is still dismissed. A record whose consumer name is the
            // text "null" counts as not found, and the screen falls back to the consumer loaded
            // from the repository. A non-numeric digits or reading field also ends in the catch,
            // through parseInt.
            try {
                for (SoapRecord info : parser.fromJson(searchResponse, DownloadResponseResource.class).getRecords()) {
                    if (!info.getConsumerName().equalsIgnoreCase("null")) {
                        consumerNo = info.getConsumerNo();
                        consumerName = info.getConsumerName();
                        mobileNo = info.getMobileNo();
                        address = info.getAddress();
                        buildingId = info.getBuildingId();
                        tariff = info.getTariff();
                        meterNo = info.getMeterNo();
                        digits = Integer.parseInt(info.getDigits());
                        int lastReading = Integer.parseInt(info.getPastReading());
                        int previous = Integer.parseInt(info.getPreviousConsumption());
                        pastReadingDateText = info.getPastReadingDate();
                        decimalPlaces = Integer.parseInt(info.getDecimalPlaces());
                        previousConsumption = previous;
                        pastReading = String.valueOf(lastReading);
                        pastReadingValue = lastReading;
                        consumerNoView.setText(consumerNo);
                        // Found records show a label before each value, unlike
                        // loadConsumerDetails, which shows bare values. searched is set to 1 only
                        // on this path.
                        consumerNameView.setText(getResources().getString(R.string.name) + " " + consumerName);
                        mobileView.setText(getResources().getString(R.string.mobile_no) + " " + mobileNo);
                        addressView.setText(getResources().getString(R.string.consumerAddress) + " " + address);
                        buildingView.setText(getResources().getString(R.string.building_id) + " " + buildingId);
                        tariffView.setText(getResources().getString(R.string.tariff) + " " + tariff);
                        meterNoView.setText(meterNo);
                        pastReadingView.setText(pastReading);
                        pastReadingDateView.setText(pastReadingDateText);
                        searched = 1;
                        Toast.makeText(context, R.string.consumer_searched_successfully, Toast.LENGTH_SHORT).show();
                        DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.consumer_searched_successfully), "Alert");
                    } else {

                        Toast.makeText(context, R.string.consumer_doesnot_exist, Toast.LENGTH_SHORT).show();
                        DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.consumer_doesnot_exist), "Alert");
                        consumerNoInput.setText(consumerNo);
                        loadConsumerDetails();
                    }
                }
                // The dialog is dismissed once after the whole loop, or in the catch when parsing
                // fails.
                progressDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
                progressDialog.dismiss();
            }
        }
    }


    @SuppressLint("SetTextI18n")
    public void loadConsumerDetails() {

        // A non-zero consumerId wins; otherwise the swipe id is used. Both come from the intent,
        // so this call also restores the original consumer after a search finds nothing.
        if (consumerId != 0) {
            currentConsumer = database.getConsumerById(consumerId);
        } else {
            currentConsumer = database.getConsumerById(consumerSwipeID);
        }


        consumerNo = currentConsumer.getConsumerNo();
        consumerName = currentConsumer.getConsumerName();
        mobileNo = currentConsumer.getMobileNo();
        address = currentConsumer.getAddress();
        buildingId = currentConsumer.getBuildingId();
        tariff = currentConsumer.getTariff();
        meterNo = currentConsumer.getMeterNo();
        previousConsumption = currentConsumer.getPreviousConsumption();
        pastReading = String.valueOf(currentConsumer.getPastReading());
        pastReadingValue = currentConsumer.getPastReading();
        pastReadingDateText = currentConsumer.getPastReadingDate();
        decimalPlaces = currentConsumer.getDecimalPlaces();
        meterSize = currentConsumer.getMeterSize();
        tariffCode = currentConsumer.getTariffCode();
        meterMake = currentConsumer.getMeterMake();
        int findPos = Integer.parseInt(meterSize);
        lastDigits = currentConsumer.getLastDigits();
        digits = currentConsumer.getDigits();


        consumerNoInput.setText(consumerNo);
        consumerNoView.setText(consumerNo);
        consumerNameView.setText(consumerName);
        mobileView.setText(mobileNo);
        addressView.setText(address);
        buildingView.setText(buildingId);
        tariffView.setText(tariff);
        meterNoView.setText(meterNo);
        pastConsumptionView.setText(pastConsumptionText);
        pastReadingView.setText(pastReading);
        pastReadingDateView.setText(pastReadingDateText);
        mobileInput.setText(mobileNo);

    }


    /**
     * Scans swipeList by consumer id. A result of 0 means either the first entry or no match, so
     * callers cannot tell the two apart. For ids [7, 9, 12], id 9 gives 1 and id 5 gives 0.
     */
    public int findPositionOfConsumer(long consumerID) {

        for (int i = 0; i < swipeList.size(); i++) {

            if (swipeList.get(i).getConsumerId() == consumerID) {
                return i;
            }
        }

        return 0;
    }

    /**
     * The setup runs only when the permission is already held; otherwise checkLocationPermission
     * has asked for it, and onRequestPermissionsResult or a later call here resumes the setup. The
     * client must exist before checkLocationSettings uses it, and the settings request wraps
     * locationRequest, so the four calls keep this order.
     */
    private void initLocation() {

        if (checkLocationPermission(context)) {
            connectLocationApi();
            createLocationRequest();
            buildSettingsRequest();
            checkLocationSettings();
        }
    }

    /**
     * Passes this activity to the builder twice, once for each callback interface it implements,
     * then builds the client and calls d() on it. Synchronized because it is reached from the
     * settings check, the permission result and this setup path.
     */
    public synchronized void connectLocationApi() {
        xu.a builder = new xu.a(context);
        builder.b(this);
        builder.c(this);
        builder.a(ee0.a_5);
        apiClient = builder.d();
        apiClient.d();
    }

    /**
     * Asks for updates every 10 s and no faster than every 5 s, at high accuracy; the values are
     * in milliseconds.
     */
    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void buildSettingsRequest() {
        fe0.a builder = new fe0.a();
        builder.a(locationRequest);
        settingsRequest = builder.b();
    }

    /**
     * On SUCCESS, updates start if the client reports connected; otherwise the client is rebuilt.
     * RESOLUTION_REQUIRED shows the system dialog for changing settings, and its answer arrives in
     * onActivityResult as REQUEST_CHECK_SETTINGS. Other status codes fall through the switch and
     * nothing more happens.
     */
    private void checkLocationSettings() {
        ee0.a_7.a(apiClient, settingsRequest).e(new cv<ge0>() {
            @Override
            public void a(ge0 result) {
                com.google.android.gms.common.api.Status status = result.c();
                result.e();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS: {
                        if (apiClient.l()) {
                            onLocationReady();
                        } else {
                            connectLocationApi();
                        }
                        break;
                    }
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED: {
                        try {
                            status.startResolutionForResult(ConsumerReadingActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void d(Bundle bundle) {
        if (lastLocation == null && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            lastLocation = ee0.a_6.b(apiClient);
            applyLocation();
        }
    }

    @Override
    public void b(int i) {
    }

    /**
     * When the failure result offers a resolution, it is started with request code 9000.
     * onActivityResult has no case for 9000, so that answer falls to its default branch.
     */
    @Override
    public void t(iu connectionResult) {
        if (connectionResult.m()) {
            try {
                connectionResult.o(this, 9000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * locationUpdated becomes TRUE when the request's result callback runs, whatever status it
     * reports. It starts as null.
     */
    private void requestLocationUpdates() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            ee0.a_6.a(apiClient, locationRequest, this)
                    .e(new cv<com.google.android.gms.common.api.Status>() {
                        @Override
                        public void a(com.google.android.gms.common.api.Status status) {
                            locationUpdated = Boolean.TRUE;
                        }
                    });
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

    }

    /**
     * Below API 23 permissions are granted at install, so the method returns true. On newer
     * versions without the permission, it asks for it and returns false, showing an explanation
     * dialog first when the system suggests a rationale. The answer arrives in
     * onRequestPermissionsResult under code 12.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean checkLocationPermission(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (shouldShowRequestPermissionRationale(
                        Manifest.permission.ACCESS_FINE_LOCATION)) {

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setTitle("Permission necessary");
                    alertDialogBuilder.setMessage("Location permission is necessary");
                    alertDialogBuilder.setPositiveButton(android.R.string.yes,
                            new DialogInterface.OnClickListener() {
                                @Override
                                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                                public void onClick(DialogInterface dialog, int which) {
                                    requestPermissions(
                                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
                                            , 12);
                                }
                            });
                    alertDialogBuilder.create().show();
                } else {
                    requestPermissions(
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
                            , 12);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Only code 12 is handled. The camera request, code 11, gets no follow-up here, so the reader
     * taps the card again after granting. A grant connects the client only when none exists yet.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 12:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        if (apiClient == null) {
                            connectLocationApi();
                        }
                    }
                } else {
                    // No rationale after a denial means the system will not show the prompt again,
                    // so the dialog sends the reader to this app's settings page, and
                    // REQUEST_APP_SETTINGS handles the return. With a rationale, initLocation
                    // simply asks again.
                    boolean showRationale = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showRationale = ConsumerReadingActivity.this.shouldShowRequestPermissionRationale(permissions[0]);
                    }
                    if (!showRationale) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setTitle(R.string.permissionNecessary);
                        alertDialogBuilder.setMessage(R.string.locationPermissionIsNecessaryGivePermissionFromSetting);
                        alertDialogBuilder.setPositiveButton(android.R.string.yes,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                        intent.setData(uri);
                                        startActivityForResult(intent, REQUEST_APP_SETTINGS);
                                    }
                                });
                        alertDialogBuilder.create().show();
                    } else {
                        Toast.makeText(context, R.string.permissionDenied, Toast.LENGTH_LONG).show();
                        initLocation();
                    }
                }
                break;
        }
    }

    public void onLocationReady() {
        requestLocationUpdates();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Cancelling the settings dialog reruns the check, which shows the dialog again. The
            // reader is asked until location is turned on or the screen is left.
            case REQUEST_CHECK_SETTINGS: {
                switch (resultCode) {
                    case RESULT_OK: {
                        onLocationReady();
                        break;
                    }
                    case RESULT_CANCELED: {
                        checkLocationSettings();
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            // The app settings page normally returns RESULT_CANCELED, which restarts initLocation
            // and so checks the permission again. RESULT_OK requests updates directly.
            case REQUEST_APP_SETTINGS: {
                switch (resultCode) {
                    case RESULT_OK: {
                        requestLocationUpdates();
                        break;
                    }
                    case RESULT_CANCELED: {
                        initLocation();
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            // The resultCode is not read. The file named in openCamera is decoded, cut to a
            // quarter on each side, rotated by its EXIF angle, compressed as JPEG at quality 80,
            // written back over the same file and kept as Base64 in photoData. If no image was
            // written, decodeFile returns null and the catch leaves photoData as it was.
            case REQUEST_CAMERA:
                try {

                    // The EXIF angle must be read before the file is overwritten below, because
                    // the re-encoded JPEG carries no orientation tag.
                    photoRotation = readExifRotation(cameraFile);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeFile(cameraFile.getAbsolutePath(), options);

                    int actualHeight = bitmap.getHeight();
                    int actualWidth = bitmap.getWidth();
                    int newHeight = actualHeight / 4;
                    int newWidth = actualWidth / 4;
                    Matrix matrix = new Matrix();
                    matrix.postRotate(photoRotation);

                    // Scaling comes before rotation, so the matrix works on the smaller bitmap. A
                    // 4000 x 3000 capture tagged 90 degrees becomes 1000 x 750, then 750 x 1000
                    // after rotation.
                    bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                    String filePath = "";

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);

                    if (!cameraFile.exists()) {
                        cameraFile.createNewFile();
                    }

                    filePath = String.valueOf(cameraFile);

                    File myFile = cameraFile;
                    FileOutputStream fos;
                    try {
                        fos = new FileOutputStream(myFile);
                        fos.write(bytes.toByteArray());
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // filePath is always set from cameraFile just above, so this branch runs
                    // whenever no earlier step threw. The image then replaces the placeholder
                    // layout in the card.
                    if (!filePath.equals("")) {

                        byte[] b = bytes.toByteArray();
                        photoData = Base64.encodeToString(b, Base64.DEFAULT);
                        String name = filePath.substring(filePath.lastIndexOf('/') + 1);
                        cameraImage.setImageBitmap(bitmap);
                        cameraImage.setVisibility(View.VISIBLE);

                        cameraLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Uses the same pipeline as REQUEST_CAMERA, applied to secondCameraFile and stored in
            // optionalPhotoData for the optional card.
            case REQUEST_CAMERA2:
                try {

                    photoRotation = readExifRotation(secondCameraFile);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeFile(secondCameraFile.getAbsolutePath(), options);

                    int actualHeight = bitmap.getHeight();
                    int actualWidth = bitmap.getWidth();
                    int newHeight = actualHeight / 4;
                    int newWidth = actualWidth / 4;
                    Matrix matrix = new Matrix();
                    matrix.postRotate(photoRotation);

                    bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                    String filePath = "";

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);

                    if (!secondCameraFile.exists()) {
                        secondCameraFile.createNewFile();
                    }

                    filePath = String.valueOf(secondCameraFile);
                    File myFile = secondCameraFile;
                    FileOutputStream fos;
                    try {
                        fos = new FileOutputStream(myFile);
                        fos.write(bytes.toByteArray());
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (!filePath.equals("")) {

                        byte[] b = bytes.toByteArray();
                        optionalPhotoData = Base64.encodeToString(b, Base64.DEFAULT);
                        String name = filePath.substring(filePath.lastIndexOf('/') + 1);
                        optionalCameraImage.setImageBitmap(bitmap);
                        optionalCameraImage.setVisibility(View.VISIBLE);

                        optionalCameraLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    /**
     * The repository is recreated on every resume because onPause closes it. An expired session
     * closes this screen and returns to the splash screen, and the timeout that onPause started is
     * stopped.
     */
    @Override
    public void onResume() {
        super.onResume();
        database = new ReadingRepository(context);
        App myApp = (App) getApplication();
        if (myApp.sessionExpired) {
            finish();
            Intent intent = new Intent(context, SplashActivity.class);
            startActivity(intent);
        }
        myApp.stopTimeout();
    }

    /**
     * Any return to this screen after it was stopped closes it and opens the splash screen
     * instead.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        finish();
        Intent intent = new Intent(context, SplashActivity.class);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        database.closeRealm();
        ((App) getApplication()).startTimeout();
    }

    /**
     * The client is created only after location permission is held, so it can be null here; f() is
     * called on it only when it exists.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (apiClient != null) {
            apiClient.f();
        }
    }

    /**
     * A mock location shows a toast and leaves latitude and longitude untouched. saveReading then
     * stores them as empty with locationAvailable 0, unless confirmSubmission found a real fix.
     */
    private void applyLocation() {
        if (lastLocation != null) {
            if (isMockLocation(context, lastLocation)) {
                Toast.makeText(context, R.string.turnOffMockLocation, Toast.LENGTH_SHORT).show();
            } else {
                latitude = String.valueOf(lastLocation.getLatitude());
                longitude = String.valueOf(lastLocation.getLongitude());
            }
        }
    }


    /**
     * Handles only the two swipe arrows; other views use the listeners set in onCreate.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_left_swipe:
                navigateLeft();

                break;

            case R.id.iv_right_swipe:

                navigateRight();
                break;
        }

    }

    /**
     * The list is rebuilt so the index arithmetic works on current data. For a screen opened with
     * a chosen consumer and positionIndex 5, this reads swipeList[4], finds that consumer at 4,
     * and passes positionId 3 with Tag "Left". At either end of swipeList, get throws, the empty
     * catch swallows the exception before finish, and the current screen stays open.
     */
    private void navigateLeft() {

        consumerList = database.getConsumersByEmp(encryptedUserCode);

        if (consumerList.size() > 0) {
            if (consumerList != null) {
                swipeList = database.getUnallocatedConsumers(0, encryptedUserCode);
            }
        }

        database.getMaxLocationId();

        // saveState is 1 only after saveReading ran with readingFlag 1, so a swipe then just
        // closes the screen.
        if (saveState == 1) {
            finish();
        } else if (saveState == 0) {

            try {

                View.generateViewId();
                ConsumerModel nextConsumer;
                int posIndex;
                if (consumerId != 0) {
                    swipeTag = "Left";
                    posIndex = positionIndex - 1;
                    nextConsumer = database.getConsumerById(swipeList.get(posIndex).getConsumerId());
                    posIndex = findPositionOfConsumer(nextConsumer.getConsumerId());
                    // A user status other than 1 shows the blocked toast, and finish below still
                    // runs, closing the screen.
                    if (userSession.getUserStatus() == 1) {

                        Intent intent = new Intent(context, ConsumerReadingActivity.class);
                        intent.putExtra("consumerSwipeID", nextConsumer.getConsumerId());
                        intent.putExtra("positionId", posIndex - 1);
                        intent.putExtra("readingFlag", 0);
                        intent.putExtra("consumerID", 0);
                        intent.putExtra("Tag", swipeTag);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_fromleft, R.anim.slide_right);

                    } else {
                        Toast.makeText(context, R.string.user_blocked, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A screen opened with neither id has nothing to swipe from, so nothing
                    // happens.
                    if (consumerSwipeID == 0) {
                        return;
                    }
                    int leftIndex = "Right".equals(swipeTag) ? positionIndex - 2 : positionIndex;
                    swipeTag = "Left";
                    // When opened by a left swipe, the left target is read at positionIndex itself,
                    // because the previous screen already passed position - 1. After a right
                    // swipe, positionIndex was passed as position + 1, so the target is two back.
                    nextConsumer = database.getConsumerById(swipeList.get(leftIndex).getConsumerId());
                    positionIndex = findPositionOfConsumer(nextConsumer.getConsumerId());
                    if (userSession.getUserStatus() == 1) {

                        Intent intent = new Intent(context, ConsumerReadingActivity.class);
                        intent.putExtra("consumerSwipeID", nextConsumer.getConsumerId());
                        intent.putExtra("positionId", positionIndex - 1);
                        intent.putExtra("readingFlag", 0);
                        intent.putExtra("consumerID", 0);
                        intent.putExtra("Tag", swipeTag);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_fromleft, R.anim.slide_right);

                    } else {
                        Toast.makeText(context, R.string.user_blocked, Toast.LENGTH_SHORT).show();
                    }
                }
                finish();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Mirrors navigateLeft with +1 and +2. For a chosen consumer with positionIndex 5, this reads
     * swipeList[6], finds it at 6 and passes positionId 7 with Tag "Right". An out-of-range index
     * is swallowed by the empty catch and leaves the screen open.
     */
    private void navigateRight() {

        consumerList = database.getConsumersByEmp(encryptedUserCode);

        if (consumerList.size() > 0) {
            if (consumerList != null) {
                swipeList = database.getUnallocatedConsumers(0, encryptedUserCode);
            }
        }


        database.getMaxLocationId();

        if (saveState == 1) {
            finish();
        } else if (saveState == 0) {

            try {

                ConsumerModel nextConsumer;
                int posIndex;

                if (consumerId != 0) {
                    swipeTag = "Right";
                    posIndex = positionIndex + 1;
                    nextConsumer = database.getConsumerById(swipeList.get(posIndex).getConsumerId());
                    positionIndex = findPositionOfConsumer(nextConsumer.getConsumerId());

                    if (userSession.getUserStatus() == 1) {

                        Intent intent = new Intent(context, ConsumerReadingActivity.class);
                        intent.putExtra("consumerSwipeID", nextConsumer.getConsumerId());
                        intent.putExtra("positionId", positionIndex + 1);
                        intent.putExtra("readingFlag", 0);
                        intent.putExtra("consumerID", 0);
                        intent.putExtra("Tag", swipeTag);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                    } else {
                        Toast.makeText(context, R.string.user_blocked, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (consumerSwipeID == 0) {
                        return;
                    }

                    int rightIndex = "Left".equals(swipeTag) ? positionIndex + 2 : positionIndex;
                    swipeTag = "Right";
                    // When opened by a right swipe, the right target is read at positionIndex itself,
                    // because the previous screen already passed position + 1. After a left
                    // swipe, positionIndex was passed as position - 1, so the target is two ahead.
                    nextConsumer = database.getConsumerById(swipeList.get(rightIndex).getConsumerId());

                    positionIndex = findPositionOfConsumer(nextConsumer.getConsumerId());
                    if (userSession.getUserStatus() == 1) {

                        Intent intent = new Intent(context, ConsumerReadingActivity.class);
                        intent.putExtra("consumerSwipeID", nextConsumer.getConsumerId());
                        intent.putExtra("positionId", positionIndex + 1);
                        intent.putExtra("readingFlag", 0);
                        intent.putExtra("consumerID", 0);
                        intent.putExtra("Tag", swipeTag);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                    } else {
                        Toast.makeText(context, R.string.user_blocked, Toast.LENGTH_SHORT).show();
                    }

                }
                finish();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Reuses the shared alertBuilder, whose buttons are replaced on each call. Yes reopens this
     * screen for nextConsumer under the "consumerId" extra, so the new screen takes the
     * chosen-consumer branches when swiping, and it passes the positionIndex found by saveReading.
     * No only closes the dialog.
     */
    private void confirmNextConsumer() {
        alertBuilder.setMessage(" Do you want to move to Next Consumer?");
        alertBuilder.setCancelable(false);

        alertBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent(context, ConsumerReadingActivity.class);
                intent.putExtra("consumerId", nextConsumer.getConsumerId());
                intent.putExtra("positionId", positionIndex);
                intent.putExtra("readingFlag", 0);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                finish();
            }
        });

        alertBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        androidx.appcompat.app.AlertDialog alert = alertBuilder.create();
        alert.setTitle("Reading Submitted Successfully");
        alert.show();
    }


    /**
     * Reached from validateFields for statuses other than 0 and 1, and from the confirmation
     * dialogs. readingInput must hold digits, since parseInt throws otherwise. The stored consumer
     * number is the one shown in the detail view, while the emptiness check below looks at the
     * typed number.
     */
    public void saveReading() {

        readingValue = Integer.parseInt(readingInput);

        // The saved reading date is the submit time, in the same format as the displayed opening
        // time.
        SimpleDateFormat smsDateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
        String currentDateTimeString = smsDateFormat.format(Calendar.getInstance().getTime());

        readingDate = currentDateTimeString;

        nearBy = nearByInput.getText().toString().trim();
        String consumerNoValue = consumerNoView.getText().toString().trim();
        // A readingFlag other than 0 or 1 leaves saveState at its previous value, which is 0 when
        // it was never set.
        if (readingFlag == 1) {
            saveState = 1;

        } else if (readingFlag == 0) {
            saveState = 0;
        }

        if (mobileNo.equals(updatedMobile))
            updatedMobile = mobileNo;
        else {
            updatedMobile = mobileInput.getText().toString().trim();
        }

        boolean isLatitudeAvailable = true;

        boolean isLongitudeAvailable = true;


        // locationAvailable is 1 only when both coordinates are non-empty; empty or null values
        // are stored as empty strings.
        int locationAvailable = 0;

        if (TextUtils.isEmpty(latitude)) {
            latitude = "";
            isLatitudeAvailable = false;
        }
        if (TextUtils.isEmpty(longitude)) {
            longitude = "";
            isLongitudeAvailable = false;
        }

        if (isLatitudeAvailable && isLongitudeAvailable) {
            locationAvailable = 1;
        }

        // A missing photo is stored as the text "NOPHOTO" rather than as empty text, for both the
        // main and the optional photo.
        if (TextUtils.isEmpty(photoData)) {
            photoBase64 = "NOPHOTO";
        } else {
            photoBase64 = photoData;
        }

        if (TextUtils.isEmpty(optionalPhotoData)) {
            optionalPhotoBase64 = "NOPHOTO";
        } else {
            optionalPhotoBase64 = optionalPhotoData;
        }

        boolean proceed1 = true;

        if (TextUtils.isEmpty(consumerNo)) {
            consumerNoLayout.setError(getResources().getString(R.string.cannot_be_empty));
            proceed1 = false;
        } else {
            consumerNoLayout.setError(null);
        }

        // billNo continues from the repository's highest id: with a maximum of 41 the new record
        // gets 42, and an empty store gives 1.
        if (proceed1) {
            Number currentMaxId = database.getMaxLocationId();
            if (currentMaxId == null)
                billNo = 1;
            else
                billNo = currentMaxId.intValue() + 1;

            // Arguments are positional and must follow the constructor's order. The past reading,
            // digits and consumption values come from the consumer loaded from the repository or
            // from a successful search.
            DataReadingModel reading = new DataReadingModel(billNo,
                    consumerNoValue, consumerName, meterSize, decimalPlaces,
                    tariff, address, buildingId, lastDigits, mobileNo, updatedMobile,
                    photoBase64, optionalPhotoBase64, readingDate, meterNo,
                    digits, pastReadingDateText, pastReadingValue, readingValue,
                    previousConsumption, consumedUnits, tariffCode, meterStatusCode, readingType, mobileUpdateFlag, sealFlag,
                    tamperFlag, shiftFlag, violationFlag, underConstructionFlag, leakageFlag, ballValveFlag, overflowFlag, abusedFlag, readerRemark,
                    locality, nearBy, latitude, longitude, empCode, 0, "", "", "", 1, 0, saveState,
                    locationAvailable, 0, 0, receiptNo, receiptBook, "", "", 0, 0,
                    "", meterMake, "", "", "");
            database.saveLocationReading(reading);
            // The consumer row is updated under whichever id opened the screen: consumerId first,
            // then the swipe id.
            int readConsumerId = consumerId != 0 ? consumerId : consumerSwipeID;
            database.updateConsumerReading(readConsumerId, 1, 0, saveState, locationAvailable, 0);
            if (saveState == 1)
                finish();
            else if (saveState == 0) {
                try {
                    // The next consumer is looked up as the current id + 1, so this step assumes
                    // consecutive ids. A lookup that throws, or one that returns null, ends in the
                    // catch below, which shows the no-more-consumers toast and closes the screen.
                    nextConsumer = database.getConsumerById(readConsumerId + 1);
                    positionIndex = findPositionOfConsumer(nextConsumer.getConsumerId());
                    if (userSession.getUserStatus() == 1) {
                        confirmNextConsumer();
                    } else {
                        Toast.makeText(context, R.string.user_blocked, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, getResources().getString(R.string.no_more_consumer_left_to_capture_reading), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    }

    /**
     * Checkbox states become 0/1 flags first, so every path saves the boxes as they are at submit
     * time. The photo check is tied to isAbnormalStatus being false, the same case in which the
     * observation listener turns the photo card red.
     */
    public void validateFields() {
        boolean proceed1 = true;
        sealFlag = sealBrokenCheck.isChecked() ? 1 : 0;
        tamperFlag = tamperedCheck.isChecked() ? 1 : 0;
        shiftFlag = meterShiftCheck.isChecked() ? 1 : 0;
        violationFlag = tariffViolationCheck.isChecked() ? 1 : 0;

        underConstructionFlag = underConstructionCheck.isChecked() ? 1 : 0;
        leakageFlag = leakageCheck.isChecked() ? 1 : 0;
        ballValveFlag = ballValveCheck.isChecked() ? 1 : 0;
        overflowFlag = overflowCheck.isChecked() ? 1 : 0;
        abusedFlag = abusedCheck.isChecked() ? 1 : 0;
        proceed1 = true;

        // Status codes 0 and 1 go through the consumption checks; the others are saved directly
        switch (meterStatusCode) {
            case 0:
                if (!isAbnormalStatus) {
                    if (TextUtils.isEmpty(photoData)) {
                        DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.meter_photo_mandatory), "Alert");
                        cameraCard.setCardBackgroundColor(getResources().getColor(R.color.red_500));
                        proceed1 = false;
                    } else {
                        cameraCard.setCardBackgroundColor(getResources().getColor(R.color.divider));
                    }
                    if (!proceed1) return;
                }
                confirmSubmission();
                break;
            case 1: {
                if (!isAbnormalStatus) {
                    if (TextUtils.isEmpty(photoData)) {
                        DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.meter_photo_mandatory), "Alert");
                        cameraCard.setCardBackgroundColor(getResources().getColor(R.color.red_500));
                        proceed1 = false;
                    } else {
                        cameraCard.setCardBackgroundColor(getResources().getColor(R.color.divider));
                    }
                    if (!proceed1) return;
                }
                confirmSubmission();
                break;
            }
            // Under status 4 a typed reading is required unless the observation is a zero-reading
            // one. With a non-abnormal observation the photo is checked first, so a missing photo
            // is reported before a missing reading. On the zero-reading paths readingInput holds
            // the locked past reading, which is parsed as it is.
            case 4:
                if (isAbnormalStatus) {
                    if (!isZeroReading) {
                        if (TextUtils.isEmpty(readingInput)) {
                            meterReadingLayout.setError(getResources().getString(R.string.cannot_be_empty));
                            DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.Please_fill_all_mandatory_fields), "Alert");

                            proceed1 = false;
                        } else {
                            meterReadingLayout.setError(null);
                            readingValue = Integer.parseInt(readingInput);
                        }
                        if (!proceed1) return;
                    } else {
                        readingValue = Integer.parseInt(readingInput);
                    }
                } else {
                    if (TextUtils.isEmpty(photoData)) {
                        DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.meter_photo_mandatory), "Alert");


                        cameraCard.setCardBackgroundColor(getResources().getColor(R.color.red_500));
                        proceed1 = false;
                    } else {
                        cameraCard.setCardBackgroundColor(getResources().getColor(R.color.divider));
                    }
                    if (!proceed1)
                        return;

                    if (!isZeroReading) {
                        if (TextUtils.isEmpty(readingInput)) {
                            meterReadingLayout.setError(getResources().getString(R.string.cannot_be_empty));
                            DialogUtils.showErrorDialog(context,
                                    context.getResources().getString(R.string.please_fill_this_field), "Alert");

                            proceed1 = false;
                        } else {
                            meterReadingLayout.setError(null);
                            readingValue = Integer.parseInt(readingInput);
                        }
                        if (!proceed1)
                            return;
                    } else {
                        readingValue = Integer.parseInt(readingInput);
                    }
                }
                saveReading();
                break;
            // Other statuses lock the field to the past reading in the status listener, so
            // readingInput normally holds that value. Only a missing photo on a non-abnormal
            // observation stops the save.
            default:
                if (!isAbnormalStatus) {
                    if (TextUtils.isEmpty(photoData)) {
                        DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.meter_photo_mandatory), "Alert");
                        cameraCard.setCardBackgroundColor(getResources().getColor(R.color.red_500));
                        proceed1 = false;
                    } else {
                        if (readingInput.equalsIgnoreCase("null")) {
                            readingValue = Integer.parseInt(readingInput);
                        }
                        cameraCard.setCardBackgroundColor(getResources().getColor(R.color.divider));
                    }
                    if (!proceed1) return;
                } else {
                    readingValue = Integer.parseInt(readingInput);
                }
                saveReading();
                break;
        }
    }

    /**
     * lastLocation is read into a local first. Latitude and longitude are refreshed only when a
     * location exists and is not a mock one; otherwise the values set earlier by applyLocation, or
     * null, stay in place.
     */
    public void confirmSubmission() {
        Location mLocation = lastLocation;
        if (mLocation != null && !isMockLocation(context, mLocation)) {
            latitude = String.valueOf(mLocation.getLatitude());
            longitude = String.valueOf(lastLocation.getLongitude());
        }
        ge.d dialogBuilder;
        // Negative consumption offers only an OK button that returns focus to the reading field;
        // nothing is saved.
        if (consumedUnits < 0) {
            dialogBuilder = new ge.d(context);
            dialogBuilder.s(R.string.alert);
            dialogBuilder.v(R.color.red_500);
            dialogBuilder.f(R.string.meter_consumption_negative);
            dialogBuilder.i(context.getResources().getColor(R.color.colorPrimary));
            dialogBuilder.d(false);
            dialogBuilder.o(R.string.ok);
            dialogBuilder.n(new ge.m() {
                @Override
                public void a(ge dialog, ce action) {
                    meterReadingInput.requestFocus();
                    dialog.dismiss();
                }
            });
        } else if (isZeroReading) {
            // For a zero-reading observation, only a consumption of exactly 0 goes on to the
            // yes/cancel dialog. Any other value returns with no dialog and no message.
            readingValue = Integer.parseInt(readingInput);
            if (consumedUnits != 0) {
                return;
            }
            if (statusText.equals(getResources().getString(R.string.select_meter_status))) {
                Toast.makeText(context, R.string.meter_status_mandatory, Toast.LENGTH_LONG).show();
                return;
            }
            if (observation.equals(getResources().getString(R.string.select_meter_observation))) {
                Toast.makeText(context, R.string.meter_observation_mandatory, Toast.LENGTH_LONG).show();
                return;
            }
            dialogBuilder = new ge.d(context);
            dialogBuilder.s(R.string.alert);
            dialogBuilder.v(R.color.red_500);
            dialogBuilder.f(R.string.meter_consumption_zero_r_u_want_to_submit);
            dialogBuilder.i(context.getResources().getColor(R.color.colorPrimary));
            dialogBuilder.d(false);
            dialogBuilder.o(R.string.yes);
            dialogBuilder.n(new ge.m() {
                @Override
                public void a(ge dialog, ce action) {
                    saveReading();
                }
            });
            dialogBuilder.k(R.string.cancel);
            dialogBuilder.m(new ge.m() {
                @Override
                public void a(ge dialog, ce action) {
                    meterReadingInput.requestFocus();
                    dialog.dismiss();
                }
            });
        } else {
            if (statusText.equals(getResources().getString(R.string.select_meter_status))) {
                Toast.makeText(context, R.string.meter_status_mandatory, Toast.LENGTH_LONG).show();
                return;
            }
            if (observation.equals(getResources().getString(R.string.select_meter_observation))) {
                Toast.makeText(context, R.string.meter_observation_mandatory, Toast.LENGTH_LONG).show();
                return;
            }
            boolean proceed1 = true;
            if (TextUtils.isEmpty(readingInput)) {
                meterReadingLayout.setError(getResources().getString(R.string.cannot_be_empty));
                Toast.makeText(context, getString(R.string.Please_fill_all_mandatory_fields), Toast.LENGTH_SHORT).show();

                proceed1 = false;
            } else {
                meterReadingLayout.setError(null);
                readingValue = Integer.parseInt(readingInput);
            }

            if (!proceed1)
                return;
            // A previous consumption of 0 skips the comparison, which would otherwise divide by
            // zero in confirmHighConsumption, and saves at once.
            if (consumedUnits != 0) {
                if (previousConsumption == 0) {
                    saveReading();
                    return;
                }
                confirmHighConsumption();
                return;
            }
            // Zero consumption on an ordinary observation still needs an explicit yes before
            // saving.
            dialogBuilder = new ge.d(context);
            dialogBuilder.s(R.string.alert);
            dialogBuilder.v(R.color.red_500);
            dialogBuilder.f(R.string.meter_consumption_zero_r_u_want_to_submit);
            dialogBuilder.i(context.getResources().getColor(R.color.colorPrimary));
            dialogBuilder.d(false);
            dialogBuilder.o(R.string.yes);
            dialogBuilder.n(new ge.m() {
                @Override
                public void a(ge dialog, ce action) {
                    saveReading();
                }
            });
            dialogBuilder.k(R.string.cancel);
            dialogBuilder.m(new ge.m() {
                @Override
                public void a(ge dialog, ce action) {
                    meterReadingInput.requestFocus();
                    dialog.dismiss();
                }
            });
        }
        // Every branch that reaches this line has assigned dialogBuilder; the early returns above
        // leave without showing any dialog.
        dialogBuilder.r();
    }

    /**
     * The change is a whole-number percentage of the previous consumption, truncated toward zero:
     * 30 units against 20 gives (30 - 20) * 100 / 20 = 50, and 15 against 20 gives -25. Above
     * tolerancePercent the reader must confirm; at or below it the reading is saved directly.
     * previousConsumption must not be 0, which confirmSubmission ensures.
     */
    public void confirmHighConsumption() {
        int percentDiff = (consumedUnits - previousConsumption) * 100 / previousConsumption;
        if (percentDiff > tolerancePercent) {
            ge.d dialogBuilder = new ge.d(context);
            dialogBuilder.s(R.string.alert);
            dialogBuilder.v(R.color.red_500);
            dialogBuilder.f(R.string.meter_consumption_hight_r_u_want_to_submit);
            dialogBuilder.i(context.getResources().getColor(R.color.colorPrimary));
            dialogBuilder.d(false);
            dialogBuilder.o(R.string.yes);
            dialogBuilder.n(new ge.m() {
                @Override
                public void a(ge dialog, ce action) {
                    saveReading();
                }
            });
            dialogBuilder.k(R.string.cancel);
            dialogBuilder.m(new ge.m() {
                @Override
                public void a(ge dialog, ce action) {
                    meterReadingInput.requestFocus();
                    dialog.dismiss();
                }
            });
            dialogBuilder.r();
        } else {
            saveReading();
        }
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees for Matrix.postRotate. A null or
     * unreadable file gives 0, and so do mirrored or missing orientations, which fall to the
     * default branch.
     */
    public static int readExifRotation(File file) {
        if (file == null) {
            return 0;
        }
        int orientation = ExifInterface.ORIENTATION_UNDEFINED;
        try {
            orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException ex) {
            return 0;
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90: {
                return 90;
            }
            case ExifInterface.ORIENTATION_ROTATE_180: {
                return 180;
            }
            case ExifInterface.ORIENTATION_ROTATE_270: {
                return 270;
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * Creates the app folder and its documents subfolder on external storage when missing, names
     * the file by the current time in milliseconds, and hands the camera app a FileProvider URI
     * for it. onActivityResult reads cameraFile later, so the field must hold this file until the
     * result arrives.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File myDirectory = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
        if (!myDirectory.exists()) {
            myDirectory.mkdirs();
        }
        File documentsDirectory = new File(myDirectory, getResources().getString(R.string.documents));
        if (!documentsDirectory.exists()) {
            documentsDirectory.mkdirs();
        }
        cameraFile = new File(documentsDirectory, System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(context, "elink.mjp.water.meterreading.provider", cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Works like openCamera, but builds the folder names from fixed strings instead of string
     * resources and keeps the target in secondCameraFile for REQUEST_CAMERA2.
     */
    private void openSecondCamera() {
        Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File myDirectory = new File(Environment.getExternalStorageDirectory(), "Water Meter Reading");
        if (!myDirectory.exists()) {
            myDirectory.mkdirs();
        }
        File documentsDirectory = new File(myDirectory, "Documents");
        if (!documentsDirectory.exists()) {
            documentsDirectory.mkdirs();
        }
        secondCameraFile = new File(documentsDirectory, System.currentTimeMillis() + ".jpg");
        intent2.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(context, "elink.mjp.water.meterreading.provider", secondCameraFile));
        startActivityForResult(intent2, REQUEST_CAMERA2);
    }

    /**
     * Shrinks the view from its measured height to zero and then sets it GONE, which the detail
     * card's toggle reads to pick the next direction. The duration in milliseconds equals the
     * height in dp: 300 px at density 2 takes 150 ms.
     */
    public static void collapseView(View view) {
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }

    /**
     * Measures the wrapped height, starts the view visible at 1 px, and grows it in step with the
     * animation time. On the last frame the height returns to WRAP_CONTENT so later content
     * changes resize it. A target of 300 px at density 2 again takes 150 ms.
     */
    public static void expandView(View v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            public boolean willChangeBounds() {
                return true;
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }
        };

        animation.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(animation);
    }

}
