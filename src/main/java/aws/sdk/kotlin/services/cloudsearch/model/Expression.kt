/*
 * Holds an expression's name and value as two nullable strings, set on a Builder within the block
 * given to the companion's invoke. Two instances are equal when both strings match, and the hash
 * mixes them in the same order.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** A named numeric expression usable for sorting or as a computed return field. */
class Expression private constructor(builder: Builder) {
    val expressionName: String? = builder.expressionName
    val expressionValue: String? = builder.expressionValue

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("Expression(")
        append("expressionName=$expressionName,")
        append("expressionValue=$expressionValue")
        append(")")
    }

    override fun hashCode(): Int {
        // Example: expressionName = "a" with no value gives 97, then 31 * 97 + 0 = 3007; with both
        // fields null the result is 0.
        var result = expressionName?.hashCode() ?: 0
        result = 31 * result + (expressionValue?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Expression
        // String comparison is exact and case-sensitive, so "Rank" and "rank" differ.
        if (expressionName != other.expressionName) return false
        if (expressionValue != other.expressionValue) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var expressionName: String? = null
        var expressionValue: String? = null

        @PublishedApi internal fun build(): Expression = Expression(this)
        internal fun correctErrors(): Builder = apply { }
    }
}
