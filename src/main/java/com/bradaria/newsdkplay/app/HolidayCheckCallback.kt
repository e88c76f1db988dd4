/*
 * Result of the holiday query: whether today is one, or an error.
 */
package com.bradaria.newsdkplay.app

interface HolidayCheckCallback {
    fun onSuccess(holiday: Boolean)
    fun onFailure(message: String)
}
