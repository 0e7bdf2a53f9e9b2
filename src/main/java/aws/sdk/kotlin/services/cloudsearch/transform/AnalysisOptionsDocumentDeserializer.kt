/*
 * Builds an AnalysisOptions model from its XML element. Five field descriptors are registered on
 * OBJ_DESCRIPTOR, and deserializeStruct then walks the children, matching each child's index to a
 * descriptor and storing its value on the builder. Every one of the five fields is read as a
 * string, and AlgorithmicStemming is then mapped to its enum. The builder is finished only after
 * the loop has consumed the whole element.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.AlgorithmicStemming
import aws.sdk.kotlin.services.cloudsearch.model.AnalysisOptions
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

fun deserializeAnalysisOptionsDocument(deserializer: Deserializer): AnalysisOptions {
    val builder = AnalysisOptions.Builder()
        // This is declared as Enum, but the value still arrives as text and is converted by
        // AlgorithmicStemming.fromValue in the loop below.
        val ALGORITHMICSTEMMING_DESCRIPTOR = SdkFieldDescriptor(
            SerialKind.Enum,
            XmlSerialName("AlgorithmicStemming"),
        )

        val JAPANESETOKENIZATIONDICTIONARY_DESCRIPTOR = SdkFieldDescriptor(
            SerialKind.String,
            XmlSerialName("JapaneseTokenizationDictionary"),
        )

        val STEMMINGDICTIONARY_DESCRIPTOR = SdkFieldDescriptor(
            SerialKind.String,
            XmlSerialName("StemmingDictionary"),
        )

        val STOPWORDS_DESCRIPTOR = SdkFieldDescriptor(
            SerialKind.String,
            XmlSerialName("Stopwords"),
        )

        val SYNONYMS_DESCRIPTOR = SdkFieldDescriptor(
            SerialKind.String,
            XmlSerialName("Synonyms"),
        )

    // The when branches below compare against the indexes these descriptors take from
    // OBJ_DESCRIPTOR, so a field must be added here before its branch can match.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("AnalysisOptions"))
        trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
        field(ALGORITHMICSTEMMING_DESCRIPTOR)
        field(JAPANESETOKENIZATIONDICTIONARY_DESCRIPTOR)
        field(STEMMINGDICTIONARY_DESCRIPTOR)
        field(STOPWORDS_DESCRIPTOR)
        field(SYNONYMS_DESCRIPTOR)
        
    }
    
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ALGORITHMICSTEMMING_DESCRIPTOR.index -> builder.algorithmicStemming = AlgorithmicStemming.fromValue(deserializeString())
                JAPANESETOKENIZATIONDICTIONARY_DESCRIPTOR.index -> builder.japaneseTokenizationDictionary = deserializeString()
                STEMMINGDICTIONARY_DESCRIPTOR.index -> builder.stemmingDictionary = deserializeString()
                STOPWORDS_DESCRIPTOR.index -> builder.stopwords = deserializeString()
                SYNONYMS_DESCRIPTOR.index -> builder.synonyms = deserializeString()
                // A null index means no children are left, and any child without a matching
                // descriptor is skipped, so extra elements in the response do not stop the read.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs after every field has been read and before build, so it sees the
    // builder's final state.
    builder.correctErrors()
    return builder.build()
}
