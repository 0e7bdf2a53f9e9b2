/*
 * Builds the HTTP request for the UpdateAvailabilityOptions call in form-encoded query style. The
 * serializer class fixes a POST to path "/" and takes its body from
 * serializeUpdateAvailabilityOptionsOperationBody. That function writes the request fields,
 * together with fixed Action and Version pairs, as form-url-encoded bytes.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.UpdateAvailabilityOptionsRequest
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

internal class UpdateAvailabilityOptionsOperationSerializer : HttpSerialize<UpdateAvailabilityOptionsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateAvailabilityOptionsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        builder.body = ByteArrayContent(serializeUpdateAvailabilityOptionsOperationBody(context, input))
        // setMissing leaves any Content-Type that is already present on the builder in place, and
        // adds the form type only when none is set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }

        return builder
    }
}

internal fun serializeUpdateAvailabilityOptionsOperationBody(context: ExecutionContext, input: UpdateAvailabilityOptionsRequest): ByteArray {
    val serializer = FormUrlSerializer()
    val DOMAINNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("DomainName"))
    val MULTIAZ_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("MultiAZ"))
    // Because the path is always "/", the QueryLiteral traits add constant Action and Version
    // pairs to every body, and these name the operation being called.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("UpdateAvailabilityOptionsRequest"))
        trait(QueryLiteral("Action", "UpdateAvailabilityOptions"))
        trait(QueryLiteral("Version", "2013-01-01"))
        field(DOMAINNAME_DESCRIPTOR)
        field(MULTIAZ_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are left out entirely. For example, with domainName set and multiAz
        // null, only a DomainName pair is written and no MultiAZ pair appears.
        input.domainName?.let { field(DOMAINNAME_DESCRIPTOR, it) }
        input.multiAz?.let { field(MULTIAZ_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
