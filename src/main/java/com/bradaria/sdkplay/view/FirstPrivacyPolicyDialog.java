/*
 * Shows the privacy notice in a dialog that back and outside taps cannot dismiss, so the user must
 * press Agree or Disagree. Each button calls the matching callback method once, and the dialog
 * then closes itself.
 */
package com.bradaria.sdkplay.view;

import android.app.Activity;
import android.app.AlertDialog;

import com.bradaria.newsdkplay.app.FirstPrivacyPolicyCallBack;

public class FirstPrivacyPolicyDialog {
    public static void showDialog(Activity activity, FirstPrivacyPolicyCallBack callback) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy policy")
                .setMessage("Your account, payment and real-name data serve only sign-in, pay and anti-addiction.")
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> callback.onAgree())
                .setNegativeButton("Disagree", (dialog, which) -> callback.onDisagree())
                .show();
    }
}
