/*
 * Receives each exception that InitService.request catches, before onFailure.
 */
package com.bradaria.newsdkplay.app

interface ExceptionHandler {
    fun handleException(e: Exception)
}
