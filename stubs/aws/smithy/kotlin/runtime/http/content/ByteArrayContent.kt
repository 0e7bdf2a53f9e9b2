// Stand-in for the maker's Kotlin runtime: a body held in memory.
package aws.smithy.kotlin.runtime.http.content

import aws.smithy.kotlin.runtime.http.HttpBody

class ByteArrayContent(override val bytes: ByteArray) : HttpBody()
