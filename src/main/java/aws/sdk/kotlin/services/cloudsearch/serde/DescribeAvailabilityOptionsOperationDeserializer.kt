/*
 * Turns the HTTP reply of a DescribeAvailabilityOptions call into a
 * DescribeAvailabilityOptionsResponse. A non-success status hands off to
 * throwDescribeAvailabilityOptionsError, which never returns. On success a builder is filled from
 * the XML body only when a payload exists, and correctErrors runs before build.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.DescribeAvailabilityOptionsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DescribeAvailabilityOptionsOperationDeserializer : HttpDeserializer.NonStreaming<DescribeAvailabilityOptionsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeAvailabilityOptionsResponse {
        if (!call.response.status.isSuccess()) {
            throwDescribeAvailabilityOptionsError(context, call, payload)
        }
        val builder = DescribeAvailabilityOptionsResponse.Builder()
        if (payload != null) {
            deserializeDescribeAvailabilityOptionsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
