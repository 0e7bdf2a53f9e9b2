/*
 * Builds a ScalingParametersStatus from the child tags of the given reader, sending Options to
 * deserializeScalingParametersDocument and Status to deserializeOptionStatusDocument, each with
 * the current tag's reader.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.ScalingParametersStatus
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader

internal fun deserializeScalingParametersStatusDocument(reader: XmlTagReader): ScalingParametersStatus {
    val builder = ScalingParametersStatus.Builder()
    while (true) {
        val curr = reader.nextTag() ?: break
        when (curr.tagName) {
                    "Options" -> builder.options = deserializeScalingParametersDocument(curr)
                    "Status" -> builder.status = deserializeOptionStatusDocument(curr)
                }
        // Dropping the tag moves past whatever the nested readers left unread.
        curr.drop()
    }
    builder.correctErrors()
    return builder.build()
}
