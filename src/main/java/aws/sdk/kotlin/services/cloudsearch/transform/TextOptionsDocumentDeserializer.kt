/*
 * Reads a TextOptions value from an XML document. Six field descriptors named after XML elements
 * are registered on an object descriptor that carries the TextOptions name and the service
 * namespace, and the struct loop assigns each field found to the matching builder property. Unlike
 * the TextArrayOptions reader, it reads a singular SourceField and an extra SortEnabled Boolean.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.TextOptions
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeTextOptionsDocument(deserializer: Deserializer): TextOptions {
    val builder = TextOptions.Builder()
    val analysisSchemeDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("AnalysisScheme"))
    val defaultValueDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("DefaultValue"))
    val highlightEnabledDescriptor = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("HighlightEnabled"))
    val returnEnabledDescriptor = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("ReturnEnabled"))
    val sortEnabledDescriptor = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("SortEnabled"))
    val sourceFieldDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("SourceField"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("TextOptions"))
        trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
        field(analysisSchemeDescriptor)
        field(defaultValueDescriptor)
        field(highlightEnabledDescriptor)
        field(returnEnabledDescriptor)
        field(sortEnabledDescriptor)
        field(sourceFieldDescriptor)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Dispatch is by the index each descriptor received when it was registered above. Null
            // signals that the struct is exhausted, and unrecognized elements are skipped so
            // unknown XML does not stop parsing. Repeated elements overwrite earlier values.
            when (findNextFieldIndex()) {
                analysisSchemeDescriptor.index -> builder.analysisScheme = deserializeString()
                defaultValueDescriptor.index -> builder.defaultValue = deserializeString()
                highlightEnabledDescriptor.index -> builder.highlightEnabled = deserializeBoolean()
                returnEnabledDescriptor.index -> builder.returnEnabled = deserializeBoolean()
                sortEnabledDescriptor.index -> builder.sortEnabled = deserializeBoolean()
                sourceFieldDescriptor.index -> builder.sourceField = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Runs only after the loop ends, once every present field has been assigned, and before build
    // creates the TextOptions.
    builder.correctErrors()
    return builder.build()
}
