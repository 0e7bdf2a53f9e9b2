/*
 * Writes a LatLonOptions value as a form-URL structure. It uses the same six field names as the
 * XML reader, but with form-URL serial names and no namespace trait. Descriptors are built on
 * every call and handed to serializeStruct. Any property that is null is left out rather than
 * written.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.LatLonOptions
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeLatLonOptionsDocument(serializer: Serializer, input: LatLonOptions) {
    val DEFAULTVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("DefaultValue"))
    val FACETENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("FacetEnabled"))
    val RETURNENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("ReturnEnabled"))
    val SEARCHENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("SearchEnabled"))
    val SORTENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("SortEnabled"))
    val SOURCEFIELD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("SourceField"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("LatLonOptions"))
        field(DEFAULTVALUE_DESCRIPTOR)
        field(FACETENABLED_DESCRIPTOR)
        field(RETURNENABLED_DESCRIPTOR)
        field(SEARCHENABLED_DESCRIPTOR)
        field(SORTENABLED_DESCRIPTOR)
        field(SOURCEFIELD_DESCRIPTOR)
    }
    // Fields are written in this order, not the registration order above: defaultValue,
    // sourceField, then facet, search, return and sort flags. If every property is null, the
    // struct is written with no fields.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.defaultValue?.let { field(DEFAULTVALUE_DESCRIPTOR, it) }
        input.sourceField?.let { field(SOURCEFIELD_DESCRIPTOR, it) }
        input.facetEnabled?.let { field(FACETENABLED_DESCRIPTOR, it) }
        input.searchEnabled?.let { field(SEARCHENABLED_DESCRIPTOR, it) }
        input.returnEnabled?.let { field(RETURNENABLED_DESCRIPTOR, it) }
        input.sortEnabled?.let { field(SORTENABLED_DESCRIPTOR, it) }
    }
}
