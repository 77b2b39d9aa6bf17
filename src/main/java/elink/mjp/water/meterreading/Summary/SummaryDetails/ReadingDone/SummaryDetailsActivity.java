/*
 * Shows the meter readings of one summary category, chosen by the action bar title passed in the
 * intent, lets the user search them, and exports readings as a JSON text file handed to an email
 * chooser. onCreate loads settings and the category's readings into the adapter. The floating
 * button menu opens a confirm dialog, which calls one of two export methods; each builds the JSON,
 * names the file from its MD5 hash, writes it under the app's external files folder and shares it.
 * The capture methods start the camera with a target file, and onActivityResult shrinks, rotates,
 * watermarks and rewrites that photo before giving it to the adapter. onPause closes the
 * repository and starts the session timeout, while onResume builds a new repository and either
 * stops the timeout or returns to the splash screen once the session has expired.
 */
package elink.mjp.water.meterreading.Summary.SummaryDetails.ReadingDone;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import elink.mjp.water.meterreading.Base.App;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.SplashActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.crypto.KeyGenerator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CryptoHelper;
import unnamed.DataReadingModel;
import unnamed.DeviceInfoModel;
import unnamed.DialogUtils;
import unnamed.PreferenceHelper;
import unnamed.ReadingRepository;
import unnamed.SessionTimeoutActivity;
import unnamed.SummaryDetailsAdapter;

/**
 * Acts as the click listener for the main floating button, both export buttons and their label
 * layouts, all routed through onClick.
 */
public class SummaryDetailsActivity extends SessionTimeoutActivity implements View.OnClickListener {


    public KeyGenerator keyGenerator;
    /**
     * Holds the full list for the current category; filterReadings searches this list and onResume
     * puts it back into the adapter.
     */
    public List<DataReadingModel> readings = new ArrayList<>();
    public String actionBarTitle;
    public Context context;
    public SearchView searchView;
    public ReadingRepository readingRepository;
    public AlertDialog.Builder dialogBuilder;
    public RecyclerView summaryRecyclerView;
    public LinearLayout errorLayout,withoutPhotoLayout,withPhotoLayout;
    public TextView backUpText,withPhotoText;
    public FloatingActionButton mainFab,withoutPhotoFab,withPhotoFab;
    public Animation fabOpenAnim, fabCloseAnim, rotateForwardAnim, rotateBackwardAnim;
    /**
     * Tracks whether the export sub-menu is shown, so each main button press reverses the last
     * animation.
     */
    public Boolean fabMenuOpen = false;
    public SummaryDetailsAdapter readingAdapter;
    public int nextId;
    /**
     * Filled again by each export call with the rows that call serialises.
     */
    public List<DataReadingModel> exportReadings = new ArrayList<>();
    public String empCode = "", email = "",timestamp ="",appVersion ="", imei = "";
    public String deviceAuthorization = "",appIsLogged = "";
    public String nExportFileName,yExportFileName;
    public SimpleDateFormat  fileDateFormat;
    public Date fileDate;
    public SimpleDateFormat requestDateFormat;
    /**
     * The camera result arrives later in onActivityResult, so the watermark key, value and file
     * time stamp wait here between the capture call and the result.
     */
    public String watermarkKey = "",watermarkValue = "",captureStamp = "";
    public byte[] randomKey = new byte[16];
    public SecureRandom secureRandom;

    public Bitmap scaledBitmap;
    public Bitmap watermarkedBitmap;
    public Bitmap optionalBitmap;
    public Bitmap optionalRotatedBitmap;
    public String base64Photo;
    public int rotationDegrees;
    public Bitmap fallbackBitmap, defaultBitmap;
    public File optionalPhotoFile;
    /**
     * Set by captureRequestPhoto and read back by the request code 3 branch of onActivityResult,
     * which overwrites this file with the processed image.
     */
    public File photoFile;
    public CryptoHelper encryptor;

    static {
        Environment.getExternalStorageState();
    }

    /**
     * Returns the MD5 digest of the message as lowercase hex and is used to prefix export file
     * names.
     */
    public static String md5Hex(String message){
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            System.out.println("Exception while encrypting to md5");
            e.printStackTrace();
        }
        // getBytes uses the platform default charset, so non-ASCII text is hashed in that
        // encoding.
        md.update(message.getBytes());
        // Signum 1 makes the digest a positive number, and toString(16) drops leading zeros; a
        // digest whose first byte is 0x0a gives a string starting with "a", so the result can be
        // shorter than 32 characters.
        return new BigInteger(1, md.digest()).toString(16);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_details);
        // The encryptor built here is needed by the decrypt and encrypt calls below; if any step
        // throws, encryptor stays null, those calls land in their catch blocks and empCode keeps
        // its stored form while email stays empty.
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            keyGenerator.generateKey();
            secureRandom = new SecureRandom();
            secureRandom.nextBytes(randomKey);
            encryptor = new CryptoHelper();
        } catch (Exception e ) {
            e.printStackTrace();
        }
        // The title must equal one of the summary string resources for a category query to run;
        // requireNonNull throws when the activity has no action bar.
        actionBarTitle = getIntent().getStringExtra("actionBarTitle");
        Objects.requireNonNull(getSupportActionBar()).setTitle(actionBarTitle);

        context = this;

        readingRepository = new ReadingRepository(this);

        errorLayout = findViewById(R.id.errorLinear);
        withoutPhotoLayout = findViewById(R.id.ll_fab_with_out_photo);
        withPhotoLayout = findViewById(R.id.ll_fab_with_photo);

        fabOpenAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fab_open);
        fabCloseAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fab_close);
        rotateForwardAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate_forward);
        rotateBackwardAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate_backward);

        withoutPhotoLayout.setOnClickListener(this);
        withPhotoLayout.setOnClickListener(this);

        summaryRecyclerView = findViewById(R.id.summaryDetailsRecyclerView);
        backUpText = findViewById(R.id.tvBackUp);
        withPhotoText = findViewById(R.id.tvWithPhoto);

        mainFab = findViewById(R.id.fab);
        withoutPhotoFab = findViewById(R.id.fab_with_out_photo);
        withPhotoFab = findViewById(R.id.fab_with_photo);

        mainFab.setOnClickListener(this);
        withoutPhotoFab.setOnClickListener(this);
        withPhotoFab.setOnClickListener(this);

        summaryRecyclerView.setHasFixedSize(true);
        summaryRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created before any rows are loaded and receives them through setConsumers
        // further down.
        readingAdapter = new SummaryDetailsAdapter(context, actionBarTitle,fallbackBitmap, defaultBitmap);

        dialogBuilder = new AlertDialog.Builder(this);

        // Taken once when the screen opens; export failure records written later reuse this value
        // rather than the time of the failure.
        SimpleDateFormat timestampFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.US);
        timestamp = timestampFormat.format(new Date());
        appVersion = PreferenceHelper.getString(context, "appVersion");
        empCode = PreferenceHelper.getString(this, "empcode");
        // If decrypting the code throws, email is never read and stays empty, so the export mail
        // then has an empty recipient.
        try {
             empCode = encryptor.decrypt(empCode);
             email = PreferenceHelper.getString(this, "ermail");
            email = encryptor.decrypt(email);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imei = PreferenceHelper.getString(this, "imei");
        deviceAuthorization = PreferenceHelper.getString(this, "deviceAuthorization");
        appIsLogged = PreferenceHelper.getString(this, "appIsLogged");
        // Device authorization is checked first; the logout dialog is only considered when the
        // device is authorized, and loading continues below in both cases.
        if (deviceAuthorization.equalsIgnoreCase("0")) {
            showDeviceAuthorizationDialog();
        } else {
            if (appIsLogged.equalsIgnoreCase("0")) {
                showAdminLogoutDialog();
            }
        }
        // This unfiltered list only decides whether anything is shown; if the title matches none
        // of the branches below, this full list is what the adapter receives.
        readings = readingRepository.getAllLocationReadings();
        // The readings are stored under the encryption of the stored (encrypted) code, as the
        // reading screens save them; empCode above is the plain code for the export and mail.
        String readingsEmpCode = empCode;
        // If encryption throws, readingsEmpCode keeps the decrypted code from above and the
        // queries run with that value.
        try {
            readingsEmpCode = encryptor.encrypt(PreferenceHelper.getString(this, "empcode"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (readings.size() > 0 && readings != null) {
            // For the reading done category the main button is shown and the with-photo option
            // hidden, so only the export without photo can be reached from here.
            if (actionBarTitle.equals(getResources().getString(R.string.reading_done))) {
                mainFab.setVisibility(View.VISIBLE);
                withPhotoLayout.setVisibility(View.GONE);
                withPhotoText.setVisibility(View.INVISIBLE);
                withPhotoFab.setVisibility(View.INVISIBLE);
                backUpText.setText("All Data Back");
                // Status 1 with uploaded 0 selects done readings for this employee that have not
                // been uploaded.
                readings = readingRepository.getLocationReadingsByStatus(1, 0, readingsEmpCode);
            }else if (actionBarTitle.equals(getResources().getString(R.string.rereading_done))){
                readings = readingRepository.getLocationReadingsByRereading(1,readingsEmpCode);
            }else if(actionBarTitle.equals(getResources().getString(R.string.location_captured))){
                readings = readingRepository.getLocationReadings(1,readingsEmpCode);
            }else if(actionBarTitle.equals(getResources().getString(R.string.location_not_captured))) {
                readings = readingRepository.getLocationReadings(0, readingsEmpCode);
            }else  if(actionBarTitle.equals(getResources().getString(R.string.reading_uploaded))){

                readings = readingRepository.getUploadedLocationsForEmp(1,readingsEmpCode);

            }else if(actionBarTitle.equals(getResources().getString(R.string.reading_not_uploaded))){
                // The not uploaded category shows the main button with both export options as laid
                // out.
                mainFab.setVisibility(View.VISIBLE);
                readings =readingRepository.getUploadedLocationsForEmp(0, readingsEmpCode);
            }

            // The category list replaces the adapter's rows; notifyDataSetChanged redraws them
            // after the adapter is attached.
            readingAdapter.setConsumers(readings);
            summaryRecyclerView.setAdapter(readingAdapter);
            readingAdapter.notifyDataSetChanged();
        } else {
            // With no stored readings at all the list is hidden and the error layout shown,
            // whatever the category.
            summaryRecyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens or closes the export sub-menu by animating the main button and both option rows.
     */
    public void toggleFabMenu(){

        if (fabMenuOpen){

            mainFab.startAnimation(rotateBackwardAnim);
            withPhotoLayout.startAnimation(fabCloseAnim);
            withoutPhotoLayout.startAnimation(fabCloseAnim);

            // Only the wrapper layouts change clickability; the state flag is flipped so the next
            // call runs the opposite branch.
            withPhotoLayout.setClickable(false);
            withoutPhotoLayout.setClickable(false);
            fabMenuOpen = false;

        }else{

            mainFab.startAnimation(rotateForwardAnim);
            withPhotoLayout.startAnimation(fabOpenAnim);
            withoutPhotoLayout.startAnimation(fabOpenAnim);

            withPhotoLayout.setClickable(true);
            withoutPhotoLayout.setClickable(true);
            fabMenuOpen = true;

        }

    }

    @Override
    public void onClick(View view) {
        // Each small button and its label layout lead to the same confirm dialog.
        switch (view.getId()) {

            case R.id.fab:
                toggleFabMenu();
                break;

            case R.id.fab_with_out_photo:
            case R.id.ll_fab_with_out_photo:
                confirmExportWithoutPhoto();
                break;

            case R.id.fab_with_photo:
            case R.id.ll_fab_with_photo:
                confirmExportWithPhoto();
                break;
        }
    }

    /**
     * Starts the camera for the main meter photo with request code 3, writing to a new file under
     * Water Meter Reading/Request in the app's external files folder.
     */
    public void captureRequestPhoto(String rdaId, String meterNo) {
        // values shown in the photo watermark
        watermarkKey = rdaId;
        watermarkValue = meterNo;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File mediaStorageDir = new File(context.getExternalFilesDir(null),
                "Water Meter Reading");
        // mkdirs results are not checked; if creation fails, the camera app cannot write to the
        // target file.
        if (! mediaStorageDir.exists()){
            mediaStorageDir.mkdirs();
        }
        File fileDir = new File(mediaStorageDir, "Request");
        if (! fileDir.exists()){
            fileDir.mkdirs();
        }
        // The stamp has 14 digits (day, month, four-digit year, hour, minute, second); it names
        // the file and starts the watermark text.
        requestDateFormat = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.US);
        captureStamp = requestDateFormat.format(new Date());
        photoFile = new File(fileDir, captureStamp + ".jpg");
        // The authority string must match the FileProvider declared for the app, otherwise
        // getUriForFile throws IllegalArgumentException and no camera is started.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(context,  "elink.mjp.water.meterreading.provider", photoFile));
        startActivityForResult(intent, 3);
    }

    /**
     * Starts the camera for the optional photo with request code 4, writing into a
     * Request/Optional subfolder.
     */
    public void captureOptionalPhoto(String rdaId, String meterNo) {
        // values shown in the photo watermark
        watermarkKey = rdaId;
        watermarkValue = meterNo;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File mediaStorageDir = new File(context.getExternalFilesDir(null),
                "Water Meter Reading");
        if (! mediaStorageDir.exists()){
            mediaStorageDir.mkdirs();
        }
        File fileDir = new File(mediaStorageDir, "Request");
        if (! fileDir.exists()){
            fileDir.mkdirs();
        }
        fileDir = new File(fileDir, "Optional");
        if (! fileDir.exists()){
            fileDir.mkdirs();
        }
        // No new stamp is made here: the name reuses captureStamp from the most recent
        // captureRequestPhoto, so both photos share one name in different folders, and with no
        // earlier call the name is just ".jpg".
        optionalPhotoFile = new File(fileDir, captureStamp + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(context,  "elink.mjp.water.meterreading.provider", optionalPhotoFile));
        startActivityForResult(intent, 4);
    }


    /**
     * The single dialogBuilder is shared with confirmExportWithPhoto, so each confirm method sets
     * its message and both buttons again before create.
     */
    public final void confirmExportWithoutPhoto(){

        dialogBuilder.setMessage(getResources().getString(R.string.are_you_sure_want_to_export_data));
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {

              // Reading done exports rows with status 1 and uploaded 1; every other category
              // exports status 1 and uploaded 0.
              if(actionBarTitle.equals(getResources().getString(R.string.reading_done)))
                {
                    exportReadingsByStatus(1,1);
                }else
              {
                  exportReadingsByStatus(1,0);
              }

                dialog.dismiss();

            }
        });
        dialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                dialog.cancel();
            }
        });
        androidx.appcompat.app.AlertDialog alert11 = dialogBuilder.create();
        alert11.setTitle("Export Data");
        alert11.show();

    }

    /**
     * Asks for confirmation and then exports with photos through exportAllReadings.
     */
    public final void confirmExportWithPhoto(){

        dialogBuilder.setMessage(getResources().getString(R.string.are_you_sure_want_to_export_data));
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {

                exportAllReadings();
                dialog.dismiss();

            }
        });
        dialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                dialog.cancel();
            }
        });
        androidx.appcompat.app.AlertDialog alert11 = dialogBuilder.create();
        alert11.setTitle("Export Data");
        alert11.show();

    }


    /**
     * Shows only the readings whose name, service number or meter number contain the text.
     */
    public void filterReadings(String text) {
        List<DataReadingModel> filteredReadings = new ArrayList<>();
        for(DataReadingModel reading: readings){
            // The name match ignores case while service and meter numbers match case-sensitively;
            // an empty text matches every reading, and all three getters must return non-null
            // values.
            if(reading.getFullName().toLowerCase().contains(text.toLowerCase()) ||
                    reading.getServiceNo().contains(text) || reading.getMeterNo().contains(text)){
                filteredReadings.add(reading);
            }
        }
        // Only the adapter changes; readings keeps the full list so each new search filters all
        // rows again.
        readingAdapter.setConsumers(filteredReadings);
    }

    /**
     * Inflates the search menu and connects its SearchView to filterReadings.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);

        SearchManager searchManager =
                (SearchManager)getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView)
                menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        // Integer.MAX_VALUE lets the expanded search field take the whole toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // Filtering runs in onQueryTextSubmit. onQueryTextChange does no filtering and returns true.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String filterText) {
                // Filtering happens only on submit; clearing the field afterwards leaves the list
                // filtered until another search is submitted or onResume restores the full list.
                filterReadings(filterText);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            // Returning true consumes the search item click; the SearchView action view handles
            // the expansion itself.
            case R.id.action_search:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Exports rows matching the export status and upload flag as a JSON file without photos,
     * writes it to ExportReading and opens an email chooser with it attached.
     */
    public final void exportReadingsByStatus(int recentExportStatus, int isUploaded ) {

        // Without a device config record the method does nothing at all, with no message to the
        // user.
        if (readingRepository.getFirstDeviceConfig() != null) {
            SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
            String storedEmpCode = prefs.getString("empCode", null);
            try {
                // If decryption throws, the raw stored value is kept; a missing key leaves null,
                // and JSONObject.put with a null value removes the key, so EMPCODE is then absent
                // from every row.
                storedEmpCode = new CryptoHelper().decrypt(storedEmpCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            exportReadings = readingRepository.getLocationReadingsByUpload(recentExportStatus, isUploaded);
            JSONArray jsonArray = new JSONArray();
            for (DataReadingModel reading : exportReadings) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("SERVICENO", reading.getServiceNo());
                    jsonObject.put("MOBILENO", reading.getMobileNo());
                    jsonObject.put("FULLNAME", reading.getFullName());
                    jsonObject.put("ADDRESS", reading.getAddress());
                    jsonObject.put("LOCALITY", reading.getLocality());
                    jsonObject.put("BULDINGID", reading.getBuildingId());
                    jsonObject.put("METERNO", reading.getMeterNo());
                    jsonObject.put("METERSTAUTS", reading.getMeterStatus());
                    jsonObject.put("READINGDATE", reading.getReadingDate());
                    jsonObject.put("BILLMONTH", reading.getBillMonth());
                    jsonObject.put("READING", reading.getReading());
                    jsonObject.put("ISSEALBROKEN", reading.getIsSealBroken());
                    jsonObject.put("ISTEMPERED", reading.getIsTampered());
                    jsonObject.put("ISSHIFTREQ", reading.getIsShiftReq());
                    jsonObject.put("ISVOILATION", reading.getIsViolation());
                    // DEVICEID is always written as 0, and both photo fields carry the text
                    // NOPHOTO in this export.
                    jsonObject.put("DEVICEID", 0);
                    jsonObject.put("EMPCODE", storedEmpCode);
                    jsonObject.put("LATITUDE", reading.getLatitude());
                    jsonObject.put("LONGITUDE", reading.getLongitude());
                    jsonObject.put("SEQNO", reading.getSeqNo());
                    jsonObject.put("READERREMARK", reading.getReaderRemark());
                    jsonObject.put("OBSERVATION", reading.getObservation());
                    jsonObject.put("NEARCONSNO", reading.getNearConsNo());
                    jsonObject.put("METERPHOTO", "NOPHOTO");
                    jsonObject.put("OTHERPHOTO", "NOPHOTO");
                    jsonObject.put("REQREADING", reading.getReqReading());
                    jsonObject.put("REQMTRSTATUS", reading.getReqMeterStatus());
                    jsonObject.put("REQMTROBSV", reading.getReqMeterObservation());
                    jsonObject.put("RDAID", reading.getRdaId());
                    jsonObject.put("UNDERCONST", reading.getUnderConst());
                    jsonObject.put("LEAKAGE", reading.getLeakage());
                    jsonObject.put("BALLVAL", reading.getBallValve());
                    jsonObject.put("OVERFLOW", reading.getOverflow());
                    jsonObject.put("ABUSED", reading.getAbused());
                    jsonObject.put("ML", reading.getMl());
                    jsonObject.put("CA", reading.getCa());
                    jsonObject.put("NMTR", reading.getNmtr());
                    jsonObject.put("ILLEGAL", reading.getIllegal());
                    jsonObject.put("MTRBP", reading.getMtrBp());
                    jsonObject.put("TARIFFID", reading.getTariffId());
                    jsonObject.put("NC", reading.getNc());
                    jsonObject.put("PASTSTATUS", reading.getPastStatus());
                    jsonObject.put("PASTOBS", reading.getPastObs());
                    // These two keys are camelCase while all others are upper case; the receiving
                    // side reads them under these exact names.
                    jsonObject.put("pastReading",reading.getPastReading());
                    jsonObject.put("pastReadingDate", reading.getPastReadingDate());

                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            String.valueOf(jsonArray);
            // The hash is computed over the same JSON text that is written below, so the file name
            // reflects its contents.
            String fileHeader = md5Hex(String.valueOf(jsonArray));
            // Ten digits: day, month, two-digit year, hour and minute.
            fileDateFormat = new SimpleDateFormat("ddMMyyHHmm");
            fileDate = new Date();
            String fileDate2 = fileDateFormat.format(fileDate);
            // The name looks like hash_empCode_tendigits_N.txt; two exports of identical rows
            // within the same minute produce the same name, and the second write overwrites the
            // first.
            nExportFileName = fileHeader + "_" + empCode + "_" + fileDate2 + "_N.txt";
            File exportDir = new File(context.getExternalFilesDir(null),
                    "Water Meter Reading");
           File file2 = new File(exportDir, "ExportReading");
            if (!exportDir.exists()) {
                exportDir.mkdirs();
            }
            try {
                if (!file2.exists()) {
                    file2.mkdirs();
                }

                File file = new File(file2, nExportFileName);
                // FileWriter replaces any existing file of that name.
                FileWriter fileWriter = new FileWriter(file);
                fileWriter.write(String.valueOf(jsonArray));
                fileWriter.flush();
                fileWriter.close();
                // The success dialog appears as soon as the file is written, before the email
                // step.
                DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.reading_exported_successfully), "Alert");

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "ERROR : " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            try{
                // The leading slash is harmless because File joins it onto the ExportReading
                // folder.
                File filelocation = new File(file2, "/" + nExportFileName);
                Uri path = FileProvider.getUriForFile(SummaryDetailsActivity.this,
                        "elink.mjp.water.meterreading.provider", filelocation);

                // ACTION_SEND_MULTIPLE with a one-element list attaches the file through its
                // FileProvider URI; the recipient is the decrypted email read in onCreate.
                Intent fileIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                fileIntent.setType("text/*");
                fileIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                fileIntent.putExtra(Intent.EXTRA_TEXT, "Dear Sir, Please upload reading file as " +
                        "per given in attachment.");
                fileIntent.putExtra(Intent.EXTRA_SUBJECT, "Mobile App reading file from employee ID "+ empCode);
                ArrayList<Uri> fileList = new ArrayList<>();
                fileList.add(path);
                fileIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileList);

                startActivity(Intent.createChooser(fileIntent, "Send email..."));

            } catch (Exception e) {
                // A failure to build the share intent or start the chooser is stored as a device
                // info record rather than shown to the user.
                e.getMessage();
                // Record ids continue from the highest stored id; an empty table gives id 1, for
                // example a stored maximum of 7 gives 8.
                Number id =  readingRepository.getMaxUploadId();
                if (id == null) {
                    nextId = 1;
                } else {
                    nextId = id.intValue() + 1;
                }
                DeviceInfoModel deviceInfoModel = new DeviceInfoModel(nextId, empCode, imei, Build.MODEL,
                        Build.MANUFACTURER, Build.VERSION.SDK_INT, appVersion, "Summary Details Activity",
                        "Export file", e.toString(), 0, timestamp, "1");
                readingRepository.saveUploadRecord(deviceInfoModel);
            }
        }
    }


    /**
     * Exports unuploaded done readings with their photo fields as a JSON file with a _Y suffix,
     * writes it and opens an email chooser like exportReadingsByStatus.
     */
    public final void exportAllReadings() {

        if (readingRepository.getFirstDeviceConfig() != null) {
            SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
            String storedEmpCode = prefs.getString("empCode", null);
            try {
                storedEmpCode = new CryptoHelper().decrypt(storedEmpCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Selects the same rows as exportReadingsByStatus(1, 0).
            exportReadings = readingRepository.getLocationReadingsByUpload(1, 0);
            JSONArray jsonArray = new JSONArray();
            for (DataReadingModel reading : exportReadings) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("SERVICENO", reading.getServiceNo());
                    jsonObject.put("MOBILENO", reading.getMobileNo());
                    jsonObject.put("FULLNAME", reading.getFullName());
                    jsonObject.put("ADDRESS", reading.getAddress());
                    jsonObject.put("LOCALITY", reading.getLocality());
                    jsonObject.put("BULDINGID", reading.getBuildingId());
                    jsonObject.put("METERNO", reading.getMeterNo());
                    jsonObject.put("METERSTAUTS", reading.getMeterStatus());
                    jsonObject.put("READINGDATE", reading.getReadingDate());
                    jsonObject.put("BILLMONTH", reading.getBillMonth());
                    jsonObject.put("READING", reading.getReading());
                    jsonObject.put("ISSEALBROKEN", reading.getIsSealBroken());
                    jsonObject.put("ISTEMPERED", reading.getIsTampered());
                    jsonObject.put("ISSHIFTREQ", reading.getIsShiftReq());
                    jsonObject.put("ISVOILATION", reading.getIsViolation());
                    jsonObject.put("DEVICEID", 0);
                    jsonObject.put("EMPCODE", storedEmpCode);
                    jsonObject.put("LATITUDE", reading.getLatitude());
                    jsonObject.put("LONGITUDE", reading.getLongitude());
                    jsonObject.put("SEQNO", reading.getSeqNo());
                    jsonObject.put("READERREMARK", reading.getReaderRemark());
                    jsonObject.put("OBSERVATION", reading.getObservation());
                    jsonObject.put("NEARCONSNO", reading.getNearConsNo());
                    // getMeterPhoto must be non-null here: a NullPointerException is not caught by
                    // the JSONException handler and ends the whole export.
                    jsonObject.put("METERPHOTO", reading.getMeterPhoto().trim());
                    jsonObject.put("OTHERPHOTO", reading.getOtherPhoto());
                    jsonObject.put("REQREADING", reading.getReqReading());
                    jsonObject.put("REQMTRSTATUS", reading.getReqMeterStatus());
                    jsonObject.put("REQMTROBSV", reading.getReqMeterObservation());
                    jsonObject.put("RDAID", reading.getRdaId());
                    jsonObject.put("UNDERCONST", reading.getUnderConst());
                    jsonObject.put("LEAKAGE", reading.getLeakage());
                    jsonObject.put("BALLVAL", reading.getBallValve());
                    jsonObject.put("OVERFLOW", reading.getOverflow());
                    jsonObject.put("ABUSED", reading.getAbused());
                    jsonObject.put("ML", reading.getMl());
                    jsonObject.put("CA", reading.getCa());
                    jsonObject.put("NMTR", reading.getNmtr());
                    jsonObject.put("ILLEGAL", reading.getIllegal());
                    jsonObject.put("MTRBP", reading.getMtrBp());
                    jsonObject.put("TARIFFID", reading.getTariffId());
                    jsonObject.put("NC", reading.getNc());
                    jsonObject.put("PASTSTATUS", reading.getPastStatus());
                    jsonObject.put("PASTOBS", reading.getPastObs());
                    jsonObject.put("pastReading",reading.getPastReading());
                    jsonObject.put("pastReadingDate", reading.getPastReadingDate());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            String.valueOf(jsonArray);
            String fileHeader = md5Hex(String.valueOf(jsonArray));
            fileDateFormat = new SimpleDateFormat("ddMMyyHHmm");
            fileDate = new Date();
            String fileDate2 = fileDateFormat.format(fileDate);
            yExportFileName = fileHeader + "_" + empCode + "_" + fileDate2 + "_Y.txt";
            // The folder is named by R.string.app_name, while exportReadingsByStatus uses the
            // literal folder name; both exports land in one ExportReading folder only when these
            // names match.
            File exportDir = new File(context.getExternalFilesDir(null),
                    getResources().getString(R.string.app_name));
            File file2 = new File(exportDir, "ExportReading");
            if (!exportDir.exists()) {
                exportDir.mkdirs();
            }
            try {
                if (!file2.exists()) {
                    file2.mkdirs();
                }

                File file = new File(file2, yExportFileName);
                FileWriter fileWriter = new FileWriter(file);
                fileWriter.write(String.valueOf(jsonArray));
                fileWriter.flush();
                fileWriter.close();
                DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.reading_exported_successfully), "Alert");

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "ERROR : " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            try{
                File filelocation = new File(file2, "/" + yExportFileName);
                Uri path = FileProvider.getUriForFile(SummaryDetailsActivity.this,
                        "elink.mjp.water.meterreading.provider", filelocation);
                Intent fileIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                fileIntent.setType("text/*");
                fileIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                fileIntent.putExtra(Intent.EXTRA_TEXT, "Dear Sir, Please upload reading file as " +
                        "per given in attachment.");
                fileIntent.putExtra(Intent.EXTRA_SUBJECT, "Mobile App reading file from employee ID "+ empCode);
                ArrayList<Uri> fileList = new ArrayList<>();
                fileList.add(path);
                fileIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileList);

                startActivity(Intent.createChooser(fileIntent, "Send email..."));

            } catch (Exception e) {
                e.getMessage();
                // Same logging as the other export: next id is the stored maximum plus one, or 1
                // when none exists.
                Number id =  readingRepository.getMaxUploadId();
                if (id == null) {
                    nextId = 1;
                } else {
                    nextId = id.intValue() + 1;
                }
                DeviceInfoModel deviceInfoModel = new DeviceInfoModel(nextId, empCode, imei, Build.MODEL,
                        Build.MANUFACTURER, Build.VERSION.SDK_INT, appVersion, "Summary Details Activity",
                        "Export file", e.toString(), 0, timestamp, "1");
                readingRepository.saveUploadRecord(deviceInfoModel);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public static int getExifRotation(File imgFile){
        // A null file, an unreadable file or any other orientation value, such as the mirrored
        // ones, gives 0, so the image is left unrotated.
        if(imgFile == null) return 0;
        try{
            ExifInterface exif = new ExifInterface(imgFile.getAbsolutePath());
            // We only recognize a subset of orientation tag values.
            switch(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }

        }catch(IOException e){
        }
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == 3){
                try {
                    // Here we specify the best rotation according to EXIF code or input parameter.
                    // We have to do this because Bitmap.compress(...) method as well as other
                    // Bitmap class rotation methods not affected by EXIF code present in the original file.
                    rotationDegrees = getExifRotation(photoFile);
                    // Getting dimensions and aspect ratio of the original bitmap:
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    // A null decode result from a missing or empty file makes the next line throw,
                    // and the outer catch then ends processing with nothing passed to the adapter.
                    scaledBitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), o);
                    // Integer division quarters each side: a 4000x3000 capture becomes 1000x750,
                    // and with a 90 degree EXIF rotation the result is 750x1000.
                    int imageHeight = scaledBitmap.getHeight(), imageWidth = scaledBitmap.getWidth();
                    int bitmapHeight = imageHeight/4, bitmapWidth = imageWidth/4; // divide the bitmap height and width by 4 (quarter of original)
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotationDegrees);
                    scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, bitmapWidth, bitmapHeight, true);
                    // The scale step runs first so the rotation works on the smaller image.
                    watermarkedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);

                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                    // The watermark is drawn only when a capture stamp exists, which
                    // captureRequestPhoto always sets before this result arrives.
                    if (!captureStamp.equalsIgnoreCase("") && !captureStamp.isEmpty() &&
                            captureStamp != null) {
                        // Two lines: for key R1 and value M9 the first reads stamp(R1-M9) and the
                        // second is the decrypted employee code.
                        String gText = captureStamp + "("
                                + watermarkKey + "-" + watermarkValue + ")" + "\n" + empCode;
                        Canvas mCanvas = new Canvas(watermarkedBitmap);
                        Paint mPaint = new Paint();
                        mPaint.setTextSize(17);
                        mPaint.setColor(Color.WHITE);
                        mPaint.setStyle(Paint.Style.FILL);
                        float height = mPaint.ascent();
                        Rect bounds = new Rect();
                        for (String line: gText.split("\n")) {
                        }
                        mCanvas.drawBitmap(watermarkedBitmap, 0, 0, null);
                        // The width of "yY" at text size 17 serves as the top offset, so the first
                        // line's baseline sits 10 pixels below that width.
                        float mTextHeight = mPaint.measureText("yY");
                        float y = mTextHeight + 10;
                        for (String line : gText.split("\n"))
                        {
                            mCanvas.drawText(line, 10, y, mPaint);
                            // Each following line moves down by the font's full line height,
                            // descent minus the negative ascent.
                            y += mPaint.descent() - mPaint.ascent();
                        }
                    }

                    // JPEG at quality 80; these bytes feed both the file and the Base64 string
                    // below.
                    watermarkedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                    if(!photoFile.exists()){
                        //noinspection ResultOfMethodCallIgnored
                        photoFile.createNewFile();
                    }
                    String path = String.valueOf(photoFile);
                    String selectedFilePath = path;
                    // write the compressed JPEG back to the photo file
                    try {
                        // Overwrites the full-size capture with the reduced, watermarked image, so
                        // the original camera file is not kept.
                        FileOutputStream fileOutPutStream = new FileOutputStream(photoFile);
                        fileOutPutStream.write(outputStream.toByteArray());
                        fileOutPutStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (!selectedFilePath.equals("")) {
                        // Base64.DEFAULT inserts line breaks into the encoded text; the adapter
                        // receives both the bitmap and this string for the reading being edited.
                        base64Photo = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
                        String photoFileName = selectedFilePath.substring(selectedFilePath.lastIndexOf('/') + 1);
                        readingAdapter.setMeterPhoto(watermarkedBitmap, base64Photo);
                    }

                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (requestCode == 4){
                try {
                    // Here we specify the best rotation according to EXIF code or input parameter.
                    // We have to do this because Bitmap.compress(...) method as well as other
                    // Bitmap class rotation methods not affected by EXIF code present in the original file.
                    rotationDegrees = getExifRotation(optionalPhotoFile);
                    // Getting dimensions and aspect ratio of the original bitmap:
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    // Same quarter-size, rotate, watermark and rewrite steps as the main photo,
                    // but a failed decode is skipped here instead of throwing.
                    optionalBitmap = BitmapFactory.decodeFile(optionalPhotoFile.getAbsolutePath(), o);
                    if(optionalBitmap != null) {
                        int imageHeight = optionalBitmap.getHeight(), imageWidth = optionalBitmap.getWidth();
                        // divide the bitmap height and width by 4 (quarter of original)
                        int bitmapHeight = imageHeight / 4, bitmapWidth = imageWidth / 4;
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotationDegrees);
                        optionalBitmap = Bitmap.createScaledBitmap(optionalBitmap, bitmapWidth, bitmapHeight, true);
                        optionalRotatedBitmap = Bitmap.createBitmap(optionalBitmap, 0, 0, optionalBitmap.getWidth(),
                                        optionalBitmap.getHeight(), matrix, true);
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        Canvas mCanvas = new Canvas(optionalRotatedBitmap);
                        Paint mPaint = new Paint();
                        // The optional photo uses a larger single-line watermark without the
                        // employee code.
                        mPaint.setTextSize(30);
                        mPaint.setColor(Color.WHITE);
                        mPaint.setStyle(Paint.Style.FILL);
                        mCanvas.drawBitmap(optionalRotatedBitmap, 0, 0, null);
                        float mTextHeight = mPaint.measureText("yY");
                        mCanvas.drawText(captureStamp + " ("
                                + watermarkKey + "-" + watermarkValue +  ")", 10, mTextHeight + 10, mPaint);
                        optionalRotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                        if(!optionalPhotoFile.exists()){
                            //noinspection ResultOfMethodCallIgnored
                            optionalPhotoFile.createNewFile();
                        }
                        String path = String.valueOf(optionalPhotoFile);
                        String selectedFilePath = path;
                        try {
                            FileOutputStream fileOutPutStream = new FileOutputStream(optionalPhotoFile);
                            fileOutPutStream.write(outputStream.toByteArray());
                            fileOutPutStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (!selectedFilePath.equals("")) {
                            String optionalBase64Photo = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
                            // Only the bitmap reaches the adapter for the optional photo.
                            readingAdapter.setOptionalPhoto(optionalRotatedBitmap);
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    e.toString();
                    e.getMessage();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new repository is needed because onPause closes the current one's Realm.
        readingRepository = new ReadingRepository(context);
        // Puts back the full category list, so any search filter is dropped on return to the
        // screen.
        readingAdapter.setConsumers(readings);
        readingAdapter.notifyDataSetChanged();

        App app = (App) getApplication();
        // With an expired session the screen finishes and the splash screen starts; stopTimeout
        // still runs afterwards.
        if (app.sessionExpired) {
            finish();
            Intent intent = new Intent(context, SplashActivity.class);
            startActivity(intent);
        }
        app.stopTimeout();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Redraws rows after resume has finished, picking up any photo set on the adapter from a
        // camera result.
        readingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs before onResume, so this redraw uses whatever rows the adapter already holds.
        readingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        App app = (App) getApplication();
        readingRepository.closeRealm();
        app.startTimeout();
    }

}
