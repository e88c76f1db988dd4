/*
 * Shows a dialog with the current hosts, anti-addiction switch and user id, read from the services
 * held by SDKServicesManager at the moment it opens; null values print as "null". The dialog
 * closes with OK and changes nothing.
 */
package com.bradaria.newsdkplay.services

import android.app.Activity
import android.app.AlertDialog
import com.bradaria.newsdkplay.app.SDKServicesManager

class DebugToolService {

    fun showDebugTool(activity: Activity) {
        val config = SDKServicesManager.instance.initService().config
        val userId = SDKServicesManager.instance.loginService().state.userId
        AlertDialog.Builder(activity)
                .setTitle("Debug tool")
                .setMessage("Login host: ${config.sdkLoginHost}\nPay host: ${config.sdkPayHost}\n"
                        + "Anti-addiction: ${config.antiAddictionEnable}\nUser id: $userId")
                .setPositiveButton("OK", null)
                .show()
    }
}
