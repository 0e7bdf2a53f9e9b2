package aws.sdk.kotlin.services.cloudsearch

import aws.sdk.kotlin.services.cloudsearch.model.BaseException
import aws.sdk.kotlin.services.cloudsearch.model.CloudSearchException
import aws.sdk.kotlin.services.cloudsearch.model.DisabledOperationException
import aws.sdk.kotlin.services.cloudsearch.model.InternalException
import aws.sdk.kotlin.services.cloudsearch.model.InvalidTypeException
import aws.sdk.kotlin.services.cloudsearch.model.LimitExceededException
import aws.sdk.kotlin.services.cloudsearch.model.ResourceNotFoundException
import aws.sdk.kotlin.services.cloudsearch.model.ValidationException
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import aws.sdk.kotlin.services.cloudsearch.serde.DefineAnalysisSchemeOperationDeserializer as SerdeDefineAnalysisScheme
import aws.sdk.kotlin.services.cloudsearch.serde.DescribeAvailabilityOptionsOperationDeserializer as SerdeDescribeAvailabilityOptions
import aws.sdk.kotlin.services.cloudsearch.transform.UpdateAvailabilityOptionsOperationDeserializer as TransformUpdateAvailabilityOptions

class ErrorReplyTest {
    private val mapped: Map<String, CloudSearchException> = mapOf(
        "ResourceNotFound" to ResourceNotFoundException { code = "ResourceNotFound"; message = "about ResourceNotFound" },
        "InternalException" to InternalException { code = "InternalException"; message = "about InternalException" },
        "InvalidType" to InvalidTypeException { code = "InvalidType"; message = "about InvalidType" },
        "LimitExceeded" to LimitExceededException { code = "LimitExceeded"; message = "about LimitExceeded" },
        "ValidationException" to ValidationException { code = "ValidationException"; message = "about ValidationException" },
        "DisabledAction" to DisabledOperationException { code = "DisabledAction"; message = "about DisabledAction" },
        "BaseException" to BaseException { code = "BaseException"; message = "about BaseException" },
    )

    private fun errorReply(code: String, wrapped: Boolean = true): String {
        val error = "<Error><Type>Sender</Type><Code>$code</Code><Message>about $code</Message></Error>"
        return if (wrapped) "<ErrorResponse>$error<RequestId>req-42</RequestId></ErrorResponse>" else error
    }

    private fun call(body: String?) = HttpCall(
        HttpRequestBuilder(),
        HttpResponse(HttpStatusCode(400), emptyMap(), body?.let { HttpBody.fromBytes(it.encodeToByteArray()) } ?: HttpBody.Empty),
    )

    private fun serde(body: String?, code: String? = null): CloudSearchException = assertThrows {
        val payload = body?.encodeToByteArray()
        if (code == "ValidationException") {
            SerdeDefineAnalysisScheme().deserialize(ExecutionContext(), call(body), payload)
        } else {
            SerdeDescribeAvailabilityOptions().deserialize(ExecutionContext(), call(body), payload)
        }
    }

    private fun transform(body: String?): CloudSearchException = assertThrows {
        runBlocking { TransformUpdateAvailabilityOptions().deserialize(ExecutionContext(), call(body)) }
    }

    @Test
    fun `each mapped code gives its exception with the error metadata, in serde and transform`() {
        for ((code, expected) in mapped) {
            for (ex in listOf(serde(errorReply(code), code), transform(errorReply(code)))) {
                assertEquals(expected, ex, code)
                assertEquals(code, ex.errorCode)
                assertEquals("about $code", ex.errorMessage)
                assertEquals("req-42", ex.requestId)
                assertEquals(400, ex.protocolResponse!!.status.value)
            }
        }
    }

    @Test
    fun `an unwrapped Error element is read as well`() {
        assertEquals(mapped["InvalidType"], serde(errorReply("InvalidType", wrapped = false)))
        assertEquals(mapped["LimitExceeded"], transform(errorReply("LimitExceeded", wrapped = false)))
    }

    @Test
    fun `an unknown code gives a plain CloudSearchException with the reply's message`() {
        for (ex in listOf(serde(errorReply("Throttling")), transform(errorReply("Throttling")))) {
            assertEquals(CloudSearchException::class, ex::class)
            assertEquals("about Throttling", ex.message)
            assertEquals("Throttling", ex.errorCode)
        }
    }

    @Test
    fun `an empty or non-XML error body gives the parse failure`() {
        for (body in listOf(null, "Service Unavailable")) {
            for (ex in listOf(serde(body), transform(body))) {
                assertEquals(CloudSearchException::class, ex::class)
                assertEquals("Failed to parse response as 'awsQuery' error", ex.message)
                assertNull(ex.errorCode)
                assertEquals(400, ex.protocolResponse!!.status.value)
            }
        }
    }
}
