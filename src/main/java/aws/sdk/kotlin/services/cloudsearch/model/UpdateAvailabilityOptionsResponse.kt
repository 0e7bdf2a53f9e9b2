/*
 * A result value that carries one nullable AvailabilityOptionsStatus. It is built through the
 * companion invoke and compared by that single member.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** The result of an UpdateAvailabilityOptions request: the new availability options. */
class UpdateAvailabilityOptionsResponse private constructor(builder: Builder) {
    /**
     * Null when the builder never receives a value. AvailabilityOptionsStatus is also the type
     * that deserializeAvailabilityOptionsStatusDocument produces from an XML element.
     */
    val availabilityOptions: AvailabilityOptionsStatus? = builder.availabilityOptions

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("UpdateAvailabilityOptionsResponse(")
        append("availabilityOptions=$availabilityOptions")
        append(")")
    }

    /**
     * The result is the status's own hash, or 0 when it is absent.
     */
    override fun hashCode(): Int {
        var result = availabilityOptions?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UpdateAvailabilityOptionsResponse
        if (availabilityOptions != other.availabilityOptions) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var availabilityOptions: AvailabilityOptionsStatus? = null

        @PublishedApi internal fun build(): UpdateAvailabilityOptionsResponse = UpdateAvailabilityOptionsResponse(this)
        internal fun correctErrors(): Builder = apply { }
    }
}
