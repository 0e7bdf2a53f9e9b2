/*
 * Holds the XML helpers for DescribeAvailabilityOptions: one converts an error reply into a thrown
 * exception, the other fills a response builder from a success body. The error path first parses
 * the code and message, then selects a typed deserializer by code. It then attaches the response
 * and error details to the exception it throws.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.CloudSearchException
import aws.sdk.kotlin.services.cloudsearch.model.DescribeAvailabilityOptionsResponse
import aws.sdk.kotlin.services.cloudsearch.transform.BaseExceptionDeserializer
import aws.sdk.kotlin.services.cloudsearch.transform.LimitExceededExceptionDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.xml.parseRestXmlErrorResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader
import aws.smithy.kotlin.runtime.serde.xml.xmlTagReader

internal fun throwDescribeAvailabilityOptionsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Deserializers get wrappedCall, a copy of the call whose response is rebuilt with the payload
    // through withPayload. The same wrapped response is used for the metadata.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails: ErrorDetails = try {
        // A null payload throws here and is caught below, giving a CloudSearchException whose
        // metadata has null error details.
        checkNotNull(payload) { "unable to parse error from empty response" }
        parseRestXmlErrorResponse(payload)
    } catch (err: Exception) {
        throw CloudSearchException("Failed to parse response as 'awsQuery' error", err).also {
            it.setAseErrorMetadata(wrappedCall.response, null)
        }
    }
    // Six codes map to typed exceptions, and a code string need not match the class name:
    // DisabledAction uses the DisabledOperation deserializer. Any other code gets a plain
    // CloudSearchException.
    val ex = when (errorDetails.code) {
        "BaseException" -> BaseExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalException" -> InternalExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "DisabledAction" -> DisabledOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidType" -> InvalidTypeExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "LimitExceeded" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFound" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudSearchException(errorDetails.message)
    }
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeDescribeAvailabilityOptionsOperationBody(builder: DescribeAvailabilityOptionsResponse.Builder, payload: ByteArray) {
    val root = xmlTagReader(payload)

    val rootIterator = root.unwrapAwsQueryResponse("DescribeAvailabilityOptions")

    while (true) {
        // Only AvailabilityOptions is read; other child tags are ignored but still dropped.
        val tag: XmlTagReader = rootIterator.nextTag() ?: break
        when (tag.tagName) {
            "AvailabilityOptions" -> builder.availabilityOptions = tag.deserializeAvailabilityOptionsStatusDocument()
            else -> {}
        }
        tag.drop()
    }
}
