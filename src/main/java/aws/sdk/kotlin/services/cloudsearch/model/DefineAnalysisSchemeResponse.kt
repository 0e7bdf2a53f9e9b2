/*
 * Wraps an AnalysisSchemeStatus in a single nullable field and is the type the client's
 * defineAnalysisScheme returns. Like the other model types, it is built once through the companion
 * invoke.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** The result of a DefineAnalysisScheme request: the status of the analysis scheme. */
class DefineAnalysisSchemeResponse private constructor(builder: Builder) {
    /**
     * Null when the builder leaves it unset.
     */
    val analysisScheme: AnalysisSchemeStatus? = builder.analysisScheme

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DefineAnalysisSchemeResponse(")
        append("analysisScheme=$analysisScheme")
        append(")")
    }

    /**
     * With only one field, the hash is that field's hash, or 0 when it is null.
     */
    override fun hashCode(): Int {
        var result = analysisScheme?.hashCode() ?: 0
        return result
    }

    /**
     * Equal only to another DefineAnalysisSchemeResponse whose status compares equal, which in
     * turn compares the scheme and its options.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DefineAnalysisSchemeResponse
        if (analysisScheme != other.analysisScheme) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var analysisScheme: AnalysisSchemeStatus? = null

        @PublishedApi internal fun build(): DefineAnalysisSchemeResponse = DefineAnalysisSchemeResponse(this)
        /**
         * Makes no changes and returns the same builder.
         */
        internal fun correctErrors(): Builder = apply { }
    }
}
