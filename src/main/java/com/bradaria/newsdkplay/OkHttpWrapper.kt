/*
 * Sends one HTTP request through a shared OkHttp client and suspends the calling coroutine until
 * the reply arrives. exchange builds a JSON body, adds any headers, picks the verb, creates the
 * client held in OkHttpUtils if none is set yet, and enqueues the call; the OkHttp callback then
 * resumes the coroutine with the body text or the failure.
 */
package com.bradaria.newsdkplay

import com.bradaria.sdkplay.net.OkHttpUtils
import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class OkHttpWrapper {

    suspend fun exchange(
            url: String,
            httpMethod: String,
            content: String,
            headers: Map<String, String>?
    ): String? {
        // The body is built for every verb, even though the GET and HEAD branches never attach it.
        val requestBody: RequestBody = RequestBody.create(OkHttpUtils.JSON, content)
        val builder = Request.Builder().url(url)
        if (headers != null) {
            for (entry in headers.entries) {
                builder.addHeader(entry.key, entry.value)
            }
        }

        return suspendCoroutine { continuation ->
            // Unknown methods fall back to PUT
            val request: Request = when (httpMethod) {
                "GET" -> builder.get().build()
                "POST" -> builder.post(requestBody).build()
                "HEAD" -> builder.head().build()
                "DELETE" -> builder.delete(requestBody).build()
                else -> builder.put(requestBody).build()
            }
            // The client lives in OkHttpUtils, so the first exchange that finds none creates it
            // and later calls reuse that instance.
            if (OkHttpUtils.okHttpClient == null) {
                OkHttpUtils.okHttpClient = OkHttpClient()
            }
            OkHttpUtils.okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // The coroutine resumes by throwing this IOException out of exchange.
                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // The status code is not checked, so an error response's body is returned like
                    // a success. A response with no body yields null; a failed read throws.
                    continuation.resumeWith(runCatching { response.body()?.string() })
                }
            })
        }
    }

}
