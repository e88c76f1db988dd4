/*
 * The two answers of the first privacy dialog, one per button.
 */
package com.bradaria.newsdkplay.app

interface FirstPrivacyPolicyCallBack {
    fun onAgree()
    fun onDisagree()
}
