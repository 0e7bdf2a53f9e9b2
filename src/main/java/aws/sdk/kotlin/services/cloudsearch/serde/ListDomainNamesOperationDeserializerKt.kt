/*
 * Maps a failed ListDomainNames response to a thrown exception and reads a successful XML body
 * into the response builder. Error handling parses the XML error envelope, picks a deserializer by
 * error code, and attaches error metadata before throwing. The body reader walks the tags under
 * the unwrapped ListDomainNames result.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.CloudSearchException
import aws.sdk.kotlin.services.cloudsearch.model.ListDomainNamesResponse
import aws.sdk.kotlin.services.cloudsearch.transform.BaseExceptionDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.xml.parseRestXmlErrorResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.xml.xmlTagReader

internal fun throwListDomainNamesError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // A null payload is forced into the catch path, giving a generic CloudSearchException with
        // no parsed details.
        payload ?: error("unable to parse error from empty response")
        parseRestXmlErrorResponse(payload)
    } catch (ex: Exception) {
        val exception = CloudSearchException("Failed to parse response as 'awsQuery' error", ex)
        setAseErrorMetadata(exception, wrappedCall.response, null)
        throw exception
    }

    // Only the code "BaseException" has its own deserializer; any other code falls back to a plain
    // CloudSearchException carrying the parsed message.
    val deserializer = when (errorDetails.code) {
        "BaseException" -> BaseExceptionDeserializer()
        else -> null
    }

    val baseErrorException = deserializer?.deserialize(context, wrappedCall, payload)
        ?: CloudSearchException(errorDetails.message)

    setAseErrorMetadata(baseErrorException, wrappedResponse, errorDetails)
    throw baseErrorException
}

internal fun deserializeListDomainNamesOperationBody(builder: ListDomainNamesResponse.Builder, payload: ByteArray) {
    val root = xmlTagReader(payload)
    val rootIter = root.unwrapAwsQueryResponse("ListDomainNames")
            while (true) {
        val curr = rootIter.nextTag() ?: break
        when (curr.tagName) {
            "DomainNames" -> {
                builder.domainNames = deserializeDomainNameMapShape(curr)
            }
        }
        // Every tag, handled or not, is dropped, so its remaining content is skipped and tags
        // other than DomainNames are ignored.
        curr.drop()
    }
}
