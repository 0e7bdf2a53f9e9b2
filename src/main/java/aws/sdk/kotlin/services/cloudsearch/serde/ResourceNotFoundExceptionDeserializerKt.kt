/*
 * Fills a ResourceNotFoundException builder from an XML error body, reading the Code and Message
 * child tags as strings from the reader that unwrapWrappedXmlErrorResponse returns for the root.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.ResourceNotFoundException
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.xml.tryData
import aws.smithy.kotlin.runtime.serde.xml.xmlTagReader

internal fun deserializeResourceNotFoundExceptionError(builder: ResourceNotFoundException.Builder, payload: ByteArray) {
    val root = xmlTagReader(payload)
    val errReader = unwrapWrappedXmlErrorResponse(root)
    while (true) {
        val curr = errReader.nextTag() ?: break
        // Other tag names are ignored, and a Code or Message tag whose text cannot be read raises
        // a DeserializationException that carries the underlying failure.
        when (curr.tagName) {
                    "Code" -> builder.code = curr.tryData().getOrElse { throw DeserializationException("expected (string: `com.amazonaws.cloudsearch#ErrorCode`)", it) }
                    "Message" -> builder.message = curr.tryData().getOrElse { throw DeserializationException("expected (string: `com.amazonaws.cloudsearch#ErrorMessage`)", it) }
                }
        curr.drop()
    }
}
