/*
 * Shared HTTP values: a JSON media type for request bodies and a client field that starts null.
 */
package com.bradaria.sdkplay.net;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class OkHttpUtils {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** Created by OkHttpWrapper on first use. */
    public static OkHttpClient okHttpClient;
}
