/*
 * Builds the HTTP request for DeleteSuggester as a POST to "/" with a form-urlencoded body. The
 * serializer class sets the method and path, takes the body bytes from
 * serializeDeleteSuggesterOperationBody, and adds a Content-Type header. The body function writes
 * the fixed Action and Version pairs from QueryLiteral traits, together with whichever of
 * DomainName and SuggesterName are set on the request.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.DeleteSuggesterRequest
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

public class DeleteSuggesterOperationSerializer : HttpSerialize<DeleteSuggesterRequest> {
    public override suspend fun serialize(context: ExecutionContext, input: DeleteSuggesterRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        
            val payload = serializeDeleteSuggesterOperationBody(context, input)
            builder.body = ByteArrayContent(payload)
        // setMissing adds the header only when no Content-Type is present yet, so a value set
        // earlier is kept.
        if (builder.body !is HttpBody.Empty) {
    builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
}

        return builder
    }
}

/**
 * Null request fields are left out of the body entirely. For example, domainName "movies" with a
 * null suggesterName produces only the DomainName pair alongside Action and Version.
 */
internal fun serializeDeleteSuggesterOperationBody(context: ExecutionContext, input: DeleteSuggesterRequest): ByteArray {
    val serializer = FormUrlSerializer()
    val DOMAINNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("DomainName"))
    val SUGGESTERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("SuggesterName"))
    val OBJ_DESCRIPTOR_BUILDER = SdkObjectDescriptor.Builder()
	OBJ_DESCRIPTOR_BUILDER.trait(FormUrlSerialName("DeleteSuggesterRequest"))
	OBJ_DESCRIPTOR_BUILDER.field(DOMAINNAME_DESCRIPTOR)
	OBJ_DESCRIPTOR_BUILDER.trait(QueryLiteral("Action", "DeleteSuggester"))
	OBJ_DESCRIPTOR_BUILDER.trait(QueryLiteral("Version", "2013-01-01"))
	OBJ_DESCRIPTOR_BUILDER.field(SUGGESTERNAME_DESCRIPTOR)
    val OBJ_DESCRIPTOR = OBJ_DESCRIPTOR_BUILDER.build()
    val objectSerializer = serializer.beginStruct(OBJ_DESCRIPTOR)
    input.domainName?.let{ objectSerializer.field(DOMAINNAME_DESCRIPTOR, it) }
    input.suggesterName?.let{ objectSerializer.field(SUGGESTERNAME_DESCRIPTOR, it) }
    // The struct is closed before the bytes are taken, so the encoded form is complete when it is
    // returned.
    objectSerializer.endStruct()
    return serializer.toByteArray()
}
