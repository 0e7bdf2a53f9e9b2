/*
 * Immutable options for a text-array field: an analysis scheme name, a default value, highlight
 * and return flags and a source-fields string, all nullable. It is made through the companion
 * invoke and its Builder. toString, hashCode and equals all walk the five fields in declaration
 * order, so any added member must be added in all three places and in the Builder.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** Options of a field holding an array of text strings. */
class TextArrayOptions private constructor(builder: Builder) {
    val analysisScheme: String? = builder.analysisScheme
    val defaultValue: String? = builder.defaultValue
    /**
     * A three-state flag: null means not set, which is distinct from false. equals treats null and
     * false as different values.
     */
    val highlightEnabled: Boolean? = builder.highlightEnabled
    val returnEnabled: Boolean? = builder.returnEnabled
    /**
     * Held as one String that is stored and compared exactly as given, with no splitting into
     * parts.
     */
    val sourceFields: String? = builder.sourceFields

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("TextArrayOptions(")
        append("analysisScheme=$analysisScheme,")
        append("defaultValue=$defaultValue,")
        append("highlightEnabled=$highlightEnabled,")
        append("returnEnabled=$returnEnabled,")
        append("sourceFields=$sourceFields")
        append(")")
    }

    /**
     * Example with only highlightEnabled = true set. The hash goes 0, then 31*0+0 = 0, then
     * 31*0+1231 = 1231 (Boolean true hashes to 1231 on the JVM), then 31*1231+0 = 38161, then
     * 31*38161+0 = 1182991.
     */
    override fun hashCode(): Int {
        var result = analysisScheme?.hashCode() ?: 0
        result = 31 * result + (defaultValue?.hashCode() ?: 0)
        result = 31 * result + (highlightEnabled?.hashCode() ?: 0)
        result = 31 * result + (returnEnabled?.hashCode() ?: 0)
        result = 31 * result + (sourceFields?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TextArrayOptions
        if (analysisScheme != other.analysisScheme) return false
        if (defaultValue != other.defaultValue) return false
        if (highlightEnabled != other.highlightEnabled) return false
        if (returnEnabled != other.returnEnabled) return false
        if (sourceFields != other.sourceFields) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var analysisScheme: String? = null
        var defaultValue: String? = null
        var highlightEnabled: Boolean? = null
        var returnEnabled: Boolean? = null
        var sourceFields: String? = null

        @PublishedApi internal fun build(): TextArrayOptions = TextArrayOptions(this)
        internal fun correctErrors(): Builder = apply { }
    }
}
