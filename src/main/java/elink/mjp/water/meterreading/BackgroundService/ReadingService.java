/*
 * Runs a started background service that, every two minutes, deletes a local database file, asks a
 * SOAP service to validate the signed-in employee, and then pushes stored meter readings,
 * bill-distribution rows and activity/error records to that same service. A Timer fires on its own
 * thread, but each run is posted through a Handler, so the work, including every AsyncTask.execute
 * call, happens on the thread that called startPeriodicSync. Each upload builds a JSON array from
 * repository rows and sends it in a background task. On the main thread, each task then parses the
 * reply with Gson and marks accepted ids in the repository. The tasks chain: validation starts the
 * reading and bill uploads, the reading reply starts the activity upload and possibly the next
 * reading batch, and the activity reply starts another bill upload. Replies pass from each task's
 * background step to its post step through the service's shared string fields.
 */
package elink.mjp.water.meterreading.BackgroundService;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.google.gson.Gson;
import java.io.File;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.KeyGenerator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BillDistItem;
import unnamed.BillDistResponse;
import unnamed.BillItem;
import unnamed.CryptoHelper;
import unnamed.DataReadingModel;
import unnamed.DeviceConfig;
import unnamed.DeviceInfoModel;
import unnamed.LoginResponse;
import unnamed.NetworkChecker;
import unnamed.PreferenceHelper;
import unnamed.ReadingRepository;
import unnamed.ReadingResponse;
import unnamed.ReadingUploadItem;
import unnamed.SoapServiceClient;
import unnamed.UploadErrorLog;
import unnamed.UploadStatus;
import unnamed.ca1;

/**
 * All state lives in public fields shared by the service and its inner AsyncTask classes.
 * Post-execute callbacks run on the main thread and read the response field that the matching
 * background step wrote just before.
 */
public class ReadingService extends Service {
    /**
     * The service is its own Context. The field is set at construction and passed to the
     * repository, the network checker and PreferenceHelper.
     */
    public Context context = this;
    public ReadingRepository dbHelper;
    public Gson jsonParser;
    public NetworkChecker networkHelper;
    public SoapServiceClient webService;
    /**
     * These hold the latest batch read for each upload. Each upload method replaces its list
     * rather than appending to it.
     */
    public List<DataReadingModel> meterList = new ArrayList<>();
    public List<BillItem> billDistList = new ArrayList<>();
    public List<DeviceInfoModel> activityList = new ArrayList<>();
    public ca1 database;
    /**
     * Written by ReadingUploadTask's background step and read by its post step.
     */
    public String uploadResponse = "";
    /**
     * Written and read only by ValidateUserTask.
     */
    public String validateResponse = "";
    /**
     * Receives the reply of the ErrorLog call made by ErrorLogTask. The bill-distribution reply
     * goes to errorLogResponse instead.
     */
    public String billDistResponse = "";
    /**
     * Receives the UploadBillDistData reply from BillDistUploadTask, which parses it as a
     * BillDistResponse.
     */
    public String errorLogResponse = "";
    /**
     * Set in onCreate to the app's internal files directory. Together with databaseName, it gives
     * the path that deleteLocalDatabase removes on every sync run.
     */
    public File downloadDir;
    public String databaseName = "watermeter.realm";
    /**
     * Formatted once in onCreate as dd-MMM-yyyy hh:mm:ss and reused as the date of every error
     * record the reading upload saves, so it does not advance between sync runs.
     */
    public String currentDate = "";
    public KeyGenerator keyGenerator;
    /**
     * Next id for an error record, recomputed from the repository's highest id before each save.
     */
    public int uploadSequence;
    public SecureRandom secureRandom;
    public byte[] randomBytes = new byte[16];
    /**
     * Shared CryptoHelper created in onCreate. It encrypts the FCM token in each sync run and the
     * employee code in reading-upload error records.
     */
    public CryptoHelper cipher;
    /**
     * These are cached from preferences in onCreate. The reading upload re-reads appVersion,
     * encryptedEmpCode and imei before it builds each error record.
     */
    public String appVersion = "";
    public String encryptedEmpCode = "";
    public String imei = "";
    public String encryptedFcmToken = "";
    /**
     * The only handle to the running Timer, so a restart or onDestroy can cancel it.
     */
    private Timer syncTimer;

    /**
     * Called from onStart. It must run on a thread with a Looper, here the main thread, because
     * the Handler binds to the calling thread and every run is posted back to it. Exceptions
     * during setup are swallowed.
     */
    public void startPeriodicSync() {
        try {
// Create a handler to run the sync task
            final Handler handler = new Handler();
            // One sync run: handle the local database file, then, only when a network is available
            // and a device config is stored, send a ValidateUser request. Everything after that is
            // driven by the task callbacks.
            final Runnable syncRunnable = new Runnable() {
                @SuppressLint("SimpleDateFormat")
                public void run() {
                    // Swallowing every exception keeps a failed run from escaping on the Handler's
                    // thread.
                    try {
                        // Runs before the network check, so it happens even when offline.
                        deleteLocalDatabase();

                        if (networkHelper.isNetworkAvailable()) {
                            // Used only as a gate. With no stored config, this run does no
                            // validation and starts no uploads.
                            DeviceConfig appconfig = dbHelper.getFirstDeviceConfig();

                            if (appconfig != null) {
                                SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                                // USERID comes from the MyPrefsFile key empCode, while the config
                                // lookup below uses PreferenceHelper's empcode key. The value is
                                // null when the key is absent.
                                String empCode = prefs.getString("empCode", null);

                                try {
                                    // This local CryptoHelper exists only inside the try block;
                                    // the FCM token below is encrypted with the service's cipher
                                    // field. If encryption throws, empCode keeps its unencrypted
                                    // value.
                                    CryptoHelper cipher = new CryptoHelper();

                                    empCode = cipher.encrypt(empCode);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Looked up per employee, apart from the gate above. If it is
                                // null, getImei throws inside the try below before validateobj is
                                // added, so the request carries an empty array [].
                                DeviceConfig appconfiguration = dbHelper.getDeviceConfigByEmp(PreferenceHelper.getString(context, "empcode"));

                                encryptedFcmToken = PreferenceHelper.getString(context, "fcmToken");
                                // Overwrites the field on each run with a fresh encryption of the
                                // stored token. If the field cipher is null, this throws and the
                                // whole run ends in the outer catch.
                                encryptedFcmToken = cipher.encrypt(encryptedFcmToken);

                                String validateUserParams = null; // Declare the parameters string
                                JSONObject validateobj = new JSONObject();
                                JSONArray validatejsonArray = new JSONArray();
                                try {
                                    validateobj.put("USERID", empCode);
                                    validateobj.put("IMEI", appconfiguration.getImei());
                                    validateobj.put("MAC", appconfiguration.getMac());
                                    validateobj.put("MODEL", Build.MODEL + " " + Build.MANUFACTURER);
                                    validateobj.put("DI", encryptedFcmToken);
                                    validateobj.put("OSV ", Build.VERSION.RELEASE);
                                    validatejsonArray.put(validateobj);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Concatenation calls JSONArray.toString, giving a one-element
                                // array such as [{"USERID":...}] as the single argument of
                                // ValidateUserTask.
                                validateUserParams = "" + validatejsonArray;

                                // Create an AsyncTask and execute it
                                ValidateUserTask billDistRepUpload = new ValidateUserTask();
                                // AsyncTask.execute must be called on the main thread, which is
                                // why the Timer task only posts to the Handler instead of doing
                                // this work itself.
                                billDistRepUpload.execute(validateUserParams);
                            }

                        }

                    } catch (Exception ex) {

                    }
                }
            };

            // Schedule the sync task to start after 10 seconds and repeat every 2 minutes
            if (syncTimer != null) syncTimer.cancel();
            Timer timer = new Timer();
            syncTimer = timer;
            // Every call cancels the earlier Timer and builds a new one, so only one schedule is
            // active. With fixed-rate scheduling, runs that were delayed are fired back to
            // back to catch up.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread; posting hands the run to the Handler's
                    // thread. The first run comes 10 s after the call, then at 130 s, 250 s and so
                    // on.
                    handler.post(syncRunnable);

                }
            }, 10000, 120000);

        } catch (Exception ex) {
        }
    }

    /**
     * Returning null means clients cannot bind; the service is only started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Builds the helpers and caches preference values once. The periodic work starts later, from
     * onStart.
     */
    @Override
    public void onCreate() {
        dbHelper = new ReadingRepository(context);
        jsonParser = new Gson();
        networkHelper = new NetworkChecker(context);
        webService = new SoapServiceClient();
        database = ca1.T();
        downloadDir = getFilesDir();

        try {
            // cipher is assigned only after key generation and the random fill both succeed. If
            // either throws, cipher stays null, and the encrypt calls that use the field throw
            // inside their own catch blocks.
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            keyGenerator.generateKey();

            // Initialize the SecureRandom instance

            secureRandom = new SecureRandom();

            // Generate random bytes

            secureRandom.nextBytes(randomBytes);

            cipher = new CryptoHelper();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss");
        currentDate = sdf.format(new Date());

        appVersion = PreferenceHelper.getString(context, "appVersion");

        encryptedEmpCode = PreferenceHelper.getString(context, "empcode");

        // If encrypting the employee code throws, the two FCM token lines are skipped.
        try {
            encryptedEmpCode = cipher.encrypt(encryptedEmpCode);
            encryptedFcmToken = PreferenceHelper.getString(this, "fcmToken");

            encryptedFcmToken = cipher.encrypt(encryptedFcmToken);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Read outside the try, so imei is cached even when encryption fails.
        imei = PreferenceHelper.getString(context, "imei");

    }

    @Override
    public void onDestroy() {
        // Stops future runs. A run already posted to the Handler, or an AsyncTask already started,
        // is not cancelled.
        if (syncTimer != null) syncTimer.cancel();
    }

    /**
     * Each start command reaches here through Service's default onStartCommand. It restarts the
     * schedule with a new 10-second initial delay.
     */
    @Override
    public void onStart(Intent intent, int startId) {

        startPeriodicSync();
    }

    /**
     * The path is downloadDir plus watermeter.realm. The boolean from delete is not checked, and
     * exceptions, including any from database.H, are printed while the sync run continues.
     */
    public void deleteLocalDatabase() {
        try {
            File file = new File(downloadDir,databaseName);
            // Delete the local file if it exists
            if (file.exists()) {
                file.delete();
            }

            // Export the database to the local file
            database.H(file);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends one batch of bill-distribution rows to UploadBillDistData. It is called from both the
     * validation and the activity-log callbacks, so it can run more than once per sync run. It
     * does nothing when offline or when getAnyMeterReading finds no row.
     */
    public final void uploadReadings() {
        if (networkHelper.isNetworkAvailable()) {
            BillItem appconfig = dbHelper.getAnyMeterReading();

            if (appconfig == null) {
            } else {
                SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                String empCode = prefs.getString("empCode", null);

                try {
                    CryptoHelper cipher = new CryptoHelper();

                    empCode = cipher.encrypt(empCode);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The batch comes from getMeterReadingsLimited(1, 0). In this payload, EMPCODE is
                // each row's own employee code, not the encrypted preference value.
                billDistList = dbHelper.getMeterReadingsLimited(1, 0);

                JSONArray jsonArray = new JSONArray();

                for (BillItem model : billDistList) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("SERVICENO", model.getServiceNo());
                        obj.put("METERNO", model.getMeterNo());
                        obj.put("BILLDISTDATE", model.getBillDistDate());
                        obj.put("BILLMONTH", model.getBillMonth());
                        obj.put("READERREMARK", model.getReaderRemark());
                        obj.put("OBSERVATION", model.getObservation());
                        obj.put("EMPCODE", model.getEmpCode());
                        obj.put("LATITUDE", model.getLatitude());
                        obj.put("LONGITUDE", model.getLongitude());
                        obj.put("SEQNO", model.getSeqNo());
                        obj.put("RDAID", model.getRdaId());
                        obj.put("ISDELIEVERED", model.getDelivered());
                        jsonArray.put(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                String param1 = jsonArray.toString();
                // Create an AsyncTask and execute it
                BillDistUploadTask billDistRepUpload = new BillDistUploadTask();
                billDistRepUpload.execute(param1);
            }
        }
    }

    /**
     * The background step sends the JSON array string under tag BillDistData and stores the reply
     * in errorLogResponse. The post step, on the main thread, parses that reply.
     */
    public class BillDistUploadTask extends AsyncTask<String, Void, Void> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(String... params) {
            try {
                // Call the SOAP web service
                String tagName[] = {"BillDistData"};

                String SOAP_NAMESPACE = "http://tempuri.org/";
                String SOAP_URL = "https://billing.example/webservice/mreading.asmx";
                errorLogResponse = webService.invokeService(SOAP_URL, SOAP_NAMESPACE, "UploadBillDistData", params, tagName);
            } catch (Exception e) {
                // Handle exceptions
            }
            return null;
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onPostExecute(Void result) {
            try {
                String response = errorLogResponse;

                // A parse failure, or a null result from Gson, throws inside this try and no rows
                // are marked. This task starts no further upload.
                BillDistResponse billResponse = jsonParser.fromJson(response, BillDistResponse.class);

                for (BillDistItem item : billResponse.getBillDistItems()) {

                    if (item.getStatus().equalsIgnoreCase("SUCCESS")) {

                        // Each SUCCESS item marks only its own id with status 1, once. Items that
                        // do not say SUCCESS are left unmarked.
                        dbHelper.updateMeterReadingStatus(item.getId(), 1);
                    }

                }

                } catch (Exception ex) {

            }
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Sends stored activity and error records to ErrorLog; it is reached only from the reading
     * upload's callback. When offline, or when getFirstUploadRecord returns null, no ErrorLogTask
     * runs, so the bill upload chained after it does not start from here.
     */
    public final void uploadActivities() {
        if (networkHelper.isNetworkAvailable()) {
            DeviceInfoModel appconfig = dbHelper.getFirstUploadRecord();

            if (appconfig == null) {


            } else {
                SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                String empCode = prefs.getString("empCode", null);

                try {
                    CryptoHelper cipher = new CryptoHelper();

                    empCode = cipher.encrypt(empCode);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // getUploadRecordsLimited(0) supplies the batch. An empty list still sends the
                // string [].
                activityList = dbHelper.getUploadRecordsLimited(0);

                JSONArray jsonArray = new JSONArray();
                if (!activityList.isEmpty()) {
                    for (DeviceInfoModel model : activityList) {
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("USERID", model.getUserIdValue());
                            obj.put("IMEI", model.getImeiValue());
                            obj.put("MODEL", model.getModelValue());
                            obj.put("DNAME", model.getDisplayNameValue());
                            obj.put("VER", model.getAppVersionValue());
                            obj.put("ACTIVITY", model.getActivityValue());
                            obj.put("EVENT", model.getEventValue());
                            obj.put("ERROR", model.getErrorValue());
                            obj.put("EDATE", model.getEventDateValue());
                            obj.put("AV", model.getAndroidVersionValue());
                            obj.put("AI", model.getAppInfoValue());
                            obj.put("ID", model.getRecordIdValue());
                            jsonArray.put(obj);

                        } catch (JSONException e) {
                            // As in the bill upload, a JSONException drops only this record.
                            e.printStackTrace();
                        }
                    }

                }

                String param1 = jsonArray.toString();
                // Create an AsyncTask and execute it
                ErrorLogTask errorUpload = new ErrorLogTask();
                errorUpload.execute(param1);
            }
        }
    }

    /**
     * Sends the activity array under tag ERRORDATA to ErrorLog. The reply lands in
     * billDistResponse and is parsed as an UploadErrorLog.
     */
    public class ErrorLogTask extends AsyncTask<String, Void, Void> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(String... params) {
            try {
                // Call the SOAP web service
                String tagName[] = {"ERRORDATA"};

                String SOAP_NAMESPACE = "http://tempuri.org/";
                String SOAP_URL = "https://billing.example/webservice/mreading.asmx";
                billDistResponse = webService.invokeService(SOAP_URL, SOAP_NAMESPACE, "ErrorLog", params, tagName);
            } catch (Exception e) {
                // Handle exceptions
            }
            return null;
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onPostExecute(Void result) {
            try {
                String response = billDistResponse;

                UploadErrorLog billResponse = jsonParser.fromJson(response, UploadErrorLog.class);

                // Every returned status id is marked with 1, whatever its status text; unlike the
                // other two uploads, nothing checks for SUCCESS here.
                for (UploadStatus item : billResponse.getUploadStatuses()) {

                    for (UploadStatus meter : billResponse.getUploadStatuses()) {
                        dbHelper.updateUploadStatus(meter.getId(), 1);

                    }

                }

            } catch (Exception ex) {

            }
            // Outside the try, so the bill upload starts even when the reply fails to parse.
            uploadReadings();
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

    }

    /**
     * Sends one batch of readings, with photo and past-reading fields, to UploadReading. It is
     * called from the validation callback, and again by ReadingUploadTask after an accepted batch.
     * It does nothing when offline or when getFirstLocationReading returns null.
     */
    public final void uploadMeters() {
        if (networkHelper.isNetworkAvailable()) {
            DataReadingModel appconfig = dbHelper.getFirstLocationReading();

            if (appconfig == null) {
            } else {
                SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                String empCode = prefs.getString("empCode", null);
                try {
                    CryptoHelper cipher = new CryptoHelper();

                    empCode = cipher.encrypt(empCode);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The batch comes from getLocationReadingsLimited(1, 0).
                meterList = dbHelper.getLocationReadingsLimited(1, 0);

                JSONArray jsonArray = new JSONArray();
                if (!meterList.isEmpty()) {

                    for (DataReadingModel model : meterList) {

                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("SERVICENO", model.getConsumerNo());
                            obj.put("MOBILENO", model.getMobileNo());
                            obj.put("FULLNAME", model.getConsumerName());
                            obj.put("ADDRESS", model.getConsumerAddress());
                            obj.put("LOCALITY", model.getLocality());
                            obj.put("BULDINGID", model.getGisBuildingId());
                            obj.put("METERNO", model.getMeterNo());
                            obj.put("METERSTAUTS", model.getMeterStatusId());
                            obj.put("READINGDATE", model.getMeterReadingDateTime());
                            obj.put("BILLMONTH", model.getBillMonth());
                            obj.put("READING", model.getMeterReading());
                            obj.put("ISSEALBROKEN", model.getSealBroken());
                            obj.put("ISTEMPERED", model.getTampered());
                            obj.put("ISSHIFTREQ", model.getShiftingRequired());
                            obj.put("ISVOILATION", model.getTariffViolation());
                            // DEVICEID is always 0. EMPCODE is the same encrypted preference value
                            // for every row, or the plain value if encryption threw.
                            obj.put("DEVICEID", 0);
                            obj.put("EMPCODE", empCode);
                            obj.put("LATITUDE", model.getLatitude());
                            obj.put("LONGITUDE", model.getLongitude());
                            obj.put("SEQNO", model.getSequenceId());
                            obj.put("READERREMARK", model.getReaderRemark());
                            obj.put("OBSERVATION", model.getMeterObservationId());
                            obj.put("NEARCONSNO", model.getNearbyConsumerNo());
                            // METERPHOTO has surrounding whitespace trimmed, while OTHERPHOTO is
                            // sent as stored.
                            obj.put("METERPHOTO", model.getMeterImage().trim());
                            obj.put("OTHERPHOTO", model.getOptionalImage());
                            obj.put("REQREADING", model.getRequestReading());
                            obj.put("REQMTRSTATUS", model.getRequestMeterStatus());
                            obj.put("REQMTROBSV", model.getRequestMeterObservation());
                            obj.put("RDAID", model.getRdrId());

                            obj.put("UNDERCONST", model.getUnderConstruction());
                            obj.put("LEAKAGE", model.getLeakage());
                            obj.put("BALLVAL", model.getValveReplacement());
                            obj.put("OVERFLOW", model.getOverflow());

                            obj.put("ABUSED", model.getAbusedOrManhandle());
                            obj.put("ML", model.getMlCode());
                            obj.put("CA", model.getCaCode());
                            obj.put("NMTR", model.getNmtrCode());
                            obj.put("ILLEGAL", model.getIllegal());
                            obj.put("MTRBP", model.getMtrbp());
                            obj.put("TARIFFID", model.getTariff());
                            obj.put("NC", model.getNewConsumerStatus());

                            obj.put("PASTSTATUS", model.getPastMeterStatus());
                            obj.put("PASTOBS", model.getPastObs());
                            obj.put("PASTREADING", model.getPastReading());
                            obj.put("PASTRDNGDATE", model.getPastReadingDate());

                            jsonArray.put(obj);
                            String.valueOf(model.getPastReading());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
                String param1 = jsonArray.toString();
                // Create an AsyncTask and execute it
                ReadingUploadTask readingUpload = new ReadingUploadTask();
                readingUpload.execute(param1);
            }
        }
    }

    /**
     * The background step sends the readings under tag ReadingData. The post step marks accepted
     * rows, saves an error record for each refused one, and then starts the follow-up uploads.
     */
    public class ReadingUploadTask extends AsyncTask<String, Void, Void> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(String... params) {
            try {
                // Call the SOAP web service
                String tagName[] = {"ReadingData"};

                String SOAP_NAMESPACE = "http://tempuri.org/";
                String SOAP_URL = "https://billing.example/webservice/mreading.asmx";

                // When invokeService throws, uploadResponse is cleared, so onPostExecute does
                // not parse the text of the previous upload.
                uploadResponse = webService.invokeService(SOAP_URL, SOAP_NAMESPACE, "UploadReading", params, tagName);

            } catch (Exception e) {
                uploadResponse = "";

            }
            return null;
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onPostExecute(Void result) {
            boolean uploaded = false;
            try {
                String response = uploadResponse;

                // Gson returns null for an empty reply, so a failed call throws at getItems, is
                // caught, and leaves uploaded false.
                ReadingResponse readResponse = jsonParser.fromJson(response, ReadingResponse.class);

                for (ReadingUploadItem item : readResponse.getItems()) {

                    if (item.getStatus().equalsIgnoreCase("SUCCESS")) {
                        uploaded = true;

                        // As with bill uploads, a SUCCESS item writes status 1 and its message
                        // for its own id only, once. Non-SUCCESS items are handled only in the
                        // else branch.
                        dbHelper.updateLocationUploadStatus(item.getId(), item.getMessage(), 1);
                    } else {



                        // These preference values are re-read for each refused item, and the
                        // employee code is encrypted with the shared cipher field.
                        appVersion = PreferenceHelper.getString(context, "appVersion");


                        encryptedEmpCode = PreferenceHelper.getString(context, "empcode");

                        encryptedEmpCode = cipher.encrypt(encryptedEmpCode);

                        imei = PreferenceHelper.getString(context, "imei");

                        // The next id is one above the repository's highest; for example, a
                        // maximum of 7 gives 8. With no records, it starts at 1.
                        Number maxId = dbHelper.getMaxUploadId();
                        if (maxId == null)
                            uploadSequence = 1;
                        else
                            uploadSequence = maxId.intValue() + 1;

                        // Packs the item into one text; for example, id 42, message Invalid and
                        // status FAILED give "42, Invalid, FAILED".
                        String databaseID = item.getId() + ", " + item.getMessage() + ", " + item.getStatus();

                        // Takes model, manufacturer and SDK level from Build, and is dated with
                        // the currentDate fixed in onCreate rather than the time of the refusal.
                        DeviceInfoModel errInfo = new DeviceInfoModel(uploadSequence, encryptedEmpCode, imei, Build.MODEL, Build.MANUFACTURER, Build.VERSION.SDK_INT, appVersion, "Reading Upload Service", "upload reading", databaseID, 0, currentDate, "1");
                        dbHelper.saveUploadRecord(errInfo);

                    }

                }

            } catch (Exception ex) {


            }
            // These calls come after the catch, so they run whether or not the response parsed.
            // uploadMeters sends the next batch only after this one was accepted, so the chain
            // ends once nothing is left or a batch is refused; the next sync run retries.
            if (uploaded) uploadMeters();
            uploadActivities();

        }

        @Override
        public void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Sends the validation array under tag EMPDATA to ValidateUser. The reply is parsed as an
     * array of LoginResponse, and only the first entry is used.
     */
    public class ValidateUserTask extends AsyncTask<String, Void, Void> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(String... params) {
            try {
                // Call the SOAP web service
                String tagName[] = {"EMPDATA"};

                String SOAP_NAMESPACE = "http://tempuri.org/";
                String SOAP_URL = "https://billing.example/webservice/mreading.asmx";
                validateResponse = webService.invokeService(SOAP_URL, SOAP_NAMESPACE, "ValidateUser", params, tagName);
            } catch (Exception e) {
                // Handle exceptions
            }
            return null;
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onPostExecute(Void result) {
            try {
                String response = validateResponse;

                // An empty reply makes Gson return null, so reading length throws. In that case
                // the config is left untouched, but the uploads below still run.
                LoginResponse[] appData = jsonParser.fromJson(response, LoginResponse[].class);

                if (appData.length > 0) {
                    // deviceAuthorization must be an integer string; for example, "1" gives 1.
                    // Anything else throws NumberFormatException and skips every update in this
                    // block.
                    int deviceId =Integer.parseInt( appData[0].getDeviceAuthorization());
                    // The config row is keyed by PreferenceHelper's empcode value. The password is
                    // decrypted with a new CryptoHelper before it is stored.
                    dbHelper.updateDeviceConfig(PreferenceHelper.getString(context, "empcode"), appData[0].getEmpName(), appData[0].getEmpDesignation(), new CryptoHelper().decrypt(appData[0].getPassword()), appData[0].getCircleCode(), appData[0].getDivisionCode(), appData[0].getSubDivisionCode(), deviceId, appData[0].getEmail(), appData[0].getAppVersion(), appData[0].getAppIsLogged());

                    // Each key is removed and then written again with the value from the first
                    // reply entry.
                    PreferenceHelper.remove(context, "appVersion");
                    PreferenceHelper.remove(context, "deviceAuthorization");
                    PreferenceHelper.remove(context, "appIsLogged");

                    PreferenceHelper.putString(context, "appVersion", appData[0].getAppVersion());
                    PreferenceHelper.putString(context, "appIsLogged", appData[0].getAppIsLogged());
                    PreferenceHelper.putString(context, "deviceAuthorization", appData[0].getDeviceAuthorization());
                }
            } catch (Exception ex) {

            }
            // Both calls sit outside the try, so they start after every validation reply. Under
            // AsyncTask's default serial executor, the reading upload's network call runs before
            // the bill upload's.
            uploadMeters();
            uploadReadings();
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }
    }
}
