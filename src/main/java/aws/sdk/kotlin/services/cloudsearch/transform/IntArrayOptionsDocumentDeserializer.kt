/*
 * Reads an IntArrayOptions structure from an XML response into a builder and returns the built
 * value. Field descriptors are declared and registered on an object descriptor, then matched
 * against each element the deserializer reports, so the descriptor list and the when branches must
 * stay in step.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.IntArrayOptions
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeIntArrayOptionsDocument(deserializer: Deserializer): IntArrayOptions {
    val builder = IntArrayOptions.Builder()
    val DEFAULTVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, XmlSerialName("DefaultValue"))
    val FACETENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("FacetEnabled"))
    val RETURNENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("ReturnEnabled"))
    val SEARCHENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("SearchEnabled"))
    val SOURCEFIELDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("SourceFields"))
    // The order of registration in this block gives each field descriptor the index that the when
    // below compares against.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("IntArrayOptions"))
        trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
        field(DEFAULTVALUE_DESCRIPTOR)
        field(FACETENABLED_DESCRIPTOR)
        field(RETURNENABLED_DESCRIPTOR)
        field(SEARCHENABLED_DESCRIPTOR)
        field(SOURCEFIELDS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // findNextFieldIndex yields null once the structure ends, which exits the loop. A
            // field that appears twice is assigned twice, so the later value wins. A field that
            // never appears leaves its builder property unset.
            when (findNextFieldIndex()) {
                DEFAULTVALUE_DESCRIPTOR.index -> builder.defaultValue = deserializeLong()
                FACETENABLED_DESCRIPTOR.index -> builder.facetEnabled = deserializeBoolean()
                RETURNENABLED_DESCRIPTOR.index -> builder.returnEnabled = deserializeBoolean()
                SEARCHENABLED_DESCRIPTOR.index -> builder.searchEnabled = deserializeBoolean()
                SOURCEFIELDS_DESCRIPTOR.index -> builder.sourceFields = deserializeString()
                null -> break@loop
                // unknown fields are skipped
                else -> skipValue()
            }
        }
    }
    // This runs only after every element has been consumed, just before build().
    builder.correctErrors()
    return builder.build()
}
