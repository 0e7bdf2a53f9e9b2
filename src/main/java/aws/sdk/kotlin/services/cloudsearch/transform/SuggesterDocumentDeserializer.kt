/*
 * Reads a Suggester from XML: SuggesterName is read as a string, while the nested
 * DocumentSuggesterOptions struct is handed to its own document deserializer on the same
 * deserializer. Each element is matched by descriptor index, so their order in the input does not
 * matter.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.Suggester
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

public fun deserializeSuggesterDocument(deserializer: Deserializer): Suggester {
    val builder = Suggester.Builder()
    val DOCUMENTSUGGESTEROPTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("DocumentSuggesterOptions"))
    val SUGGESTERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("SuggesterName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("Suggester"))
        trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
        field(DOCUMENTSUGGESTEROPTIONS_DESCRIPTOR)
        field(SUGGESTERNAME_DESCRIPTOR)
}
    // Both fields are registered in OBJ_DESCRIPTOR, so findNextFieldIndex can return their
    // indexes. If an element appears twice, the later value replaces the earlier one, because each
    // branch simply assigns to the builder.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested options are read by passing this same deserializer to
                // deserializeDocumentSuggesterOptionsDocument, which continues from the element
                // just found.
                DOCUMENTSUGGESTEROPTIONS_DESCRIPTOR.index -> builder.documentSuggesterOptions = deserializeDocumentSuggesterOptionsDocument(deserializer)
                SUGGESTERNAME_DESCRIPTOR.index -> builder.suggesterName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
