/*
 * Runs an inactivity timer for an activity. User input and onResume re-arm a delayed task on a
 * handler, and onStop cancels it. If the delay passes, the task shows a non-cancellable alert
 * whose OK button restarts at SplashActivity with the task cleared. Two further dialog methods
 * send the user to SplashActivity the same way and also finish this activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.SplashActivity;

public class SessionTimeoutActivity extends AppCompatActivity {
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * activity. handleMessage is empty because the timeout runnable is the only thing posted to it
     * here.
     */
    public Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {

        }
    };
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            AlertDialog.Builder builder = new AlertDialog.Builder(SessionTimeoutActivity.this);
            builder.setTitle(getResources().getString(R.string.alert));
            builder.setMessage(getResources().getString(R.string.session_timeout));
            builder.setCancelable(false);
            builder.setNegativeButton(getResources().getString(R.string.ok), null);
            final AlertDialog alertDialog = builder.create();

            alertDialog.show();
            // Buttons exist only after show(), so the listener is attached here. Replacing the
            // default handler means a click no longer dismisses the dialog on its own, hence the
            // explicit cancel after SplashActivity starts.
            Button okButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            okButton.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            okButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(SessionTimeoutActivity.this, SplashActivity.class);
                    // NEW_TASK with CLEAR_TASK removes the activities already in the task, so Back
                    // cannot return to the timed-out screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    alertDialog.cancel();
                }
            });


        }
    };


    public void showAdminLogoutDialog() {
        ge.d builder = new ge.d(this);
        builder.s(R.string.alert);
        builder.v(R.color.red_500);
        builder.f(R.string.admin_logout);
        builder.i(getResources().getColor(R.color.blue));
        builder.d(false);
        builder.o(R.string.ok);
        builder.n(new ge.m() {
            @Override
            public void a(ge dialog, ce action) {
                Intent intent = new Intent(SessionTimeoutActivity.this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Unlike the timeout dialog, this callback also finishes the current activity
                // before dismissing.
                SessionTimeoutActivity.this.finish();
                dialog.dismiss();
            }
        });
        builder.r();
    }

    public void showDeviceAuthorizationDialog() {
        ge.d builder = new ge.d(this);
        builder.s(R.string.alert);
        builder.v(R.color.red_500);
        builder.f(R.string.device_authorization);
        builder.i(getResources().getColor(R.color.blue));
        builder.d(false);
        builder.o(R.string.ok);
        builder.n(new ge.m() {
            @Override
            public void a(ge dialog, ce action) {
                Intent intent = new Intent(SessionTimeoutActivity.this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                SessionTimeoutActivity.this.finish();
                dialog.dismiss();
            }
        });
        builder.r();
    }

    // The session times out after two hours (7200000 ms) without user interaction.
    public void resetSessionTimer() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
        // Removing first keeps at most one pending timeout; startSessionTimer posts without
        // removing, so calling it twice would queue two.
        timeoutHandler.postDelayed(timeoutRunnable, 7200000L);
    }

    public void startSessionTimer() {
        timeoutHandler.postDelayed(timeoutRunnable, 7200000L);
    }

    public void stopSessionTimer() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
    }

    public void cancelSessionTimer() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Time spent stopped is not counted, because onStop removes the task and this call re-arms
        // a full interval.
        resetSessionTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopSessionTimer();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        //Reset session.
        cancelSessionTimer();
        // Cancelling and then starting has the same effect as resetSessionTimer.
        startSessionTimer();
    }
}
