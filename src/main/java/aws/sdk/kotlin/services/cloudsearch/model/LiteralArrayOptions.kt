/*
 * Holds five nullable settings for a field of literal-string arrays, assigned on a Builder in the
 * companion's invoke block. It matches IntArrayOptions except that defaultValue is a String; like
 * IntArrayOptions, it lacks sortEnabled and keeps sourceFields as one string. The three object
 * methods read the fields in the same declaration order.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** Options of a field holding an array of literal strings. */
class LiteralArrayOptions private constructor(builder: Builder) {
    val defaultValue: String? = builder.defaultValue
    val facetEnabled: Boolean? = builder.facetEnabled
    val returnEnabled: Boolean? = builder.returnEnabled
    val searchEnabled: Boolean? = builder.searchEnabled
    /**
     * Unlike LiteralOptions' sourceField, this property has a plural name, but it still holds one
     * String.
     */
    val sourceFields: String? = builder.sourceFields

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("LiteralArrayOptions(")
        append("defaultValue=$defaultValue,")
        append("facetEnabled=$facetEnabled,")
        append("returnEnabled=$returnEnabled,")
        append("searchEnabled=$searchEnabled,")
        append("sourceFields=$sourceFields")
        append(")")
    }

    override fun hashCode(): Int {
        // With only returnEnabled = false set, the steps give 0, 0, 1237, 38347, 1188757, since
        // false hashes as 1237 and null as 0.
        var result = defaultValue?.hashCode() ?: 0
        result = 31 * result + (facetEnabled?.hashCode() ?: 0)
        result = 31 * result + (returnEnabled?.hashCode() ?: 0)
        result = 31 * result + (searchEnabled?.hashCode() ?: 0)
        result = 31 * result + (sourceFields?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LiteralArrayOptions
        if (defaultValue != other.defaultValue) return false
        if (facetEnabled != other.facetEnabled) return false
        // returnEnabled = null and returnEnabled = false are unequal, because the nullable
        // Booleans are compared as values.
        if (returnEnabled != other.returnEnabled) return false
        if (searchEnabled != other.searchEnabled) return false
        if (sourceFields != other.sourceFields) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var defaultValue: String? = null
        var facetEnabled: Boolean? = null
        var returnEnabled: Boolean? = null
        var searchEnabled: Boolean? = null
        var sourceFields: String? = null

        @PublishedApi internal fun build(): LiteralArrayOptions = LiteralArrayOptions(this)
        internal fun correctErrors(): Builder = apply { }
    }
}
