/*
 * Writes a LiteralArrayOptions value through a generic Serializer as a struct named
 * LiteralArrayOptions, with one form-url field descriptor per member. The descriptors are built on
 * every call and then reused inside serializeStruct to name each field written.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.LiteralArrayOptions
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeLiteralArrayOptionsDocument(serializer: Serializer, input: LiteralArrayOptions) {
    val DEFAULTVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("DefaultValue"))
    val FACETENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("FacetEnabled"))
    val RETURNENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("ReturnEnabled"))
    val SEARCHENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("SearchEnabled"))
    val SOURCEFIELDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("SourceFields"))
    // The object descriptor lists every field descriptor and carries the struct's form-url name;
    // the field calls below pass these same descriptor instances.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("LiteralArrayOptions"))
        field(DEFAULTVALUE_DESCRIPTOR)
        field(FACETENABLED_DESCRIPTOR)
        field(RETURNENABLED_DESCRIPTOR)
        field(SEARCHENABLED_DESCRIPTOR)
        field(SOURCEFIELDS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null members are skipped entirely, so an unset option writes nothing rather than an
        // empty value. The members are written in a different order from the one the descriptors
        // are listed in above.
        input.defaultValue?.let { field(DEFAULTVALUE_DESCRIPTOR, it) }
        input.sourceFields?.let { field(SOURCEFIELDS_DESCRIPTOR, it) }
        input.facetEnabled?.let { field(FACETENABLED_DESCRIPTOR, it) }
        input.searchEnabled?.let { field(SEARCHENABLED_DESCRIPTOR, it) }
        input.returnEnabled?.let { field(RETURNENABLED_DESCRIPTOR, it) }
    }
}
