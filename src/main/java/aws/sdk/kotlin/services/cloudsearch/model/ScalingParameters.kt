/*
 * An immutable value holding a desired instance type and desired partition and replication counts.
 * It is built by running a block on a Builder through the companion invoke. toString, hashCode and
 * equals all cover the same three fields in declaration order, so a new field has to be added to
 * each of them and to the Builder.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** The desired instance type and partition and replication counts of a domain. */
class ScalingParameters private constructor(builder: Builder) {
    val desiredInstanceType: PartitionInstanceType? = builder.desiredInstanceType
    /**
     * This field is non-null and has no unset state. A builder that never sets it yields 0, which
     * equals and toString cannot tell apart from an explicit 0.
     */
    val desiredPartitionCount: Int = builder.desiredPartitionCount
    val desiredReplicationCount: Int = builder.desiredReplicationCount

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ScalingParameters(")
        append("desiredInstanceType=$desiredInstanceType,")
        append("desiredPartitionCount=$desiredPartitionCount,")
        append("desiredReplicationCount=$desiredReplicationCount")
        append(")")
    }

    /**
     * Example: instance type null, 2 partitions and 1 replica. The hash starts at 0, becomes
     * 31*0+2 = 2, then 31*2+1 = 63, because Int.hashCode is the value itself.
     */
    override fun hashCode(): Int {
        var result = desiredInstanceType?.hashCode() ?: 0
        result = 31 * result + desiredPartitionCount.hashCode()
        result = 31 * result + desiredReplicationCount.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ScalingParameters
        if (desiredInstanceType != other.desiredInstanceType) return false
        if (desiredPartitionCount != other.desiredPartitionCount) return false
        if (desiredReplicationCount != other.desiredReplicationCount) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var desiredInstanceType: PartitionInstanceType? = null
        var desiredPartitionCount: Int = 0
        var desiredReplicationCount: Int = 0

        @PublishedApi internal fun build(): ScalingParameters = ScalingParameters(this)
        internal fun correctErrors(): Builder = apply { }
    }
}
