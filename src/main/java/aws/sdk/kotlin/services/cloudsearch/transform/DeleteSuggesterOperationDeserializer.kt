/*
 * Turns the HTTP response of a DeleteSuggester call into either a DeleteSuggesterResponse or a
 * thrown exception. The deserializer class checks the status code first. A non-success status goes
 * to throwDeleteSuggesterError, which parses the XML error envelope and picks an exception
 * deserializer by error code. A success status has its body read and unwrapped by
 * deserializeDeleteSuggesterOperationBody, which fills the builder's suggester field before the
 * response is built.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.CloudSearchException
import aws.sdk.kotlin.services.cloudsearch.model.DeleteSuggesterResponse
import aws.sdk.kotlin.services.cloudsearch.serde.InternalExceptionDeserializer
import aws.sdk.kotlin.services.cloudsearch.serde.InvalidTypeExceptionDeserializer
import aws.sdk.kotlin.services.cloudsearch.serde.ResourceNotFoundExceptionDeserializer
import aws.sdk.kotlin.services.cloudsearch.serde.ValidationExceptionDeserializer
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
import aws.smithy.kotlin.runtime.serde.xml.XmlDeserializer
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

/**
 * The body is read fully into memory, and a copy of the call carrying that payload goes to the
 * per-code deserializers, because the original body stream has already been consumed.
 */
internal suspend fun throwDeleteSuggesterError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    val response = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = response)
    // A null body or one that fails to parse ends in a generic CloudSearchException. It keeps the
    // parse failure as its cause and gets metadata from the raw response, with no error details.
    val errorDetails = try {
        check(payload != null) { "unable to parse error from empty response" }
        parseRestXmlErrorResponse(payload)
    } catch (ex: Exception) {
        val exception = CloudSearchException("Failed to parse response as 'awsQuery' error", ex)
        setAseErrorMetadata(exception, response, null)
        throw exception
    }

    // The error code picks the exception type; for example, code "ResourceNotFound" is handled by
    // ResourceNotFoundExceptionDeserializer. Any unlisted code falls back to a generic
    // CloudSearchException that keeps only the parsed message.
    val exception = when (errorDetails.code) {
		"InternalException" -> InternalExceptionDeserializer().deserialize(context, wrappedCall)
		"ResourceNotFound" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
		"InvalidType" -> InvalidTypeExceptionDeserializer().deserialize(context, wrappedCall)
		"ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
		"BaseException" -> BaseExceptionDeserializer().deserialize(context, wrappedCall)
		else -> CloudSearchException(errorDetails.message)
    }

    // Metadata is attached to whichever exception was chosen before it is thrown.
    setAseErrorMetadata(exception, response, errorDetails)
    throw exception
}

/**
 * The payload nests the result inside two wrappers, DeleteSuggesterResponse and then
 * DeleteSuggesterResult, so one descriptor is used to step through the outer element and a second
 * to read the result's fields.
 */
internal fun deserializeDeleteSuggesterOperationBody(builder: DeleteSuggesterResponse.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)

    val ROOT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("DeleteSuggesterResult"))
    val OBJ_DESCRIPTOR_BUILDER = SdkObjectDescriptor.Builder()
	OBJ_DESCRIPTOR_BUILDER.trait(XmlSerialName("DeleteSuggesterResponse"))
	OBJ_DESCRIPTOR_BUILDER.field(ROOT_DESCRIPTOR)
    val OBJ_DESCRIPTOR = OBJ_DESCRIPTOR_BUILDER.build()

    // Step into the response wrapper until the result element is reached
    val unwrappedDeserializer = deserializer.deserializeStruct(OBJ_DESCRIPTOR)
    val rootTag = unwrappedDeserializer.findNextFieldIndex()
    // The first element inside the wrapper has to be the result element; anything else makes the
    // whole response unreadable.
    if (rootTag != ROOT_DESCRIPTOR.index) throw DeserializationException("failed to unwrap DeleteSuggester response")

    val SUGGESTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("Suggester"))
    val RESULT_OBJ_DESCRIPTOR_BUILDER = SdkObjectDescriptor.Builder()
    RESULT_OBJ_DESCRIPTOR_BUILDER.trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
    RESULT_OBJ_DESCRIPTOR_BUILDER.trait(XmlSerialName("DeleteSuggesterResult"))
	RESULT_OBJ_DESCRIPTOR_BUILDER.field(SUGGESTER_DESCRIPTOR)
    val RESULT_OBJ_DESCRIPTOR = RESULT_OBJ_DESCRIPTOR_BUILDER.build()

    // Fields are read until findNextFieldIndex returns null. Suggester is parsed as a nested
    // document, and any other element is skipped, so unknown elements do not break parsing.
    val fieldIterator = deserializer.deserializeStruct(RESULT_OBJ_DESCRIPTOR)
    loop@ while (true) {
		when (fieldIterator.findNextFieldIndex()) {
			SUGGESTER_DESCRIPTOR.index -> {
				builder.suggester = deserializeSuggesterStatusDocument(deserializer)
			}
			null -> break@loop
			else -> fieldIterator.skipValue()
		}
	}
}

class DeleteSuggesterOperationDeserializer : HttpDeserialize<DeleteSuggesterResponse> {
	override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeleteSuggesterResponse {
		val response = call.response
		// throwDeleteSuggesterError returns Nothing, so a non-success status never reaches the
		// builder.
		if (!response.status.isSuccess()) throwDeleteSuggesterError(context, call)
		val builder = DeleteSuggesterResponse.Builder()
		// A null body skips parsing, leaving the builder with its default values.
		response.body.readAll()?.let { deserializeDeleteSuggesterOperationBody(builder, it) }
		builder.correctErrors()
		return builder.build()
	}
}
