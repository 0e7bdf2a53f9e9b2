/*
 * Reads an IntOptions structure from XML into a builder, the same way as the IntArrayOptions
 * reader, but with a SortEnabled flag and a single SourceField string instead of SourceFields. Six
 * field descriptors are registered on the object descriptor and looked up by index as elements
 * arrive. The builder is then passed through correctErrors and built.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.IntOptions
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeIntOptionsDocument(deserializer: Deserializer): IntOptions {
    val builder = IntOptions.Builder()
    val DEFAULTVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, XmlSerialName("DefaultValue"))
    val FACETENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("FacetEnabled"))
    val RETURNENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("ReturnEnabled"))
    val SEARCHENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("SearchEnabled"))
    val SORTENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("SortEnabled"))
    val SOURCEFIELD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("SourceField"))
    // The index of each descriptor follows the order of these field calls, so adding a field means
    // adding both a registration here and a branch below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("IntOptions"))
        trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
        field(DEFAULTVALUE_DESCRIPTOR)
        field(FACETENABLED_DESCRIPTOR)
        field(RETURNENABLED_DESCRIPTOR)
        field(SEARCHENABLED_DESCRIPTOR)
        field(SORTENABLED_DESCRIPTOR)
        field(SOURCEFIELD_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // DefaultValue is read as a 64-bit Long even though the type is named for
                // integers.
                DEFAULTVALUE_DESCRIPTOR.index -> builder.defaultValue = deserializeLong()
                FACETENABLED_DESCRIPTOR.index -> builder.facetEnabled = deserializeBoolean()
                RETURNENABLED_DESCRIPTOR.index -> builder.returnEnabled = deserializeBoolean()
                SEARCHENABLED_DESCRIPTOR.index -> builder.searchEnabled = deserializeBoolean()
                SORTENABLED_DESCRIPTOR.index -> builder.sortEnabled = deserializeBoolean()
                SOURCEFIELD_DESCRIPTOR.index -> builder.sourceField = deserializeString()
                // Reaching the end of the structure returns null and ends the loop. Elements with
                // no matching descriptor fall to skipValue, so unknown content does not stop
                // parsing.
                null -> break@loop
                // unknown fields are skipped
                else -> skipValue()
            }
        }
    }
    // Called after the loop so it sees the final builder state, including properties the input
    // never set.
    builder.correctErrors()
    return builder.build()
}
