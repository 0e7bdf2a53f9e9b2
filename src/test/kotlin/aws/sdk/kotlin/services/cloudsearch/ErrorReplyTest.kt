/*
 * Feeds prepared awsQuery error replies to each operation's error thrower and checks the exception
 * it throws. errorReply builds a reply and call wraps it in an HTTP 400 call. The call then goes
 * through one of two adapters: serde for throwers that take the body bytes beside the call, and
 * transform for suspending throwers that read the body from the call. Every code listed for an
 * operation must map to its entry in mapped, with code, message and request id, while unknown
 * codes and empty bodies must fall back to a plain CloudSearchException.
 */
package aws.sdk.kotlin.services.cloudsearch

import aws.sdk.kotlin.services.cloudsearch.model.BaseException
import aws.sdk.kotlin.services.cloudsearch.model.CloudSearchException
import aws.sdk.kotlin.services.cloudsearch.model.DisabledOperationException
import aws.sdk.kotlin.services.cloudsearch.model.InternalException
import aws.sdk.kotlin.services.cloudsearch.model.InvalidTypeException
import aws.sdk.kotlin.services.cloudsearch.model.LimitExceededException
import aws.sdk.kotlin.services.cloudsearch.model.ResourceNotFoundException
import aws.sdk.kotlin.services.cloudsearch.model.ValidationException
import aws.sdk.kotlin.services.cloudsearch.serde.throwDefineAnalysisSchemeError
import aws.sdk.kotlin.services.cloudsearch.serde.throwDescribeAnalysisSchemesError
import aws.sdk.kotlin.services.cloudsearch.serde.throwDescribeAvailabilityOptionsError
import aws.sdk.kotlin.services.cloudsearch.serde.throwListDomainNamesError
import aws.sdk.kotlin.services.cloudsearch.transform.throwDeleteExpressionError
import aws.sdk.kotlin.services.cloudsearch.transform.throwDeleteSuggesterError
import aws.sdk.kotlin.services.cloudsearch.transform.throwIndexDocumentsError
import aws.sdk.kotlin.services.cloudsearch.transform.throwUpdateAvailabilityOptionsError
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ErrorReplyTest {
    /**
     * Expected exception per wire code. Codes and class names do not always match; for example,
     * DisabledAction maps to DisabledOperationException and InvalidType to InvalidTypeException.
     * Each thrown exception is compared with its entry through assertEquals.
     */
    private val mapped: Map<String, CloudSearchException> = mapOf(
        "ResourceNotFound" to ResourceNotFoundException { code = "ResourceNotFound"; message = "about ResourceNotFound" },
        "InternalException" to InternalException { code = "InternalException"; message = "about InternalException" },
        "InvalidType" to InvalidTypeException { code = "InvalidType"; message = "about InvalidType" },
        "LimitExceeded" to LimitExceededException { code = "LimitExceeded"; message = "about LimitExceeded" },
        "ValidationException" to ValidationException { code = "ValidationException"; message = "about ValidationException" },
        "DisabledAction" to DisabledOperationException { code = "DisabledAction"; message = "about DisabledAction" },
        "BaseException" to BaseException { code = "BaseException"; message = "about BaseException" },
    )

    /**
     * The wrapped form puts RequestId after the Error element inside ErrorResponse. The bare form
     * has only the Error element and so carries no request id.
     */
    private fun errorReply(code: String, wrapped: Boolean = true): String {
        val error = "<Error><Type>Sender</Type><Code>$code</Code><Message>about $code</Message></Error>"
        return if (wrapped) "<ErrorResponse>$error<RequestId>req-42</RequestId></ErrorResponse>" else error
    }

    /**
     * A null body becomes HttpBody.Empty, which the empty-body test relies on.
     */
    private fun call(body: String?) = HttpCall(
        HttpRequestBuilder(),
        HttpResponse(HttpStatusCode(400), emptyMap(), body?.let { HttpBody.fromBytes(it.encodeToByteArray()) } ?: HttpBody.Empty),
    )

    /**
     * assertThrows infers CloudSearchException from the lambda's declared result type, so it
     * accepts any subclass. The body is passed both inside the call and as separate bytes.
     */
    private fun serde(throwError: (ExecutionContext, HttpCall, ByteArray?) -> Nothing): (String?) -> CloudSearchException =
        { body -> assertThrows { throwError(ExecutionContext(), call(body), body?.encodeToByteArray()) } }

    /**
     * The thrower suspends, so it runs under runBlocking inside assertThrows.
     */
    private fun transform(throwError: suspend (ExecutionContext, HttpCall) -> Nothing): (String?) -> CloudSearchException =
        { body -> assertThrows { runBlocking { throwError(ExecutionContext(), call(body)) } } }

    /**
     * These two are reused by the single-case tests below, one for each adapter.
     */
    private val serdeError = serde(::throwDescribeAvailabilityOptionsError)
    private val transformError = transform(::throwUpdateAvailabilityOptionsError)

    /**
     * Only the codes listed for an operation are exercised; ListDomainNames, for example, is
     * checked only for BaseException.
     */
    private val operations = mapOf(
        "DefineAnalysisScheme" to (serde(::throwDefineAnalysisSchemeError) to
            listOf("InternalException", "ResourceNotFound", "InvalidType", "LimitExceeded", "ValidationException", "BaseException")),
        "DescribeAnalysisSchemes" to (serde(::throwDescribeAnalysisSchemesError) to
            listOf("BaseException", "InternalException", "ResourceNotFound")),
        "DescribeAvailabilityOptions" to (serdeError to
            listOf("BaseException", "InternalException", "DisabledAction", "InvalidType", "LimitExceeded", "ResourceNotFound")),
        "ListDomainNames" to (serde(::throwListDomainNamesError) to listOf("BaseException")),
        "DeleteExpression" to (transform(::throwDeleteExpressionError) to
            listOf("InternalException", "ResourceNotFound", "InvalidType", "ValidationException", "BaseException")),
        "DeleteSuggester" to (transform(::throwDeleteSuggesterError) to
            listOf("InternalException", "ResourceNotFound", "InvalidType", "ValidationException", "BaseException")),
        "IndexDocuments" to (transform(::throwIndexDocumentsError) to
            listOf("InternalException", "ResourceNotFound", "ValidationException", "BaseException")),
        "UpdateAvailabilityOptions" to (transformError to
            listOf("InternalException", "ResourceNotFound", "DisabledAction", "InvalidType", "LimitExceeded", "ValidationException", "BaseException")),
    )

    @Test
    fun `each operation maps every code of its error reply to its exception with the error metadata`() {
        for ((operation, entry) in operations) {
            val (throwError, codes) = entry
            for (code in codes) {
                // For a code such as ResourceNotFound, both the code and the message text from the
                // reply must land in the exception.
                val ex = throwError(errorReply(code))
                assertEquals(mapped[code], ex, "$operation $code")
                assertEquals(code, ex.errorCode, "$operation $code")
                // req-42 sits in the ErrorResponse wrapper, so this checks that the request id is
                // read from outside the Error element.
                assertEquals("req-42", ex.requestId, "$operation $code")
            }
        }
    }

    @Test
    fun `an unwrapped Error element is read as well`() {
        // A bare Error element must give the same exception as the wrapped one.
        assertEquals(mapped["InvalidType"], serdeError(errorReply("InvalidType", wrapped = false)))
    }

    @Test
    fun `an unknown code gives a plain CloudSearchException with the reply's message`() {
        for (ex in listOf(serdeError(errorReply("Throttling")), transformError(errorReply("Throttling")))) {
            // This compares exact classes rather than using an instance check, so a subclass would
            // fail. Throttling appears in no operation's list.
            assertEquals(CloudSearchException::class, ex::class)
            assertEquals("about Throttling", ex.message)
            assertEquals("Throttling", ex.errorCode)
        }
    }

    @Test
    fun `an empty error body gives the parse failure`() {
        for (ex in listOf(serdeError(null), transformError(null))) {
            // A null body leaves nothing to parse, and the expected message names the awsQuery
            // protocol.
            assertEquals(CloudSearchException::class, ex::class)
            assertEquals("Failed to parse response as 'awsQuery' error", ex.message)
        }
    }
}
