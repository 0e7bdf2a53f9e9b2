/*
 * Writes a LiteralArrayOptions value as form-URL-encoded fields. The descriptors give each
 * property its form name and value kind, and the object descriptor carries the LiteralArrayOptions
 * name. serializeStruct emits the fields inside that structure. Unlike the XML reader, no
 * namespace trait is attached here.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.LiteralArrayOptions
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName

internal fun serializeLiteralArrayOptionsDocument(serializer: Serializer, input: LiteralArrayOptions) {

    val DEFAULTVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("DefaultValue"))
    val FACETENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("FacetEnabled"))
    val RETURNENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("ReturnEnabled"))
    val SEARCHENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("SearchEnabled"))
    val SOURCEFIELDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("SourceFields"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("LiteralArrayOptions"))
        field(DEFAULTVALUE_DESCRIPTOR)
        field(FACETENABLED_DESCRIPTOR)
        field(RETURNENABLED_DESCRIPTOR)
        field(SEARCHENABLED_DESCRIPTOR)
        field(SOURCEFIELDS_DESCRIPTOR)
    }

    // Only non-null properties are written, so a null property produces no field at all. Fields
    // are emitted in the order of these calls (DefaultValue, SourceFields, FacetEnabled,
    // SearchEnabled, ReturnEnabled), which differs from the order they were registered with
    // field().
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.defaultValue?.let { field(DEFAULTVALUE_DESCRIPTOR, it) }
        input.sourceFields?.let { field(SOURCEFIELDS_DESCRIPTOR, it) }
        input.facetEnabled?.let { field(FACETENABLED_DESCRIPTOR, it) }
        input.searchEnabled?.let { field(SEARCHENABLED_DESCRIPTOR, it) }
        input.returnEnabled?.let { field(RETURNENABLED_DESCRIPTOR, it) }
    }
}
