/*
 * Reads a LiteralArrayOptions structure from the child tags an XML reader yields, filling a
 * builder tag by tag. Boolean flags are parsed from the tag text, and string fields are taken as
 * is. Text that is missing or fails to parse raises a deserialization error naming the expected
 * type.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.LiteralArrayOptions
import aws.smithy.kotlin.runtime.serde.getOrDeserializeErr
import aws.smithy.kotlin.runtime.serde.parseBoolean
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader
import aws.smithy.kotlin.runtime.serde.xml.tryData

internal fun deserializeLiteralArrayOptionsDocument(reader: XmlTagReader): LiteralArrayOptions {
    val builder = LiteralArrayOptions.Builder()
    while (true) {
        // A null tag means the children are exhausted and ends the loop; the tags may arrive in
        // any order.
        val curr = reader.nextTag() ?: break
        when (curr.tagName) {
            "FacetEnabled" -> {
                builder.facetEnabled = curr.tryData().parseBoolean()
                    .getOrDeserializeErr { "expected (boolean: `com.amazonaws.cloudsearch#Boolean`)" }
            }
            "DefaultValue" -> {
                builder.defaultValue = curr.tryData()
                    .getOrDeserializeErr { "expected (string: `com.amazonaws.cloudsearch#FieldValue`)" }
            }
            "SearchEnabled" -> {
                builder.searchEnabled = curr.tryData().parseBoolean()
                    .getOrDeserializeErr { "expected (boolean: `com.amazonaws.cloudsearch#Boolean`)" }
            }
            "ReturnEnabled" -> {
                builder.returnEnabled = curr.tryData().parseBoolean()
                    .getOrDeserializeErr { "expected (boolean: `com.amazonaws.cloudsearch#Boolean`)" }
            }
            "SourceFields" -> {
                builder.sourceFields = curr.tryData()
                    .getOrDeserializeErr { "expected (string: `com.amazonaws.cloudsearch#FieldNameCommaList`)" }
            }
        }
        // drop skips the rest of each tag, so unknown tags are ignored and the next nextTag call
        // starts at a sibling.
        curr.drop()
    }
    builder.correctErrors()
    return builder.build()
}
