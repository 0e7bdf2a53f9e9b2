/*
 * Writes a DocumentSuggesterOptions as form-url fields, the request-side counterpart of the XML
 * reader for the same type. Members are emitted in the order of the field calls inside
 * serializeStruct, and a null member is left out rather than written empty.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.DocumentSuggesterOptions
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDocumentSuggesterOptionsDocument(serializer: Serializer, input: DocumentSuggesterOptions) {
    val FUZZYMATCHING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, FormUrlSerialName("FuzzyMatching"))
    val SORTEXPRESSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("SortExpression"))
    val SOURCEFIELD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("SourceField"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("DocumentSuggesterOptions"))
        field(FUZZYMATCHING_DESCRIPTOR)
        field(SORTEXPRESSION_DESCRIPTOR)
        field(SOURCEFIELD_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The enum goes out as its wire value, so SuggesterFuzzyMatching.Low becomes low. When
        // nested under a Suggester, the key gains a DocumentSuggesterOptions. prefix, as the codec
        // test shows.
        input.fuzzyMatching?.let { field(FUZZYMATCHING_DESCRIPTOR, it.value) }
        input.sortExpression?.let { field(SORTEXPRESSION_DESCRIPTOR, it) }
        input.sourceField?.let { field(SOURCEFIELD_DESCRIPTOR, it) }
    }
}
