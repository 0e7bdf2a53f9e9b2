/*
 * Builds the HTTP request for ListDomainNames as a POST to the root path. Its body is a fixed form
 * naming the action and the API version.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.ListDomainNamesRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListDomainNamesOperationSerializer : HttpSerializer.NonStreaming<ListDomainNamesRequest> {
    override fun serialize(context: ExecutionContext, input: ListDomainNamesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        builder.body = HttpBody.fromBytes("Action=ListDomainNames&Version=2013-01-01".encodeToByteArray())
        // setMissing keeps any Content-Type that is already set and adds the form-urlencoded type
        // only when none is present.
        builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        return builder
    }
}
