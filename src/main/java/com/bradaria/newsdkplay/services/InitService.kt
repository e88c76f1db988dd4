/*
 * Holds the active SDK config and performs every HTTP call of the services. init merges new values
 * over the config it was built with and saves the result; request runs one exchange, parses the
 * answer as JSON and chooses which callback to call. Every service passes its own handler and
 * callbacks, so this class keeps no request state.
 */
package com.bradaria.newsdkplay.services

import android.app.Activity
import android.util.Log
import com.bradaria.newsdkplay.OkHttpWrapper
import com.bradaria.newsdkplay.app.ExceptionHandler
import com.bradaria.newsdkplay.app.SimbaSdkConfig
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class InitService(private val oldConfig: SimbaSdkConfig, val localStorage: LocalStorageService) {

    /**
     * Starts as the config passed in and changes only through init.
     */
    var config = oldConfig
        private set

    /** A null value keeps the previous run's one. */
    fun init(currentActivity: Activity, loginHost: String?, payHost: String?, antiAddictionEnable: Boolean?) {
        // Each null falls back to the constructor's config, not to an earlier init call, e.g. init
        // with host x and then init with null gives oldConfig's host.
        config = SimbaSdkConfig(loginHost ?: oldConfig.sdkLoginHost, payHost ?: oldConfig.sdkPayHost,
                antiAddictionEnable ?: oldConfig.antiAddictionEnable)
        localStorage.saveSDKConfig(config)
    }

    fun handleException(e: Exception, loginConfig: LoginServiceState) {
        Log.e("SimbaSdk", "request to ${loginConfig.host} failed", e)
    }

    /** GETs the URL, or POSTs the body if any, and hands on the JSON answer; a refusal or failure goes to onFailure. */
    fun request(url: String, body: JSONObject?, token: String?, exceptionHandler: ExceptionHandler,
                onFailure: (String) -> Unit, onSuccess: (JSONObject) -> Unit) {
        val answer = try {
            // runBlocking holds the calling thread until the exchange finishes, so request returns
            // only after a callback has run.
            val text = runBlocking {
                OkHttpWrapper().exchange(url, if (body == null) "GET" else "POST", body.toString(),
                        token?.let { mapOf("Authorization" to it) })
            }
            // A null answer text becomes an empty object and so counts as success.
            JSONObject(text ?: "{}")
        } catch (e: Exception) {
            exceptionHandler.handleException(e)
            // Any exception, including bad JSON, goes to the handler and then to onFailure as its
            // text; returning here skips the error check.
            return onFailure(e.toString())
        }
        // A well-formed answer with an error key is a refusal, e.g. {"error":"denied"} calls
        // onFailure("denied"); onSuccess runs outside the try, so whatever it throws goes to the
        // caller.
        if (answer.has("error")) onFailure(answer.getString("error")) else onSuccess(answer)
    }
}
