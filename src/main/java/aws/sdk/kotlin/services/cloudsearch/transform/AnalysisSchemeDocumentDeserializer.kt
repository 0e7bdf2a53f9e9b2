/*
 * Reads an AnalysisScheme XML element through its builder and sits one level above the
 * AnalysisOptions reader. The scheme name is taken as a string, and the language is read as a
 * string and mapped to AnalysisSchemeLanguage. The nested AnalysisOptions element is handed to
 * deserializeAnalysisOptionsDocument on the same deserializer, which consumes it and returns the
 * built options.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.AnalysisScheme
import aws.sdk.kotlin.services.cloudsearch.model.AnalysisSchemeLanguage
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

fun deserializeAnalysisSchemeDocument(deserializer: Deserializer): AnalysisScheme {
    val builder = AnalysisScheme.Builder()
        val ANALYSISOPTIONS_DESCRIPTOR = SdkFieldDescriptor(
            SerialKind.Struct,
            XmlSerialName("AnalysisOptions"),
        )

        val ANALYSISSCHEMELANGUAGE_DESCRIPTOR = SdkFieldDescriptor(
            SerialKind.Enum,
            XmlSerialName("AnalysisSchemeLanguage"),
        )

        val ANALYSISSCHEMENAME_DESCRIPTOR = SdkFieldDescriptor(
            SerialKind.String,
            XmlSerialName("AnalysisSchemeName"),
        )

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("AnalysisScheme"))
        trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
        field(ANALYSISOPTIONS_DESCRIPTOR)
        field(ANALYSISSCHEMELANGUAGE_DESCRIPTOR)
        field(ANALYSISSCHEMENAME_DESCRIPTOR)
        
    }
    
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Passing the same deserializer lets the nested reader continue from the current
                // position; when it returns, this loop resumes with the next sibling element.
                ANALYSISOPTIONS_DESCRIPTOR.index -> builder.analysisOptions = deserializeAnalysisOptionsDocument(deserializer)
                ANALYSISSCHEMELANGUAGE_DESCRIPTOR.index -> builder.analysisSchemeLanguage = AnalysisSchemeLanguage.fromValue(deserializeString())
                ANALYSISSCHEMENAME_DESCRIPTOR.index -> builder.analysisSchemeName = deserializeString()
                // A null index means the element is exhausted, and any unrecognized child falls to
                // skipValue so the remaining fields are still read.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
