/*
 * Builds and shows a modal AlertDialog for an activity and routes its buttons to a DialogCallback
 * from the caller.
 */
package solmenia.app.photovault.helper;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public class DialogHelper {
    private static final DialogHelper instance = new DialogHelper();

    public interface DialogCallback {
        void onNegativeActionHandler();

        void onPositiveActionHandler();
    }

    public static DialogHelper getInstance() {
        return instance;
    }

    /** Shows a dialog whose buttons call the callback; a null title or negative text leaves that part out. */
    public void show(Activity activity, String title, String message, String positive, String negative,
                     DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, (dialog, which) -> callback.onPositiveActionHandler());
        if (title != null) {
            builder.setTitle(title);
        }
        if (negative != null) {
            builder.setNegativeButton(negative, (dialog, which) -> callback.onNegativeActionHandler());
        }
        builder.show();
    }
}
