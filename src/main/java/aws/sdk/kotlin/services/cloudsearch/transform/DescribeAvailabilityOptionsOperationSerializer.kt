/*
 * Builds the HTTP request for DescribeAvailabilityOptions as a form-encoded POST to the root path.
 * The serializer class sets the method and path, then calls
 * serializeDescribeAvailabilityOptionsOperationBody. That function encodes the request fields
 * together with fixed Action and Version pairs, and the resulting bytes become the request body.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.DescribeAvailabilityOptionsRequest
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

internal class DescribeAvailabilityOptionsOperationSerializer : HttpSerialize<DescribeAvailabilityOptionsRequest> {
    /**
     * Each call starts a fresh builder, and no headers other than Content-Type are set here.
     */
    override suspend fun serialize(context: ExecutionContext, input: DescribeAvailabilityOptionsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }

        val payload = serializeDescribeAvailabilityOptionsOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing leaves any Content-Type already present in the builder untouched and only
        // fills it in when it is absent.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }

        return builder
    }
}

internal fun serializeDescribeAvailabilityOptionsOperationBody(context: ExecutionContext, input: DescribeAvailabilityOptionsRequest): ByteArray {
    val serializer = FormUrlSerializer()
    val DEPLOYED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("Deployed"))
    val DOMAINNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("DomainName"))
    // The QueryLiteral traits add Action=DescribeAvailabilityOptions and Version=2013-01-01 to
    // every encoded body, whatever the input holds.
    val DESCRIBE_AVAILABILITY_OPTIONS_REQ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("DescribeAvailabilityOptionsRequest"))
        trait(QueryLiteral("Action", "DescribeAvailabilityOptions"))
        trait(QueryLiteral("Version", "2013-01-01"))
        field(DEPLOYED_DESCRIPTOR)
        field(DOMAINNAME_DESCRIPTOR)
    }

    serializer.serializeStruct(DESCRIBE_AVAILABILITY_OPTIONS_REQ_DESCRIPTOR) {
        // Null fields are left out entirely rather than sent empty; with deployed = true and
        // domainName null, the body holds only the two literal pairs and Deployed.
        input.deployed?.let { field(DEPLOYED_DESCRIPTOR, it) }
        input.domainName?.let { field(DOMAINNAME_DESCRIPTOR, it) }
    }

    // Returns the encoded form bytes, which the serializer class wraps in ByteArrayContent.
    return serializer.toByteArray()
}
