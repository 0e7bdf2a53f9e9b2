/*
 * Holds a suggester's three nullable settings, which are assigned on a Builder inside the block
 * passed to the companion's invoke and are read-only once built. toString, hashCode and equals all
 * walk the fields in the same order: fuzzyMatching, sortExpression, sourceField.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** Options of a document suggester: source field, fuzzy matching and sort expression. */
class DocumentSuggesterOptions private constructor(builder: Builder) {
    val fuzzyMatching: SuggesterFuzzyMatching? = builder.fuzzyMatching
    val sortExpression: String? = builder.sortExpression
    val sourceField: String? = builder.sourceField

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    /**
     * With only sourceField = "title" set, this gives
     * DocumentSuggesterOptions(fuzzyMatching=null,sortExpression=null,sourceField=title), with no
     * space after the commas.
     */
    override fun toString(): String = buildString {
        append("DocumentSuggesterOptions(")
        append("fuzzyMatching=$fuzzyMatching,")
        append("sortExpression=$sortExpression,")
        append("sourceField=$sourceField")
        append(")")
    }

    override fun hashCode(): Int {
        // Nulls count as 0, and each step multiplies by 31 with silent Int overflow; with only
        // sourceField = "x" set, the result is 120, the hash of "x".
        var result = fuzzyMatching?.hashCode() ?: 0
        result = 31 * result + (sortExpression?.hashCode() ?: 0)
        result = 31 * result + (sourceField?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DocumentSuggesterOptions
        if (fuzzyMatching != other.fuzzyMatching) return false
        if (sortExpression != other.sortExpression) return false
        if (sourceField != other.sourceField) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var fuzzyMatching: SuggesterFuzzyMatching? = null
        var sortExpression: String? = null
        var sourceField: String? = null

        @PublishedApi internal fun build(): DocumentSuggesterOptions = DocumentSuggesterOptions(this)
        internal fun correctErrors(): Builder = apply { }
    }
}
