/*
 * Names a domain and the expression within it; the client passes the built object to the
 * DeleteExpression serializer. Both names are plain nullable strings, and nothing here checks
 * them.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** The input of the DeleteExpression operation. */
class DeleteExpressionRequest private constructor(builder: Builder) {
    val domainName: String? = builder.domainName
    val expressionName: String? = builder.expressionName

    companion object {
        /**
         * The example program sets both fields in one block, separated by a semicolon.
         */
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteExpressionRequest(")
        append("domainName=$domainName,")
        append("expressionName=$expressionName")
        append(")")
    }

    /**
     * Combines the two names as 31 × hash(domainName) + hash(expressionName), with null counting
     * as 0.
     */
    override fun hashCode(): Int {
        var result = domainName?.hashCode() ?: 0
        result = 31 * result + (expressionName?.hashCode() ?: 0)
        return result
    }

    /**
     * Two requests are equal when both names match, so the same domain and expression give equal
     * requests with identical hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DeleteExpressionRequest
        if (domainName != other.domainName) return false
        if (expressionName != other.expressionName) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var domainName: String? = null
        var expressionName: String? = null

        @PublishedApi internal fun build(): DeleteExpressionRequest = DeleteExpressionRequest(this)
        /**
         * Makes no changes and returns the same builder.
         */
        internal fun correctErrors(): Builder = apply { }
    }
}
