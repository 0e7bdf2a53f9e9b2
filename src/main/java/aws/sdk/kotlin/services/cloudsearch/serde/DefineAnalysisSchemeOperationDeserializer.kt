/*
 * Turns the HTTP response of DefineAnalysisScheme into a response object, or into a thrown
 * exception when the status is not a success. A successful body is read through the query response
 * wrapper, and only the AnalysisScheme child is kept. Error bodies are parsed as XML error
 * responses. The error code picks an exception deserializer, and the resulting exception gets
 * error metadata before it is thrown.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.CloudSearchException
import aws.sdk.kotlin.services.cloudsearch.model.DefineAnalysisSchemeResponse
import aws.sdk.kotlin.services.cloudsearch.transform.BaseExceptionDeserializer
import aws.sdk.kotlin.services.cloudsearch.transform.LimitExceededExceptionDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.xml.parseRestXmlErrorResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.xml.xmlTagReader

internal class DefineAnalysisSchemeOperationDeserializer : HttpDeserializer.NonStreaming<DefineAnalysisSchemeResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DefineAnalysisSchemeResponse {
        // throwDefineAnalysisSchemeError returns Nothing, so any non-success status stops here and
        // the builder below is never made.
        if (!call.response.status.isSuccess()) throwDefineAnalysisSchemeError(context, call, payload)

        val builder = DefineAnalysisSchemeResponse.Builder()
        // A null payload is not an error on success: the response is built with no fields set.
        if (payload != null) {
            deserializeDefineAnalysisSchemeOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDefineAnalysisSchemeError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload was already read into bytes, so it is put back on a copy of the call. That lets
    // each exception deserializer read the body again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // An absent payload fails here with an IllegalStateException, which the catch turns into
        // the same parse failure as bad XML.
        checkNotNull(payload) { "unable to parse error from empty response" }
        parseRestXmlErrorResponse(payload)
    } catch (ex: Exception) {
        // The original failure is kept as the cause, and metadata is set with null error details
        // because none could be parsed.
        val err = CloudSearchException("Failed to parse response as 'awsQuery' error", ex)
        setAseErrorMetadata(err, wrappedCall.response, null)
        throw err
    }

    // The code text picks the exception type, so "LimitExceeded" goes to
    // LimitExceededExceptionDeserializer. Any code not listed becomes a plain CloudSearchException
    // carrying the parsed message.
    val ex = when (errorDetails.code) {
        "InternalException" -> InternalExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFound" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidType" -> InvalidTypeExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "LimitExceeded" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BaseException" -> BaseExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudSearchException(errorDetails.message)
    }

    // Metadata is attached to every exception, both the matched ones and the fallback, before it
    // is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeDefineAnalysisSchemeOperationBody(builder: DefineAnalysisSchemeResponse.Builder, payload: ByteArray) {
    val reader = xmlTagReader(payload)
    // The operation name is passed so that the decoder yields the children of the result inside
    // the query response wrapper.
    val decoder = reader.unwrapAwsQueryResponse("DefineAnalysisScheme")

    // deserialize payload
    loop@ while (true) {
        val curr = decoder.nextTag() ?: break@loop
        when (curr.tagName) {
            "AnalysisScheme" -> builder.analysisScheme = deserializeAnalysisSchemeStatusDocument(curr)
        }
        // Children other than AnalysisScheme are dropped unread. If AnalysisScheme appears more
        // than once, the last one wins.
        curr.drop()
    }
}
