/*
 * An immutable pairing of a suggester name with its DocumentSuggesterOptions, made by applying a
 * block to a Builder through the companion invoke and then calling build(). Both members are
 * nullable and stay null when the block leaves them unset. equals, hashCode and toString take
 * documentSuggesterOptions first, then suggesterName.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** A search suggester: its name and document suggester options. */
class Suggester private constructor(builder: Builder) {
    val documentSuggesterOptions: DocumentSuggesterOptions? = builder.documentSuggesterOptions
    val suggesterName: String? = builder.suggesterName

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("Suggester(")
        append("documentSuggesterOptions=$documentSuggesterOptions,")
        append("suggesterName=$suggesterName")
        append(")")
    }

    override fun hashCode(): Int {
        var result = documentSuggesterOptions?.hashCode() ?: 0
        result = 31 * result + (suggesterName?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The smart cast after the class check lets the field comparisons read the other
        // instance's members. The nested options are compared through
        // DocumentSuggesterOptions.equals.
        other as Suggester
        if (documentSuggesterOptions != other.documentSuggesterOptions) return false
        if (suggesterName != other.suggesterName) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var documentSuggesterOptions: DocumentSuggesterOptions? = null
        var suggesterName: String? = null

        @PublishedApi internal fun build(): Suggester = Suggester(this)
        internal fun correctErrors(): Builder = apply { }
    }
}
