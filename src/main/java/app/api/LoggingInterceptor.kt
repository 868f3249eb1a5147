/*
 * Logs one debug line for each request, and one line when a request times out. For unsuccessful
 * responses whose Content-Type is JSON, it also logs the response body. It reads the body without
 * consuming it, so the response returned up the chain can still be read in full.
 */
package app.api

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.GzipSource
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.charset.StandardCharsets
import java.util.UUID

class LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Tags the request with a random id that also appears in the log lines
        val randomUUID = UUID.randomUUID()

        val loggingRequest = request.run {
            newBuilder()
                .header("Request-Id", randomUUID.toString())
                .build()
        }

        val identity = "${loggingRequest.method} ${loggingRequest.url.encodedPath} [$randomUUID]"

        // Only SocketTimeoutException gets a log line here. Every IOException is rethrown
        // unchanged.
        val response = try {
            chain.proceed(loggingRequest)
        } catch (e: IOException) {
            if (e is SocketTimeoutException) {
                Log.d("RequestLog", "$identity => Timeout")
            }
            throw e
        }

        Log.d("RequestLog", "$identity => ${response.protocol}")

        if (!response.isSuccessful) {
            // Bodies are only logged for unsuccessful responses
            val contentType = response.header("Content-Type")
            // The whole header value is compared. A value with parameters, such as
            // "application/json; charset=utf-8", does not match, so that body is not logged.
            if ("application/json".equals(contentType, ignoreCase = true)) {
                readBody(response)?.let {
                    Log.d("RequestLog", it)
                }
            }
        }
        return response
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private fun readBody(response: Response): String? {
        val body: ResponseBody = response.body ?: return null

        val source = body.source()
        // Pulls the entire body into the source's buffer without consuming it. The caller then
        // still sees the full stream.
        source.request(Long.MAX_VALUE)
        var buffer: Buffer = source.buffer
        val encoding = response.header("Content-Encoding")
        if ("gzip".equals(encoding, ignoreCase = true)) {
            // Decompresses from a clone, so the source's own buffer keeps the gzipped bytes for
            // the real consumer.
            val gzippedResponseBody = GzipSource(buffer.clone())
            buffer = Buffer()
            buffer.writeAll(gzippedResponseBody)
        }
        // Falls back to UTF-8 when there is no Content-Type or it names no charset.
        val charset = (body.contentType()?.charset(StandardCharsets.UTF_8)
            ?: StandardCharsets.UTF_8)
        // Reads from a clone so the buffer isn't drained.
        return buffer.clone().readString(charset)
    }
}
