/*
 * Reads an AccessPoliciesStatus XML element into the model through its builder: both field
 * descriptors are registered on OBJ_DESCRIPTOR, the struct is scanned child by child, Options is
 * taken as a string, Status is handed to the OptionStatus reader on the same deserializer, and any
 * other element is skipped.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.AccessPoliciesStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

fun deserializeAccessPoliciesStatusDocument(deserializer: Deserializer): AccessPoliciesStatus {
    val builder = AccessPoliciesStatus.Builder()
        val OPTIONS_DESCRIPTOR = SdkFieldDescriptor(
            SerialKind.String,
            XmlSerialName("Options"),
        )

        val STATUS_DESCRIPTOR = SdkFieldDescriptor(
            SerialKind.Struct,
            XmlSerialName("Status"),
        )

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("AccessPoliciesStatus"))
        trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
        field(OPTIONS_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        
    }
    
    // findNextFieldIndex returns null once the element has no more children, which ends the loop;
    // an unknown child element is skipped rather than causing a failure.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                OPTIONS_DESCRIPTOR.index -> builder.options = deserializeString()
                STATUS_DESCRIPTOR.index -> builder.status = deserializeOptionStatusDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
