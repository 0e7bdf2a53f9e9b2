/*
 * Writes an IntArrayOptions value as a form-URL-encoded structure named IntArrayOptions, using
 * FormUrlSerialName traits rather than the XML names the deserializer reads. Each non-null
 * property becomes one field through its descriptor, and null properties are left out entirely.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.IntArrayOptions
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeIntArrayOptionsDocument(serializer: Serializer, input: IntArrayOptions) {
    val DEFAULTVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, FormUrlSerialName("DefaultValue"))
    val FACETENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("FacetEnabled"))
    val RETURNENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("ReturnEnabled"))
    val SEARCHENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("SearchEnabled"))
    val SOURCEFIELDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("SourceFields"))
    // Only a name trait is attached here; the namespace trait appears solely on the deserializing
    // side.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("IntArrayOptions"))
        field(DEFAULTVALUE_DESCRIPTOR)
        field(FACETENABLED_DESCRIPTOR)
        field(RETURNENABLED_DESCRIPTOR)
        field(SEARCHENABLED_DESCRIPTOR)
        field(SOURCEFIELDS_DESCRIPTOR)
    }

    // Fields are emitted in the order of these calls, not in registration order: defaultValue,
    // then sourceFields, then the three flags. For example, an input with only facetEnabled = true
    // and sourceFields = "a" writes SourceFields before FacetEnabled.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.defaultValue?.let { field(DEFAULTVALUE_DESCRIPTOR, it) }
        input.sourceFields?.let { field(SOURCEFIELDS_DESCRIPTOR, it) }
        input.facetEnabled?.let { field(FACETENABLED_DESCRIPTOR, it) }
        input.searchEnabled?.let { field(SEARCHENABLED_DESCRIPTOR, it) }
        input.returnEnabled?.let { field(RETURNENABLED_DESCRIPTOR, it) }
    }
}
