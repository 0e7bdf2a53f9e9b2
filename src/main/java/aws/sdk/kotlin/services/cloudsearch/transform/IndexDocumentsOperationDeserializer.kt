package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.IndexDocumentsResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class IndexDocumentsOperationDeserializer : HttpDeserialize<IndexDocumentsResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): IndexDocumentsResponse {
        // Error statuses go to throwIndexDocumentsError before any body parsing.
        if (!call.response.status.isSuccess()) throwIndexDocumentsError(context, call)

        val builder = IndexDocumentsResponse.Builder()
        // A null body leaves the response fields unset.
        call.response.body.readAll()?.let { deserializeIndexDocumentsOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
