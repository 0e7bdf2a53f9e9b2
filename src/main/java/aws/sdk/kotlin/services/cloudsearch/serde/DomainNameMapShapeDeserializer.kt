/*
 * Works as a nested loop. The outer loop walks the entry elements, the inner loop collects one key
 * and one value from each, and the pair is put into the map before the entry is dropped.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.getOrDeserializeErr
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader
import aws.smithy.kotlin.runtime.serde.xml.tryData

/**
 * Reads `<entry><key/><value/></entry>` children into a map of domain name to API version.
 */
internal fun deserializeDomainNameMapShape(reader: XmlTagReader): Map<String, String> = buildMap {
    while (true) {
        val entry = reader.nextTag() ?: break
        // Reset for every entry, so a key from one entry never carries over into the next. The
        // entry's own tag name is not checked.
        var key: String? = null
        var value: String? = null
        while (true) {
            val curr = entry.nextTag() ?: break
            when (curr.tagName) {
                "key" -> key = curr.tryData().getOrDeserializeErr { "expected (string: `com.amazonaws.cloudsearch#DomainName`)" }
                "value" -> value = curr.tryData().getOrDeserializeErr { "expected (string: `com.amazonaws.cloudsearch#APIVersion`)" }
            }
            curr.drop()
        }
        // A repeated key overwrites the earlier value. Example: two entries with key movies and
        // values a then b leave movies mapped to b.
        put(
            key ?: throw DeserializationException("expected <key> in <${entry.tagName}>"),
            value ?: throw DeserializationException("expected <value> in <${entry.tagName}>"),
        )
        entry.drop()
    }
}
