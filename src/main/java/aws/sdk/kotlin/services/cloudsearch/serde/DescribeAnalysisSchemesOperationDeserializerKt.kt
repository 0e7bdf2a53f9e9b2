/*
 * Holds the two XML helpers for DescribeAnalysisSchemes: one maps an error reply to a thrown
 * exception, the other fills a response builder from a success body. The error path parses the
 * code and message first, then picks a typed deserializer by code. It attaches the response
 * metadata to whatever it throws.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.CloudSearchException
import aws.sdk.kotlin.services.cloudsearch.model.DescribeAnalysisSchemesResponse
import aws.sdk.kotlin.services.cloudsearch.transform.BaseExceptionDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.xml.parseRestXmlErrorResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader
import aws.smithy.kotlin.runtime.serde.xml.xmlTagReader

internal fun throwDescribeAnalysisSchemesError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails: ErrorDetails = try {
        // A null payload fails here and lands in the catch below, so an empty error reply becomes
        // a CloudSearchException with null error details instead of a bare IllegalStateException.
        checkNotNull(payload) { "unable to parse error from empty response" }
        parseRestXmlErrorResponse(payload)
    } catch (err: Exception) {
        throw CloudSearchException("Failed to parse response as 'awsQuery' error", err).also {
            it.setAseErrorMetadata(wrappedCall.response, null)
        }
    }
    // Only the three listed codes get typed exceptions; any other code falls back to a plain
    // CloudSearchException carrying the parsed message.
    val ex = when (errorDetails.code) {
        "BaseException" -> BaseExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalException" -> InternalExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFound" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudSearchException(errorDetails.message)
    }
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeDescribeAnalysisSchemesOperationBody(builder: DescribeAnalysisSchemesResponse.Builder, payload: ByteArray) {
    val root = xmlTagReader(payload)

    val rootIterator = root.unwrapAwsQueryResponse("DescribeAnalysisSchemes")

    while (true) {
        val tag: XmlTagReader = rootIterator.nextTag() ?: break
        when (tag.tagName) {
            "AnalysisSchemes" -> builder.analysisSchemes = tag.deserializeAnalysisSchemeStatusListShape()
            else -> {}
        }
        // Every tag, matched or skipped, is dropped before the next nextTag call.
        tag.drop()
    }
}
