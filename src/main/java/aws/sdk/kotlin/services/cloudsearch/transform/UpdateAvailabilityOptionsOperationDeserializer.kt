/*
 * Turns the HTTP reply of the UpdateAvailabilityOptions call into either a filled
 * UpdateAvailabilityOptionsResponse or a thrown CloudSearchException. The deserializer class
 * checks the status first. On failure, throwUpdateAvailabilityOptionsError reads the body, parses
 * the XML error code and maps it to a typed exception. On success, the body goes to
 * deserializeUpdateAvailabilityOptionsOperationBody, which unwraps the outer response element and
 * then the result element before filling the builder.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.CloudSearchException
import aws.sdk.kotlin.services.cloudsearch.model.UpdateAvailabilityOptionsResponse
import aws.sdk.kotlin.services.cloudsearch.serde.DisabledOperationExceptionDeserializer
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
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlDeserializer
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

/**
 * Returns Nothing because every path ends in a throw, so callers can treat a call to it as the end
 * of their branch.
 */
internal suspend fun throwUpdateAvailabilityOptionsError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body stream is read once here, and the bytes are rewrapped into a copied call so each
    // error deserializer below can read the payload again.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // An empty body gives a null payload; the resulting exception is caught below and rethrown
        // as a CloudSearchException that carries response metadata but no parsed error details.
        checkNotNull(payload) { "unable to parse error from empty response" }
        parseRestXmlErrorResponse(payload)
    } catch(ex: Exception) {
        val err = CloudSearchException("Failed to parse response as 'awsQuery' error", ex)
        err.setAseErrorMetadata(wrappedResponse, null)
        throw err
    }

    // The parsed code is matched exactly as a string. For example, "ResourceNotFound" selects the
    // ResourceNotFoundExceptionDeserializer, while any unlisted code falls back to a plain
    // CloudSearchException holding only the parsed message.
    val err: CloudSearchException = when (errorDetails.code) {
        "InternalException" -> InternalExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFound" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "DisabledAction" -> DisabledOperationExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidType" -> InvalidTypeExceptionDeserializer().deserialize(context, wrappedCall)
        "LimitExceeded" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
        "BaseException" -> BaseExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CloudSearchException(errorDetails.message)
    }

    // Whichever exception was chosen gets the raw response and the parsed error details attached
    // before it is thrown.
    err.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw err
}

internal fun deserializeUpdateAvailabilityOptionsOperationBody(builder: UpdateAvailabilityOptionsResponse.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)
    // unwrap input in the response body
    val resultDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("UpdateAvailabilityOptionsResult"))
    val docDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("UpdateAvailabilityOptionsResponse"))
        field(resultDescriptor)
    }

    // The document must open with the UpdateAvailabilityOptionsResult element. If the first field
    // found is anything else, or there is none, unwrapping fails.
    val wrapper = deserializer.deserializeStruct(docDescriptor)
    if (wrapper.findNextFieldIndex() != resultDescriptor.index) {
        throw DeserializationException("failed to unwrap UpdateAvailabilityOptions response")
    }

    val availabilityOptionsDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("AvailabilityOptions"))

    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
        trait(XmlSerialName("UpdateAvailabilityOptionsResult"))
        field(availabilityOptionsDescriptor)
    }


    // Fields are read until findNextFieldIndex returns null. Unknown elements are skipped rather
    // than rejected, and only AvailabilityOptions sets anything on the builder.
    deserializer.deserializeStruct(objDescriptor) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                availabilityOptionsDescriptor.index -> builder.availabilityOptions = deserializeAvailabilityOptionsStatusDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

class UpdateAvailabilityOptionsOperationDeserializer : HttpDeserialize<UpdateAvailabilityOptionsResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateAvailabilityOptionsResponse {
        val response = call.response
        // A non-success status never returns from this call, so the code after it only runs for
        // successful replies.
        if (!response.status.isSuccess()) throwUpdateAvailabilityOptionsError(context, call)
        val builder = UpdateAvailabilityOptionsResponse.Builder()
        // A null body skips parsing and leaves the builder with its defaults.
        response.body.readAll()?.let { deserializeUpdateAvailabilityOptionsOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
