/*
 * Shows a titled message dialog from string resources, with a single OK button.
 */
package com.syvelix.translate.utils;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.syvelix.translate.R;

public class DialogUtils {

    /**
     * 关于：the app's name, what it does, and an OK button.
     */
    public static void showAbout(AppCompatActivity activity) {
        // A null listener on the OK button just dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.about_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
