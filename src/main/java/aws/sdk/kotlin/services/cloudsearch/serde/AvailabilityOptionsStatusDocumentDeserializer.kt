/*
 * Reads an availability-options status element into AvailabilityOptionsStatus. Here Options holds
 * boolean text rather than a nested element, while Status is a nested element handed to
 * deserializeOptionStatusDocument.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.AvailabilityOptionsStatus
import aws.smithy.kotlin.runtime.serde.getOrDeserializeErr
import aws.smithy.kotlin.runtime.serde.parseBoolean
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader
import aws.smithy.kotlin.runtime.serde.xml.tryData

internal fun XmlTagReader.deserializeAvailabilityOptionsStatusDocument(): AvailabilityOptionsStatus {
    val builder = AvailabilityOptionsStatus.Builder()
    while (true) {
        val curr = nextTag() ?: break
        // Text that parseBoolean rejects ends deserialization with an error rather than leaving
        // options null.
        when (curr.tagName) {
            "Options" -> builder.options = curr.tryData().parseBoolean()
                .getOrDeserializeErr { "expected (boolean: `com.amazonaws.cloudsearch#MultiAZ`)" }
            "Status" -> builder.status = deserializeOptionStatusDocument(curr)
        }
        curr.drop()
    }
    builder.correctErrors()
    return builder.build()
}
