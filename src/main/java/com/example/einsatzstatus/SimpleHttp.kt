/*
 * Runs a blocking GET on one shared OkHttpClient and returns the body text, throwing for any
 * non-success status.
 */
package com.example.einsatzstatus

import okhttp3.OkHttpClient
import okhttp3.Request

object SimpleHttp {
    private val client = OkHttpClient()

    fun get(url: String): String {
        val request = Request.Builder()
            .url(url)
            .build()

        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw Exception("Unsuccessful request: ${response.code}")
            }
            // A missing body yields an empty string.
            return response.body?.string() ?: ""
        }
    }
}
