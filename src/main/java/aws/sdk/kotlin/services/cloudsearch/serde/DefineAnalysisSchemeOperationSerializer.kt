/*
 * Builds the HTTP request for DefineAnalysisScheme as a POST to the root path. The body is the
 * form-encoded bytes from serializeDefineAnalysisSchemeOperationBody.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.DefineAnalysisSchemeRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DefineAnalysisSchemeOperationSerializer : HttpSerializer.NonStreaming<DefineAnalysisSchemeRequest> {
    override fun serialize(context: ExecutionContext, input: DefineAnalysisSchemeRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // Every request goes to "/", so the operation is identified by the body, not by the path.
        builder.url.path.encoded = "/"

        val payload = serializeDefineAnalysisSchemeOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)

        // setMissing keeps any Content-Type that is already present and only fills in the form
        // type when no header exists.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }
        return builder
    }
}
