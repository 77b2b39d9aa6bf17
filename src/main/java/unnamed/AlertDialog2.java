package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** The app's name for androidx AlertDialog: its builder under the names the callers use. */
public class AlertDialog2 {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        public Builder setPositiveButtonRes(int textId, DialogInterface.OnClickListener listener) {
            setPositiveButton(textId, listener);
            return this;
        }
    }

    public static class AlertDialogBuilder extends Builder {
        public AlertDialogBuilder(Context context) {
            super(context);
        }
    }
}
