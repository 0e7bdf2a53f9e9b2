/*
 * Builds a ResourceAlreadyExistsException from an error response, filling its builder from the XML
 * payload when one is present.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.ResourceAlreadyExistsException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ResourceAlreadyExistsExceptionDeserializer : HttpDeserializer.NonStreaming<ResourceAlreadyExistsException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ResourceAlreadyExistsException {
        val builder = ResourceAlreadyExistsException.Builder()
        // A null payload skips parsing, and the builder still goes through correctErrors and build
        // with no fields set here.
        if (payload != null) {
            deserializeResourceAlreadyExistsExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
