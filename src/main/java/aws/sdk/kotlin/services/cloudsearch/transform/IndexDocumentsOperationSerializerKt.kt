/*
 * Encodes an IndexDocumentsRequest as a form-urlencoded body. The object descriptor carries Action
 * and Version literals and a single DomainName field. serializeStruct writes these through the
 * form serializer, and the resulting bytes become the request body.
 */
@file:JvmName("IndexDocumentsOperationSerializerKt")

package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.IndexDocumentsRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeIndexDocumentsOperationBody(context: ExecutionContext, input: IndexDocumentsRequest): ByteArray {
    val serializer = FormUrlSerializer()
    val DOMAINNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("DomainName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("IndexDocumentsRequest"))
        trait(QueryLiteral("Action", "IndexDocuments"))
        trait(QueryLiteral("Version", "2013-01-01"))
        field(DOMAINNAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null domainName writes no pair, so only the literals remain. A domainName of "movies"
        // adds DomainName=movies.
        input.domainName?.let { field(DOMAINNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
