/*
 * Reads an option-status element into OptionStatus and converts each child's text to its type. The
 * two timestamps go through java.time.Instant.parse, and the other children become an integer
 * version, an enum state and a boolean pending-deletion flag. Any conversion failure ends in a
 * deserialization error that names the expected type.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.OptionState
import aws.sdk.kotlin.services.cloudsearch.model.OptionStatus
import aws.smithy.kotlin.runtime.serde.getOrDeserializeErr
import aws.smithy.kotlin.runtime.serde.parseBoolean
import aws.smithy.kotlin.runtime.serde.parseInt
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader
import aws.smithy.kotlin.runtime.serde.xml.tryData
import java.time.Instant

internal fun deserializeOptionStatusDocument(reader: XmlTagReader): OptionStatus {
    val builder = OptionStatus.Builder()
    while (true) {
        val curr = reader.nextTag() ?: break
        // Text that Instant.parse rejects, such as a bare count of epoch seconds, fails here.
        // UpdateVersion text that parseInt cannot read fails in the same way.
        when (curr.tagName) {
            "CreationDate" -> builder.creationDate = curr.tryData().mapCatching { Instant.parse(it) }
                .getOrDeserializeErr { "expected (timestamp: `com.amazonaws.cloudsearch#UpdateTimestamp`)" }
            "UpdateDate" -> builder.updateDate = curr.tryData().mapCatching { Instant.parse(it) }
                .getOrDeserializeErr { "expected (timestamp: `com.amazonaws.cloudsearch#UpdateTimestamp`)" }
            "UpdateVersion" -> builder.updateVersion = curr.tryData().parseInt()
                .getOrDeserializeErr { "expected (integer: `com.amazonaws.cloudsearch#UIntValue`)" }
            "State" -> builder.state = curr.tryData().mapCatching { OptionState.fromValue(it) }
                .getOrDeserializeErr { "expected (enum: `com.amazonaws.cloudsearch#OptionState`)" }
            "PendingDeletion" -> builder.pendingDeletion = curr.tryData().parseBoolean()
                .getOrDeserializeErr { "expected (boolean: `com.amazonaws.cloudsearch#Boolean`)" }
        }
        curr.drop()
    }
    // Tags absent from the element leave their fields null.
    builder.correctErrors()
    return builder.build()
}
