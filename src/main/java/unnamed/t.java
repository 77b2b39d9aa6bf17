package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** The app's obfuscated name for androidx AlertDialog (AlertDialog2): its builder's letters. */
public class t extends AlertDialog2 {
    public static class a extends AlertDialog2.Builder {
        public a(Context context) {
            super(context);
        }

        /** create */
        public AlertDialog a() {
            return create();
        }

        /** setCancelable */
        public a d(boolean cancelable) {
            setCancelable(cancelable);
            return this;
        }

        /** setMessage(int) */
        public a g(int messageId) {
            setMessage(messageId);
            return this;
        }

        /** setMessage(CharSequence) */
        public a h(CharSequence message) {
            setMessage(message);
            return this;
        }

        /** setNegativeButton */
        public a i(CharSequence text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        /** setPositiveButton(int) */
        public a k(int textId, DialogInterface.OnClickListener listener) {
            setPositiveButton(textId, listener);
            return this;
        }

        /** setPositiveButton(CharSequence) */
        public a l(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }

        /** setTitle(int) */
        public a m(int titleId) {
            setTitle(titleId);
            return this;
        }

        /** setTitle(CharSequence) */
        public a n(CharSequence title) {
            setTitle(title);
            return this;
        }

        /** show */
        public AlertDialog o() {
            return show();
        }
    }
}
