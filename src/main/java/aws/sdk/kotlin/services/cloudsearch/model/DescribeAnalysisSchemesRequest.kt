/*
 * Models the input of a DescribeAnalysisSchemes call as an immutable value that is only built
 * through its nested mutable Builder. The companion invoke creates an empty Builder, runs the
 * caller's lambda on it, and build hands the Builder to the private constructor, which reads each
 * field once. All three fields are optional, so building never fails. copy starts from a Builder
 * seeded with this instance's fields, so only the fields the lambda sets differ.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/**
 * The input for the DescribeAnalysisSchemes operation.
 */
class DescribeAnalysisSchemesRequest private constructor(builder: Builder) {
    /**
     * The analysis schemes you want to describe.
     */
    val analysisSchemeNames: List<String>? = builder.analysisSchemeNames
    /**
     * Whether to display the deployed configuration (`true`) or include any pending changes (`false`).
     */
    val deployed: Boolean? = builder.deployed
    /**
     * The name of the domain you want to describe.
     */
    val domainName: String? = builder.domainName

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DescribeAnalysisSchemesRequest(")
        append("analysisSchemeNames=$analysisSchemeNames,")
        append("deployed=$deployed,")
        append("domainName=$domainName")
        append(")")
    }

    override fun hashCode(): Int {
        // Null fields count as 0 and each step multiplies by 31, so a request with every field
        // null hashes to 0.
        var result = analysisSchemeNames?.hashCode() ?: 0
        result = 31 * result + (deployed?.hashCode() ?: 0)
        result = 31 * result + (domainName?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Needs the exact same runtime class, so a null other returns false here.
        if (javaClass != other?.javaClass) return false

        other as DescribeAnalysisSchemesRequest

        if (analysisSchemeNames != other.analysisSchemeNames) return false
        if (deployed != other.deployed) return false
        if (domainName != other.domainName) return false

        return true
    }


    /**
     * Leaves this instance unchanged; with the default empty block it returns a distinct instance
     * equal to this one.
     */
    inline fun copy(block: Builder.() -> Unit = {}): DescribeAnalysisSchemesRequest = Builder(this).apply(block).build()

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var analysisSchemeNames: List<String>? = null
        var deployed: Boolean? = null
        var domainName: String? = null

        @PublishedApi internal constructor(x: DescribeAnalysisSchemesRequest) : this() {
            this.analysisSchemeNames = x.analysisSchemeNames
            this.deployed = x.deployed
            this.domainName = x.domainName
        }

        @PublishedApi internal fun build(): DescribeAnalysisSchemesRequest = DescribeAnalysisSchemesRequest(this)
        // Does nothing here, since no field of this request is required.
        internal fun correctErrors(): Builder = apply {  }
    }

}
