/*
 * Writes a DateOptions value as form-url fields grouped under the DateOptions name. It uses the
 * same six fields as the XML reader, but with form-url names and no namespace trait. Only
 * properties that are non-null are written. They are written in their own order, which is not the
 * order in which the descriptors were registered.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.DateOptions
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName

fun serializeDateOptionsDocument(serializer: Serializer, input: DateOptions) {
    val DEFAULTVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("DefaultValue"))
    val FACETENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("FacetEnabled"))
    val RETURNENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("ReturnEnabled"))
    val SEARCHENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("SearchEnabled"))
    val SORTENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("SortEnabled"))
    val SOURCEFIELD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("SourceField"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("DateOptions"))
        field(DEFAULTVALUE_DESCRIPTOR)
        field(FACETENABLED_DESCRIPTOR)
        field(RETURNENABLED_DESCRIPTOR)
        field(SEARCHENABLED_DESCRIPTOR)
        field(SORTENABLED_DESCRIPTOR)
        field(SOURCEFIELD_DESCRIPTOR)
    }
    // apply makes each field call target the struct that beginStruct returns. endStruct then
    // closes that struct once all of the fields have been written.
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        // Each null property is left out entirely rather than written empty. For example, when
        // only sortEnabled is set, this struct produces SortEnabled alone.
        input.defaultValue?.let { field(DEFAULTVALUE_DESCRIPTOR, it) }
        input.sourceField?.let { field(SOURCEFIELD_DESCRIPTOR, it) }
        input.facetEnabled?.let { field(FACETENABLED_DESCRIPTOR, it) }
        input.searchEnabled?.let { field(SEARCHENABLED_DESCRIPTOR, it) }
        input.returnEnabled?.let { field(RETURNENABLED_DESCRIPTOR, it) }
        input.sortEnabled?.let { field(SORTENABLED_DESCRIPTOR, it) }
    }.endStruct()
}
