/*
 * Writes a Suggester as form-url fields named by FormUrlSerialName traits, with no namespace
 * trait, unlike the XML reader. A null property is left out entirely rather than written empty.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.Suggester
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName

public fun serializeSuggesterDocument(serializer: Serializer, input: Suggester) {
    val DOCUMENTSUGGESTEROPTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, FormUrlSerialName("DocumentSuggesterOptions"))
    val SUGGESTERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("SuggesterName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("Suggester"))
        field(DOCUMENTSUGGESTEROPTIONS_DESCRIPTOR)
        field(SUGGESTERNAME_DESCRIPTOR)
}
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // SuggesterName is written before DocumentSuggesterOptions, which is the reverse of the
        // order the descriptors were registered. The nested struct is written by passing
        // serializeDocumentSuggesterOptionsDocument as a function reference.
        input.suggesterName?.let { field(SUGGESTERNAME_DESCRIPTOR, it) }
        input.documentSuggesterOptions?.let { field(DOCUMENTSUGGESTEROPTIONS_DESCRIPTOR, it, ::serializeDocumentSuggesterOptionsDocument) }
    }
}
