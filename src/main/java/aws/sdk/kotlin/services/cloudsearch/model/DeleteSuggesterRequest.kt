/*
 * Names a domain and the suggester within it; the client passes the built object to the
 * DeleteSuggester serializer. Both names are plain nullable strings, and nothing here checks them.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** The input of the DeleteSuggester operation. */
class DeleteSuggesterRequest private constructor(builder: Builder) {
    val domainName: String? = builder.domainName
    val suggesterName: String? = builder.suggesterName

    companion object {
        /**
         * The example program sets both fields in one block, separated by a semicolon.
         */
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteSuggesterRequest(")
        append("domainName=$domainName,")
        append("suggesterName=$suggesterName")
        append(")")
    }

    /**
     * Combines the two names as 31 × hash(domainName) + hash(suggesterName), with null counting as
     * 0.
     */
    override fun hashCode(): Int {
        var result = domainName?.hashCode() ?: 0
        result = 31 * result + (suggesterName?.hashCode() ?: 0)
        return result
    }

    /**
     * Two requests are equal when both names match, so the same domain and suggester give equal
     * requests with identical hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DeleteSuggesterRequest
        if (domainName != other.domainName) return false
        if (suggesterName != other.suggesterName) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var domainName: String? = null
        var suggesterName: String? = null

        @PublishedApi internal fun build(): DeleteSuggesterRequest = DeleteSuggesterRequest(this)
        /**
         * Makes no changes and returns the same builder.
         */
        internal fun correctErrors(): Builder = apply { }
    }
}
