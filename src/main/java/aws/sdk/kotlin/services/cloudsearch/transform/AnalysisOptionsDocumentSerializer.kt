/*
 * Writes an AnalysisOptions value as form-url fields, the request-side counterpart of the XML
 * reader for the same type. Each property has a FormUrlSerialName descriptor registered on
 * OBJ_DESCRIPTOR, and serializeStruct then emits one field for each property that is set.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.AnalysisOptions
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName

fun serializeAnalysisOptionsDocument(serializer: Serializer, input: AnalysisOptions) {
// These descriptors carry FormUrlSerialName instead of the Xml names used when reading, because
// the outgoing encoding is form-url rather than XML.
val ALGORITHMICSTEMMING_DESCRIPTOR = SdkFieldDescriptor(
            SerialKind.Enum,
            FormUrlSerialName("AlgorithmicStemming"),
        )

        val JAPANESETOKENIZATIONDICTIONARY_DESCRIPTOR = SdkFieldDescriptor(
            SerialKind.String,
            FormUrlSerialName("JapaneseTokenizationDictionary"),
        )

        val STEMMINGDICTIONARY_DESCRIPTOR = SdkFieldDescriptor(
            SerialKind.String,
            FormUrlSerialName("StemmingDictionary"),
        )

        val STOPWORDS_DESCRIPTOR = SdkFieldDescriptor(
            SerialKind.String,
            FormUrlSerialName("Stopwords"),
        )

        val SYNONYMS_DESCRIPTOR = SdkFieldDescriptor(
            SerialKind.String,
            FormUrlSerialName("Synonyms"),
        )

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("AnalysisOptions"))
        
        field(ALGORITHMICSTEMMING_DESCRIPTOR)
        field(JAPANESETOKENIZATIONDICTIONARY_DESCRIPTOR)
        field(STEMMINGDICTIONARY_DESCRIPTOR)
        field(STOPWORDS_DESCRIPTOR)
        field(SYNONYMS_DESCRIPTOR)
        
    }
    
    // Fields are written in the reverse of their descriptor order, with Synonyms first. A null
    // property is left out entirely, so an input with nothing set writes no fields.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.synonyms?.let { field(SYNONYMS_DESCRIPTOR, it) }
        input.stopwords?.let { field(STOPWORDS_DESCRIPTOR, it) }
        input.stemmingDictionary?.let { field(STEMMINGDICTIONARY_DESCRIPTOR, it) }
        input.japaneseTokenizationDictionary?.let { field(JAPANESETOKENIZATIONDICTIONARY_DESCRIPTOR, it) }
        // The enum is written as the string held in its value property.
        input.algorithmicStemming?.let { field(ALGORITHMICSTEMMING_DESCRIPTOR, it.value) }
        
    }
}
