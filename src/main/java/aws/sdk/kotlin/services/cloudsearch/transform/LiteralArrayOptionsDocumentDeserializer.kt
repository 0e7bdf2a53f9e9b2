/*
 * Reads a LiteralArrayOptions value from XML. Five field descriptors give each child element's
 * name and value kind, and the object descriptor ties them to the LiteralArrayOptions element and
 * its namespace. deserializeStruct then walks the children and copies each recognized value into a
 * builder, which is built once the struct ends. A field missing from the input stays unset on the
 * builder.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.LiteralArrayOptions
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeLiteralArrayOptionsDocument(deserializer: Deserializer): LiteralArrayOptions {
    val builder = LiteralArrayOptions.Builder()

    val DEFAULTVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("DefaultValue"))
    val FACETENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("FacetEnabled"))
    val RETURNENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("ReturnEnabled"))
    val SEARCHENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("SearchEnabled"))
    val SOURCEFIELDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("SourceFields"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("LiteralArrayOptions"))
        trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
        field(DEFAULTVALUE_DESCRIPTOR)
        field(FACETENABLED_DESCRIPTOR)
        field(RETURNENABLED_DESCRIPTOR)
        field(SEARCHENABLED_DESCRIPTOR)
        field(SOURCEFIELDS_DESCRIPTOR)
    }

    // The loop asks for the next field index until it gets null, which marks the end of the
    // struct. Any index that matches none of the five descriptors falls to skipValue, so the
    // reader moves past unknown elements and keeps going.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DEFAULTVALUE_DESCRIPTOR.index -> builder.defaultValue = deserializeString()
                FACETENABLED_DESCRIPTOR.index -> builder.facetEnabled = deserializeBoolean()
                RETURNENABLED_DESCRIPTOR.index -> builder.returnEnabled = deserializeBoolean()
                SEARCHENABLED_DESCRIPTOR.index -> builder.searchEnabled = deserializeBoolean()
                // If an element repeats, the later value overwrites the earlier one, because each
                // match assigns the builder property again.
                SOURCEFIELDS_DESCRIPTOR.index -> builder.sourceFields = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // This runs only after the whole struct has been read, so correctErrors sees every value the
    // loop set before build is called.
    builder.correctErrors()
    return builder.build()
}
