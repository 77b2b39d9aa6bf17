/*
 * Process-wide setup that runs before any screen. It publishes itself through a static context,
 * installs MultiDex, builds a local database configuration (file name, schema version 5,
 * SchemaMigration), enables Stetho inspection including Realm, and starts ReadingService. A
 * one-shot two-hour Timer raises sessionExpired; startTimeout arms it, and stopTimeout cancels it
 * and clears the flag.
 */
package elink.mjp.water.meterreading.Base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.facebook.stetho.Stetho;
import com.uphyca.stetho_realm.RealmInspectorModulesProvider;

import elink.mjp.water.meterreading.BackgroundService.ReadingService;

import java.util.Timer;
import java.util.TimerTask;

import androidx.multidex.MultiDex;
import unnamed.ReadingRepository;
import unnamed.SchemaMigration;
import unnamed.ca1;
import unnamed.fa1;

public class App extends Application {

    /**
     * Set in onCreate, so getAppContext returns null until the Application has been created.
     */
    public static Context instance;
    public TimerTask timerTask;
    public Timer timer;
    /**
     * Written from the Timer's background thread.
     */
    public boolean sessionExpired;

    public static Context getAppContext()
    {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public void startTimeout(){
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                sessionExpired = true;
            }
        };

        // 2 × 60 × 60 × 1000 = 7,200,000 ms, which fits in an int; the task runs once, not
        // repeatedly.
        timer.schedule(timerTask, 2 * 60 * 60 * 1000); // 2 hours
    }

    public void stopTimeout(){

        if(timerTask != null){
            timerTask.cancel();
        }

        if(timer != null){
            timer.cancel();
        }
        sessionExpired = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        ca1.W(this);

        // Local database file, schema version and migration
        fa1.a builder = new fa1.a();
        builder.g("water_meter_reading.realm");
        builder.h(5L);
        builder.f(new SchemaMigration());

        ca1.Z(builder.a());

        Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                        .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                        .enableWebKitInspector(RealmInspectorModulesProvider.builder(this).build())
                        .build());


        ReadingRepository repository = new ReadingRepository(instance);
        Intent serviceIntent = new Intent(this, ReadingService.class);

        // A plain start is tried first. If Android refuses it, for example under the
        // background-start limits on API 26 and later, the fallback calls startForegroundService
        // there and retries startService on older versions.
        try {
            startService(serviceIntent);
        } catch (Exception e) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);
                } else {
                    startService(serviceIntent);
                }
            } catch (Exception e1) {
                // A second failure is only logged, and the app keeps running without the service.
                e1.printStackTrace();
            }
        }


    }
}
