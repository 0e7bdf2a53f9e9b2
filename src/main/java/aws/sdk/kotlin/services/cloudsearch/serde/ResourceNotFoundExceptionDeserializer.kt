/*
 * Deserializes a ResourceNotFoundException from a payload that has already been read, or, through
 * the suspend overload, by reading the whole response body and handing it to the payload form.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.ResourceNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ResourceNotFoundExceptionDeserializer : HttpDeserializer.NonStreaming<ResourceNotFoundException>, HttpDeserialize<ResourceNotFoundException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ResourceNotFoundException {
        val builder = ResourceNotFoundException.Builder()
        // With a null payload nothing is parsed, and the exception is built from a builder that
        // has only been through correctErrors.
        if (payload != null) {
            deserializeResourceNotFoundExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }

    /**
     * readAll gathers the full body before parsing, so the suspend path reuses the same builder
     * logic as the non-streaming path.
     */
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ResourceNotFoundException =
        deserialize(context, call, call.response.body.readAll())
}
