/*
 * Writes a TextArrayOptions value as form-URL encoded fields. Descriptors carry form-URL names and
 * are registered on an object descriptor, and the struct block emits one field per non-null
 * property of the input.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.TextArrayOptions
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName

/**
 * Serialize TextArrayOptions elements
 * @param serializer the serializer to write the struct to
 * @param input [aws.sdk.kotlin.services.cloudsearch.model.TextArrayOptions]
 */
internal fun serializeTextArrayOptionsDocument(serializer: Serializer, input: TextArrayOptions) {
    val analysisSchemeDescriptor = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("AnalysisScheme"))
    val defaultValueDescriptor = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("DefaultValue"))
    val highlightEnabledDescriptor = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("HighlightEnabled"))
    val returnEnabledDescriptor = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("ReturnEnabled"))
    val sourceFieldsDescriptor = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("SourceFields"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("TextArrayOptions"))
        field(analysisSchemeDescriptor)
        field(defaultValueDescriptor)
        field(highlightEnabledDescriptor)
        field(returnEnabledDescriptor)
        field(sourceFieldsDescriptor)
    }
    // Fields are written in a different order than they are registered: DefaultValue,
    // SourceFields, ReturnEnabled, HighlightEnabled, then AnalysisScheme.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property is left out entirely rather than written empty, so an input with every
        // property null yields a struct with no fields.
        if (input.defaultValue != null) {
            field(defaultValueDescriptor, input.defaultValue)
        }
        if (input.sourceFields != null) {
            field(sourceFieldsDescriptor, input.sourceFields)
        }
        // The Boolean fields use let on a nullable value, which skips null just as the if checks
        // do, while false is still written.
        input.returnEnabled?.let { field(returnEnabledDescriptor, it) }
        input.highlightEnabled?.let { field(highlightEnabledDescriptor, it) }
        if (input.analysisScheme != null) {
            field(analysisSchemeDescriptor, input.analysisScheme)
        }
    }
}
