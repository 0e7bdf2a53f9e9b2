/*
 * Reads an AnalysisSchemeStatus from an XML response in the CloudSearch namespace, filling a
 * builder one field at a time. The loop asks the deserializer for the next known field. It hands
 * Options and Status to their own document deserializers, skips anything it does not recognize,
 * and stops when no fields remain. The builder then goes through correctErrors before build.
 */
@file:JvmName("AnalysisSchemeStatusDocumentDeserializerKt")

package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.AnalysisSchemeStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

fun deserializeAnalysisSchemeStatusDocument(deserializer: Deserializer): AnalysisSchemeStatus {
    val builder = AnalysisSchemeStatus.Builder()
    val OPTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("Options"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("Status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("AnalysisSchemeStatus"))
        trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
        field(OPTIONS_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested readers get the same outer deserializer, so they continue from the
                // current position in the stream.
                OPTIONS_DESCRIPTOR.index -> builder.options = deserializeAnalysisSchemeDocument(deserializer)
                STATUS_DESCRIPTOR.index -> builder.status = deserializeOptionStatusDocument(deserializer)
                // A null index means the struct has no more fields to read.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.apply { correctErrors() }.build()
}
