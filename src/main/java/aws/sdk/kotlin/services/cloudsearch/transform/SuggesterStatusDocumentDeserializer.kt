/*
 * Reads a SuggesterStatus from XML by composing two other readers. Options holds a Suggester read
 * by deserializeSuggesterDocument, which itself descends into the suggester options, and Status is
 * read by deserializeOptionStatusDocument. All of these calls share one deserializer, so the
 * nesting of calls follows the depth of the elements.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.SuggesterStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

public fun deserializeSuggesterStatusDocument(deserializer: Deserializer): SuggesterStatus {
    val builder = SuggesterStatus.Builder()
    val OPTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("Options"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("Status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("SuggesterStatus"))
        trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
        field(OPTIONS_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
}
    // Both fields are Struct kind. A missing element leaves its builder property unassigned, an
    // unrecognised one is skipped, and the loop ends when findNextFieldIndex returns null.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                OPTIONS_DESCRIPTOR.index -> builder.options = deserializeSuggesterDocument(deserializer)
                STATUS_DESCRIPTOR.index -> builder.status = deserializeOptionStatusDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
