/*
 * Immutable options for a single text field: analysis scheme, default value, highlight, return and
 * sort flags, and one source field, all nullable. It is built through the companion invoke's
 * Builder block. The six fields feed toString, hashCode and equals in the same order, so a change
 * to one member must be made in all three methods and in the Builder.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** Options of a text field. */
class TextOptions private constructor(builder: Builder) {
    val analysisScheme: String? = builder.analysisScheme
    val defaultValue: String? = builder.defaultValue
    val highlightEnabled: Boolean? = builder.highlightEnabled
    val returnEnabled: Boolean? = builder.returnEnabled
    /**
     * This flag exists here but not in TextArrayOptions. Like the other flags, null means unset
     * and is not equal to false.
     */
    val sortEnabled: Boolean? = builder.sortEnabled
    val sourceField: String? = builder.sourceField

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("TextOptions(")
        append("analysisScheme=$analysisScheme,")
        append("defaultValue=$defaultValue,")
        append("highlightEnabled=$highlightEnabled,")
        append("returnEnabled=$returnEnabled,")
        append("sortEnabled=$sortEnabled,")
        append("sourceField=$sourceField")
        append(")")
    }

    override fun hashCode(): Int {
        var result = analysisScheme?.hashCode() ?: 0
        result = 31 * result + (defaultValue?.hashCode() ?: 0)
        result = 31 * result + (highlightEnabled?.hashCode() ?: 0)
        result = 31 * result + (returnEnabled?.hashCode() ?: 0)
        result = 31 * result + (sortEnabled?.hashCode() ?: 0)
        result = 31 * result + (sourceField?.hashCode() ?: 0)
        return result
    }

    /**
     * Fields are compared one by one, and the first mismatch returns false. A TextArrayOptions
     * holding the same values is never equal, because the class check fails first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TextOptions
        if (analysisScheme != other.analysisScheme) return false
        if (defaultValue != other.defaultValue) return false
        if (highlightEnabled != other.highlightEnabled) return false
        if (returnEnabled != other.returnEnabled) return false
        if (sortEnabled != other.sortEnabled) return false
        if (sourceField != other.sourceField) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var analysisScheme: String? = null
        var defaultValue: String? = null
        var highlightEnabled: Boolean? = null
        var returnEnabled: Boolean? = null
        var sortEnabled: Boolean? = null
        var sourceField: String? = null

        @PublishedApi internal fun build(): TextOptions = TextOptions(this)
        internal fun correctErrors(): Builder = apply { }
    }
}
