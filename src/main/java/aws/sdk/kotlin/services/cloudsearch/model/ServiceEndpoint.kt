/*
 * Wraps one nullable endpoint string in an immutable value that is made through the companion
 * invoke's Builder block. Equality, hashing and the string form all depend on that string alone.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** The endpoint to which service requests are submitted. */
class ServiceEndpoint private constructor(builder: Builder) {
    /**
     * Stays null until the builder sets it, and its form is not checked here.
     */
    val endpoint: String? = builder.endpoint

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ServiceEndpoint(")
        append("endpoint=$endpoint")
        append(")")
    }

    /**
     * The result is the string's own hashCode, or 0 when no endpoint was set.
     */
    override fun hashCode(): Int {
        var result = endpoint?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ServiceEndpoint
        if (endpoint != other.endpoint) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var endpoint: String? = null

        @PublishedApi internal fun build(): ServiceEndpoint = ServiceEndpoint(this)
        internal fun correctErrors(): Builder = apply { }
    }
}
