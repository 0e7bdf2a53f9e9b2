/*
 * Writes an IntOptions value as one struct through a Serializer, under form-URL serial names. The
 * six field descriptors are built first and registered on an object descriptor named IntOptions.
 * The struct body then emits only the properties that are set. The descriptors are local, so they
 * are rebuilt on every call.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.IntOptions
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeIntOptionsDocument(serializer: Serializer, input: IntOptions) {
    // DefaultValue uses the Long serial kind, so the integer default is written as a long-typed
    // field.
    val defaultValueDescriptor = SdkFieldDescriptor(SerialKind.Long, FormUrlSerialName("DefaultValue"))
    val facetEnabledDescriptor = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("FacetEnabled"))
    val returnEnabledDescriptor = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("ReturnEnabled"))
    val searchEnabledDescriptor = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("SearchEnabled"))
    val sortEnabledDescriptor = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("SortEnabled"))
    val sourceFieldDescriptor = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("SourceField"))
    // The builder lists the fields in declaration order, while the body below writes SourceField
    // second. The write order follows the lambda, not this list.
    val objDescriptor = run {
            val builder = SdkObjectDescriptor.Builder()
            builder.trait(FormUrlSerialName("IntOptions"))
            builder.field(defaultValueDescriptor)
            builder.field(facetEnabledDescriptor)
            builder.field(returnEnabledDescriptor)
            builder.field(searchEnabledDescriptor)
            builder.field(sortEnabledDescriptor)
            builder.field(sourceFieldDescriptor)
            builder.build()
        }
    serializer.serializeStruct(objDescriptor) {
        // Each property goes through let, so a null property adds no entry at all rather than an
        // empty value. An input with every property null writes an empty IntOptions struct.
        input.defaultValue?.let { field(defaultValueDescriptor, it) }
        input.sourceField?.let { field(sourceFieldDescriptor, it) }
        input.facetEnabled?.let { field(facetEnabledDescriptor, it) }
        input.searchEnabled?.let { field(searchEnabledDescriptor, it) }
        input.returnEnabled?.let { field(returnEnabledDescriptor, it) }
        input.sortEnabled?.let { field(sortEnabledDescriptor, it) }
    }
}
