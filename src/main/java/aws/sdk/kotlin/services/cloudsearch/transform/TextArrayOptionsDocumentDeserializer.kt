/*
 * Reads a TextArrayOptions value from an XML document into its builder. Five field descriptors
 * named after XML elements are registered on an object descriptor, and the struct loop assigns
 * each field the deserializer finds to a builder property by matching descriptor index. After the
 * loop, correctErrors runs on the builder and build produces the result, so those two calls must
 * stay after all fields are read.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.TextArrayOptions
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeTextArrayOptionsDocument(deserializer: Deserializer): TextArrayOptions {
    val builder = TextArrayOptions.Builder()
    val analysisSchemeDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("AnalysisScheme"))
    val defaultValueDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("DefaultValue"))
    val highlightEnabledDescriptor = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("HighlightEnabled"))
    val returnEnabledDescriptor = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("ReturnEnabled"))
    val sourceFieldsDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("SourceFields"))

    // The when branches below match on each descriptor's index, so every descriptor used there is
    // registered here.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("TextArrayOptions"))
        trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
        field(analysisSchemeDescriptor)
        field(defaultValueDescriptor)
        field(highlightEnabledDescriptor)
        field(returnEnabledDescriptor)
        field(sourceFieldsDescriptor)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A null index means no fields remain and ends the loop. An element with no matching
            // descriptor is skipped. A field seen twice is assigned twice, so the last value wins.
            when (findNextFieldIndex()) {
                analysisSchemeDescriptor.index -> builder.analysisScheme = deserializeString()
                defaultValueDescriptor.index -> builder.defaultValue = deserializeString()
                highlightEnabledDescriptor.index -> builder.highlightEnabled = deserializeBoolean()
                returnEnabledDescriptor.index -> builder.returnEnabled = deserializeBoolean()
                sourceFieldsDescriptor.index -> builder.sourceFields = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
