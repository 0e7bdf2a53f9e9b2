/*
 * Reads the Code and Message elements of an XML error response into an InvalidTypeException
 * builder. It unwraps the root to the Error element, then walks its child tags once and discards
 * each one after inspection.
 */
@file:JvmName("InvalidTypeExceptionDeserializerKt")

package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.InvalidTypeException
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.xml.tryData
import aws.smithy.kotlin.runtime.serde.xml.xmlTagReader

fun deserializeInvalidTypeExceptionError(builder: InvalidTypeException.Builder, payload: ByteArray) {
    val wrapped_root = xmlTagReader(payload)
    // We need to pick errReader for cases when root is Error or ErrorResponse
    val errReader = unwrapWrappedXmlErrorResponse(wrapped_root)
    while (true) {
        // A null from nextTag means the children are exhausted and stops the scan.
        val curr = errReader.nextTag() ?: break
        // Tags other than Code and Message are skipped without error. A repeated tag overwrites
        // the earlier value. Unreadable text is rethrown as DeserializationException with the
        // original cause.
        when (curr.tagName) {
            "Code" -> builder.code = curr.tryData().getOrElse { throw DeserializationException("expected (string: `com.amazonaws.cloudsearch#ErrorCode`)", it) }
            "Message" -> builder.message = curr.tryData().getOrElse { throw DeserializationException("expected (string: `com.amazonaws.cloudsearch#ErrorMessage`)", it) }
        }
        // Consumes the rest of this tag so the scan advances to the next sibling.
        curr.drop()
    }
}
