/*
 * Sends cloudsearch configuration operations over the JDK's java.net.http client and turns each
 * reply into a typed response. Each public operation hands two lambdas to execute. One builds an
 * HttpRequestBuilder from the input through that operation's serializer, and the other turns the
 * finished HttpCall into the response through its deserializer. execute creates one
 * ExecutionContext, then serializes, calls send and deserializes, strictly in that order. send
 * copies the method, path, headers and body onto a JDK request, then wraps the JDK reply back into
 * a runtime HttpResponse backed by a byte array.
 */
package aws.sdk.kotlin.services.cloudsearch

import aws.sdk.kotlin.services.cloudsearch.model.DefineAnalysisSchemeRequest
import aws.sdk.kotlin.services.cloudsearch.model.DefineAnalysisSchemeResponse
import aws.sdk.kotlin.services.cloudsearch.model.DeleteExpressionRequest
import aws.sdk.kotlin.services.cloudsearch.model.DeleteExpressionResponse
import aws.sdk.kotlin.services.cloudsearch.model.DeleteSuggesterRequest
import aws.sdk.kotlin.services.cloudsearch.model.DeleteSuggesterResponse
import aws.sdk.kotlin.services.cloudsearch.model.DescribeAnalysisSchemesRequest
import aws.sdk.kotlin.services.cloudsearch.model.DescribeAnalysisSchemesResponse
import aws.sdk.kotlin.services.cloudsearch.model.DescribeAvailabilityOptionsRequest
import aws.sdk.kotlin.services.cloudsearch.model.DescribeAvailabilityOptionsResponse
import aws.sdk.kotlin.services.cloudsearch.model.IndexDocumentsRequest
import aws.sdk.kotlin.services.cloudsearch.model.IndexDocumentsResponse
import aws.sdk.kotlin.services.cloudsearch.model.ListDomainNamesRequest
import aws.sdk.kotlin.services.cloudsearch.model.ListDomainNamesResponse
import aws.sdk.kotlin.services.cloudsearch.model.UpdateAvailabilityOptionsRequest
import aws.sdk.kotlin.services.cloudsearch.model.UpdateAvailabilityOptionsResponse
import aws.sdk.kotlin.services.cloudsearch.serde.DefineAnalysisSchemeOperationDeserializer
import aws.sdk.kotlin.services.cloudsearch.serde.DefineAnalysisSchemeOperationSerializer
import aws.sdk.kotlin.services.cloudsearch.serde.DescribeAnalysisSchemesOperationDeserializer
import aws.sdk.kotlin.services.cloudsearch.serde.DescribeAnalysisSchemesOperationSerializer
import aws.sdk.kotlin.services.cloudsearch.serde.DescribeAvailabilityOptionsOperationDeserializer
import aws.sdk.kotlin.services.cloudsearch.serde.ListDomainNamesOperationDeserializer
import aws.sdk.kotlin.services.cloudsearch.serde.ListDomainNamesOperationSerializer
import aws.sdk.kotlin.services.cloudsearch.transform.DeleteExpressionOperationDeserializer
import aws.sdk.kotlin.services.cloudsearch.transform.DeleteExpressionOperationSerializer
import aws.sdk.kotlin.services.cloudsearch.transform.DeleteSuggesterOperationDeserializer
import aws.sdk.kotlin.services.cloudsearch.transform.DeleteSuggesterOperationSerializer
import aws.sdk.kotlin.services.cloudsearch.transform.DescribeAvailabilityOptionsOperationSerializer
import aws.sdk.kotlin.services.cloudsearch.transform.IndexDocumentsOperationDeserializer
import aws.sdk.kotlin.services.cloudsearch.transform.IndexDocumentsOperationSerializer
import aws.sdk.kotlin.services.cloudsearch.transform.UpdateAvailabilityOptionsOperationDeserializer
import aws.sdk.kotlin.services.cloudsearch.transform.UpdateAvailabilityOptionsOperationSerializer
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse.BodyHandlers

/**
 * A client for the cloudsearch configuration API (2013-01-01) at the service's [endpoint] URL. An
 * error reply ends in the typed exception that the operation's deserializer throws.
 */
class CloudSearchClient(private val endpoint: String) {
    /**
     * One JDK client, created along with this object and reused by every send.
     */
    private val http = HttpClient.newHttpClient()

    /**
     * Like describeAnalysisSchemes, describeAvailabilityOptions and listDomainNames, this reads
     * the whole reply body into a byte array and passes it to the deserializer along with the
     * call.
     */
    suspend fun defineAnalysisScheme(input: DefineAnalysisSchemeRequest): DefineAnalysisSchemeResponse = execute(
        { DefineAnalysisSchemeOperationSerializer().serialize(it, input) },
        { context, call -> DefineAnalysisSchemeOperationDeserializer().deserialize(context, call, call.response.body.readAll()) },
    )

    suspend fun describeAnalysisSchemes(input: DescribeAnalysisSchemesRequest): DescribeAnalysisSchemesResponse = execute(
        { DescribeAnalysisSchemesOperationSerializer().serialize(it, input) },
        { context, call -> DescribeAnalysisSchemesOperationDeserializer().deserialize(context, call, call.response.body.readAll()) },
    )

    suspend fun describeAvailabilityOptions(input: DescribeAvailabilityOptionsRequest): DescribeAvailabilityOptionsResponse = execute(
        { DescribeAvailabilityOptionsOperationSerializer().serialize(it, input) },
        { context, call -> DescribeAvailabilityOptionsOperationDeserializer().deserialize(context, call, call.response.body.readAll()) },
    )

    /**
     * Like deleteExpression, deleteSuggester and indexDocuments, this passes only the context and
     * the call, so any reading of the body is left to the deserializer.
     */
    suspend fun updateAvailabilityOptions(input: UpdateAvailabilityOptionsRequest): UpdateAvailabilityOptionsResponse = execute(
        { UpdateAvailabilityOptionsOperationSerializer().serialize(it, input) },
        { context, call -> UpdateAvailabilityOptionsOperationDeserializer().deserialize(context, call) },
    )

    suspend fun deleteExpression(input: DeleteExpressionRequest): DeleteExpressionResponse = execute(
        { DeleteExpressionOperationSerializer().serialize(it, input) },
        { context, call -> DeleteExpressionOperationDeserializer().deserialize(context, call) },
    )

    suspend fun deleteSuggester(input: DeleteSuggesterRequest): DeleteSuggesterResponse = execute(
        { DeleteSuggesterOperationSerializer().serialize(it, input) },
        { context, call -> DeleteSuggesterOperationDeserializer().deserialize(context, call) },
    )

    suspend fun indexDocuments(input: IndexDocumentsRequest): IndexDocumentsResponse = execute(
        { IndexDocumentsOperationSerializer().serialize(it, input) },
        { context, call -> IndexDocumentsOperationDeserializer().deserialize(context, call) },
    )

    suspend fun listDomainNames(input: ListDomainNamesRequest): ListDomainNamesResponse = execute(
        { ListDomainNamesOperationSerializer().serialize(it, input) },
        { context, call -> ListDomainNamesOperationDeserializer().deserialize(context, call, call.response.body.readAll()) },
    )

    /**
     * Generic over the response type O, so each operation supplies only its own serialize and
     * deserialize steps and gets O back; anything thrown by either lambda or by send propagates to
     * the caller unchanged.
     */
    private suspend fun <O> execute(
        serialize: suspend (ExecutionContext) -> HttpRequestBuilder,
        deserialize: suspend (ExecutionContext, HttpCall) -> O,
    ): O {
        // A fresh context for each call. The same instance reaches both lambdas, so anything the
        // serializer stores in it is visible to the deserializer, and nothing carries over from
        // one call to the next.
        val context = ExecutionContext()
        // Serialization finishes before any network traffic, so an input the serializer rejects
        // fails without a request being sent.
        val request = serialize(context)
        // The call pairs the request as built with its reply, so the deserializer sees both.
        return deserialize(context, HttpCall(request, send(request)))
    }

    /**
     * Translates one runtime request into a JDK request, sends it and waits for the complete
     * reply.
     */
    private suspend fun send(request: HttpRequestBuilder): HttpResponse {
        // The entire request body is buffered in memory; a null result is sent as noBody, and
        // otherwise the bytes go out unchanged under the request's method name.
        val body = request.body.readAll()
        // Trailing slashes are stripped from the endpoint before the encoded path is appended, so
        // an endpoint ending in / joined with the path / gives one slash rather than two.
        val builder = HttpRequest.newBuilder(URI.create(endpoint.trimEnd('/') + request.url.path.encoded))
            .method(request.method.name, body?.let { HttpRequest.BodyPublishers.ofByteArray(it) } ?: HttpRequest.BodyPublishers.noBody())
        // Each header entry is added in iteration order; HttpRequest.Builder.header adds values
        // instead of replacing them.
        request.headers.entries.forEach { (name, value) -> builder.header(name, value) }
        // Blocks until the full reply body has arrived as a byte array; a non-2xx status does not
        // throw here and is returned like any other reply.
        val reply = http.send(builder.build(), BodyHandlers.ofByteArray())
        // The status code, header map and body bytes are copied into the runtime's response type.
        // Because the body is backed by bytes already in memory, reading it in the deserializer
        // lambdas does not touch the network again.
        return HttpResponse(HttpStatusCode(reply.statusCode()), reply.headers().map(), HttpBody.fromBytes(reply.body()))
    }
}
