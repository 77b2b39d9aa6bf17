// Stand-in for material-dialogs' MaterialDialog under its obfuscated name, with its builder (d)
// and button callback (m) letters; LoadingDialog does the work.
package unnamed;

import android.content.Context;

public class ge extends LoadingDialog {
    public ge(Context context) {
        super(context);
    }

    /** onClick(MaterialDialog, DialogAction) */
    public interface m extends DialogCallback {
        void a(ge dialog, ce action);

        @Override
        default void onClick(LoadingDialog dialog, DialogAction action) {
            a((ge) dialog, action);
        }
    }

    /** MaterialDialog.Builder */
    public static class d extends LoadingDialog.Builder {
        public d(Context context) {
            super(context);
        }

        @Override
        public LoadingDialog newDialog() {
            return new ge(context);
        }

        /** autoDismiss */
        public d a(boolean autoDismiss) {
            autoDismiss(autoDismiss);
            return this;
        }

        /** canceledOnTouchOutside */
        public d c(boolean canceledOnTouchOutside) {
            canceledOnTouchOutside(canceledOnTouchOutside);
            return this;
        }

        /** cancelable */
        public d d(boolean cancelable) {
            cancelable(cancelable);
            return this;
        }

        /** content(int) */
        public d f(int contentRes) {
            content(contentRes);
            return this;
        }

        /** content(CharSequence) */
        public d h(CharSequence content) {
            content(content);
            return this;
        }

        /** contentColor */
        public d i(int color) {
            contentColor(color);
            return this;
        }

        /** negativeText */
        public d k(int textRes) {
            negativeText(textRes);
            return this;
        }

        /** onNegative */
        public d m(m callback) {
            onNegative(callback);
            return this;
        }

        /** onPositive */
        public d n(m callback) {
            onPositive(callback);
            return this;
        }

        /** positiveText */
        public d o(int textRes) {
            positiveText(textRes);
            return this;
        }

        /** progress */
        public d q(boolean indeterminate, int max) {
            progress(indeterminate, max);
            return this;
        }

        /** show */
        public ge r() {
            return (ge) show();
        }

        /** title */
        public d s(int titleRes) {
            title(titleRes);
            return this;
        }

        /** titleColorRes */
        public d v(int colorRes) {
            titleColorRes(colorRes);
            return this;
        }

        /** widgetColorRes */
        public d y(int colorRes) {
            widgetColorRes(colorRes);
            return this;
        }
    }
}
