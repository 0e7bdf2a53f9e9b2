/*
 * Holds six nullable settings for a single literal-string field, set on a Builder within the
 * companion's invoke block. Its shape matches LatLonOptions field for field, and both types have a
 * string default. Even so, the two never compare equal, because equals first requires the same
 * class.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** Options of a literal field. */
class LiteralOptions private constructor(builder: Builder) {
    /**
     * Stored as given; nothing checks that it suits the field's contents.
     */
    val defaultValue: String? = builder.defaultValue
    val facetEnabled: Boolean? = builder.facetEnabled
    val returnEnabled: Boolean? = builder.returnEnabled
    val searchEnabled: Boolean? = builder.searchEnabled
    val sortEnabled: Boolean? = builder.sortEnabled
    val sourceField: String? = builder.sourceField

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        // Prints all six fields even when they are null, writing the word null for each unset one.
        append("LiteralOptions(")
        append("defaultValue=$defaultValue,")
        append("facetEnabled=$facetEnabled,")
        append("returnEnabled=$returnEnabled,")
        append("searchEnabled=$searchEnabled,")
        append("sortEnabled=$sortEnabled,")
        append("sourceField=$sourceField")
        append(")")
    }

    override fun hashCode(): Int {
        // With only sortEnabled = true set, the first four fields give zeros, then 1231, then 31 *
        // 1231 = 38161 after sourceField.
        var result = defaultValue?.hashCode() ?: 0
        result = 31 * result + (facetEnabled?.hashCode() ?: 0)
        result = 31 * result + (returnEnabled?.hashCode() ?: 0)
        result = 31 * result + (searchEnabled?.hashCode() ?: 0)
        result = 31 * result + (sortEnabled?.hashCode() ?: 0)
        result = 31 * result + (sourceField?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This check also rejects null, so the cast below can't fail.
        if (javaClass != other?.javaClass) return false
        other as LiteralOptions
        if (defaultValue != other.defaultValue) return false
        if (facetEnabled != other.facetEnabled) return false
        if (returnEnabled != other.returnEnabled) return false
        if (searchEnabled != other.searchEnabled) return false
        if (sortEnabled != other.sortEnabled) return false
        if (sourceField != other.sourceField) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var defaultValue: String? = null
        var facetEnabled: Boolean? = null
        var returnEnabled: Boolean? = null
        var searchEnabled: Boolean? = null
        var sortEnabled: Boolean? = null
        var sourceField: String? = null

        @PublishedApi internal fun build(): LiteralOptions = LiteralOptions(this)
        internal fun correctErrors(): Builder = apply { }
    }
}
