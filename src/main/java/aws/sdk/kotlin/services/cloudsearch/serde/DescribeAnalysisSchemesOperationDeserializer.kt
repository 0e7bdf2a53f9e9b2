/*
 * Turns the HTTP reply of a DescribeAnalysisSchemes call into a DescribeAnalysisSchemesResponse. A
 * non-success status goes to throwDescribeAnalysisSchemesError, which never returns. Otherwise a
 * builder is filled from the XML body only when a payload exists, then correctErrors and build run
 * in that order.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.DescribeAnalysisSchemesResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DescribeAnalysisSchemesOperationDeserializer : HttpDeserializer.NonStreaming<DescribeAnalysisSchemesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeAnalysisSchemesResponse {
        if (!call.response.status.isSuccess()) {
            throwDescribeAnalysisSchemesError(context, call, payload)
        }
        val builder = DescribeAnalysisSchemesResponse.Builder()
        if (payload != null) {
            deserializeDescribeAnalysisSchemesOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
