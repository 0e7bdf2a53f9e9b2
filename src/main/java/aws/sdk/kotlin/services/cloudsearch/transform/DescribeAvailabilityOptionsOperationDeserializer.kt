/*
 * Turns a DescribeAvailabilityOptions HTTP reply into either a thrown service exception or a
 * filled response builder. On failure, throwDescribeAvailabilityOptionsError buffers the body
 * once, parses the XML error document for its code and message, and maps the code to a typed
 * exception deserializer. It then attaches error metadata and throws. On success,
 * deserializeDescribeAvailabilityOptionsOperationBody reads the XML body in two steps: it enters
 * the DescribeAvailabilityOptionsResponse wrapper, then reads the nested result element and hands
 * its AvailabilityOptions element to a separate document reader.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.CloudSearchException
import aws.sdk.kotlin.services.cloudsearch.model.DescribeAvailabilityOptionsResponse
import aws.sdk.kotlin.services.cloudsearch.serde.DisabledOperationExceptionDeserializer
import aws.sdk.kotlin.services.cloudsearch.serde.InternalExceptionDeserializer
import aws.sdk.kotlin.services.cloudsearch.serde.InvalidTypeExceptionDeserializer
import aws.sdk.kotlin.services.cloudsearch.serde.ResourceNotFoundExceptionDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.xml.parseRestXmlErrorResponse
import aws.smithy.kotlin.runtime.http.HttpCall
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
 * Declared as Nothing, so it never returns; every path ends in a throw, either of the parse
 * failure or of the mapped exception.
 */
internal suspend fun throwDescribeAvailabilityOptionsError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read into memory once, and a copy of the call carrying that payload is what each
    // per-code deserializer below receives.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // An empty body is turned into an exception here so that it falls into the catch below. It
        // is then reported as a CloudSearchException with the response attached but no parsed
        // error details.
        checkNotNull(payload) { "unable to parse error from empty response" }
        parseRestXmlErrorResponse(payload)
    } catch (ex: Exception) {
        throw CloudSearchException("Failed to parse response as 'awsQuery' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Codes are matched exactly as sent; an unlisted code, for example "Throttling", falls to else
    // and yields a generic CloudSearchException carrying only the parsed message.
    val exception = when (errorDetails.code) {
        "InternalException" -> InternalExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFound" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "DisabledAction" -> DisabledOperationExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidType" -> InvalidTypeExceptionDeserializer().deserialize(context, wrappedCall)
        "LimitExceeded" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "BaseException" -> BaseExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CloudSearchException(errorDetails.message)
    }

    // Metadata is attached after the exception is built, so typed and generic exceptions alike
    // carry the response and the parsed error details.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeDescribeAvailabilityOptionsOperationBody(builder: DescribeAvailabilityOptionsResponse.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)
    // The wrapper descriptor has this single field, so its index is the value the unwrap check
    // below compares against.
    val DESCRIBE_AVAILABILITY_OPTIONS_RESULT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("DescribeAvailabilityOptionsResult"))
    val DESCRIBE_AVAILABILITY_OPTIONS_RESP_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("DescribeAvailabilityOptionsResponse"))
        field(DESCRIBE_AVAILABILITY_OPTIONS_RESULT_DESCRIPTOR)
    }

    // the result struct must be the first element inside the response wrapper
    val wrapper = deserializer.deserializeStruct(DESCRIBE_AVAILABILITY_OPTIONS_RESP_DESCRIPTOR)
    // A missing or different first element aborts with DeserializationException instead of leaving
    // the builder empty.
    if (wrapper.findNextFieldIndex() != DESCRIBE_AVAILABILITY_OPTIONS_RESULT_DESCRIPTOR.index) throw DeserializationException("failed to unwrap DescribeAvailabilityOptions response")

    val AVAILABILITYOPTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("AvailabilityOptions"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        // The result element is matched by this namespace and name, and AvailabilityOptions is the
        // only field read from it.
        trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
        trait(XmlSerialName("DescribeAvailabilityOptionsResult"))
        field(AVAILABILITYOPTIONS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Loops until findNextFieldIndex returns null at the end of the result element. Unknown
        // child elements are skipped so that extra fields do not fail parsing, and a repeated
        // AvailabilityOptions element overwrites the earlier value.
        loop@while (true) {
            when (findNextFieldIndex()) {
                AVAILABILITYOPTIONS_DESCRIPTOR.index -> builder.availabilityOptions = deserializeAvailabilityOptionsStatusDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
