/*
 * Describes the dialogs the services call: showLoginForm for sign-in and showForm for any titled
 * form. Both report through FormCallback with the clicked button's index in the buttons array and
 * the field texts in hint order, and showForm returns the dialog it shows.
 */
package com.bradaria.sdkplay.activity;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The SDK's forms, shown as dialogs.
 */
public interface SdkActivityManager {
    /** Account and password, with the buttons Login (0) and Guest (1). */
    void showLoginForm(Activity activity, FormCallback callback);

    /** An EditText per hint, with ids 1, 2, ..., and up to three buttons; the callback gets the button and texts. */
    AlertDialog showForm(Activity activity, String title, String message, String[] hints, String[] buttons,
            FormCallback callback);

    interface FormCallback {
        void onClick(int button, String[] texts);
    }
}
