// Stand-in for the maker's Kotlin runtime: the query-protocol form serializer. It writes the
// QueryLiteral pairs first, `Name=value` for a field, `Outer.Inner=value` inside a nested struct
// and `Name.member.N=value` for list elements, URL-encoded and joined by `&`.
package aws.smithy.kotlin.runtime.serde.formurl

import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.ListSerializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import java.net.URLEncoder

data class FormUrlSerialName(val name: String) : FieldTrait

data class QueryLiteral(val key: String, val value: String) : FieldTrait

class FormUrlSerializer private constructor(
    private val prefix: String,
    private val pairs: MutableList<Pair<String, String>>,
) : Serializer {
    constructor() : this("", mutableListOf())

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer {
        descriptor.traits.filterIsInstance<QueryLiteral>().forEach { pairs += it.key to it.value }
        return StructWriter()
    }

    fun toByteArray(): ByteArray =
        pairs.joinToString("&") { (key, value) -> "${encode(key)}=${encode(value)}" }.encodeToByteArray()

    private fun encode(text: String) = URLEncoder.encode(text, Charsets.UTF_8)

    private fun keyOf(descriptor: SdkFieldDescriptor): String {
        val name = descriptor.traits.filterIsInstance<FormUrlSerialName>().firstOrNull()?.name
            ?: throw IllegalArgumentException("field has no FormUrlSerialName")
        return prefix + name
    }

    private inner class StructWriter : StructSerializer {
        override fun field(descriptor: SdkFieldDescriptor, value: String) {
            pairs += keyOf(descriptor) to value
        }

        override fun field(descriptor: SdkFieldDescriptor, value: Boolean) = field(descriptor, value.toString())

        override fun field(descriptor: SdkFieldDescriptor, value: Int) = field(descriptor, value.toString())

        override fun field(descriptor: SdkFieldDescriptor, value: Long) = field(descriptor, value.toString())

        override fun structField(descriptor: SdkFieldDescriptor, block: Serializer.() -> Unit) {
            FormUrlSerializer(keyOf(descriptor) + ".", pairs).block()
        }

        override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit) {
            val key = keyOf(descriptor)
            var n = 0
            object : ListSerializer {
                override fun serializeString(value: String) {
                    // Elements are always keyed Name.member.N from 1 here; the real serializer
                    // also honours flattened lists, keyed Name.N, and custom member names.
                    pairs += "$key.member.${++n}" to value
                }
            }.block()
        }

        override fun endStruct() {}
    }
}
