/*
 * Reads a DateOptions structure from an XML document into a DateOptions value. Each field
 * descriptor pairs a value kind with an XML element name, and all six are registered on an object
 * descriptor that also carries the DateOptions element name and the CloudSearch namespace. The
 * deserializer walks the struct and returns the matched descriptor's index for each element it
 * meets, and the loop uses that index to set the corresponding builder property. Elements that
 * match no descriptor are skipped, and the builder's correctErrors runs before the value is built.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.DateOptions
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

fun deserializeDateOptionsDocument(deserializer: Deserializer): DateOptions {
    val builder = DateOptions.Builder()
    val DEFAULTVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("DefaultValue"))
    val FACETENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("FacetEnabled"))
    val RETURNENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("ReturnEnabled"))
    val SEARCHENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("SearchEnabled"))
    val SORTENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("SortEnabled"))
    val SOURCEFIELD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("SourceField"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("DateOptions"))
        trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
        field(DEFAULTVALUE_DESCRIPTOR)
        field(FACETENABLED_DESCRIPTOR)
        field(RETURNENABLED_DESCRIPTOR)
        field(SEARCHENABLED_DESCRIPTOR)
        field(SORTENABLED_DESCRIPTOR)
        field(SOURCEFIELD_DESCRIPTOR)
    }
    // Every field read happens inside this struct scope, so findNextFieldIndex and the deserialize
    // calls all read from the DateOptions element.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop has no fixed count; it reads fields until the struct reports that none remain,
        // so missing elements simply leave their builder property unset.
        loop@while(true) {
            when(findNextFieldIndex()) {
                DEFAULTVALUE_DESCRIPTOR.index -> builder.defaultValue = deserializeString()
                FACETENABLED_DESCRIPTOR.index -> builder.facetEnabled = deserializeBoolean()
                RETURNENABLED_DESCRIPTOR.index -> builder.returnEnabled = deserializeBoolean()
                SEARCHENABLED_DESCRIPTOR.index -> builder.searchEnabled = deserializeBoolean()
                SORTENABLED_DESCRIPTOR.index -> builder.sortEnabled = deserializeBoolean()
                SOURCEFIELD_DESCRIPTOR.index -> builder.sourceField = deserializeString()
                // A null index means the struct has no further fields. Any other index that no
                // descriptor claims has its value skipped, so that reading can continue past
                // unrecognised elements.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs after the loop has finished, so it sees every value that was read, and before build().
    builder.correctErrors()
    return builder.build()
}
