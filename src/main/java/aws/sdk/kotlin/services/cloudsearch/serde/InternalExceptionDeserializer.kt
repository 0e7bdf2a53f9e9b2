/*
 * Turns an HTTP response into an InternalException. The body bytes go to the XML error parser in
 * this package, and then the builder is finalized.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.InternalException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Both interface methods are implemented, and the suspend form feeds the non-streaming form.
 */
class InternalExceptionDeserializer : HttpDeserializer.NonStreaming<InternalException>, HttpDeserialize<InternalException> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): InternalException {
        val builder = InternalException.Builder()
        // With a null payload nothing is parsed, so code and message stay unset.
        if (payload != null) {
            deserializeInternalExceptionError(builder, payload)
        }
        // Runs on both paths, after any parsing and before build.
        builder.correctErrors()
        return builder.build()
    }

    /**
     * Reads the whole response body into memory before delegating.
     */
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): InternalException =
        deserialize(context, call, call.response.body.readAll())
}
