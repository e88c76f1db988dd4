/*
 * An immutable order: id, product name and an int amount, shown and sent to the pay server as
 * given.
 */
package com.bradaria.sdkplay.open.info;

public class PayInfo {
    public final String orderId;
    public final String productName;
    public final int amount;

    public PayInfo(String orderId, String productName, int amount) {
        this.orderId = orderId;
        this.productName = productName;
        this.amount = amount;
    }
}
