/*
 * Turns the HTTP response of a ListDomainNames call into a ListDomainNamesResponse. Error statuses
 * go to throwListDomainNamesError, and a present body goes to
 * deserializeListDomainNamesOperationBody.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.ListDomainNamesResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListDomainNamesOperationDeserializer : HttpDeserializer.NonStreaming<ListDomainNamesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListDomainNamesResponse {
        // throwListDomainNamesError returns Nothing, so an error status never reaches the builder
        // below.
        if (!call.response.status.isSuccess()) {
            throwListDomainNamesError(context, call, payload)
        }

        val builder = ListDomainNamesResponse.Builder()
        // A null payload still yields a response, built from an empty builder.
        if (payload != null) {
            deserializeListDomainNamesOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
