package aws.sdk.kotlin.services.cloudsearch.model

import aws.smithy.kotlin.runtime.ServiceException

/** Base class of the exceptions raised by the cloudsearch service. */
open class CloudSearchException : ServiceException {
    /**
     * Mirrors ServiceException's constructors so subclasses can pass a message and a cause.
     */
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
