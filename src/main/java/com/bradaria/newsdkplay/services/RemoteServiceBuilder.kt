/*
 * Constructs each remote service from the pieces it needs, one method per service and no caching,
 * so each call returns a new object. Dependencies fix the order: a LoginService is needed before
 * either anti-addiction service, and an AntiAddictionServiceNew before the PayService.
 */
package com.bradaria.newsdkplay.services

import com.bradaria.newsdkplay.app.ExceptionHandler
import com.bradaria.sdkplay.activity.SdkActivityManager

class RemoteServiceBuilder {

    fun buildLoginService(initService: InitService, loginConfig: LoginServiceState, exceptionHandler: ExceptionHandler,
                          activityManager: SdkActivityManager) =
            LoginService(initService, loginConfig, exceptionHandler, activityManager)

    fun buildAntiAddictionService(config: AntiAddictionNewConfig, initService: InitService, loginService: LoginService) =
            AntiAddictionService(config, initService, loginService)

    fun buildAntiAddictionServiceNew(config: AntiAddictionNewConfig, initService: InitService, loginService: LoginService) =
            AntiAddictionServiceNew(config, initService, loginService)

    fun buildPayService(payHost: String?, initService: InitService, loginService: LoginService,
                        antiAddictionServiceNew: AntiAddictionServiceNew) =
            PayService(payHost, initService, loginService, antiAddictionServiceNew)
}
