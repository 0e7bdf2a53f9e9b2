/*
 * Reads a DocumentSuggesterOptions out of an XML response element through the descriptor-driven
 * Deserializer. The three field descriptors are registered on one object descriptor,
 * deserializeStruct hands back the index of each child it recognises, and the matching branch
 * writes the converted value into a builder. The builder is corrected and built once the element
 * ends. The form-url serializer for the same type writes these members under the same names.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.DocumentSuggesterOptions
import aws.sdk.kotlin.services.cloudsearch.model.SuggesterFuzzyMatching
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeDocumentSuggesterOptionsDocument(deserializer: Deserializer): DocumentSuggesterOptions {
    val builder = DocumentSuggesterOptions.Builder()
    val FUZZYMATCHING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, XmlSerialName("FuzzyMatching"))
    val SORTEXPRESSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("SortExpression"))
    val SOURCEFIELD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("SourceField"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("DocumentSuggesterOptions"))
        trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
        field(FUZZYMATCHING_DESCRIPTOR)
        field(SORTEXPRESSION_DESCRIPTOR)
        field(SOURCEFIELD_DESCRIPTOR)
    }
    // Children may come in any order because each one is matched by descriptor index, not by
    // position. An index not listed here is skipped with skipValue, and null marks the end of the
    // element.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // FuzzyMatching is read as text and mapped through
                // SuggesterFuzzyMatching.fromValue, so a text of high yields
                // SuggesterFuzzyMatching.High, as the codec test expects.
                FUZZYMATCHING_DESCRIPTOR.index -> builder.fuzzyMatching = SuggesterFuzzyMatching.fromValue(deserializeString())
                SORTEXPRESSION_DESCRIPTOR.index -> builder.sortExpression = deserializeString()
                SOURCEFIELD_DESCRIPTOR.index -> builder.sourceField = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs only after the loop, so it sees every member that was read.
    builder.correctErrors()
    return builder.build()
}
