/*
 * Carries one nullable ExpressionStatus and is the type the client's deleteExpression returns.
 * Like the other model types, it is built once through the companion invoke.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** The result of a DeleteExpression request: the status of the deleted expression. */
class DeleteExpressionResponse private constructor(builder: Builder) {
    val expression: ExpressionStatus? = builder.expression

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    /**
     * The example prints this directly, so the status appears through its own toString, nested
     * inside the parentheses.
     */
    override fun toString(): String = buildString {
        append("DeleteExpressionResponse(")
        append("expression=$expression")
        append(")")
    }

    /**
     * With only one field, the hash is that of the status, or 0 when it is null.
     */
    override fun hashCode(): Int {
        var result = expression?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DeleteExpressionResponse
        if (expression != other.expression) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var expression: ExpressionStatus? = null

        @PublishedApi internal fun build(): DeleteExpressionResponse = DeleteExpressionResponse(this)
        /**
         * Makes no changes and returns the same builder.
         */
        internal fun correctErrors(): Builder = apply { }
    }
}
