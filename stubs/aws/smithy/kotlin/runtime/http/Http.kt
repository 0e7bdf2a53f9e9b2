// Stand-in for the maker's Kotlin runtime: the HTTP types that operations are built from and read.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder

/**
 * Only POST exists here; the real HttpMethod also has GET, PUT, DELETE and others.
 */
enum class HttpMethod { POST }

abstract class HttpBody {
    internal abstract val bytes: ByteArray?

    object Empty : HttpBody() {
        override val bytes: ByteArray? = null
    }

    companion object {
        fun fromBytes(bytes: ByteArray): HttpBody = if (bytes.isEmpty()) Empty else ByteArrayContent(bytes)
    }
}

suspend fun HttpBody.readAll(): ByteArray? = bytes

data class HttpStatusCode(val value: Int)

fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

class HttpResponse(val status: HttpStatusCode, val headers: Map<String, List<String>>, val body: HttpBody)

data class HttpCall(val request: HttpRequestBuilder, val response: HttpResponse)
