/*
 * Builds an InvalidTypeException from an HTTP response. It hands the raw body to the XML error
 * parser here and then finalizes the builder.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.InvalidTypeException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * The suspend deserialize reads the body and forwards it to the payload-taking overload.
 */
class InvalidTypeExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidTypeException>, HttpDeserialize<InvalidTypeException> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): InvalidTypeException {
        val builder = InvalidTypeException.Builder()
        // A missing payload skips parsing, and the exception is built without code or message.
        if (payload != null) {
            deserializeInvalidTypeExceptionError(builder, payload)
        }
        // Called whether or not a payload was parsed, just before build.
        builder.correctErrors()
        return builder.build()
    }

    /**
     * Buffers the complete response body as a byte array before parsing.
     */
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): InvalidTypeException =
        deserialize(context, call, call.response.body.readAll())
}
