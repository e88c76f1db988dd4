/*
 * Builds the forms as AlertDialogs with one EditText per hint stacked vertically, and maps the
 * dialog's button codes back to indexes in the buttons array. showLoginForm reuses showForm and
 * then prefills the account field from the stored sign-in state, using the returned dialog to find
 * that field.
 */
package com.bradaria.sdkplay.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bradaria.newsdkplay.services.LocalStorageService;

import java.util.Arrays;

/**
 * Shows the forms; the login form starts with the last signed-in account.
 */
public class SdkActivityManagerProxy implements SdkActivityManager {
    private final LocalStorageService localStorageService;

    public SdkActivityManagerProxy(LocalStorageService localStorageService) {
        this.localStorageService = localStorageService;
    }

    @Override
    public void showLoginForm(Activity activity, FormCallback callback) {
        // findViewById(1) finds the Account field because showForm numbers fields from 1; the
        // dialog is already shown, so its views exist.
        AlertDialog dialog = showForm(activity, "Login", null, new String[]{"Account", "Password"},
                new String[]{"Login", "Guest"}, callback);
        ((EditText) dialog.findViewById(1)).setText(localStorageService.getLoginServiceState().getAccount());
    }

    @Override
    public AlertDialog showForm(Activity activity, String title, String message, String[] hints, String[] buttons,
            FormCallback callback) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText[] fields = new EditText[hints.length];
        for (int i = 0; i < hints.length; i++) {
            fields[i] = new EditText(activity);
            fields[i].setId(i + 1);
            fields[i].setHint(hints[i]);
            layout.addView(fields[i]);
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setView(layout).create();
        // Buttons 0, 1 and 2 are the dialog's positive (-1), negative (-2) and neutral (-3) ones.
        DialogInterface.OnClickListener listener = (d, which) -> {
            // Texts are read at click time, so they hold what the user typed, in hint order.
            String[] texts = Arrays.stream(fields).map(field -> field.getText().toString()).toArray(String[]::new);
            // For example, which = -2 gives -1 - (-2) = 1.
            callback.onClick(DialogInterface.BUTTON_POSITIVE - which, texts);
        };
        for (int i = 0; i < buttons.length; i++) {
            // Button i gets code -1 - i, so buttons must hold at most three entries, since
            // AlertDialog has only -1, -2 and -3.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE - i, buttons[i], listener);
        }
        // AlertDialog closes itself after any of these buttons, so each click reaches the callback
        // once.
        dialog.show();
        return dialog;
    }
}
