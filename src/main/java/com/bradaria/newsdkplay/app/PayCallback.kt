/*
 * Result of a payment: the paid order id, or an error message.
 */
package com.bradaria.newsdkplay.app

interface PayCallback {
    fun onSuccess(orderId: String)
    fun onFailure(message: String)
}
