/*
 * Writes a DateOptions value as a form-url-encoded structure named "DateOptions". Each property is
 * paired with a field descriptor that gives its serial kind and name. The descriptors are rebuilt
 * on every call, and only the properties that are non-null are written.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.DateOptions
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDateOptionsDocument(serializer: Serializer, input: DateOptions) {
    // Each descriptor ties a property to its form name and kind. The same instance must be passed
    // to the object descriptor and to field(), so the two lists have to stay in step.
    val DEFAULTVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("DefaultValue"))
    val FACETENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("FacetEnabled"))
    val RETURNENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("ReturnEnabled"))
    val SEARCHENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("SearchEnabled"))
    val SORTENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("SortEnabled"))
    val SOURCEFIELD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("SourceField"))
    // The object descriptor lists the fields in alphabetical order. The order of writing is set by
    // the serializeStruct block, not by this list.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("DateOptions"))
        field(DEFAULTVALUE_DESCRIPTOR)
        field(FACETENABLED_DESCRIPTOR)
        field(RETURNENABLED_DESCRIPTOR)
        field(SEARCHENABLED_DESCRIPTOR)
        field(SORTENABLED_DESCRIPTOR)
        field(SOURCEFIELD_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property writes no field at all. For example, if only sortEnabled = true is set,
        // the output holds just SortEnabled and none of the other five names.
        input.defaultValue?.let { field(DEFAULTVALUE_DESCRIPTOR, it) }
        input.sourceField?.let { field(SOURCEFIELD_DESCRIPTOR, it) }
        input.facetEnabled?.let { field(FACETENABLED_DESCRIPTOR, it) }
        input.searchEnabled?.let { field(SEARCHENABLED_DESCRIPTOR, it) }
        input.returnEnabled?.let { field(RETURNENABLED_DESCRIPTOR, it) }
        input.sortEnabled?.let { field(SORTENABLED_DESCRIPTOR, it) }
    }
}
