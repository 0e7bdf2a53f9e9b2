/*
 * Builds the HTTP request for DescribeAnalysisSchemes as a POST to the root path. Its body is the
 * form-encoded output of serializeDescribeAnalysisSchemesOperationBody.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.DescribeAnalysisSchemesRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DescribeAnalysisSchemesOperationSerializer : HttpSerializer.NonStreaming<DescribeAnalysisSchemesRequest> {
    override fun serialize(context: ExecutionContext, input: DescribeAnalysisSchemesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST

        builder.url.path.encoded = "/"

        val payload = serializeDescribeAnalysisSchemesOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is added only for a non-Empty body, and setMissing keeps any Content-Type
        // header already on the builder, so a caller-set value is not overwritten.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }

        return builder
    }
}
