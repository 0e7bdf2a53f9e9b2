/*
 * Builds a LiteralOptions value from an XML element. Six field descriptors name each child element
 * and its kind, including SortEnabled and a single SourceField string, and the object descriptor
 * binds them to the LiteralOptions element and its namespace. deserializeStruct walks the children
 * and copies each recognized one into the builder. After the struct ends, the builder is corrected
 * and built.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.LiteralOptions
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeLiteralOptionsDocument(deserializer: Deserializer): LiteralOptions {
    val builder = LiteralOptions.Builder()

    val DEFAULTVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("DefaultValue"))
    val FACETENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("FacetEnabled"))
    val RETURNENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("ReturnEnabled"))
    val SEARCHENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("SearchEnabled"))
    val SORTENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("SortEnabled"))
    val SOURCEFIELD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("SourceField"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("LiteralOptions"))
        trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
        field(DEFAULTVALUE_DESCRIPTOR)
        field(FACETENABLED_DESCRIPTOR)
        field(RETURNENABLED_DESCRIPTOR)
        field(SEARCHENABLED_DESCRIPTOR)
        field(SORTENABLED_DESCRIPTOR)
        field(SOURCEFIELD_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Each branch matches the index a descriptor holds within OBJ_DESCRIPTOR. For example,
            // a SortEnabled element sets sortEnabled from its boolean content. An element not
            // listed among the six goes to skipValue and leaves the builder untouched.
            when (findNextFieldIndex()) {
                DEFAULTVALUE_DESCRIPTOR.index -> builder.defaultValue = deserializeString()
                FACETENABLED_DESCRIPTOR.index -> builder.facetEnabled = deserializeBoolean()
                RETURNENABLED_DESCRIPTOR.index -> builder.returnEnabled = deserializeBoolean()
                SEARCHENABLED_DESCRIPTOR.index -> builder.searchEnabled = deserializeBoolean()
                SORTENABLED_DESCRIPTOR.index -> builder.sortEnabled = deserializeBoolean()
                SOURCEFIELD_DESCRIPTOR.index -> builder.sourceField = deserializeString()
                // A null index means no child elements remain, so the labelled break is the only
                // way out of the while (true) loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Properties whose elements never appeared are still unset on the builder when correctErrors
    // and build run.
    builder.correctErrors()
    return builder.build()
}
