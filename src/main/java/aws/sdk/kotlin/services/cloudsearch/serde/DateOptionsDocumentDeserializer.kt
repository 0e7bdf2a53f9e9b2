/*
 * Reads a DateOptions value from an XML element by walking its child tags one at a time and
 * setting the matching builder property. Tags it does not recognise are skipped, a repeated tag
 * overwrites the earlier value, and the builder is corrected and built once the reader runs out of
 * tags.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.DateOptions
import aws.smithy.kotlin.runtime.serde.getOrDeserializeErr
import aws.smithy.kotlin.runtime.serde.parseBoolean
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader
import aws.smithy.kotlin.runtime.serde.xml.tryData

internal fun deserializeDateOptionsDocument(reader: XmlTagReader): DateOptions {
    val builder = DateOptions.Builder()

    while (true) {
        // A null from nextTag means no child tags are left, which ends the loop.
        val curr = reader.nextTag() ?: break
        // Boolean tags must hold text that parses as a boolean, and string tags must hold text.
        // Otherwise the given message is raised as a deserialization error.
        when (curr.tagName) {
            "FacetEnabled" -> builder.facetEnabled = curr.tryData()
                .parseBoolean()
                .getOrDeserializeErr { "expected (boolean: `com.amazonaws.cloudsearch#Boolean`)" }

            "DefaultValue" -> builder.defaultValue = curr.tryData()
                .getOrDeserializeErr { "expected (string: `com.amazonaws.cloudsearch#FieldValue`)" }

            "SearchEnabled" -> builder.searchEnabled = curr.tryData()
                .parseBoolean()
                .getOrDeserializeErr { "expected (boolean: `com.amazonaws.cloudsearch#Boolean`)" }

            "ReturnEnabled" -> builder.returnEnabled = curr.tryData()
                .parseBoolean()
                .getOrDeserializeErr { "expected (boolean: `com.amazonaws.cloudsearch#Boolean`)" }

            "SortEnabled" -> builder.sortEnabled = curr.tryData()
                .parseBoolean()
                .getOrDeserializeErr { "expected (boolean: `com.amazonaws.cloudsearch#Boolean`)" }

            "SourceField" -> builder.sourceField = curr.tryData()
                .getOrDeserializeErr { "expected (string: `com.amazonaws.cloudsearch#FieldName`)" }

        }

        // Dropping the tag skips whatever is left of it, so the next nextTag call starts at the
        // following sibling, including after tags that had no match.
        curr.drop()
    }

    // correctErrors runs before build, so build never sees a builder whose fields were never
    // filled.
    builder.correctErrors()
    return builder.build()
}
