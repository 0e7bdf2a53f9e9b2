/*
 * Builds the HTTP request for an IndexDocuments call. It is a POST to the root path, and its body
 * is the form-encoded bytes from serializeIndexDocumentsOperationBody. A form-urlencoded
 * Content-Type is attached to that body.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.IndexDocumentsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class IndexDocumentsOperationSerializer : HttpSerialize<IndexDocumentsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: IndexDocumentsRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            // The path stays fixed, because the body's Action literal selects the operation.
            path = "/"
        }
        val payload = serializeIndexDocumentsOperationBody(context, input)
        body = ByteArrayContent(payload)
        // setMissing keeps any Content-Type header already present rather than overwriting it.
        if (body !is HttpBody.Empty) headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
    }
}
