/*
 * Holds the lifecycle of one configuration option as five nullable values, set on a Builder inside
 * the companion's invoke block. The dates are java.time.Instant values and state is an OptionState
 * constant. toString, hashCode and equals walk the five fields in declaration order.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** The status of a domain configuration option: dates, version, state and pending deletion. */
class OptionStatus private constructor(builder: Builder) {
    /**
     * Instant equality compares seconds and nanoseconds, so two dates at the same instant match.
     */
    val creationDate: java.time.Instant? = builder.creationDate
    val updateDate: java.time.Instant? = builder.updateDate
    /**
     * A plain Int version counter, which is null when unset.
     */
    val updateVersion: Int? = builder.updateVersion
    val state: OptionState? = builder.state
    val pendingDeletion: Boolean? = builder.pendingDeletion

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("OptionStatus(")
        // Instants print through their own toString, in ISO-8601 form.
        append("creationDate=$creationDate,")
        append("updateDate=$updateDate,")
        append("updateVersion=$updateVersion,")
        append("state=$state,")
        append("pendingDeletion=$pendingDeletion")
        append(")")
    }

    override fun hashCode(): Int {
        var result = creationDate?.hashCode() ?: 0
        result = 31 * result + (updateDate?.hashCode() ?: 0)
        result = 31 * result + (updateVersion?.hashCode() ?: 0)
        // Enum hashes are identity-based on the JVM, so this total is stable within a run but can
        // differ between runs; equality is unaffected.
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (pendingDeletion?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as OptionStatus
        if (creationDate != other.creationDate) return false
        if (updateDate != other.updateDate) return false
        if (updateVersion != other.updateVersion) return false
        // Enum constants are singletons, so this compares them by identity.
        if (state != other.state) return false
        if (pendingDeletion != other.pendingDeletion) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var creationDate: java.time.Instant? = null
        var updateDate: java.time.Instant? = null
        var updateVersion: Int? = null
        var state: OptionState? = null
        var pendingDeletion: Boolean? = null

        @PublishedApi internal fun build(): OptionStatus = OptionStatus(this)
        internal fun correctErrors(): Builder = apply { }
    }
}
