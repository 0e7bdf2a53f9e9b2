package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/**
 * Container for the parameters to the `DescribeAvailabilityOptions` operation. Specifies the name of the domain you
 * want to describe. To show the active configuration and exclude any pending changes, set the `Deployed` option to `true`.
 */
class DescribeAvailabilityOptionsRequest private constructor(builder: Builder) {
    /**
     * Whether to display the deployed configuration (`true`) or include any pending changes (`false`).
     */
    val deployed: Boolean? = builder.deployed
    /**
     * The name of the domain you want to describe.
     */
    val domainName: String? = builder.domainName

    /**
     * An empty block builds a request with deployed and domainName both null. Neither is required.
     */
    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DescribeAvailabilityOptionsRequest(")
        append("deployed=$deployed,")
        append("domainName=$domainName")
        append(")")
    }

    override fun hashCode(): Int {
        // A null deployed or domainName adds 0. The factor of 31 keeps field order significant,
        // and both fields match equals.
        var result = deployed?.hashCode() ?: 0
        result = 31 * result + (domainName?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and foreign types before the cast that follows.
        if (javaClass != other?.javaClass) return false

        other as DescribeAvailabilityOptionsRequest

        if (deployed != other.deployed) return false
        if (domainName != other.domainName) return false

        return true
    }


    /**
     * Values already present carry over unless the block reassigns them. Setting a field to null
     * clears it in the copy.
     */
    inline fun copy(block: Builder.() -> Unit = {}): DescribeAvailabilityOptionsRequest = Builder(this).apply(block).build()

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var deployed: Boolean? = null
        var domainName: String? = null

        @PublishedApi internal constructor(x: DescribeAvailabilityOptionsRequest) : this() {
            this.deployed = x.deployed
            this.domainName = x.domainName
        }

        @PublishedApi internal fun build(): DescribeAvailabilityOptionsRequest = DescribeAvailabilityOptionsRequest(this)
        // Every field is nullable, so nothing is defaulted.
        internal fun correctErrors(): Builder = apply {  }
    }

}
