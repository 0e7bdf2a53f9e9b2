// Stand-in for the maker's Kotlin runtime: the protocol helpers that carry a parsed error reply
// onto the exception thrown for it.
package aws.smithy.kotlin.runtime.awsprotocol

import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpResponse

data class ErrorDetails(val code: String?, val message: String?, val requestId: String?)

/** A copy of this response whose body replays [payload]. */
fun HttpResponse.withPayload(payload: ByteArray?): HttpResponse =
    HttpResponse(status, headers, payload?.let { HttpBody.fromBytes(it) } ?: HttpBody.Empty)

fun ServiceException.setAseErrorMetadata(wrappedResponse: HttpResponse, parsedError: ErrorDetails?) {
    protocolResponse = wrappedResponse
    errorCode = parsedError?.code
    errorMessage = parsedError?.message
    requestId = parsedError?.requestId
}

@JvmName("setAseErrorMetadataOn")
fun setAseErrorMetadata(exception: ServiceException, response: HttpResponse, errorDetails: ErrorDetails?) =
    exception.setAseErrorMetadata(response, errorDetails)
