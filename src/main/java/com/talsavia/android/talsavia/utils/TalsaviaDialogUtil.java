/*
 * Builds one-button OK dialogs for a TalsaviaActivity and shows them through the activity's dialog
 * module. Every overload ends in the four-argument showDialog. The resource-id form first resolves
 * both strings, and the two-string form passes no click listener. showNetworkError uses the app
 * name as its title and skips an activity that is null or finishing. showNetworkDisconnectedError
 * attaches a listener that does nothing when clicked.
 */
package com.talsavia.android.talsavia.utils;

import android.content.DialogInterface;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.lorretor.android.dialogs.DialogOptions;
import com.lorretor.android.dialogs.DialogWrapper;

public class TalsaviaDialogUtil {

    public static final String SHOWING_OFFLINE = "SHOWING_OFFLINE";

    public static DialogWrapper showDialog(TalsaviaActivity activity, int title, int body) {
        String titleText = activity.getString(title);
        String bodyText = activity.getString(body);
        // Both resource ids are resolved through the activity, so they must name existing strings.
        return showDialog(activity, titleText, bodyText, null);
    }

    public static DialogWrapper showDialog(TalsaviaActivity activity, String title, String body) {
        return showDialog(activity, title, body, null);
    }

    public static DialogWrapper showDialog(TalsaviaActivity activity, String title, String body, DialogInterface.OnClickListener listener) {
        DialogOptions options = new DialogOptions<>()
                .message(body)
                .title(title)
                .positiveLabel("OK")
                .onClick(listener);
        // The returned wrapper comes from the activity's dialog module, so callers can keep it to
        // work with the dialog later.
        return activity.getDialogModule().showDialog(options);
    }

    public static void showNetworkError(TalsaviaActivity activity) {
        // This is the only method here that checks the activity, so the others need a live,
        // non-null activity.
        if (activity != null && !activity.isFinishing()) {
            String title = activity.getString(R.string.app_name);
            String body = activity.getString(R.string.error_network);
            showDialog(activity, title, body);
        }
    }

    public static DialogWrapper showNetworkDisconnectedError(TalsaviaActivity activity) {
        String title = activity.getString(R.string.app_name);
        String body = activity.getString(R.string.network_unavailable);
        // A non-null listener that ignores the click, unlike the two- and three-argument forms,
        // which pass null.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        };
        return showDialog(activity, title, body, listener);
    }
}
