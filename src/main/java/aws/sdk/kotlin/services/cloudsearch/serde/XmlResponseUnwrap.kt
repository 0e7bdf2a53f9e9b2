package aws.sdk.kotlin.services.cloudsearch.serde

import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader

/**
 * Returns the `<{operationName}Result>` element of an awsQuery `<{operationName}Response>`.
 */
internal fun XmlTagReader.unwrapAwsQueryResponse(operationName: String): XmlTagReader {
    // Any children before the Result element are dropped whole with drop(), so the next nextTag()
    // call reads a sibling and not a grandchild.
    val resultName = "${operationName}Result"
    while (true) {
        // Running out of children without finding the Result element is a parse failure. The
        // wrapper itself is never returned.
        val curr = nextTag() ?: throw DeserializationException("expected <$resultName> in <$tagName>")
        if (curr.tagName == resultName) return curr
        curr.drop()
    }
}

/**
 * Returns the `<Error>` element, whether the root is `<ErrorResponse>` or `<Error>` itself.
 */
internal fun unwrapWrappedXmlErrorResponse(root: XmlTagReader): XmlTagReader = when (root.tagName) {
    "Error" -> root
    "ErrorResponse" -> generateSequence { root.nextTag() }.firstOrNull { it.tagName == "Error" }
    else -> null
} ?: throw DeserializationException("expected <Error> in <${root.tagName}>")
