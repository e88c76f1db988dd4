/*
 * Signs users in, switches accounts, binds guest accounts and refreshes tokens, keeping the
 * current LoginServiceState in memory and in storage. Every change goes through save, so later
 * requests and other services read the newest token from state. All calls go through
 * InitService.request, whose failures reach the callback's onFailure, and each form's callback
 * runs only when a button is clicked.
 */
package com.bradaria.newsdkplay.services

import android.app.Activity
import com.bradaria.newsdkplay.app.BindGuestCallback
import com.bradaria.newsdkplay.app.ExceptionHandler
import com.bradaria.newsdkplay.app.GetNewTokenCallBack
import com.bradaria.newsdkplay.app.LoginCallback
import com.bradaria.sdkplay.activity.SdkActivityManager
import org.json.JSONObject

class LoginService(
        private val initService: InitService,
        state: LoginServiceState,
        val exceptionHandler: ExceptionHandler,
        val activityManager: SdkActivityManager
) {

    var state = state
        private set

    fun loginWithUI(activity: Activity, callback: LoginCallback) {
        activityManager.showLoginForm(activity) { button, texts ->
            val guest = button == 1
            val body = if (guest) JSONObject() else JSONObject().put("account", texts[0]).put("password", texts[1])
            // The path is host/guest or host/login, and neither sends a token.
            initService.request("${state.host}/${if (guest) "guest" else "login"}", body, null, exceptionHandler,
                    callback::onFailure) {
                // A guest keeps the previous account, so the login form can still prefill it
                // later.
                save(state.copy(userId = it.getString("userId"), token = it.getString("token"),
                        refreshToken = it.getString("refreshToken"), account = if (guest) state.account else texts[0],
                        guest = guest))
                // The values come from the state just saved, and getString either returns a string
                // or throws, so these are never null.
                callback.onSuccess(state.userId!!, state.token!!, state.refreshToken!!)
            }
        }
    }

    fun switchAccount(activity: Activity, callback: LoginCallback) {
        // Clears user id, tokens and guest flag but keeps host and account, so the next login form
        // shows the last account.
        save(LoginServiceState(state.host, account = state.account))
        loginWithUI(activity, callback)
    }

    fun bindGuestUser(activity: Activity, callback: BindGuestCallback) {
        // Only a guest session can be bound; any other fails at once without a request.
        if (!state.guest) return callback.onFailure("not a guest session")
        activityManager.showForm(activity, "Bind account", null, arrayOf("Account", "Password"), arrayOf("Bind")) { _, texts ->
            initService.request("${state.host}/bind", JSONObject().put("account", texts[0]).put("password", texts[1]),
                    state.token, exceptionHandler, callback::onFailure) {
                // After binding, the session stops being a guest and keeps its tokens.
                save(state.copy(account = texts[0], guest = false))
                callback.onSuccess(it.getString("userId"))
            }
        }
    }

    fun getNewToken(refreshToken: String, callback: GetNewTokenCallBack) =
            initService.request("${state.host}/token", JSONObject().put("refreshToken", refreshToken), null,
                    exceptionHandler, callback::onFailure) {
                // The stored pair is replaced only when the refreshed token is still the current
                // one, so a refresh overtaken by a new login reports its tokens without
                // overwriting state.
                if (refreshToken == state.refreshToken) {
                    save(state.copy(token = it.getString("token"), refreshToken = it.getString("refreshToken")))
                }
                callback.onSuccess(it.getString("token"), it.getString("refreshToken"))
            }

    private fun save(newState: LoginServiceState) {
        state = newState
        initService.localStorage.saveLoginServiceState(newState)
    }
}
