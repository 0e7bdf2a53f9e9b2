/*
 * Pairs an Expression with the OptionStatus that describes it, both nullable, built through a
 * Builder in the companion's invoke block. Equality delegates to the nested objects' own equals,
 * and the hash combines their hashes.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** The configuration and status of an expression. */
class ExpressionStatus private constructor(builder: Builder) {
    val options: Expression? = builder.options
    val status: OptionStatus? = builder.status

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ExpressionStatus(")
        append("options=$options,")
        append("status=$status")
        append(")")
    }

    override fun hashCode(): Int {
        var result = options?.hashCode() ?: 0
        // OptionStatus mixes in an enum's hash, which on the JVM is identity-based, so this value
        // can change between runs while equality stays the same; don't store it across runs.
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ExpressionStatus
        if (options != other.options) return false
        if (status != other.status) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var options: Expression? = null
        var status: OptionStatus? = null

        @PublishedApi internal fun build(): ExpressionStatus = ExpressionStatus(this)
        internal fun correctErrors(): Builder = apply { }
    }
}
