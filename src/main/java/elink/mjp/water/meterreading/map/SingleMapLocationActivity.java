/*
 * Shows one consumer, passed in through intent extras, next to the device on a map. setupViews
 * reads the coordinates, address, number and name into at most one ConsumerLocation and keeps
 * consumerId, positionId and searchCheck so that goBackToList can send them back. As on the
 * multi-consumer screen, initLocation fetches the device location after a permission check, stores
 * it and passes this activity to the map fragment through u1. m adds the device point, hands
 * consumerMarkers to setupMarkerClustering and animates the camera. The back button and the Back
 * key both lead to goBackToList, whose target depends on the isFrom extra.
 */
package elink.mjp.water.meterreading.map;

import android.Manifest;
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

import elink.mjp.water.meterreading.BillDistribution.ActivityBillDistribution;
import elink.mjp.water.meterreading.ConsumerReading.ConsumerReadingActivityDemo;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.SplashActivity;

import java.security.SecureRandom;
import java.util.ArrayList;

import javax.crypto.KeyGenerator;

import unnamed.ClusterMarkerRenderer;
import unnamed.ConsumerLocation;
import unnamed.CryptoHelper;
import unnamed.MeterClusterItem;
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
import unnamed.y51;

/**
 * Implements kf0 through m and View.OnClickListener through onClick; both use the googleMap field
 * that m sets.
 */
public class SingleMapLocationActivity extends AppCompatActivity implements kf0, View.OnClickListener {
    public AppCompatTextView toolbarTitle;
    public ImageView satellite_button, backBtn;
    public Context context;
    public Location location;
    public double latitude, longitude;
    /**
     * Set in setupViews only when both coordinates parse; otherwise it stays null, and the camera
     * in m falls back to the device location.
     */
    public ConsumerLocation currentConsumer;
    public be0 fusedLocationProviderClient;
    /**
     * Null until m stores it; onClick checks it, so taps on the map toggle before then do nothing.
     */
    public if0 googleMap;

    // Encryption
    public KeyGenerator keyGenerator;
    public SecureRandom secureRandom;
    public CryptoHelper cryptoUtilsHelper;
    public String readerId = "";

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
                Intent i = new Intent(SingleMapLocationActivity.this, SplashActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
                d.dismiss();
            }
        });
        dialog.r();
    }

    public String deviceAuthorization = "", appIsLogged = "";
    /**
     * tag is never assigned in this class, so goBackToList always sends "Tag" as "".
     */
    public String consumerNumber = "", consumerName = "", tag = "", latitudeText = "", longitudeText = "";
    public boolean normalMap = true;
    public String address = "", employeeCode = "";

    public String fromScreen = "";
    /**
     * Read from the intent with a default of 0 and handed back unchanged by goBackToList.
     */
    public int consumerId, positionId, searchCheck;

    /**
     * Same flow as showAdminLogoutDialog with the device_authorization message; setupViews shows
     * it instead of that dialog when both flags are "0".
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
                Intent i = new Intent(SingleMapLocationActivity.this, SplashActivity.class);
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
     * Same rendering as on the multi-consumer screen: custom_marker_layout with the drawable and
     * title is drawn into an ARGB_8888 bitmap of its measured size. The context must be an
     * Activity, or the cast for the display metrics throws ClassCastException.
     */
    public static Bitmap createMarkerIcon(Context context, @DrawableRes int resId, String title) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View markerView = inflater.inflate(R.layout.custom_marker_layout, null);

        CircleImageView markerImage = (CircleImageView) markerView.findViewById(R.id.user_dp);
        markerImage.setImageResource(resId);

        TextView markerTitle = (TextView) markerView.findViewById(R.id.name);
        markerTitle.setText(title);

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        markerView.setLayoutParams(new ViewGroup.LayoutParams(32, ViewGroup.LayoutParams.WRAP_CONTENT));
        markerView.measure(metrics.widthPixels, metrics.heightPixels);

        markerView.layout(0, 0, metrics.widthPixels, metrics.heightPixels);

        markerView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(markerView.getMeasuredWidth(), markerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        markerView.draw(canvas);

        return bitmap;
    }

    public final void initLocation() {
        // A permission request happens only when neither fine nor coarse location is granted, and
        // it asks for fine location under code 101.
        if (ContextCompat.checkSelfPermission(SingleMapLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(SingleMapLocationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SingleMapLocationActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
        } else {
            fusedLocationProviderClient.m().f(new do0<Location>() {
                @Override
                public void d(Location location1) {
                    // A null location leaves latitude and longitude at 0.0, and u1 is not called
                    // on this fetch.
                    if (location1 != null) {
                        location = location1;
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();

                        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
                                .findFragmentById(R.id.map);
                        supportMapFragment.u1(SingleMapLocationActivity.this);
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

        context = SingleMapLocationActivity.this;

        new ReadingRepository(this);
        String versionName = PreferenceHelper.getString(context, "appVersion");
        employeeCode = PreferenceHelper.getString(context, "empcode");
        // A null cryptoUtilsHelper, left by a failure in onCreate, throws here and is caught, so
        // employeeCode keeps the stored text.
        try {
            employeeCode = cryptoUtilsHelper.decrypt(employeeCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        readerId = PreferenceHelper.getString(context, "downloadedReaderID");
        try {
            // When decrypt throws, readerId keeps the stored text.
            String decreaderId = new CryptoHelper().decrypt(readerId);
            readerId = decreaderId;
        } catch (Exception e) {
            e.printStackTrace();
        }

        deviceAuthorization = PreferenceHelper.getString(this, "deviceAuthorization");
        appIsLogged = PreferenceHelper.getString(this, "appIsLogged");

        Intent intent = getIntent();
        // Missing int extras default to 0.
        consumerId = intent.getIntExtra("consumerId", 0);
        intent.getIntExtra("readingFlag", 0);
        positionId = intent.getIntExtra("positionId", 0);
        searchCheck = intent.getIntExtra("searchCheck", 0);

        latitudeText = intent.getStringExtra("Lat");
        longitudeText = intent.getStringExtra("Lon");
        address = intent.getStringExtra("Address");
        consumerNumber = intent.getStringExtra("consumerNo");
        consumerName = intent.getStringExtra("consumerName");
        fromScreen = intent.getStringExtra("isFrom");

        // The dialogs do not return early; the consumer point below is still built.
        if (deviceAuthorization.equalsIgnoreCase("0")) {
            showDeviceAuthorizationDialog();
        } else if (appIsLogged.equalsIgnoreCase("0")) {
            showAdminLogoutDialog();
        }

        consumerMarkers.clear();

        // "NULL" in either coordinate, in any case, leaves consumerMarkers empty and
        // currentConsumer null. For example, Lat "18.52" with Lon "73.85" gives one
        // ConsumerLocation at 18.52, 73.85. Non-numeric text throws NumberFormatException from
        // parseDouble.
        if (!latitudeText.equalsIgnoreCase("NULL") &&
                !longitudeText.equalsIgnoreCase("NULL")) {


            double lat = Double.parseDouble(latitudeText);
            double lng = Double.parseDouble(longitudeText);

            currentConsumer = new ConsumerLocation(lat, lng, address, consumerNumber, consumerName);

            consumerMarkers.add(currentConsumer);
        }
        String markersList = consumerMarkers + "";
    }

    /**
     * Holds at most one entry on this screen; it is filled by setupViews and handed to the cluster
     * manager in setupMarkerClustering.
     */
    public ArrayList<ConsumerLocation> consumerMarkers = new ArrayList<>();

    // Hands the consumer markers to a cluster manager drawn by the custom renderer
    public final void setupMarkerClustering(if0 googleMap) {
        y51<MeterClusterItem> mClusterManager;

        mClusterManager = new y51<MeterClusterItem>(this, googleMap);

        ClusterMarkerRenderer clusterMarkerRenderer = new ClusterMarkerRenderer(this, googleMap, mClusterManager);
        mClusterManager.l(clusterMarkerRenderer);


        mClusterManager.e(consumerMarkers);
        mClusterManager.g();
    }

    /**
     * The field initializer allocates these 16 bytes before onCreate calls nextBytes on them.
     */
    public byte[] randomBytes = new byte[16];

    /**
     * An isFrom value of "meterReading" in any case returns to ConsumerReadingActivityDemo, and
     * any other value returns to ActivityBillDistribution. Both receive the same extras, taken
     * from the fields filled in setupViews, and this activity finishes after the slide animation
     * is set.
     */
    public final void goBackToList() {
        Intent intent;
        if (fromScreen.equalsIgnoreCase("meterReading")) {
            intent = new Intent(context, ConsumerReadingActivityDemo.class);
        } else {
            intent = new Intent(context, ActivityBillDistribution.class);
        }
        intent.putExtra("consumerId", consumerId);
        intent.putExtra("consumerNo", consumerNumber);
        intent.putExtra("positionId", positionId);
        intent.putExtra("searchCheck", searchCheck);
        intent.putExtra("Tag", tag);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_fromleft, R.anim.slide_right);
        finish();
    }

    @Override
    public void onClick(View view) {
        // normalMap starts true to match the 2 that m passes first, so successive taps pass 1, 2,
        // 1 and so on to g.
        if (view.getId() == R.id.iv_sattelight && googleMap != null) {
            if (normalMap) {
                googleMap.g(1);
                normalMap = false;
            } else {
                googleMap.g(2);
                normalMap = true;
            }
        }
        if (view.getId() == R.id.iv_back) {
            goBackToList();
        }
    }

    @Override
    public void m(if0 googleMap) {
        this.googleMap = googleMap;
        this.googleMap.g(2);

        LatLng myLocation = new LatLng(latitude, longitude);

        og0 markerOptions = new og0();
        markerOptions.x(myLocation);
        markerOptions.t(mg0.b(createMarkerIcon(this, R.drawable.man, "I am Here")));
        ng0 marker = this.googleMap.a(markerOptions);
        marker.g("I am Here");

        // The parameter is the same object just stored in this.googleMap.
        setupMarkerClustering(googleMap);

        LatLng defaultLatLng = null;

        String markersList = consumerMarkers + "";

        // Leaves currentConsumer at the last entry; with the single entry from setupViews, that is
        // the intent's consumer.
        for (int j = 0; j < consumerMarkers.size(); j++) {
            currentConsumer = consumerMarkers.get(j);
            defaultLatLng = new LatLng(currentConsumer.getLatitude(), currentConsumer.getLongitude());

            String writtenVia = currentConsumer.getConsumerNumber();
        }


        CameraPosition.Builder builder = CameraPosition.builder();
        // Targets the consumer when setupViews parsed its coordinates and otherwise the device
        // location.
        builder.target(currentConsumer != null ? new LatLng(currentConsumer.getLatitude(),
                currentConsumer.getLongitude()) : myLocation);
        builder.zoom(14);
        builder.bearing(0);
        builder.tilt(45);
        CameraPosition cameraPosition = builder.build();
        this.googleMap.c(hf0.a(cameraPosition), 3000, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shares the activity_maps layout, so the iv_sattelight, iv_back, tv_toolbar and map ids
        // used here match those of the other map screen.
        setContentView(R.layout.activity_maps);
        // Must be set before initLocation, which calls m() on it.
        fusedLocationProviderClient = ee0.a(this);

        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            keyGenerator.generateKey();

            secureRandom = new SecureRandom();
            secureRandom.nextBytes(randomBytes);
            // Created last in this block, so an earlier exception leaves it null for setupViews.
            cryptoUtilsHelper = new CryptoHelper();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // setupViews runs first because it fills consumerMarkers and sets context, both used after
        // the location arrives.
        setupViews();
        initLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only code 101 is handled; a denial does nothing further, so the location fetch never
        // starts.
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
        // Returning to this stopped activity finishes it and starts SplashActivity instead of
        // resuming the map.
        super.onRestart();
        finish();
        startActivity(new Intent(context, SplashActivity.class));
    }

    @Override
    public void onBackPressed() {
        // goBackToList starts the list screen and finishes first, and super.onBackPressed then
        // runs on the activity that is already finishing.
        goBackToList();

        super.onBackPressed();
    }
}
