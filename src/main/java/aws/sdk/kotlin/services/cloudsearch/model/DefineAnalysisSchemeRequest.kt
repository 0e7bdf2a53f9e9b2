/*
 * Bundles the target domain name with the AnalysisScheme to define; the client hands the built
 * object to the operation's serializer unchanged. Both fields are nullable, and nothing here
 * requires either one to be set.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** The input of the DefineAnalysisScheme operation. */
class DefineAnalysisSchemeRequest private constructor(builder: Builder) {
    val domainName: String? = builder.domainName
    /**
     * A nested scheme with its own options; equality and hashing recurse through both levels.
     */
    val analysisScheme: AnalysisScheme? = builder.analysisScheme

    companion object {
        /**
         * The example program calls this inside a loop, building one request per scheme.
         */
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DefineAnalysisSchemeRequest(")
        append("domainName=$domainName,")
        append("analysisScheme=$analysisScheme")
        append(")")
    }

    /**
     * The domainName hash is multiplied by 31 and added to the scheme hash, with nulls counting as
     * 0.
     */
    override fun hashCode(): Int {
        var result = domainName?.hashCode() ?: 0
        result = 31 * result + (analysisScheme?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DefineAnalysisSchemeRequest
        if (domainName != other.domainName) return false
        if (analysisScheme != other.analysisScheme) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var domainName: String? = null
        var analysisScheme: AnalysisScheme? = null

        @PublishedApi internal fun build(): DefineAnalysisSchemeRequest = DefineAnalysisSchemeRequest(this)
        /**
         * Makes no changes and returns the same builder.
         */
        internal fun correctErrors(): Builder = apply { }
    }
}
