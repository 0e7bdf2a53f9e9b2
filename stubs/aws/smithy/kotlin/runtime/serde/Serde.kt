// Stand-in for the maker's Kotlin runtime: the format-neutral serialization contracts (field and
// object descriptors, Serializer, Deserializer) and the result helpers of the serde layer.
package aws.smithy.kotlin.runtime.serde

/**
 * Only seven kinds exist here; the real SerialKind is a sealed class that also covers Double,
 * Timestamp, Blob, Map and Document.
 */
enum class SerialKind { Boolean, Integer, Long, String, Enum, Struct, List }

interface FieldTrait

class SdkFieldDescriptor(val kind: SerialKind, vararg traits: FieldTrait) {
    val traits: List<FieldTrait> = traits.toList()
    var index: Int = 0
        internal set
}

class SdkObjectDescriptor private constructor(val traits: List<FieldTrait>, val fields: List<SdkFieldDescriptor>) {
    class Builder {
        private val traits = mutableListOf<FieldTrait>()
        private val fields = mutableListOf<SdkFieldDescriptor>()

        fun trait(trait: FieldTrait) {
            traits += trait
        }

        fun field(field: SdkFieldDescriptor) {
            field.index = fields.size
            fields += field
        }

        fun build(): SdkObjectDescriptor = SdkObjectDescriptor(traits.toList(), fields.toList())
    }

    companion object {
        fun build(block: Builder.() -> Unit): SdkObjectDescriptor = Builder().apply(block).build()
    }
}

interface Serializer {
    fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer

    fun serializeStruct(descriptor: SdkObjectDescriptor, block: StructSerializer.() -> Unit) {
        beginStruct(descriptor).apply(block).endStruct()
    }
}

/**
 * Only String, Boolean, Int and Long fields can be written here; the real StructSerializer also
 * takes Double, Instant and other types.
 */
interface StructSerializer {
    fun field(descriptor: SdkFieldDescriptor, value: String)
    fun field(descriptor: SdkFieldDescriptor, value: Boolean)
    fun field(descriptor: SdkFieldDescriptor, value: Int)
    fun field(descriptor: SdkFieldDescriptor, value: Long)
    fun structField(descriptor: SdkFieldDescriptor, block: Serializer.() -> Unit)
    fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit)
    fun endStruct()
}

interface ListSerializer {
    fun serializeString(value: String)
}

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun Serializer.serializeStruct(descriptor: SdkObjectDescriptor, block: StructSerializer.() -> Unit) =
    serializeStruct(descriptor, block)

fun <T> StructSerializer.field(descriptor: SdkFieldDescriptor, value: T, serializeFn: (Serializer, T) -> Unit) {
    structField(descriptor) { serializeFn(this, value) }
}

interface Deserializer {
    fun deserializeStruct(descriptor: SdkObjectDescriptor): FieldIterator

    fun deserializeStruct(descriptor: SdkObjectDescriptor, block: FieldIterator.() -> Unit) {
        deserializeStruct(descriptor).block()
    }

    fun deserializeList(descriptor: SdkFieldDescriptor): ElementIterator

    interface FieldIterator {
        fun findNextFieldIndex(): Int?
        fun skipValue()
        fun deserializeString(): String
        fun deserializeBoolean(): Boolean
        fun deserializeInt(): Int
        fun deserializeLong(): Long
    }

    interface ElementIterator {
        fun hasNextElement(): Boolean
        fun nextHasValue(): Boolean
        fun deserializeString(): String
        fun deserializeNull(): Nothing?
    }
}

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun Deserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: Deserializer.FieldIterator.() -> Unit) =
    deserializeStruct(descriptor, block)

class DeserializationException : RuntimeException {
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}

fun Result<String>.parseBoolean(): Result<Boolean> = mapCatching { it.toBooleanStrict() }

fun Result<String>.parseInt(): Result<Int> = mapCatching { it.toInt() }

inline fun <T> Result<T>.getOrDeserializeErr(errorMessage: () -> String): T =
    getOrElse { throw DeserializationException(errorMessage(), it) }
