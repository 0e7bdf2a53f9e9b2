/*
 * Reads an AvailabilityOptionsStatus from an XML response in the CloudSearch namespace using the
 * same loop as the other status readers. Options is read inline as a boolean, and Status goes to
 * deserializeOptionStatusDocument. The loop skips unknown elements and ends when
 * findNextFieldIndex returns null. The builder then goes through correctErrors and is built.
 */
@file:JvmName("AvailabilityOptionsStatusDocumentDeserializerKt")

package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.AvailabilityOptionsStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

fun deserializeAvailabilityOptionsStatusDocument(deserializer: Deserializer): AvailabilityOptionsStatus {
    val builder = AvailabilityOptionsStatus.Builder()
    val OPTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("Options"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("Status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("AvailabilityOptionsStatus"))
        trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
        field(OPTIONS_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Unlike AnalysisSchemeStatus, Options here is a plain boolean read directly
                // rather than a nested struct.
                OPTIONS_DESCRIPTOR.index -> builder.options = deserializeBoolean()
                STATUS_DESCRIPTOR.index -> builder.status = deserializeOptionStatusDocument(deserializer)
                // Null means the struct is exhausted; elements not listed above fall through to
                // skipValue.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.apply { correctErrors() }.build()
}
