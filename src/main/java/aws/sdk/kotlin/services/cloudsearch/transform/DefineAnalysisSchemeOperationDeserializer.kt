/*
 * Turns the HTTP call for DefineAnalysisScheme into a DefineAnalysisSchemeResponse, and throws
 * instead when the status is not a success. The body is parsed into a builder, and the builder is
 * corrected before it is built.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.DefineAnalysisSchemeResponse
import aws.sdk.kotlin.services.cloudsearch.serde.deserializeDefineAnalysisSchemeOperationBody
import aws.sdk.kotlin.services.cloudsearch.serde.throwDefineAnalysisSchemeError
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DefineAnalysisSchemeOperationDeserializer : HttpDeserialize<DefineAnalysisSchemeResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DefineAnalysisSchemeResponse {
        val response = call.response
        // The error function returns Nothing, so for a non-success status none of the lines below
        // run.
        if (!response.status.isSuccess()) throwDefineAnalysisSchemeError(context, call)
        val builder = DefineAnalysisSchemeResponse.Builder()
        // If readAll yields null, body parsing is skipped and the builder keeps its defaults.
        response.body.readAll()?.let { deserializeDefineAnalysisSchemeOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Reads the whole response body and hands it to the three-argument overload, which raises the
 * error.
 */
internal suspend fun throwDefineAnalysisSchemeError(context: ExecutionContext, call: HttpCall): Nothing =
    throwDefineAnalysisSchemeError(context, call, call.response.body.readAll())
