/*
 * Drives CloudSearchClient end to end against a local CloudSearchServiceStandIn reached over HTTP
 * on the loopback address, and checks what each operation answers. The service is seeded from a
 * short text listing two domains with their fields, one expression and one suggester, and each
 * test reads or changes that seed through the client. JUnit creates a new instance for every test,
 * so each test gets its own freshly seeded service and definitions or deletions made in one test
 * never reach another.
 */
package aws.sdk.kotlin.services.cloudsearch

import aws.sdk.kotlin.services.cloudsearch.model.AlgorithmicStemming
import aws.sdk.kotlin.services.cloudsearch.model.AnalysisOptions
import aws.sdk.kotlin.services.cloudsearch.model.AnalysisScheme
import aws.sdk.kotlin.services.cloudsearch.model.AnalysisSchemeLanguage
import aws.sdk.kotlin.services.cloudsearch.model.DefineAnalysisSchemeRequest
import aws.sdk.kotlin.services.cloudsearch.model.DeleteExpressionRequest
import aws.sdk.kotlin.services.cloudsearch.model.DeleteSuggesterRequest
import aws.sdk.kotlin.services.cloudsearch.model.DescribeAnalysisSchemesRequest
import aws.sdk.kotlin.services.cloudsearch.model.DescribeAvailabilityOptionsRequest
import aws.sdk.kotlin.services.cloudsearch.model.IndexDocumentsRequest
import aws.sdk.kotlin.services.cloudsearch.model.ListDomainNamesRequest
import aws.sdk.kotlin.services.cloudsearch.model.OptionState
import aws.sdk.kotlin.services.cloudsearch.model.ResourceNotFoundException
import aws.sdk.kotlin.services.cloudsearch.model.UpdateAvailabilityOptionsRequest
import aws.sdk.kotlin.services.cloudsearch.serde.ListDomainNamesOperationSerializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import cloudsearch.standin.CloudSearchServiceStandIn
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class CloudSearchClientTest {
    /**
     * The seed defines the films domain with fields title and director, expression rank and
     * suggester title_suggest over title, then the shows domain with field name. The assertions
     * below rely on exactly these names and values.
     */
    private val service = CloudSearchServiceStandIn(
        0,
        """
        domain films
        field title
        field director
        expression rank _score*3
        suggester title_suggest title
        domain shows
        field name
        """,
    )
    /**
     * The client uses the port the service reports, so the service must be built first; property
     * initialisers run in declaration order, which ensures that.
     */
    private val client = CloudSearchClient("http://127.0.0.1:${service.port}")

    /**
     * Stops each test's service once the test ends, whether it passed or failed.
     */
    @AfterEach
    fun stop() = service.stop()

    /**
     * Defines an analysis scheme in films with minimal stemming and an empty aliases map as
     * synonyms. The define test compares the answer against this same options block.
     */
    private suspend fun define(name: String, language: AnalysisSchemeLanguage) = client.defineAnalysisScheme(DefineAnalysisSchemeRequest {
        domainName = "films"
        analysisScheme = AnalysisScheme {
            analysisSchemeName = name
            analysisSchemeLanguage = language
            analysisOptions = AnalysisOptions { algorithmicStemming = AlgorithmicStemming.Minimal; synonyms = "{\"aliases\":{}}" }
        }
    })

    @Test
    fun `listDomainNames lists the seeded domains`() = runBlocking {
        // Each seeded domain maps to the API version string the service reports for it.
        val domains = client.listDomainNames(ListDomainNamesRequest {}).domainNames
        assertEquals(mapOf("films" to "2013-01-01", "shows" to "2013-01-01"), domains)
        // Serialising the request without sending it checks that the awsQuery body is declared as
        // form-url encoded.
        val request = ListDomainNamesOperationSerializer().serialize(ExecutionContext(), ListDomainNamesRequest {})
        assertEquals("application/x-www-form-urlencoded", request.headers.entries["Content-Type"])
    }

    @Test
    fun `defineAnalysisScheme answers the stored scheme`() = runBlocking {
        // On a fresh service the first definition is expected to echo its options unchanged, at
        // update version 1 and in the RequiresIndexDocuments state.
        val status = define("de_minimal", AnalysisSchemeLanguage.De).analysisScheme!!
        val expected = AnalysisScheme {
            analysisSchemeName = "de_minimal"
            analysisSchemeLanguage = AnalysisSchemeLanguage.De
            analysisOptions = AnalysisOptions { algorithmicStemming = AlgorithmicStemming.Minimal; synonyms = "{\"aliases\":{}}" }
        }
        assertEquals(expected, status.options)
        assertEquals(OptionState.RequiresIndexDocuments, status.status!!.state)
        // The !! on the line above smart-casts status.status, so no second !! is needed here; the
        // same holds for the options checks further down.
        assertEquals(1, status.status.updateVersion)
    }

    @Test
    fun `describeAnalysisSchemes filters by name and by deployment`() = runBlocking {
        define("en_a", AnalysisSchemeLanguage.En)
        define("fr_b", AnalysisSchemeLanguage.Fr)
        // The block runs after domainName is set, so each call only adds filters. The result is
        // the scheme names in the order the service answers them.
        suspend fun names(block: DescribeAnalysisSchemesRequest.Builder.() -> Unit) =
            client.describeAnalysisSchemes(DescribeAnalysisSchemesRequest { domainName = "films"; block() })
                .analysisSchemes.map { it.options!!.analysisSchemeName }

        assertEquals(listOf("fr_b"), names { analysisSchemeNames = listOf("fr_b") })
        // Schemes that were just defined are expected not to count as deployed, so filtering on
        // deployed gives an empty list.
        assertEquals(listOf<String>(), names { deployed = true })
    }

    @Test
    fun `describeAvailabilityOptions answers the Multi-AZ flag`() = runBlocking {
        // shows is seeded without Multi-AZ and is expected to be in the Active state.
        val options = client.describeAvailabilityOptions(DescribeAvailabilityOptionsRequest { domainName = "shows" }).availabilityOptions!!
        assertEquals(false, options.options)
        assertEquals(OptionState.Active, options.status!!.state)
    }

    @Test
    fun `updateAvailabilityOptions changes the Multi-AZ flag`() = runBlocking {
        val updated = client.updateAvailabilityOptions(UpdateAvailabilityOptionsRequest { domainName = "films"; multiAz = true })
        assertEquals(true, updated.availabilityOptions!!.options)
    }

    @Test
    fun `deleteExpression answers the removed expression`() = runBlocking {
        // The answer carries the removed expression as seeded, rank with value _score*3, and it is
        // flagged as pending deletion rather than dropped from the answer.
        val expression = client.deleteExpression(DeleteExpressionRequest { domainName = "films"; expressionName = "rank" }).expression!!
        assertEquals("rank", expression.options!!.expressionName)
        assertEquals("_score*3", expression.options.expressionValue)
        assertEquals(true, expression.status!!.pendingDeletion)
    }

    @Test
    fun `deleteSuggester answers the removed suggester`() = runBlocking {
        // The source field title comes from the seed line that defines title_suggest.
        val suggester = client.deleteSuggester(DeleteSuggesterRequest { domainName = "films"; suggesterName = "title_suggest" }).suggester!!
        assertEquals("title_suggest", suggester.options!!.suggesterName)
        assertEquals("title", suggester.options.documentSuggesterOptions!!.sourceField)
        assertEquals(true, suggester.status!!.pendingDeletion)
    }

    @Test
    fun `indexDocuments answers the domain's index fields`() = runBlocking {
        // Field names come back in seed order for films only; the name field of shows is not
        // included.
        assertEquals(listOf("title", "director"), client.indexDocuments(IndexDocumentsRequest { domainName = "films" }).fieldNames)
    }

    @Test
    fun `a missing domain ends in ResourceNotFoundException`() {
        // assertThrows takes a plain lambda, so runBlocking sits inside it and the exception
        // passes out of runBlocking into assertThrows.
        val ex = assertThrows<ResourceNotFoundException> {
            runBlocking { client.describeAnalysisSchemes(DescribeAnalysisSchemesRequest { domainName = "nowhere" }) }
        }
        // code and errorCode both hold the reply's error code, the message is the service's text,
        // and a request id must be present.
        assertEquals("ResourceNotFound", ex.code)
        assertEquals("Domain not found: nowhere", ex.message)
        assertEquals("ResourceNotFound", ex.errorCode)
        assertNotNull(ex.requestId)
    }
}
