/*
 * Turns an HTTP error response into a LimitExceededException through two entry points. The suspend
 * path reads the response body itself, while the other takes a payload that has already been read.
 * Both start from a fresh builder, fill it from the XML only when a body exists, then correct and
 * build it.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.LimitExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class LimitExceededExceptionDeserializer : HttpDeserialize<LimitExceededException>, HttpDeserializer.NonStreaming<LimitExceededException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): LimitExceededException {
        val builder = LimitExceededException.Builder()
        // When the body is null, parsing is skipped and the exception is built from the builder's
        // own defaults alone.
        val payload = call.response.body.readAll()
        if (payload != null) {
            deserializeLimitExceededExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }

    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): LimitExceededException {
        val builder = LimitExceededException.Builder()
        if (payload != null) {
            deserializeLimitExceededExceptionError(builder, payload)
        }
        return builder.apply { correctErrors() }.build()
    }
}
