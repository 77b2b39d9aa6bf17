package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/** The app's name for androidx AppCompatDialog, a dialog showing a view of its own. */
public class RequestDialog extends AppCompatDialog {
    public RequestDialog(Context context) {
        super(context);
    }
}
