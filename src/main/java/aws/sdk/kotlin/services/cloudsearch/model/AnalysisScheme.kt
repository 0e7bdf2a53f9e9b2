/*
 * A named analysis scheme with a language and nested AnalysisOptions, built once from a Builder
 * block through the companion invoke. Its equals and hashCode delegate to the nested
 * AnalysisOptions, so two schemes match only when their options also match field by field.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** A text analysis scheme: its name, language and analysis options. */
class AnalysisScheme private constructor(builder: Builder) {
    /**
     * Stores the reference given to the builder; AnalysisOptions exposes only read-only
     * properties.
     */
    val analysisOptions: AnalysisOptions? = builder.analysisOptions
    val analysisSchemeLanguage: AnalysisSchemeLanguage? = builder.analysisSchemeLanguage
    val analysisSchemeName: String? = builder.analysisSchemeName

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    /**
     * The nested options print through their own toString, giving
     * AnalysisScheme(analysisOptions=AnalysisOptions(...),...).
     */
    override fun toString(): String = buildString {
        append("AnalysisScheme(")
        append("analysisOptions=$analysisOptions,")
        append("analysisSchemeLanguage=$analysisSchemeLanguage,")
        append("analysisSchemeName=$analysisSchemeName")
        append(")")
    }

    /**
     * The options hash seeds the result and is multiplied by 31 twice as the language and name
     * hashes are folded in.
     */
    override fun hashCode(): Int {
        var result = analysisOptions?.hashCode() ?: 0
        result = 31 * result + (analysisSchemeLanguage?.hashCode() ?: 0)
        result = 31 * result + (analysisSchemeName?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AnalysisScheme
        if (analysisOptions != other.analysisOptions) return false
        if (analysisSchemeLanguage != other.analysisSchemeLanguage) return false
        if (analysisSchemeName != other.analysisSchemeName) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var analysisOptions: AnalysisOptions? = null
        var analysisSchemeLanguage: AnalysisSchemeLanguage? = null
        var analysisSchemeName: String? = null

        @PublishedApi internal fun build(): AnalysisScheme = AnalysisScheme(this)
        /**
         * Makes no changes and returns the same builder.
         */
        internal fun correctErrors(): Builder = apply { }
    }
}
