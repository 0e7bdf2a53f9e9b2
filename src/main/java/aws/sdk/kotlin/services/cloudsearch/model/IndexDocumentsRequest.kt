/*
 * Holds the single domain name sent with a document-indexing request; it is filled on a Builder
 * within the companion's invoke block and stays null until set.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** The input of the IndexDocuments operation. */
class IndexDocumentsRequest private constructor(builder: Builder) {
    val domainName: String? = builder.domainName

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("IndexDocumentsRequest(")
        append("domainName=$domainName")
        append(")")
    }

    override fun hashCode(): Int {
        // Equals the hash of domainName, or 0 when it is null, so an unset request hashes as 0.
        var result = domainName?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as IndexDocumentsRequest
        // Two requests match exactly when their domain names match, including when both are null.
        if (domainName != other.domainName) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var domainName: String? = null

        @PublishedApi internal fun build(): IndexDocumentsRequest = IndexDocumentsRequest(this)
        internal fun correctErrors(): Builder = apply { }
    }
}
