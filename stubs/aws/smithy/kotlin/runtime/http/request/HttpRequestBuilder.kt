// Stand-in for the maker's Kotlin runtime: the request that a serializer fills in.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod

class HttpRequestBuilder {
    /**
     * Defaults to POST here; the runtime defaults to GET.
     */
    var method: HttpMethod = HttpMethod.POST
    val url = UrlBuilder()
    val headers = HeadersBuilder()
    var body: HttpBody = HttpBody.Empty
}

class UrlBuilder {
    val path = UrlPathBuilder()
}

class UrlPathBuilder {
    var encoded: String = ""
}

class HeadersBuilder {
    private val values = sortedMapOf<String, String>(String.CASE_INSENSITIVE_ORDER)

    val entries: Map<String, String> get() = values

    fun setMissing(name: String, value: String) {
        values.putIfAbsent(name, value)
    }
}

/** The older form of setting the URL: `url { path = "/" }`. */
class UrlPathBlock {
    var path: String = ""
}

fun HttpRequestBuilder.url(block: UrlPathBlock.() -> Unit) {
    url.path.encoded = UrlPathBlock().apply(block).path
}
