/*
 * Builds a BaseException from an HTTP error response by passing the body bytes to
 * deserializeBaseExceptionError. There are two entry points. The suspend overload reads the whole
 * response body itself, while the other takes a payload the caller has already read. Both run the
 * builder through correctErrors before build.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.BaseException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class BaseExceptionDeserializer : HttpDeserialize<BaseException>, HttpDeserializer.NonStreaming<BaseException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): BaseException {
        val builder = BaseException.Builder()
        val payload = call.response.body.readAll()
        // With no body, the exception is built from a builder that has no fields set.
        if (payload != null) {
            deserializeBaseExceptionError(builder, payload)
        }
        return builder.apply { correctErrors() }.build()
    }

    /**
     * Gives the same result as the suspend overload but does not read the body, so it needs no
     * suspension.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): BaseException {
        val builder = BaseException.Builder()
        if (payload != null) {
            deserializeBaseExceptionError(builder, payload)
        }
        return builder.apply { correctErrors() }.build()
    }
}
