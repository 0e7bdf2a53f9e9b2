/*
 * Carries one nullable SuggesterStatus and is the type the client's deleteSuggester returns. Like
 * the other model types, it is built once through the companion invoke.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** The result of a DeleteSuggester request: the status of the deleted suggester. */
class DeleteSuggesterResponse private constructor(builder: Builder) {
    val suggester: SuggesterStatus? = builder.suggester

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    /**
     * The example prints this directly, so the status appears through its own toString, nested
     * inside the parentheses.
     */
    override fun toString(): String = buildString {
        append("DeleteSuggesterResponse(")
        append("suggester=$suggester")
        append(")")
    }

    /**
     * With only one field, the hash is that of the status, or 0 when it is null.
     */
    override fun hashCode(): Int {
        var result = suggester?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DeleteSuggesterResponse
        if (suggester != other.suggester) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var suggester: SuggesterStatus? = null

        @PublishedApi internal fun build(): DeleteSuggesterResponse = DeleteSuggesterResponse(this)
        /**
         * Makes no changes and returns the same builder.
         */
        internal fun correctErrors(): Builder = apply { }
    }
}
