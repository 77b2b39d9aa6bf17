// Stand-in for material-dialogs' MaterialDialog (0.9.x), whose support libraries aren't served: a
// framework AlertDialog with a title, content, an optional spinner and two buttons. ge is its
// obfuscated name.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ProgressBar;

public class LoadingDialog extends AlertDialog {
    public LoadingDialog(Context context) {
        super(context);
    }

    /**
     * A button's callback. The callers name its one method four ways, so each is a default and a
     * button calls all four: only the one an implementer overrides does anything.
     */
    public interface DialogCallback {
        default void onClick(LoadingDialog dialog, DialogAction action) {
        }

        default void onAction(LoadingDialog dialog, DialogAction action) {
        }

        default void onConfirm(LoadingDialog dialog, DialogAction action) {
        }

        default void onDialogAction(LoadingDialog dialog, DialogAction action) {
        }
    }

    public static class Builder {
        public final Context context;
        public CharSequence title, content, positiveText, negativeText;
        // 0 means not set
        public int titleColor, contentColor, widgetColorRes;
        public boolean cancelable = true, canceledOnTouchOutside = true, autoDismiss = true, progress;
        public DialogCallback onPositive, onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder titleRes(int titleRes) {
            return title(titleRes);
        }

        public Builder setTitle(int titleRes) {
            return title(titleRes);
        }

        public Builder titleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder color(int color) {
            return titleColor(color);
        }

        public Builder titleColorRes(int colorRes) {
            return titleColor(context.getColor(colorRes));
        }

        public Builder setTitleColor(int colorRes) {
            return titleColorRes(colorRes);
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder contentRes(int contentRes) {
            return content(contentRes);
        }

        public Builder setContent(int contentRes) {
            return content(contentRes);
        }

        public Builder setMessage(int contentRes) {
            return content(contentRes);
        }

        public Builder contentText(CharSequence content) {
            return content(content);
        }

        public Builder setMessageText(CharSequence content) {
            return content(content);
        }

        public Builder contentColor(int color) {
            contentColor = color;
            return this;
        }

        public Builder setButtonColor(int color) {
            return contentColor(color);
        }

        /** The spinner's colour, as a colour resource. */
        public Builder widgetColorRes(int colorRes) {
            widgetColorRes = colorRes;
            return this;
        }

        public Builder setWidgetColor(int colorRes) {
            return widgetColorRes(colorRes);
        }

        public Builder setWidgetColorRes(int colorRes) {
            return widgetColorRes(colorRes);
        }

        public Builder setProgressColor(int colorRes) {
            return widgetColorRes(colorRes);
        }

        public Builder setColor(int colorRes) {
            return widgetColorRes(colorRes);
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            return cancelable(cancelable);
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            return canceledOnTouchOutside(canceledOnTouchOutside);
        }

        public Builder setShowNavigation(boolean canceledOnTouchOutside) {
            return canceledOnTouchOutside(canceledOnTouchOutside);
        }

        /** When true (the default), a button closes the dialog after its callback has run. */
        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            return autoDismiss(autoDismiss);
        }

        /** Shows a spinner under the content; the callers ask only for an indeterminate one. */
        public Builder progress(boolean indeterminate, int max) {
            // The max is ignored and a false value shows nothing, unlike material-dialogs, which
            // shows a determinate bar up to max.
            progress = indeterminate;
            return this;
        }

        public Builder setProgress(boolean indeterminate, int max) {
            return progress(indeterminate, max);
        }

        public Builder setIndeterminate(boolean indeterminate, int max) {
            return progress(indeterminate, max);
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder positiveTextRes(int textRes) {
            return positiveText(textRes);
        }

        public Builder setPositiveButton(int textRes) {
            return positiveText(textRes);
        }

        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder setNegativeButton(int textRes) {
            return negativeText(textRes);
        }

        public Builder onPositive(DialogCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder setPositiveCallback(DialogCallback callback) {
            return onPositive(callback);
        }

        public Builder onNegative(DialogCallback callback) {
            onNegative = callback;
            return this;
        }

        public Builder setNegativeCallback(DialogCallback callback) {
            return onNegative(callback);
        }

        /** The dialog this builder fills; ge.d makes a ge. */
        public LoadingDialog newDialog() {
            return new LoadingDialog(context);
        }

        public LoadingDialog show() {
            final LoadingDialog dialog = newDialog();
            dialog.setTitle(colored(title, titleColor));
            dialog.setMessage(colored(content, contentColor));
            if (progress) {
                ProgressBar spinner = new ProgressBar(context);
                if (widgetColorRes != 0) {
                    spinner.setIndeterminateTintList(ColorStateList.valueOf(context.getColor(widgetColorRes)));
                }
                dialog.setView(spinner);
            }
            // In this order, as setCanceledOnTouchOutside(true) would make the dialog cancelable again.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
            if (positiveText != null) dialog.setButton(BUTTON_POSITIVE, positiveText, (OnClickListener) null);
            if (negativeText != null) dialog.setButton(BUTTON_NEGATIVE, negativeText, (OnClickListener) null);
            dialog.show();
            // The buttons exist once shown; their own listeners replace the framework's, which
            // would always dismiss.
            if (positiveText != null) {
                dialog.getButton(BUTTON_POSITIVE).setOnClickListener(v -> press(dialog, onPositive, DialogAction.POSITIVE));
            }
            if (negativeText != null) {
                dialog.getButton(BUTTON_NEGATIVE).setOnClickListener(v -> press(dialog, onNegative, DialogAction.NEGATIVE));
            }
            return dialog;
        }

        /** The callers' other name for show: the dialog they build is always shown. */
        public LoadingDialog build() {
            // Unlike material-dialogs, whose build returns the dialog without showing it, this
            // shows it at once.
            return show();
        }

        public LoadingDialog create() {
            return show();
        }

        public void press(LoadingDialog dialog, DialogCallback callback, DialogAction action) {
            if (callback != null) {
                callback.onClick(dialog, action);
                callback.onAction(dialog, action);
                callback.onConfirm(dialog, action);
                callback.onDialogAction(dialog, action);
            }
            if (autoDismiss) dialog.dismiss();
        }

        public static CharSequence colored(CharSequence text, int color) {
            if (text == null || color == 0) return text;
            SpannableString colored = new SpannableString(text);
            colored.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return colored;
        }
    }

    public static class LoadingDialogBuilder extends Builder {
        public LoadingDialogBuilder(Context context) {
            super(context);
        }
    }
}
