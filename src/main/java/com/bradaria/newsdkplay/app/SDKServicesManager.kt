/*
 * Implements the SDK entry points as one process-wide object that builds its services from stored
 * configuration and forwards each call to one of them. init must run first: it opens local
 * storage, reads the saved SDK config, initializes InitService with the optional hosts and
 * anti-addiction flag, then wires the other services. RemoteServiceBuilder builds them in a fixed
 * order because later services take earlier ones as inputs. Accessors at the end expose the built
 * services and the exception handler to other code.
 */
package com.bradaria.newsdkplay.app

import android.app.Activity
import com.fasterxml.jackson.core.JsonProcessingException
import com.bradaria.newsdkplay.services.AntiAddictionNewConfig
import com.bradaria.newsdkplay.services.AntiAddictionService
import com.bradaria.newsdkplay.services.AntiAddictionServiceNew
import com.bradaria.newsdkplay.services.DebugToolService
import com.bradaria.newsdkplay.services.InitService
import com.bradaria.newsdkplay.services.LocalStorageService
import com.bradaria.newsdkplay.services.LoginService
import com.bradaria.newsdkplay.services.PayService
import com.bradaria.newsdkplay.services.RemoteServiceBuilder
import com.bradaria.sdkplay.activity.SdkActivityManager
import com.bradaria.sdkplay.activity.SdkActivityManagerProxy
import com.bradaria.sdkplay.open.info.PayInfo
import com.bradaria.sdkplay.view.FirstPrivacyPolicyDialog
import org.json.JSONException

/**
 * The private constructor leaves instance as the only object, so every caller shares the same
 * service fields.
 */
class SDKServicesManager private constructor() : SimbaSdkAPI {

    companion object {

        @JvmStatic
        val instance = SDKServicesManager()

    }

    /**
     * Every lateinit field here is set during init; touching one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var localStorageService: LocalStorageService

    private lateinit var remoteServiceBuilder: RemoteServiceBuilder
    private lateinit var exceptionHandler: ExceptionHandler

    private lateinit var initService: InitService
    private lateinit var loginService: LoginService
    private lateinit var payService: PayService
    private lateinit var antiAddictionService: AntiAddictionService
    private lateinit var antiAddictionServiceNew: AntiAddictionServiceNew
    private lateinit var debugToolService: DebugToolService

    private lateinit var activityManager: SdkActivityManager


    override fun showPrivacyPolicyDialog(currentActivity: Activity, firstPrivacyPolicyCallBack: FirstPrivacyPolicyCallBack) {
        FirstPrivacyPolicyDialog.showDialog(currentActivity, firstPrivacyPolicyCallBack)
    }

    override fun init(currentActivity: Activity, config: SimbaSdkConfig?) {
        localStorageService = LocalStorageService(currentActivity)
        // The stored config is read before InitService exists and is passed in alongside the new
        // values; a null config passes null for each field.
        val oldConfig = localStorageService.getSDKConfig()

        initService = InitService(oldConfig, localStorageService)
        initService.init(currentActivity, config?.sdkLoginHost, config?.sdkPayHost, config?.antiAddictionEnable)
        // This comes after initService.init because the exception handler and every builder call
        // below take initService.
        initServices()
    }

    @Throws(JsonProcessingException::class)
    override fun login(currentActivity: Activity, callback: LoginCallback?) {
        // A null callback fails here with a NullPointerException from !! before any login work
        // starts; the other forwarding methods check their callbacks the same way.
        loginService().loginWithUI(currentActivity, callback!!)
    }

    override fun switchAccount(currentActivity: Activity, callback: LoginCallback?) {
        loginService().switchAccount(currentActivity, callback!!)
    }

    override fun bindGuestUser(currentActivity: Activity, callback: BindGuestCallback?) {
        loginService().bindGuestUser(currentActivity, callback!!)
    }

    @Throws(JsonProcessingException::class, InterruptedException::class)
    override fun getNewToken(refreshToken: String, callback: GetNewTokenCallBack?) {
        loginService().getNewToken(refreshToken, callback!!)
    }

    @Throws(JsonProcessingException::class, InterruptedException::class)
    override fun pay(currentActivity: Activity, payInfo: PayInfo, callback: PayCallback?) {
        payService.payWithUI(currentActivity, payInfo, callback!!)
    }

    override fun realNameAuth(currentActivity: Activity, userId: String, callback: RealNameAuthCallback?) {
        antiAddictionService.realNameAuth(currentActivity, userId, callback!!)
    }

    @Throws(InterruptedException::class)
    override fun holidayCheck(callback: HolidayCheckCallback?) {
        antiAddictionService.holidayCheck(callback!!)
    }

    @Throws(InterruptedException::class, JSONException::class)
    override fun newRealNameAuth(currentActivity: Activity, userId: String, newRealNameAuthCallback: NewRealNameAuthCallback?) {
        // This goes to the new anti-addiction service, the same one payService receives when it is
        // built.
        antiAddictionServiceNew.checkRealNameAuth(currentActivity, userId, newRealNameAuthCallback!!)
    }


    override fun showDebugTool(currentActivity: Activity) {
        debugToolService.showDebugTool(currentActivity)
    }

    private fun initServices() {
        // The activity manager is created first because buildLoginService needs it.
        activityManager = SdkActivityManagerProxy(localStorageService)
        // loginConfig is read once, and the handler below passes this same snapshot to initService
        // for every exception it handles.
        val loginConfig = localStorageService.getLoginServiceState()
        remoteServiceBuilder = RemoteServiceBuilder()
        exceptionHandler = object : ExceptionHandler {
            override fun handleException(e: Exception) {
                initService.handleException(e, loginConfig)
            }
        }
        // exceptionHandler() returns the handler assigned just above, so that assignment must stay
        // before this line.
        loginService = remoteServiceBuilder.buildLoginService(initService, loginConfig, exceptionHandler(), activityManager)
        val antiAddiction = localStorageService.getAntiAddictionConfig()
        // Both anti-addiction services need loginService, so they are built after it.
        antiAddictionService = remoteServiceBuilder.buildAntiAddictionService(antiAddiction, initService, loginService)
        val antiAddictionNewConfig: AntiAddictionNewConfig = localStorageService.getAntiAddictionNewConfig()
        antiAddictionServiceNew = remoteServiceBuilder.buildAntiAddictionServiceNew(antiAddictionNewConfig, initService, loginService)
        val payConfig = localStorageService.getPayConfig()
        // payService is built last because it takes loginService and antiAddictionServiceNew.
        payService = remoteServiceBuilder.buildPayService(payConfig, initService, loginService, antiAddictionServiceNew)
        debugToolService = DebugToolService()
    }

    /**
     * Like the fields, these accessors throw if called before init.
     */
    fun initService() = initService

    fun loginService() = loginService

    fun payService() = payService

    fun antiAddictionService() = antiAddictionService

    /**
     * Returns the service that newRealNameAuth and pay use.
     */
    fun antiAddictionServiceBS() = antiAddictionServiceNew

    fun exceptionHandler() = exceptionHandler

}
