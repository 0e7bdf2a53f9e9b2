/*
 * Drives a CloudSearchClient through a fixed sequence of configuration calls against one domain
 * and prints each typed response through its toString. The order matters: analysis schemes are
 * defined before they are described, availability is updated before it is read back, and indexing
 * runs before the second scheme lookup, so reordering the calls changes what the later describes
 * can show. The run ends with a lookup on a domain name that nothing here creates, and only
 * ResourceNotFoundException is caught there.
 */
import aws.sdk.kotlin.services.cloudsearch.CloudSearchClient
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
import aws.sdk.kotlin.services.cloudsearch.model.ResourceNotFoundException
import aws.sdk.kotlin.services.cloudsearch.model.UpdateAvailabilityOptionsRequest
import kotlinx.coroutines.runBlocking

/** Runs each operation once against the service at args[0], using the items of stubs/cloudsearch/standin/seed.txt. */
fun main(args: Array<String>): Unit = runBlocking {
    // args[0] is the endpoint base URL; running with no arguments throws
    // ArrayIndexOutOfBoundsException before any request is made.
    val client = CloudSearchClient(args[0])
    val domain = "movies"
    println(client.listDomainNames(ListDomainNamesRequest {}))

    // Each pair is (scheme name, language); the names are reused below, so the describe call asks
    // for exactly the schemes defined here.
    val schemes = listOf("english_light" to AnalysisSchemeLanguage.En, "french_full" to AnalysisSchemeLanguage.Fr)
    for ((name, language) in schemes) {
        println(client.defineAnalysisScheme(DefineAnalysisSchemeRequest {
            domainName = domain
            analysisScheme = AnalysisScheme {
                analysisSchemeName = name
                analysisSchemeLanguage = language
                analysisOptions = AnalysisOptions {
                    // English gets Light stemming and every other language gets Full, so
                    // english_light is sent with light and french_full with full.
                    algorithmicStemming = if (language == AnalysisSchemeLanguage.En) AlgorithmicStemming.Light else AlgorithmicStemming.Full
                    // Stopwords travel as one string holding a JSON array, not as a Kotlin list.
                    stopwords = "[\"a\",\"the\"]"
                }
            }
        }))
    }
    println(client.describeAnalysisSchemes(DescribeAnalysisSchemesRequest {
        domainName = domain
        // Yields the list english_light, french_full.
        analysisSchemeNames = schemes.map { it.first }
    }))

    println(client.updateAvailabilityOptions(UpdateAvailabilityOptionsRequest { domainName = domain; multiAz = true }))
    println(client.describeAvailabilityOptions(DescribeAvailabilityOptionsRequest { domainName = domain }))
    println(client.deleteExpression(DeleteExpressionRequest { domainName = domain; expressionName = "popularity" }))
    println(client.deleteSuggester(DeleteSuggesterRequest { domainName = domain; suggesterName = "title_suggester" }))
    println(client.indexDocuments(IndexDocumentsRequest { domainName = domain }))
    // Unlike the earlier describe, this one names no schemes, sets deployed to true, and runs
    // after indexDocuments.
    println(client.describeAnalysisSchemes(DescribeAnalysisSchemesRequest { domainName = domain; deployed = true }))

    // Any exception other than ResourceNotFoundException, whether from here or from an earlier
    // call, is not caught and ends runBlocking with that error.
    try {
        client.describeAnalysisSchemes(DescribeAnalysisSchemesRequest { domainName = "no-such-domain" })
    } catch (ex: ResourceNotFoundException) {
        println("$ex, error code ${ex.errorCode}")
    }
}
