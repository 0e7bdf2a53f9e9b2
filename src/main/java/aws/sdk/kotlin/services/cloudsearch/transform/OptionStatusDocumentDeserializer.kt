/*
 * Reads an OptionStatus element of an XML response into its builder, following the same loop
 * pattern as deserializeDocumentSuggesterOptionsDocument. Five descriptors are registered on one
 * object descriptor, and deserializeStruct yields the index of each recognised child. Each branch
 * converts the text to the member's type: an Instant for the two dates, a Boolean, an enum or an
 * Int. The builder is corrected and built after the element ends.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.OptionState
import aws.sdk.kotlin.services.cloudsearch.model.OptionStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName
import java.time.Instant

internal fun deserializeOptionStatusDocument(deserializer: Deserializer): OptionStatus {
    val builder = OptionStatus.Builder()
    val CREATIONDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("CreationDate"))
    val PENDINGDELETION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("PendingDeletion"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, XmlSerialName("State"))
    val UPDATEDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("UpdateDate"))
    val UPDATEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, XmlSerialName("UpdateVersion"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("OptionStatus"))
        trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
        field(CREATIONDATE_DESCRIPTOR)
        field(PENDINGDELETION_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
        field(UPDATEDATE_DESCRIPTOR)
        field(UPDATEVERSION_DESCRIPTOR)
    }
    // Matching is by index, so a status element whose children come as CreationDate, UpdateDate,
    // UpdateVersion, State and PendingDeletion, as in the codec test, still fills every member.
    // Unknown children are skipped.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Instant.parse accepts an ISO-8601 instant ending in Z. Text in any other form
                // makes it throw DateTimeParseException, which nothing in this function catches.
                CREATIONDATE_DESCRIPTOR.index -> builder.creationDate = Instant.parse(deserializeString())
                PENDINGDELETION_DESCRIPTOR.index -> builder.pendingDeletion = deserializeBoolean()
                STATE_DESCRIPTOR.index -> builder.state = OptionState.fromValue(deserializeString())
                UPDATEDATE_DESCRIPTOR.index -> builder.updateDate = Instant.parse(deserializeString())
                // UpdateVersion is read as an Int, so a text of 7 becomes updateVersion 7.
                UPDATEVERSION_DESCRIPTOR.index -> builder.updateVersion = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
