/*
 * Reads an ExpressionStatus from XML by looping over its Options and Status child elements. Each
 * element is handed to the matching document deserializer and the result is stored on a builder.
 * Options is parsed by deserializeExpressionDocument, so an ExpressionStatus nests an Expression,
 * and unknown elements are skipped.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.ExpressionStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeExpressionStatusDocument(deserializer: Deserializer): ExpressionStatus {
    val builder = ExpressionStatus.Builder()
    val OPTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("Options"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("Status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("ExpressionStatus"))
        trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
        field(OPTIONS_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                // Both nested calls receive the same deserializer, so they continue reading from
                // the current position inside this struct rather than starting a new document.
                OPTIONS_DESCRIPTOR.index -> builder.options = deserializeExpressionDocument(deserializer)
                STATUS_DESCRIPTOR.index -> builder.status = deserializeOptionStatusDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
