/*
 * Shows a map of consumer locations around the device for a meter reader. onCreate creates the
 * crypto helper and then calls setupViews, which wires the toolbar buttons, reads and decrypts
 * stored codes, checks the two authorization flags and fills consumerMarkers from
 * ReadingRepository according to the isFrom extra. initLocation then checks location permission; a
 * grant that arrives later under request code 101 re-enters initLocation. Once a non-null location
 * arrives, latitude and longitude are stored and this activity is passed to the map fragment
 * through u1. m places a point for the device and one for each consumer, installs the info window
 * that splits each point's text, and animates the camera.
 */
package elink.mjp.water.meterreading.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import de.hdodenhof.circleimageview.CircleImageView;

import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.SplashActivity;
import elink.mjp.water.meterreading.Summary.SummaryDetails.ReadingNotDone.ReadingNotDoneActivity;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.KeyGenerator;

import unnamed.AllocatedConsumer;
import unnamed.ConsumerLocation;
import unnamed.ConsumerModel;
import unnamed.CryptoHelper;
import unnamed.PreferenceHelper;
import unnamed.ReadingRepository;
import unnamed.be0;
import unnamed.ce;
import unnamed.do0;
import unnamed.ee0;
import unnamed.ge;
import unnamed.hf0;
import unnamed.if0;
import unnamed.kf0;
import unnamed.mg0;
import unnamed.ng0;
import unnamed.og0;

/**
 * Implements kf0 through m and View.OnClickListener through onClick; both work on the shared
 * mGoogleMap field, which m sets.
 */
public class MapsActivity extends AppCompatActivity implements kf0, View.OnClickListener {
    public AppCompatTextView toolbarTitle;
    public ImageView satellite_button, backBtn;
    public Context context;
    public Location locationMain;
    /**
     * Device coordinates; they stay 0.0 until the location callback in initLocation stores them,
     * and m reads them to place the device point.
     */
    public double latitude, longitude;
    /**
     * Used as a loop cursor by both setupViews and m and never reset to null, so it only stays
     * null when no row has coordinates; its final value picks the camera target.
     */
    public ConsumerLocation currentConsumer;

    public be0 fusedLocationProviderClient;
    /**
     * Null until m stores it; onClick checks it, so taps on the map toggle before then do nothing.
     */
    public if0 mGoogleMap;

    // Encryption
    public KeyGenerator keyGenerator;
    public SecureRandom secureRandom;
    public CryptoHelper cryptoUtilsHelper;
    public ReadingRepository db;
    /**
     * All start empty, so a failed encrypt or decrypt step still leaves a non-null string for the
     * repository lookups.
     */
    public String employeeCode = "", readerId = "", readingEmpCode = "";

    /**
     * Only one of these two lists is filled, chosen by fromScreen in setupViews; the other stays
     * empty.
     */
    public List<ConsumerModel> consumersOfReader = new ArrayList<>();
    public List<AllocatedConsumer> consumers = new ArrayList<>();
    /**
     * The text "0" in either flag opens a dialog in setupViews, and deviceAuthorization is tested
     * first.
     */
    public String deviceAuthorization = "", appIsLogged = "";

    /**
     * Builds a dialog whose button callback starts SplashActivity with CLEAR_TOP and CLEAR_TASK
     * set, finishes this activity and dismisses the dialog.
     */
    public void showAdminLogoutDialog() {
        ge.d dialog = new ge.d(this);
        dialog.s(R.string.alert);
        dialog.v(R.color.red_500);
        dialog.f(R.string.admin_logout);
        dialog.i(getResources().getColor(R.color.colorPrimary));
        dialog.d(false);
        dialog.o(R.string.ok);
        dialog.n(new ge.m() {
            @Override
            public void a(ge d, ce action) {
                Intent i = new Intent(MapsActivity.this, SplashActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
                d.dismiss();
            }
        });
        dialog.r();
    }

    /**
     * Same flow as showAdminLogoutDialog with the device_authorization message; it is the one
     * shown when both flags are "0".
     */
    public void showDeviceAuthorizationDialog() {
        ge.d dialog = new ge.d(this);
        dialog.s(R.string.alert);
        dialog.v(R.color.red_500);
        dialog.f(R.string.device_authorization);
        dialog.i(getResources().getColor(R.color.colorPrimary));
        dialog.d(false);
        dialog.o(R.string.ok);
        dialog.n(new ge.m() {
            @Override
            public void a(ge d, ce action) {
                Intent i = new Intent(MapsActivity.this, SplashActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
                d.dismiss();
            }
        });
        dialog.r();
    }

    /**
     * Renders custom_marker_layout with the given drawable and title into an ARGB_8888 bitmap. The
     * context must be an Activity, since the display metrics come from its window manager; any
     * other Context throws ClassCastException at the cast.
     */
    public static Bitmap createMarkerIcon(Context context, @DrawableRes int resId, String title) {
        // Inflate the marker layout XML
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View markerView = inflater.inflate(R.layout.custom_marker_layout, null);

        // Set the image and title
        CircleImageView markerImage = (CircleImageView) markerView.findViewById(R.id.user_dp);
        markerImage.setImageResource(resId);

        TextView markerTitle = (TextView) markerView.findViewById(R.id.name);
        markerTitle.setText(title);

        // Measure the view
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        markerView.setLayoutParams(new ViewGroup.LayoutParams(32, ViewGroup.LayoutParams.WRAP_CONTENT));
        markerView.measure(metrics.widthPixels, metrics.heightPixels);

        // Layout the view
        markerView.layout(0, 0, metrics.widthPixels, metrics.heightPixels);

        // Create a bitmap from the view
        markerView.buildDrawingCache();
        // The bitmap takes the measured size from the measure step, not the full-screen bounds
        // given to layout.
        Bitmap bitmap = Bitmap.createBitmap(markerView.getMeasuredWidth(), markerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        markerView.draw(canvas);

        return bitmap;
    }

    public final void initLocation() {
        // Permission is requested only when neither fine nor coarse location is granted; holding
        // either one goes straight to the location fetch.
        if (ContextCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Asks for fine location only, under code 101, which onRequestPermissionsResult
            // matches to call initLocation again.
            ActivityCompat.requestPermissions(MapsActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
        } else {
            fusedLocationProviderClient.m().f(new do0<Location>() {
                @Override
                public void d(Location location) {
                    // A null location leaves latitude, longitude and the map fragment untouched;
                    // u1 is not called on this fetch and nothing here retries it.
                    if (location != null) {
                        locationMain = location;
                        latitude = locationMain.getLatitude();
                        longitude = locationMain.getLongitude();

                        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                                .findFragmentById(R.id.map);
                        // Reached only after latitude and longitude are stored, so m, which reads
                        // them, never sees this path's values unset.
                        mapFragment.u1(MapsActivity.this);
                    }
                }
            });
        }
    }

    public final void setupViews() {
        satellite_button = (ImageView) findViewById(R.id.iv_sattelight);
        satellite_button.setOnClickListener(this);
        backBtn = findViewById(R.id.iv_back);
        backBtn.setOnClickListener(this);
        toolbarTitle = findViewById(R.id.tv_toolbar);
        toolbarTitle.setText(getResources().getString(R.string.consumer_location));

        context = MapsActivity.this;

        // fromScreen decides both which list setupViews loads and where navigateBack goes.
        if (getIntent() != null) fromScreen = getIntent().getStringExtra("isFrom");

        db = new ReadingRepository(context);
        String versionName = PreferenceHelper.getString(context, "appVersion");
        employeeCode = PreferenceHelper.getString(context, "empcode");
        // If decrypting fails, employeeCode keeps the stored encrypted text, and the database
        // lookup below uses that text. Consumers are stored under the encryption of the stored
        // code, as ReadingNotDoneActivity reads them; bills under the decrypted code.
        try {
            // If encrypt throws, readingEmpCode stays empty and the decrypt is skipped, so
            // employeeCode keeps the stored text. A null cryptoUtilsHelper, left by a failure in
            // onCreate, ends up here as a caught NullPointerException with the same result.
            readingEmpCode = cryptoUtilsHelper.encrypt(employeeCode);
            employeeCode = cryptoUtilsHelper.decrypt(employeeCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        readerId = PreferenceHelper.getString(context, "downloadedReaderID");
        try {
            // A fresh CryptoHelper is used here; when decrypt throws, readerId keeps the stored
            // text.
            String decreaderId = new CryptoHelper().decrypt(readerId);

            readerId = decreaderId;
        } catch (Exception e) {
            e.printStackTrace();
        }

        deviceAuthorization = PreferenceHelper.getString(this, "deviceAuthorization");
        appIsLogged = PreferenceHelper.getString(this, "appIsLogged");
        // Showing a dialog does not return early, so the consumer list below still loads behind
        // it.
        if (deviceAuthorization.equalsIgnoreCase("0")) {
            showDeviceAuthorizationDialog();
        } else if (appIsLogged.equalsIgnoreCase("0")) {
            showAdminLogoutDialog();
        }

        // "MeterReading" in any case loads getConsumers, and any other source loads
        // getAllocatedConsumers. Both look up their employee code with 0 as the first argument.
        if (fromScreen.equalsIgnoreCase("MeterReading")) {
            consumersOfReader = db.getUnallocatedConsumers(0, readingEmpCode);

            // Cleared before filling so another call does not duplicate entries.
            consumerMarkers.clear();
            for (int i = 0; i < consumersOfReader.size(); i++) {

                ConsumerModel allocatedConsumer = consumersOfReader.get(i);

                // These are instance fields, overwritten for each row; after the loop they hold
                // the last row's values whether or not that row had coordinates.
                latitudeText = allocatedConsumer.getLatitude();
                longitudeText = allocatedConsumer.getLongitude();
                address = allocatedConsumer.getAddress();
                consumerNumber = allocatedConsumer.getConsumerNumber();
                this.consumerName = allocatedConsumer.getConsumerName();

                // Rows whose latitude or longitude text equals "NULL" in any case are skipped.
                // Other text goes to Double.parseDouble: "18.52" and "73.85" give a point at
                // 18.52, 73.85, while "null" with "73.85" is skipped. Non-numeric text such as ""
                // throws NumberFormatException and ends setupViews.
                if (!latitudeText.equalsIgnoreCase("NULL")
                        && !longitudeText.equalsIgnoreCase("NULL")) {


                    double lat = Double.parseDouble(latitudeText);
                    double lng = Double.parseDouble(longitudeText);

                    currentConsumer = new ConsumerLocation(lat, lng, address, consumerNumber, consumerName);

                    consumerMarkers.add(currentConsumer);
                }
            }
            String markersList = consumerMarkers + "";
        } else {
            // This branch looks up with the decrypted employeeCode, while the MeterReading branch
            // uses readingEmpCode.
            consumers = db.getUnallocatedBillReadings(0, employeeCode);

            consumerMarkers.clear();
            for (int i = 0; i < consumers.size(); i++) {

                AllocatedConsumer allocatedConsumer = consumers.get(i);

                latitudeText = allocatedConsumer.getLatitude();
                longitudeText = allocatedConsumer.getLongitude();
                address = allocatedConsumer.getAddress();
                consumerNumber = allocatedConsumer.getConsumerNumber();
                this.consumerName = allocatedConsumer.getConsumerName();

                if (!latitudeText.equalsIgnoreCase("NULL")
                        && !longitudeText.equalsIgnoreCase("NULL")) {


                    double lat = Double.parseDouble(latitudeText);
                    double lng = Double.parseDouble(longitudeText);

                    currentConsumer = new ConsumerLocation(lat, lng, address, consumerNumber, consumerName);

                    consumerMarkers.add(currentConsumer);
                }
            }
            String markersList = consumerMarkers + "";
        }
    }

    /**
     * Any source other than "BillDistribution" in any case starts ReadingNotDoneActivity with its
     * title extra. "BillDistribution" only finishes, returning to the activity below. The slide
     * animation is set before finish in both cases.
     */
    public final void navigateBack() {
        if (!fromScreen.equalsIgnoreCase("BillDistribution")) {
            Intent intent = new Intent(context, ReadingNotDoneActivity.class);
            intent.putExtra("actionBarTitle", getResources().getString(R.string.reading_not_done));
            startActivity(intent);
        }
        overridePendingTransition(R.anim.slide_fromleft, R.anim.slide_right);
        finish();
    }

    @Override
    public void onClick(View view) {
        // normalMap flips on every tap once the map is ready, so the value passed to g alternates
        // between 1 and 2. It starts true to match the 2 set when the map is first received.
        if (view.getId() == R.id.iv_sattelight && mGoogleMap != null) {
            if (normalMap) {
                mGoogleMap.g(1);
                normalMap = false;
            } else {
                mGoogleMap.g(2);
                normalMap = true;
            }
        }
        // Tested separately from the toggle; a view id can match at most one of the two checks.
        if (view.getId() == R.id.iv_back) {
            navigateBack();
        }
    }

    /**
     * Stores the if0 for onClick and adds one point for the device plus one per non-null entry of
     * consumerMarkers, then moves the camera. It reads the latitude, longitude and consumerMarkers
     * filled earlier.
     */
    @Override
    public void m(if0 googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.g(2);
        mGoogleMap.h(25);

        LatLng myLocation = new LatLng(latitude, longitude);

        og0 markerOptions = new og0();
        markerOptions.x(myLocation);
        // Passing this satisfies createMarkerIcon's need for an Activity context.
        markerOptions.t(mg0.b(createMarkerIcon(this, R.drawable.man, "I am Here")));
        ng0 marker = mGoogleMap.a(markerOptions);
        marker.g("I am Here- - ");
        mGoogleMap.f(null);

        String markersList = consumerMarkers + "";
        for (int j = 0; j < consumerMarkers.size(); j++) {
            if (consumerMarkers.get(j) == null) {
            } else {

                currentConsumer = consumerMarkers.get(j);
                LatLng sydney = new LatLng(currentConsumer.getLatitude(),
                        currentConsumer.getLongitude());

                // Null number, name or address become "", so the joined text always has three
                // slots separated by "-".
                String consumerNumber = currentConsumer.getConsumerNumber() != null ? currentConsumer.getConsumerNumber() : "";
                String name = currentConsumer.getConsumerName() != null ? currentConsumer.getConsumerName() : "";
                String address = currentConsumer.getAddress() != null ? currentConsumer.getAddress() : "";

                og0 markerOptions1 = new og0();
                markerOptions1.x(sydney);
                // Fields are joined with "-" and read back by position in the info window. A "-"
                // inside the name or address shifts the later pieces to other indexes. Empty
                // trailing fields are kept, so "A-B-" gives three pieces.
                markerOptions1.z(name + "-" + address + "-" + consumerNumber);
                markerOptions1.t(mg0.a(120));
                mGoogleMap.a(markerOptions1);

                // The info window splits the marker text on "-" into its three fields
                mGoogleMap.f(new if0.b() {

                    @Override
                    public View a(ng0 marker) {
                        return null;
                    }

                    @Override
                    public View b(ng0 marker) {
                        @SuppressLint("InflateParams")
                        View view = getLayoutInflater().inflate(R.layout.marker_info_window, null);

                        String myData = marker.c();
                        // A limit of -1 keeps empty trailing pieces. For example, "Name-Road
                        // 5-1001" gives Name, Road 5 and 1001, which go to the name, address and
                        // number views.
                        String mData[] = myData.split("-", -1);

                        TextView consumerNumberTextView = (TextView) view.findViewById(R.id.itemConsumerNumberTextView);
                        TextView itemNameTextView = (TextView) view.findViewById(R.id.itemNameTextView);
                        TextView itemAddressTextView = (TextView) view.findViewById(R.id.itemAddressTextView);
                        TextView itemTextView = (TextView) view.findViewById(R.id.itemTextView);
                        LinearLayout llFirst=(LinearLayout)view.findViewById(R.id.llFirst);

                        if (!mData[0].equalsIgnoreCase("I am Here")) {
                            llFirst.setVisibility(View.VISIBLE);
                            consumerNumberTextView.setText(mData[2]);
                            itemNameTextView.setText(mData[0]);
                            itemAddressTextView.setText(mData[1]);
                        } else {
                            llFirst.setVisibility(View.GONE);
                            itemTextView.setText(mData[0]);
                        }

                        return view;
                    }
                });
            }
        }


        // The camera centres on currentConsumer, which the loop leaves at the last non-null entry
        // of consumerMarkers, or on the device when no consumer has coordinates.
        CameraPosition.Builder builder = CameraPosition.builder();
        builder.target(currentConsumer == null ? myLocation : new LatLng(currentConsumer.getLatitude(),
                currentConsumer.getLongitude()));
        builder.zoom(19);
        builder.bearing(0);
        builder.tilt(45);
        CameraPosition cameraPosition = builder.build();
        mGoogleMap.c(hf0.a(cameraPosition), 3000, null);
    }

    /**
     * Filled by setupViews and read by m; it is the only source of consumer points on this screen.
     */
    public ArrayList<ConsumerLocation> consumerMarkers = new ArrayList<>();
    /**
     * longitudeText starts null, unlike its neighbours; setupViews assigns it before any
     * comparison.
     */
    public String consumerNumber = "", latitudeText = "", longitudeText;
    public boolean normalMap = true;
    public String address = "", consumerName = "";

    /**
     * Taken from the isFrom extra: "MeterReading" picks the reader list in setupViews, and
     * "BillDistribution" skips ReadingNotDoneActivity in navigateBack.
     */
    public String fromScreen = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_maps);

        // Must be set before initLocation, which calls m() on it.
        fusedLocationProviderClient = ee0.a(this);

        // cryptoUtilsHelper is created last in this block, so any earlier exception leaves it
        // null, and setupViews then keeps the stored codes.
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            keyGenerator.generateKey();
            secureRandom = new SecureRandom();
            secureRandom.nextBytes(randomBytes);
            cryptoUtilsHelper = new CryptoHelper();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // setupViews runs first because it fills consumerMarkers and sets context, both used after
        // the location arrives.
        setupViews();
        initLocation();
    }

    /**
     * Field initializers run before onCreate, so nextBytes always has this 16-byte array to fill.
     */
    public byte[] randomBytes = new byte[16];

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                // check if permisisons granted or not
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permissions granted successfully
                    // so, move for getting current lat lng
                    initLocation();
                }
                break;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        finish();
        startActivity(new Intent(context, SplashActivity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        navigateBack();
    }
}
