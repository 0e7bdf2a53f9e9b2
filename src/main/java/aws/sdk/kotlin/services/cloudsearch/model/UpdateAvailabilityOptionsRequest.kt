/*
 * Input value for updating a domain's availability options: a domain name and a nullable multiAz
 * flag, put together through the companion invoke and its Builder. Both members stay null unless
 * the block sets them.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** The input of the UpdateAvailabilityOptions operation. */
class UpdateAvailabilityOptionsRequest private constructor(builder: Builder) {
    val domainName: String? = builder.domainName
    /**
     * Declared as Boolean? rather than Boolean, so leaving it unset is distinguishable from false.
     * In that case toString prints multiAz=null.
     */
    val multiAz: Boolean? = builder.multiAz

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("UpdateAvailabilityOptionsRequest(")
        append("domainName=$domainName,")
        append("multiAz=$multiAz")
        append(")")
    }

    override fun hashCode(): Int {
        var result = domainName?.hashCode() ?: 0
        result = 31 * result + (multiAz?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UpdateAvailabilityOptionsRequest
        if (domainName != other.domainName) return false
        if (multiAz != other.multiAz) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var domainName: String? = null
        var multiAz: Boolean? = null

        @PublishedApi internal fun build(): UpdateAvailabilityOptionsRequest = UpdateAvailabilityOptionsRequest(this)
        internal fun correctErrors(): Builder = apply { }
    }
}
