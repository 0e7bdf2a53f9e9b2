/*
 * Fills an InternalException builder's code and message from an XML error body. The root is first
 * unwrapped to the Error element, and then its direct child tags are scanned in a single pass.
 */
@file:JvmName("InternalExceptionDeserializerKt")

package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.InternalException
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.xml.tryData
import aws.smithy.kotlin.runtime.serde.xml.xmlTagReader

fun deserializeInternalExceptionError(builder: InternalException.Builder, payload: ByteArray) {
    val wrapped_root = xmlTagReader(payload)
    // We need to pick errReader for cases when root is Error or ErrorResponse
    val errReader = unwrapWrappedXmlErrorResponse(wrapped_root)
    while (true) {
        // The loop ends once the reader has no further child tag.
        val curr = errReader.nextTag() ?: break
        // Only Code and Message are read, and any other tag is ignored. If a tag repeats, the last
        // value wins. Text that cannot be read raises DeserializationException, wrapping the
        // underlying cause.
        when (curr.tagName) {
            "Code" -> builder.code = curr.tryData().getOrElse { throw DeserializationException("expected (string: `com.amazonaws.cloudsearch#ErrorCode`)", it) }
            "Message" -> builder.message = curr.tryData().getOrElse { throw DeserializationException("expected (string: `com.amazonaws.cloudsearch#ErrorMessage`)", it) }
        }
        // Skips whatever is left of the current tag, so the next nextTag call lands on its
        // sibling.
        curr.drop()
    }
}
