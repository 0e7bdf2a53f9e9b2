/*
 * Represents a request with no parameters: the Builder holds nothing, so the block passed to the
 * companion's invoke can be empty.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** The input of the ListDomainNames operation, which has no parameters. */
class ListDomainNamesRequest private constructor(builder: Builder) {
    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = "ListDomainNamesRequest()"

    /**
     * All instances are equal, so they must share one hash; the class object's hash serves that
     * role.
     */
    override fun hashCode(): Int = javaClass.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return javaClass == other?.javaClass
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        @PublishedApi internal fun build(): ListDomainNamesRequest = ListDomainNamesRequest(this)
        internal fun correctErrors(): Builder = apply { }
    }
}
