/*
 * Carries a scheme's analysis options as five nullable fields, which are filled in through a
 * Builder block passed to the companion invoke and fixed at construction. The stemming level is
 * typed as the AlgorithmicStemming enum. The dictionaries, stopwords and synonyms are free-form
 * strings that this class never parses. Equality, hashing and printing cover all five fields in
 * declaration order.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** Synonyms, stopwords, stemming and tokenization options of an analysis scheme. */
class AnalysisOptions private constructor(builder: Builder) {
    val algorithmicStemming: AlgorithmicStemming? = builder.algorithmicStemming
    val japaneseTokenizationDictionary: String? = builder.japaneseTokenizationDictionary
    val stemmingDictionary: String? = builder.stemmingDictionary
    /**
     * The example program passes the JSON array text ["a","the"] here as a single string.
     */
    val stopwords: String? = builder.stopwords
    val synonyms: String? = builder.synonyms

    companion object {
        /**
         * Any field the block leaves unset stays null in the built object.
         */
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    /**
     * Fields print comma-separated with no spaces, and a null field prints as null. The stemming
     * enum prints its constant name, such as Light, because AlgorithmicStemming does not override
     * toString.
     */
    override fun toString(): String = buildString {
        append("AnalysisOptions(")
        append("algorithmicStemming=$algorithmicStemming,")
        append("japaneseTokenizationDictionary=$japaneseTokenizationDictionary,")
        append("stemmingDictionary=$stemmingDictionary,")
        append("stopwords=$stopwords,")
        append("synonyms=$synonyms")
        append(")")
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, with null counting as 0. When
     * only synonyms is set, the result is just synonyms.hashCode(), because the earlier zeros stay
     * zero.
     */
    override fun hashCode(): Int {
        var result = algorithmicStemming?.hashCode() ?: 0
        result = 31 * result + (japaneseTokenizationDictionary?.hashCode() ?: 0)
        result = 31 * result + (stemmingDictionary?.hashCode() ?: 0)
        result = 31 * result + (stopwords?.hashCode() ?: 0)
        result = 31 * result + (synonyms?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares field by field with ==, so the strings compare by content and the enum by identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AnalysisOptions
        if (algorithmicStemming != other.algorithmicStemming) return false
        if (japaneseTokenizationDictionary != other.japaneseTokenizationDictionary) return false
        if (stemmingDictionary != other.stemmingDictionary) return false
        if (stopwords != other.stopwords) return false
        if (synonyms != other.synonyms) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var algorithmicStemming: AlgorithmicStemming? = null
        var japaneseTokenizationDictionary: String? = null
        var stemmingDictionary: String? = null
        var stopwords: String? = null
        var synonyms: String? = null

        @PublishedApi internal fun build(): AnalysisOptions = AnalysisOptions(this)
        /**
         * Makes no changes and returns the same builder.
         */
        internal fun correctErrors(): Builder = apply { }
    }
}
