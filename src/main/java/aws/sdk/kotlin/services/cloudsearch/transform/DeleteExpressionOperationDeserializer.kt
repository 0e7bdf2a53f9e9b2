/*
 * Turns the HTTP reply to a DeleteExpression call into a DeleteExpressionResponse. A failing
 * status goes to throwDeleteExpressionError, which always throws. Otherwise the body is parsed
 * into a builder, which is corrected and then built.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.DeleteExpressionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteExpressionOperationDeserializer : HttpDeserialize<DeleteExpressionResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeleteExpressionResponse {
        val response = call.response

        if (!response.status.isSuccess()) throwDeleteExpressionError(context, call)

        val builder = DeleteExpressionResponse.Builder()

        // If readAll yields null, parsing is skipped and the builder goes through correctErrors
        // with no fields set.
        call.response.body.readAll()?.let { deserializeDeleteExpressionOperationBody(builder, it) }

        builder.correctErrors()

        return builder.build()
    }
}
