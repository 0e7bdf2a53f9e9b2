// Stand-in for the maker's Kotlin runtime: reads the code, message and request id of an XML error
// reply, whose root is `<ErrorResponse>` holding `<Error>`, or `<Error>` itself.
package aws.smithy.kotlin.runtime.awsprotocol.xml

import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.xml.childElements
import aws.smithy.kotlin.runtime.serde.xml.name
import aws.smithy.kotlin.runtime.serde.xml.parseXml
import org.w3c.dom.Element

fun parseRestXmlErrorResponse(payload: ByteArray): ErrorDetails {
    val root = parseXml(payload)
    val error = when (root.name) {
        "Error" -> root
        "ErrorResponse" -> root.childElements().firstOrNull { it.name == "Error" }
        else -> null
    } ?: throw DeserializationException("<${root.name}> is not an XML error reply")
    fun Element.child(name: String) = childElements().firstOrNull { it.name == name }?.textContent
    return ErrorDetails(error.child("Code"), error.child("Message"), root.child("RequestId") ?: error.child("RequestId"))
}
