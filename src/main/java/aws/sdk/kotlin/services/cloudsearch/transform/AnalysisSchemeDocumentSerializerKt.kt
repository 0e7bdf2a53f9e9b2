/*
 * Writes an AnalysisScheme into a form-url encoded request by describing its three fields to the
 * serializer and then emitting each one that is set. Nested analysis options go to
 * serializeAnalysisOptionsDocument, so this function only handles the struct wrapper and the two
 * scalar fields.
 */
@file:JvmName("AnalysisSchemeDocumentSerializerKt")

package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.AnalysisScheme
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName

fun serializeAnalysisSchemeDocument(serializer: Serializer, input: AnalysisScheme) {
    val ANALYSISOPTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, FormUrlSerialName("AnalysisOptions"))
    val ANALYSISSCHEMELANGUAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, FormUrlSerialName("AnalysisSchemeLanguage"))
    val ANALYSISSCHEMENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("AnalysisSchemeName"))
    // Groups the three field descriptors under the struct name AnalysisScheme; this descriptor is
    // what beginStruct receives.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("AnalysisScheme"))
        field(ANALYSISOPTIONS_DESCRIPTOR)
        field(ANALYSISSCHEMELANGUAGE_DESCRIPTOR)
        field(ANALYSISSCHEMENAME_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR)
        .apply {
            // Fields are written in this order, not in descriptor order, and a null property is
            // left out entirely rather than written as an empty value.
            input.analysisSchemeName?.let { field(ANALYSISSCHEMENAME_DESCRIPTOR, it) }
            // The enum is sent as its value string, not as the Kotlin enum instance.
            input.analysisSchemeLanguage?.let { field(ANALYSISSCHEMELANGUAGE_DESCRIPTOR, it.value) }
            input.analysisOptions?.let { field(ANALYSISOPTIONS_DESCRIPTOR, it, ::serializeAnalysisOptionsDocument) }
        }
        .endStruct()
}
