/*
 * Turns an HTTP error response into a DisabledOperationException. The suspend deserialize reads
 * the whole response body and passes it to the payload overload. That overload fills a Builder
 * from the XML through deserializeDisabledOperationExceptionError and then builds the exception.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.DisabledOperationException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.xml.tryData
import aws.smithy.kotlin.runtime.serde.xml.xmlTagReader

internal class DisabledOperationExceptionDeserializer : HttpDeserializer.NonStreaming<DisabledOperationException>, HttpDeserialize<DisabledOperationException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DisabledOperationException {
        val builder = DisabledOperationException.Builder()
        // With no payload, the exception is still built, with code and message left null.
        if (payload != null) {
            deserializeDisabledOperationExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }

    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DisabledOperationException =
        deserialize(context, call, call.response.body.readAll())
}

internal fun deserializeDisabledOperationExceptionError(builder: DisabledOperationException.Builder, payload: ByteArray) {
    // The loop reads the children of the reader returned by unwrapWrappedXmlErrorResponse. Only
    // Code and Message are kept, and any other tag is skipped.
    val errReader = unwrapWrappedXmlErrorResponse(xmlTagReader(payload))
    while (true) {
        val curr = errReader.nextTag() ?: break
        // A tag whose text cannot be read raises DeserializationException, with the original
        // failure attached as its cause.
        when (curr.tagName) {
            "Code" -> builder.code = curr.tryData().getOrElse { throw DeserializationException("expected (string: `com.amazonaws.cloudsearch#ErrorCode`)", it) }
            "Message" -> builder.message = curr.tryData().getOrElse { throw DeserializationException("expected (string: `com.amazonaws.cloudsearch#ErrorMessage`)", it) }
        }
        curr.drop()
    }
}
