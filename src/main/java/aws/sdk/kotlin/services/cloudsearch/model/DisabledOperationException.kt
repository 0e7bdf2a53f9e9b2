/*
 * Carries the code and message of a disabled-operation error. Outside this module an instance
 * comes from the companion's invoke, which runs a block on a fresh Builder and builds from it.
 * Equality and hashing read only these two fields, so stack trace and cause never affect them.
 */
package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/** The operation is disabled for the account. */
class DisabledOperationException private constructor(builder: Builder) : CloudSearchException() {
    val code: String? = builder.code
    override val message: String? = builder.message

    companion object {
        /**
         * For example, DisabledOperationException { code = "C" } yields code C and a null message.
         */
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    /**
     * Replaces Throwable's text, so a log shows DisabledOperationException(code=C,message=null).
     */
    override fun toString(): String = buildString {
        append("DisabledOperationException(")
        append("code=$code,")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DisabledOperationException
        if (code != other.code) return false
        if (message != other.message) return false
        return true
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor () {
        var code: String? = null
        var message: String? = null

        @PublishedApi internal fun build(): DisabledOperationException = DisabledOperationException(this)
        internal fun correctErrors(): Builder = apply { }
    }
}
