/*
 * Holds the field-name list returned by a document-indexing call; it is set on a Builder in the
 * companion's invoke block and is null when absent.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** The result of an IndexDocuments request: the names of the fields being indexed. */
class IndexDocumentsResponse private constructor(builder: Builder) {
    /**
     * Keeps the list reference the builder held at build time; reassigning the builder property
     * later doesn't change it.
     */
    val fieldNames: List<String>? = builder.fieldNames

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("IndexDocumentsResponse(")
        append("fieldNames=$fieldNames")
        append(")")
    }

    override fun hashCode(): Int {
        var result = fieldNames?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as IndexDocumentsResponse
        // List equality is element-wise and order-sensitive: [a, b] differs from [b, a], and an
        // empty list differs from null.
        if (fieldNames != other.fieldNames) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var fieldNames: List<String>? = null

        @PublishedApi internal fun build(): IndexDocumentsResponse = IndexDocumentsResponse(this)
        internal fun correctErrors(): Builder = apply { }
    }
}
