/*
 * Builds the HTTP request for DeleteExpression, a POST to path "/" whose body is the form-encoded
 * request. The body helper writes the fixed Action and Version literals, plus DomainName and
 * ExpressionName when they are set. The serializer wraps those bytes as the body and sets the
 * content type.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.DeleteExpressionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral
import aws.smithy.kotlin.runtime.serde.serializeStruct

class DeleteExpressionOperationSerializer : HttpSerialize<DeleteExpressionRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteExpressionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }

        val payload = serializeDeleteExpressionOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing adds the form Content-Type only if the header is not already set, so a value
        // set earlier is kept.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }
        return builder
    }
}

internal fun serializeDeleteExpressionOperationBody(context: ExecutionContext, input: DeleteExpressionRequest): ByteArray {
    val serializer = FormUrlSerializer()
    val DOMAINNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("DomainName"))
    val EXPRESSIONNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("ExpressionName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("DeleteExpressionRequest"))
        trait(QueryLiteral("Action", "DeleteExpression"))
        trait(QueryLiteral("Version", "2013-01-01"))
        field(DOMAINNAME_DESCRIPTOR)
        field(EXPRESSIONNAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null fields are left out of the form rather than sent as empty values.
        input.domainName?.let { field(DOMAINNAME_DESCRIPTOR, it) }
        input.expressionName?.let { field(EXPRESSIONNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
