// Stand-in for the maker's Kotlin runtime: XML reading over the JDK's DOM parser, in the two forms
// the code uses: the descriptor-driven XmlDeserializer and the tag-by-tag XmlTagReader.
package aws.smithy.kotlin.runtime.serde.xml

import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import org.w3c.dom.Element
import org.xml.sax.helpers.DefaultHandler
import javax.xml.parsers.DocumentBuilderFactory

data class XmlSerialName(val name: String) : FieldTrait

data class XmlNamespace(val uri: String) : FieldTrait

/** Marks the descriptor of an error document: its struct is the `<Error>` element. */
object XmlError : FieldTrait

internal fun parseXml(payload: ByteArray): Element = try {
    DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }.newDocumentBuilder()
        .apply { setErrorHandler(DefaultHandler()) }
        .parse(payload.inputStream()).documentElement
} catch (ex: Exception) {
    throw DeserializationException("invalid XML: ${ex.message}", ex)
}

internal val Element.name: String get() = localName ?: tagName

internal fun Element.childElements(): List<Element> =
    (0 until childNodes.length).map { childNodes.item(it) }.filterIsInstance<Element>()

private fun Element.text(): String {
    if (childElements().isNotEmpty()) throw DeserializationException("expected text in <$name>, found elements")
    return textContent
}

/**
 * Reads a document through descriptors: the first [deserializeStruct] enters the root element; once
 * a field iterator has matched a field, [deserializeStruct], [deserializeList] and the value reads
 * apply to that field's element.
 */
class XmlDeserializer(payload: ByteArray) : Deserializer {
    private var current: Element = parseXml(payload)

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): Deserializer.FieldIterator {
        var element = current
        if (XmlError in descriptor.traits && element.name == "ErrorResponse") {
            element = element.childElements().firstOrNull { it.name == "Error" }
                ?: throw DeserializationException("no <Error> in <ErrorResponse>")
        }
        return Fields(element.childElements().iterator(), descriptor.fields)
    }

    /**
     * Lists are always read from <member> children here; the real deserializer also follows
     * flattened lists and custom member names from the field traits.
     */
    override fun deserializeList(descriptor: SdkFieldDescriptor): Deserializer.ElementIterator =
        Members(current.childElements().filter { it.name == "member" }.iterator())

    private inner class Fields(
        private val children: Iterator<Element>,
        private val fields: List<SdkFieldDescriptor>,
    ) : Deserializer.FieldIterator {
        override fun findNextFieldIndex(): Int? {
            for (child in children) {
                val field = fields.firstOrNull { XmlSerialName(child.name) in it.traits } ?: continue
                current = child
                return field.index
            }
            return null
        }

        // This does nothing here, unlike the real iterator, which consumes the current value;
        // findNextFieldIndex here passes over unmatched children by itself instead of reporting
        // them as unknown fields.
        override fun skipValue() {}

        override fun deserializeString(): String = current.text()

        override fun deserializeBoolean(): Boolean = when (val text = current.text().trim()) {
            "true" -> true
            "false" -> false
            else -> throw DeserializationException("expected boolean, found `$text`")
        }

        override fun deserializeInt(): Int = current.text().trim().let {
            it.toIntOrNull() ?: throw DeserializationException("expected int, found `$it`")
        }

        override fun deserializeLong(): Long = current.text().trim().let {
            it.toLongOrNull() ?: throw DeserializationException("expected long, found `$it`")
        }
    }

    private class Members(private val members: Iterator<Element>) : Deserializer.ElementIterator {
        private var next: Element? = null

        private fun peek(): Element? = next ?: (if (members.hasNext()) members.next() else null).also { next = it }

        private fun take(): Element = peek().also { next = null } ?: throw DeserializationException("no more list elements")

        override fun hasNextElement(): Boolean = peek() != null

        override fun nextHasValue(): Boolean = peek()?.let { it.hasChildNodes() } ?: false

        override fun deserializeString(): String = take().text()

        override fun deserializeNull(): Nothing? {
            take()
            return null
        }
    }
}

/** Reads one element's children tag by tag. */
class XmlTagReader internal constructor(internal val element: Element) {
    private val children = element.childElements().iterator()
    private var dropped = false

    val tagName: String get() = element.name

    fun nextTag(): XmlTagReader? = if (!dropped && children.hasNext()) XmlTagReader(children.next()) else null

    /** Skips whatever of this element is still unread. */
    fun drop() {
        dropped = true
    }
}

fun xmlTagReader(payload: ByteArray): XmlTagReader = XmlTagReader(parseXml(payload))

fun XmlTagReader.tryData(): Result<String> = runCatching { element.text() }
