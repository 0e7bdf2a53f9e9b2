/*
 * Holds the two helpers that the DeleteExpression deserializer calls: one turns a failed response
 * into a typed exception and throws it, and the other reads a successful XML body into the
 * response builder. The error path reads the body once and wraps the bytes back into a copied
 * call, so each exception deserializer can read the payload again. The success path first steps
 * through the outer DeleteExpressionResponse element to the DeleteExpressionResult element, then
 * reads that element's fields.
 */
@file:JvmName("DeleteExpressionOperationDeserializerKt")

package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.CloudSearchException
import aws.sdk.kotlin.services.cloudsearch.model.DeleteExpressionResponse
import aws.sdk.kotlin.services.cloudsearch.serde.InternalExceptionDeserializer
import aws.sdk.kotlin.services.cloudsearch.serde.InvalidTypeExceptionDeserializer
import aws.sdk.kotlin.services.cloudsearch.serde.ResourceNotFoundExceptionDeserializer
import aws.sdk.kotlin.services.cloudsearch.serde.ValidationExceptionDeserializer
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
 * The return type is Nothing because every path ends in a throw, so the caller can treat a call
 * here as a terminal branch.
 */
internal suspend fun throwDeleteExpressionError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // readAll consumes the body stream, so the bytes are put back on a new response for later
    // readers.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // A missing body falls into the catch below, so it is reported as a CloudSearchException
        // that carries the response metadata but no parsed error details.
        if (payload == null) error("unable to parse error from empty response")
        parseRestXmlErrorResponse(payload)
    } catch (ex: Exception) {
        throw CloudSearchException("Failed to parse response as 'awsQuery' error", ex).also {
            it.setAseErrorMetadata(wrappedResponse, null)
        }
    }

    // The error code selects a deserializer. An unlisted code, for example "Throttling", falls
    // back to a plain CloudSearchException with the parsed message.
    val ex = when (errorDetails.code) {
        "InternalException" -> InternalExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFound" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidType" -> InvalidTypeExceptionDeserializer().deserialize(context, wrappedCall)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
        "BaseException" -> BaseExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CloudSearchException(errorDetails.message)
    }

    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeDeleteExpressionOperationBody(builder: DeleteExpressionResponse.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)

    // XmlDeserializer expects to enter a struct on deserialization but this operation's output
    // doesn't start with a top level struct. Unwrap the document by explicitly deserializing
    // the wrapper type with the correct descriptors.
    val UNWRAPPED_XML_HEADER = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("DeleteExpressionResult"))
    val UNWRAPPED_XML_OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("DeleteExpressionResponse"))
        field(UNWRAPPED_XML_HEADER)
    }

    deserializer.deserializeStruct(UNWRAPPED_XML_OBJ_DESCRIPTOR).apply {
        // The outer element's first field must be the DeleteExpressionResult header. Any other
        // field, or no field at all, stops deserialization with an exception.
        if (findNextFieldIndex() != UNWRAPPED_XML_HEADER.index) {
            throw DeserializationException("failed to unwrap DeleteExpression response")
        }
    }

    val EXPRESSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("Expression"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
        trait(XmlSerialName("DeleteExpressionResult"))
        field(EXPRESSION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are read until findNextFieldIndex returns null. Unknown elements are skipped, so
        // extra tags do not stop parsing.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                EXPRESSION_DESCRIPTOR.index -> builder.expression = deserializeExpressionStatusDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
