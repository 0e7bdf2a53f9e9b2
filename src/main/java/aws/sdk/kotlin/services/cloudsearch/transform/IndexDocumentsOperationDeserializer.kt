/*
 * Turns the HTTP response of the IndexDocuments call into either a response object or a thrown
 * exception. On success the body is read fully, the IndexDocumentsResponse wrapper element is
 * entered, and the FieldNames list inside IndexDocumentsResult is collected onto a builder. On a
 * non-success status the body is parsed as a REST-XML error. Its code selects a specific exception
 * deserializer, and the exception is thrown with the response and the parsed details attached as
 * metadata.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.CloudSearchException
import aws.sdk.kotlin.services.cloudsearch.model.IndexDocumentsResponse
import aws.sdk.kotlin.services.cloudsearch.serde.InternalExceptionDeserializer
import aws.sdk.kotlin.services.cloudsearch.serde.ResourceNotFoundExceptionDeserializer
import aws.sdk.kotlin.services.cloudsearch.serde.ValidationExceptionDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.xml.parseRestXmlErrorResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlDeserializer
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal class IndexDocumentsOperationDeserializer : HttpDeserialize<IndexDocumentsResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): IndexDocumentsResponse {
        // throwIndexDocumentsError returns Nothing, so for any non-success status control never
        // reaches the body parsing below.
        if (!call.response.status.isSuccess()) throwIndexDocumentsError(context, call)

        val builder = IndexDocumentsResponse.Builder()
        // When readAll yields null, parsing is skipped and fieldNames is never assigned before
        // build.
        call.response.body.readAll()?.let { deserializeIndexDocumentsOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}

internal suspend fun throwIndexDocumentsError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body bytes are re-attached to a copied call, so each exception deserializer below
    // receives a response carrying the same payload.
    val body = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(body)
    val wrappedCall = call.copy(response = wrappedResponse)

    var errorDetails: ErrorDetails

    try {
        // A null body or any parse failure becomes a generic CloudSearchException. It wraps the
        // cause and carries the raw response, but has no parsed error details.
        if (body == null) error("unable to parse error from empty response")
        errorDetails = parseRestXmlErrorResponse(body)
    } catch (ex: Exception) {
        val exception = CloudSearchException("Failed to parse response as 'awsQuery' error", ex)
        exception.setAseErrorMetadata(wrappedResponse = wrappedResponse, parsedError = null)
        throw exception
    }

    // The error code picks the exception type. For example, a code of ResourceNotFound yields the
    // ResourceNotFoundExceptionDeserializer result, while an unrecognised code yields a plain
    // CloudSearchException holding only the parsed message.
    val parsedException: CloudSearchException = when (errorDetails.code) {
        "InternalException" -> InternalExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFound" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
        "BaseException" -> BaseExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CloudSearchException(errorDetails.message)
    }

    parsedException.setAseErrorMetadata(wrappedResponse = wrappedResponse, parsedError = errorDetails)
    throw parsedException
}

internal fun deserializeIndexDocumentsOperationBody(builder: IndexDocumentsResponse.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)
    // the result struct is wrapped in an IndexDocumentsResponse element that has to be entered first
    val INDEXDOCUMENTSRESULT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("IndexDocumentsResult"))
    run {
        val wrapperDescriptor = SdkObjectDescriptor.build {
            trait(XmlSerialName("IndexDocumentsResponse"))
            field(INDEXDOCUMENTSRESULT_DESCRIPTOR)
        }
        val wrapper = deserializer.deserializeStruct(wrapperDescriptor)
        // Only the first field of the wrapper is checked. Anything other than
        // IndexDocumentsResult, including no field at all, aborts with a DeserializationException.
        // The wrapper is not looped over, so the next deserializeStruct starts inside it.
        if (wrapper.findNextFieldIndex() != INDEXDOCUMENTSRESULT_DESCRIPTOR.index) throw DeserializationException("failed to unwrap IndexDocuments response")
    }

    val FIELDNAMES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, XmlSerialName("FieldNames"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
        trait(XmlSerialName("IndexDocumentsResult"))
        field(FIELDNAMES_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Entries without a value are consumed with deserializeNull and dropped. For
                // example, a list of three members where one is empty yields a two-element
                // fieldNames.
                FIELDNAMES_DESCRIPTOR.index -> builder.fieldNames = buildList {
                    val list0 = deserializer.deserializeList(FIELDNAMES_DESCRIPTOR)
                    while (list0.hasNextElement()) {
                        if (list0.nextHasValue()) {
                            add(list0.deserializeString())
                        } else {
                            list0.deserializeNull()
                        }
                    }
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
