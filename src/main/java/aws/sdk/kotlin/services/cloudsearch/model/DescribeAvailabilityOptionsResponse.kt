/*
 * Models the result of a DescribeAvailabilityOptions call as an immutable value with one optional
 * field. It is built through the nested Builder, either by the companion invoke or by copy, which
 * seeds the Builder from an existing instance. Building never fails because the field may stay
 * null. The Builder also takes a nested lambda that builds the AvailabilityOptionsStatus in place.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/**
 * The result of a `DescribeAvailabilityOptions` request.
 */
class DescribeAvailabilityOptionsResponse private constructor(builder: Builder) {
    /**
     * The availability options configured for the domain.
     */
    val availabilityOptions: AvailabilityOptionsStatus? = builder.availabilityOptions

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DescribeAvailabilityOptionsResponse(")
        append("availabilityOptions=$availabilityOptions")
        append(")")
    }

    override fun hashCode(): Int {
        // A null field hashes to 0.
        var result = availabilityOptions?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DescribeAvailabilityOptionsResponse

        if (availabilityOptions != other.availabilityOptions) return false

        return true
    }


    inline fun copy(block: Builder.() -> Unit = {}): DescribeAvailabilityOptionsResponse = Builder(this).apply(block).build()

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var availabilityOptions: AvailabilityOptionsStatus? = null

        @PublishedApi internal constructor(x: DescribeAvailabilityOptionsResponse) : this() {
            this.availabilityOptions = x.availabilityOptions
        }

        @PublishedApi internal fun build(): DescribeAvailabilityOptionsResponse = DescribeAvailabilityOptionsResponse(this)
        // Does nothing, because the only field is optional.
        internal fun correctErrors(): Builder = apply {  }
        // Replaces any value set earlier with a new one built from block alone; fields of the
        // earlier value are not merged in.
        fun availabilityOptions(block: AvailabilityOptionsStatus.Builder.() -> Unit) {
            availabilityOptions = AvailabilityOptionsStatus(block)
        }
    }

}
