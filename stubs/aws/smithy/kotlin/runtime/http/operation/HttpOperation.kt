// Stand-in for the maker's Kotlin runtime: the serializer and deserializer contracts of an
// operation, in the newer (HttpSerializer/HttpDeserializer) and older (HttpSerialize/HttpDeserialize)
// forms.
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

interface HttpSerializer<I> {
    interface NonStreaming<I> : HttpSerializer<I> {
        fun serialize(context: ExecutionContext, input: I): HttpRequestBuilder
    }
}

interface HttpDeserializer<O> {
    interface NonStreaming<O> : HttpDeserializer<O> {
        fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): O
    }
}

interface HttpSerialize<I> {
    suspend fun serialize(context: ExecutionContext, input: I): HttpRequestBuilder
}

interface HttpDeserialize<O> {
    suspend fun deserialize(context: ExecutionContext, call: HttpCall): O
}
