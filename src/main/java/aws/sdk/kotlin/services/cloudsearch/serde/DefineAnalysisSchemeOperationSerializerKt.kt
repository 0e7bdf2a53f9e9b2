/*
 * Builds the form-URL-encoded request body for defining an analysis scheme. Field descriptors name
 * each key, and the object descriptor adds fixed Action and Version pairs as query literals.
 * serializeStruct then writes only the members that are non-null, and the nested scheme is
 * delegated to serializeAnalysisSchemeDocument.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.DefineAnalysisSchemeRequest
import aws.sdk.kotlin.services.cloudsearch.transform.serializeAnalysisSchemeDocument
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDefineAnalysisSchemeOperationBody(context: ExecutionContext, input: DefineAnalysisSchemeRequest): ByteArray {
    val serializer = FormUrlSerializer()
    val ANALYSISSCHEME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, FormUrlSerialName("AnalysisScheme"))
    val DOMAINNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("DomainName"))
    // The QueryLiteral traits belong to the object descriptor, not to the input, so they are part
    // of the struct even when both input members are null.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("DefineAnalysisSchemeRequest"))
        trait(QueryLiteral("Action", "DefineAnalysisScheme"))
        trait(QueryLiteral("Version", "2013-01-01"))
        field(ANALYSISSCHEME_DESCRIPTOR)
        field(DOMAINNAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The ?.let guards mean a null member adds no key at all, rather than an empty value.
        input.analysisScheme?.let { field(ANALYSISSCHEME_DESCRIPTOR, it, ::serializeAnalysisSchemeDocument) }
        input.domainName?.let { field(DOMAINNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
