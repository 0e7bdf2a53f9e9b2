/*
 * Models the result of a DescribeAnalysisSchemes call as an immutable value built through its
 * nested Builder, the same way the request is built. Unlike the request, analysisSchemes is
 * required: the constructor throws IllegalArgumentException when the Builder still holds null.
 * correctErrors replaces that null with an empty list, so calling it before build turns a missing
 * list into an empty result instead of an exception.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/**
 * The result of a DescribeAnalysisSchemes request. Contains the analysis schemes configured for the domain specified
 * in the request.
 */
class DescribeAnalysisSchemesResponse private constructor(builder: Builder) {
    /**
     * The analysis scheme descriptions.
     */
    val analysisSchemes: List<AnalysisSchemeStatus> = builder.analysisSchemes
        ?: throw IllegalArgumentException("A non-null value must be provided for analysisSchemes")

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DescribeAnalysisSchemesResponse(")
        append("analysisSchemes=$analysisSchemes")
        append(")")
    }

    override fun hashCode(): Int {
        // The hash is just the list's own hash, since the field is never null.
        var result = analysisSchemes.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DescribeAnalysisSchemesResponse

        // List equality compares elements in order, so the same schemes in a different order are
        // not equal.
        if (analysisSchemes != other.analysisSchemes) return false

        return true
    }


    inline fun copy(block: Builder.() -> Unit = {}): DescribeAnalysisSchemesResponse = Builder(this).apply(block).build()

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var analysisSchemes: List<AnalysisSchemeStatus>? = null

        @PublishedApi internal constructor(x: DescribeAnalysisSchemesResponse) : this() {
            this.analysisSchemes = x.analysisSchemes
        }

        @PublishedApi internal fun build(): DescribeAnalysisSchemesResponse = DescribeAnalysisSchemesResponse(this)
        // Must run before build to have any effect; a list that is already set, even an empty one,
        // is kept as it is.
        internal fun correctErrors(): Builder = apply {
            if (analysisSchemes == null) analysisSchemes = listOf()
        }
    }

}
