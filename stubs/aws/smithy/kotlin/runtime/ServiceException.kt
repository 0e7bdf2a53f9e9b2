// Stand-in for the maker's Kotlin runtime: the base of every service exception, with the error
// metadata that the protocol layer records on it.
package aws.smithy.kotlin.runtime

import aws.smithy.kotlin.runtime.http.HttpResponse

open class ServiceException : RuntimeException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)

    var errorCode: String? = null
    var errorMessage: String? = null
    var requestId: String? = null
    var protocolResponse: HttpResponse? = null
}
