/*
 * Reads a ScalingParameters value from the child tags of the given XML reader, parsing the two
 * counts as integers and the instance type through PartitionInstanceType.fromValue, and then
 * builds the value.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.PartitionInstanceType
import aws.sdk.kotlin.services.cloudsearch.model.ScalingParameters
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.parseInt
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader
import aws.smithy.kotlin.runtime.serde.xml.tryData

internal fun deserializeScalingParametersDocument(reader: XmlTagReader): ScalingParameters {
    val builder = ScalingParameters.Builder()
    while (true) {
        val curr = reader.nextTag() ?: break
        // Each known tag's text is read and then converted, so either step failing becomes a
        // DeserializationException naming the expected type; text such as "two" for
        // DesiredPartitionCount fails parseInt, and mapCatching turns any exception from fromValue
        // into such a failure.
        when (curr.tagName) {
                    "DesiredReplicationCount" -> builder.desiredReplicationCount = curr.tryData().parseInt().getOrElse { throw DeserializationException("expected (integer: `com.amazonaws.cloudsearch#UIntValue`)", it) }
                    "DesiredInstanceType" -> builder.desiredInstanceType = curr.tryData().mapCatching { PartitionInstanceType.fromValue(it) }.getOrElse { throw DeserializationException("expected (enum: `com.amazonaws.cloudsearch#PartitionInstanceType`)", it) }
                    "DesiredPartitionCount" -> builder.desiredPartitionCount = curr.tryData().parseInt().getOrElse { throw DeserializationException("expected (integer: `com.amazonaws.cloudsearch#UIntValue`)", it) }
                }
        // Drop skips unread content so the loop continues with the next sibling tag.
        curr.drop()
    }
    builder.correctErrors()
    return builder.build()
}
