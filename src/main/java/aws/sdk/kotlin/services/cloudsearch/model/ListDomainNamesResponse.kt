/*
 * Wraps one nullable string-to-string map, filled on a Builder in the companion's invoke block.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** The result of a ListDomainNames request: each domain name mapped to its API version. */
class ListDomainNamesResponse private constructor(builder: Builder) {
    val domainNames: Map<String, String>? = builder.domainNames

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ListDomainNamesResponse(")
        append("domainNames=$domainNames")
        append(")")
    }

    override fun hashCode(): Int {
        // A map's hash is the sum of its entries' hashes, so insertion order doesn't affect the
        // result.
        var result = domainNames?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ListDomainNamesResponse
        // Map equality compares entries regardless of order: {a=1, b=2} equals {b=2, a=1}, while
        // an empty map differs from null.
        if (domainNames != other.domainNames) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var domainNames: Map<String, String>? = null

        @PublishedApi internal fun build(): ListDomainNamesResponse = ListDomainNamesResponse(this)
        internal fun correctErrors(): Builder = apply { }
    }
}
