package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.DeleteExpressionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteExpressionOperationSerializer : HttpSerialize<DeleteExpressionRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteExpressionRequest): HttpRequestBuilder {
        // The path is always "/" whatever the input holds.
        val urlPath = "/"
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = urlPath
        }

        val payload = serializeDeleteExpressionOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // Content-Type is only set when there is a body. setMissing keeps any value already
        // present in the headers.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }
        return builder
    }
}
