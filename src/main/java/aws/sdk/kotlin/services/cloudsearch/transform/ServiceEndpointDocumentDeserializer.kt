/*
 * Reads one XML struct into a ServiceEndpoint by building its descriptors on each call, walking
 * the struct's fields and then finishing the builder.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.ServiceEndpoint
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

public fun deserializeServiceEndpointDocument(deserializer: Deserializer): ServiceEndpoint {
    val builder = ServiceEndpoint.Builder()
    val ENDPOINT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Endpoint"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("ServiceEndpoint"))
        trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
        field(ENDPOINT_DESCRIPTOR)
}
    // The loop runs until findNextFieldIndex yields null; any index that matches no descriptor
    // goes to skipValue, so an unknown element is stepped over rather than ending the read.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ENDPOINT_DESCRIPTOR.index -> builder.endpoint = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // The builder is built only after the loop ends and correctErrors has run, so a missing
    // Endpoint element just leaves builder.endpoint unassigned up to this point.
    builder.correctErrors()
    return builder.build()
}
