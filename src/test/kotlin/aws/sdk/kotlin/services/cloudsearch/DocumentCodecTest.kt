/*
 * Checks the document codecs one type at a time, without HTTP. Serializers are run against a
 * FormUrlSerializer and their form body is compared as text. Readers are fed XML built by a small
 * helper and compared with model objects built in the test. Readers in the serde package take an
 * XmlTagReader made by tags, while those in the transform package take a Deserializer made by dom;
 * where both packages have a function of the same name, the imports alias the serde one with a
 * serde prefix. A shared status element and its expected OptionStatus serve every type that
 * carries a status.
 */
package aws.sdk.kotlin.services.cloudsearch

import aws.sdk.kotlin.services.cloudsearch.model.*
import aws.sdk.kotlin.services.cloudsearch.serde.deserializeScalingParametersStatusDocument
import aws.sdk.kotlin.services.cloudsearch.serde.serializeIntOptionsDocument
import aws.sdk.kotlin.services.cloudsearch.serde.serializeScalingParametersDocument
import aws.sdk.kotlin.services.cloudsearch.transform.*
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.xml.XmlDeserializer
import aws.smithy.kotlin.runtime.serde.xml.xmlTagReader
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.time.Instant
import aws.sdk.kotlin.services.cloudsearch.serde.deserializeAnalysisOptionsDocument as serdeDeserializeAnalysisOptions
import aws.sdk.kotlin.services.cloudsearch.serde.deserializeDateOptionsDocument as serdeDeserializeDateOptions
import aws.sdk.kotlin.services.cloudsearch.serde.deserializeLiteralArrayOptionsDocument as serdeDeserializeLiteralArrayOptions
import aws.sdk.kotlin.services.cloudsearch.serde.serializeDateOptionsDocument as serdeSerializeDateOptions
import aws.sdk.kotlin.services.cloudsearch.serde.serializeLiteralArrayOptionsDocument as serdeSerializeLiteralArrayOptions

class DocumentCodecTest {
    /**
     * Runs the write lambda against a new FormUrlSerializer and returns the bytes it produced as
     * text, so an assertion sees the exact key order and percent-encoding.
     */
    private fun form(write: (Serializer) -> Unit): String =
        FormUrlSerializer().also(write).toByteArray().decodeToString()

    /**
     * A Pair child becomes an element named by its first value and holding its second as text;
     * anything else is inserted verbatim. Nested xml calls and raw text such as an empty member
     * element can therefore be mixed with pairs, and all children are concatenated inside the root
     * element without separators.
     */
    private fun xml(root: String, vararg children: Any): String =
        children.joinToString("", "<$root>", "</$root>") { if (it is Pair<*, *>) "<${it.first}>${it.second}</${it.first}>" else "$it" }

    /**
     * Reader input for the serde-package functions.
     */
    private fun tags(xml: String) = xmlTagReader(xml.encodeToByteArray())

    /**
     * Reader input for the transform-package functions.
     */
    private fun dom(xml: String) = XmlDeserializer(xml.encodeToByteArray())

    /**
     * Children are listed in a different order from the status reader's descriptors, so every type
     * that embeds this element also exercises matching by name rather than by position.
     */
    private val statusXml = xml(
        "Status", "CreationDate" to "2024-01-02T03:04:05Z", "UpdateDate" to "2024-02-03T04:05:06Z",
        "UpdateVersion" to "7", "State" to "Active", "PendingDeletion" to "false",
    )

    /**
     * The value statusXml must read back to, member for member.
     */
    private val activeStatus = OptionStatus {
        creationDate = Instant.parse("2024-01-02T03:04:05Z")
        updateDate = Instant.parse("2024-02-03T04:05:06Z")
        updateVersion = 7
        state = OptionState.Active
        pendingDeletion = false
    }

    @Test
    fun `serializers write form fields and leave null members out`() {
        // Keys follow the serializer's fixed member order, not the order the builder set them, and
        // unset members such as searchEnabled are absent. Colons in the default value are encoded
        // as %3A.
        assertEquals(
            "DefaultValue=2024-01-01T00%3A00%3A00Z&SourceField=released&FacetEnabled=true&ReturnEnabled=false&SortEnabled=true",
            form {
                serdeSerializeDateOptions(it, DateOptions {
                    defaultValue = "2024-01-01T00:00:00Z"; sourceField = "released"
                    facetEnabled = true; returnEnabled = false; sortEnabled = true
                })
            },
        )
        // The Long default 42 is written in plain decimal, and the unset SourceField and
        // ReturnEnabled are missing.
        assertEquals(
            "DefaultValue=42&FacetEnabled=true&SearchEnabled=false&SortEnabled=true",
            form {
                serializeIntOptionsDocument(it, IntOptions {
                    defaultValue = 42L; facetEnabled = true; searchEnabled = false; sortEnabled = true
                })
            },
        )
        assertEquals(
            "SourceFields=genres%2Cactors&FacetEnabled=false&SearchEnabled=true",
            form {
                serdeSerializeLiteralArrayOptions(it, LiteralArrayOptions {
                    sourceFields = "genres,actors"; facetEnabled = false; searchEnabled = true
                })
            },
        )
        // The expected body carries DesiredReplicationCount=0 although the test never sets it. The
        // enum is written as its wire value search.m1.small.
        assertEquals(
            "DesiredInstanceType=search.m1.small&DesiredReplicationCount=0&DesiredPartitionCount=1",
            form {
                serializeScalingParametersDocument(it, ScalingParameters {
                    desiredInstanceType = PartitionInstanceType.SearchM1Small; desiredPartitionCount = 1
                })
            },
        )

        // This is the transform-package DateOptions serializer. It writes the same keys as the
        // serde one, and unset members are missing here as well.
        assertEquals(
            "SourceField=released&SearchEnabled=true&ReturnEnabled=true&SortEnabled=false",
            form {
                serializeDateOptionsDocument(it, DateOptions {
                    sourceField = "released"; searchEnabled = true; returnEnabled = true; sortEnabled = false
                })
            },
        )
        // The comma in the coordinate pair is encoded as %2C, while the minus sign is left as it
        // is.
        assertEquals(
            "DefaultValue=47.6%2C-122.3&FacetEnabled=false&ReturnEnabled=true&SortEnabled=true",
            form {
                serializeLatLonOptionsDocument(it, LatLonOptions {
                    defaultValue = "47.6,-122.3"; facetEnabled = false; returnEnabled = true; sortEnabled = true
                })
            },
        )
        // A negative Long default stays -1, and the comma between the source fields becomes %2C.
        assertEquals(
            "DefaultValue=-1&SourceFields=ratings%2Cvotes&SearchEnabled=true&ReturnEnabled=false",
            form {
                serializeIntArrayOptionsDocument(it, IntArrayOptions {
                    defaultValue = -1L; sourceFields = "ratings,votes"; searchEnabled = true; returnEnabled = false
                })
            },
        )
        // The slash in n/a is encoded as %2F, and the unset SourceFields and SearchEnabled are
        // missing.
        assertEquals(
            "DefaultValue=n%2Fa&FacetEnabled=true&ReturnEnabled=true",
            form {
                serializeLiteralArrayOptionsDocument(it, LiteralArrayOptions { defaultValue = "n/a"; facetEnabled = true; returnEnabled = true })
            },
        )
        assertEquals(
            "SourceFields=plot%2Ctitle&ReturnEnabled=false&HighlightEnabled=true&AnalysisScheme=_en_default_",
            form {
                serializeTextArrayOptionsDocument(it, TextArrayOptions {
                    sourceFields = "plot,title"; returnEnabled = false; highlightEnabled = true; analysisScheme = "_en_default_"
                })
            },
        )
        // Serialised through an extension on Serializer. Spaces become + and a literal + becomes
        // %2B, so _score * 2 + rank is written as _score+*+2+%2B+rank.
        assertEquals(
            "ExpressionName=boost&ExpressionValue=_score+*+2+%2B+rank",
            form { it.serializeExpressionDocument(Expression { expressionName = "boost"; expressionValue = "_score * 2 + rank" }) },
        )
        // The JSON text is encoded character by character: brackets as %5B and %5D, quotes as %22
        // and braces as %7B and %7D.
        assertEquals(
            "Stopwords=%5B%22a%22%5D&StemmingDictionary=%7B%7D&JapaneseTokenizationDictionary=ja.txt",
            form {
                serializeAnalysisOptionsDocument(it, AnalysisOptions {
                    stopwords = """["a"]"""; stemmingDictionary = "{}"; japaneseTokenizationDictionary = "ja.txt"
                })
            },
        )
        // Nested options are flattened under a DocumentSuggesterOptions. prefix. Their keys follow
        // the nested serializer's order, FuzzyMatching then SortExpression then SourceField, even
        // though the test sets sourceField first.
        assertEquals(
            "SuggesterName=title_suggest&DocumentSuggesterOptions.FuzzyMatching=low" +
                "&DocumentSuggesterOptions.SortExpression=rank&DocumentSuggesterOptions.SourceField=title",
            form {
                serializeSuggesterDocument(it, Suggester {
                    suggesterName = "title_suggest"
                    documentSuggesterOptions = DocumentSuggesterOptions {
                        sourceField = "title"; fuzzyMatching = SuggesterFuzzyMatching.Low; sortExpression = "rank"
                    }
                })
            },
        )
    }

    @Test
    fun `document deserializers read their element`() {
        // An Unknown element with a nested child sits between known children. The reader must skip
        // all of it and still read SortEnabled and DefaultValue after it.
        assertEquals(
            DateOptions { sourceField = "released"; facetEnabled = true; sortEnabled = false; defaultValue = "2020-01-01T00:00:00Z" },
            serdeDeserializeDateOptions(tags(xml(
                "DateOptions", "SourceField" to "released", "FacetEnabled" to "true", xml("Unknown", "Nested" to "1"),
                "SortEnabled" to "false", "DefaultValue" to "2020-01-01T00:00:00Z",
            ))),
        )
        assertEquals(
            LiteralArrayOptions { sourceFields = "genres,actors"; returnEnabled = true; searchEnabled = false },
            serdeDeserializeLiteralArrayOptions(tags(xml(
                "LiteralArrayOptions", "SourceFields" to "genres,actors", "ReturnEnabled" to "true", "SearchEnabled" to "false",
            ))),
        )
        assertEquals(
            AnalysisOptions { stopwords = """["a"]"""; stemmingDictionary = "{}"; japaneseTokenizationDictionary = "ja.txt" },
            serdeDeserializeAnalysisOptions(tags(xml(
                "AnalysisOptions", "Stopwords" to """["a"]""", "StemmingDictionary" to "{}", "JapaneseTokenizationDictionary" to "ja.txt",
            ))),
        )
        // Options is read by the nested scaling-parameters reader and Status by the shared status
        // reader. The instance type text search.m1.small maps to SearchM1Small.
        assertEquals(
            ScalingParametersStatus {
                options = ScalingParameters {
                    desiredInstanceType = PartitionInstanceType.SearchM1Small; desiredReplicationCount = 2; desiredPartitionCount = 3
                }
                status = activeStatus
            },
            deserializeScalingParametersStatusDocument(tags(xml(
                "ScalingParametersStatus",
                xml(
                    "Options", "DesiredInstanceType" to "search.m1.small",
                    "DesiredReplicationCount" to "2", "DesiredPartitionCount" to "3",
                ),
                statusXml,
            ))),
        )

        // From here on, readers take a Deserializer built by dom instead of a tag reader.
        assertEquals(
            DateOptions { defaultValue = "2020-01-01T00:00:00Z"; searchEnabled = true; sortEnabled = true },
            deserializeDateOptionsDocument(dom(xml(
                "DateOptions", "DefaultValue" to "2020-01-01T00:00:00Z", "SearchEnabled" to "true", "SortEnabled" to "true",
            ))),
        )
        assertEquals(
            DocumentSuggesterOptions { sourceField = "title"; fuzzyMatching = SuggesterFuzzyMatching.High; sortExpression = "rank" },
            deserializeDocumentSuggesterOptionsDocument(dom(xml(
                "DocumentSuggesterOptions", "SourceField" to "title", "FuzzyMatching" to "high", "SortExpression" to "rank",
            ))),
        )
        // Reads a whole operation body, including the response and result wrappers, into a
        // builder. The empty member between title and director is expected to be dropped, which
        // leaves two names.
        assertEquals(
            listOf("title", "director"),
            IndexDocumentsResponse.Builder().also {
                val names = xml("FieldNames", "member" to "title", "<member/>", "member" to "director")
                deserializeIndexDocumentsOperationBody(it, xml("IndexDocumentsResponse", xml("IndexDocumentsResult", names)).encodeToByteArray())
            }.build().fieldNames,
        )
        assertEquals(
            LatLonOptions { sourceField = "location"; facetEnabled = false; returnEnabled = true },
            deserializeLatLonOptionsDocument(dom(xml(
                "LatLonOptions", "SourceField" to "location", "FacetEnabled" to "false", "ReturnEnabled" to "true",
            ))),
        )
        assertEquals(
            LiteralOptions { defaultValue = "none"; sortEnabled = true; sourceField = "genre" },
            deserializeLiteralOptionsDocument(dom(xml(
                "LiteralOptions", "DefaultValue" to "none", "SortEnabled" to "true", "SourceField" to "genre",
            ))),
        )
        assertEquals(
            LiteralArrayOptions { sourceFields = "genres,actors"; facetEnabled = true; searchEnabled = false },
            deserializeLiteralArrayOptionsDocument(dom(xml(
                "LiteralArrayOptions", "SourceFields" to "genres,actors", "FacetEnabled" to "true", "SearchEnabled" to "false",
            ))),
        )
        // 9000000000 is larger than the Int maximum of 2147483647, so this checks that
        // DefaultValue is read as a Long.
        assertEquals(
            IntOptions { defaultValue = 9_000_000_000L; sortEnabled = false; sourceField = "year" },
            deserializeIntOptionsDocument(dom(xml(
                "IntOptions", "DefaultValue" to "9000000000", "SortEnabled" to "false", "SourceField" to "year",
            ))),
        )
        // Negative defaults are read with their sign.
        assertEquals(
            IntArrayOptions { defaultValue = -5L; sourceFields = "ratings,votes"; returnEnabled = true },
            deserializeIntArrayOptionsDocument(dom(xml(
                "IntArrayOptions", "DefaultValue" to "-5", "SourceFields" to "ratings,votes", "ReturnEnabled" to "true",
            ))),
        )
        assertEquals(
            TextOptions { analysisScheme = "_en_default_"; highlightEnabled = true; sourceField = "plot" },
            deserializeTextOptionsDocument(dom(xml(
                "TextOptions", "AnalysisScheme" to "_en_default_", "HighlightEnabled" to "true", "SourceField" to "plot",
            ))),
        )
        assertEquals(
            TextArrayOptions { defaultValue = "none"; sourceFields = "plot,title"; returnEnabled = false },
            deserializeTextArrayOptionsDocument(dom(xml(
                "TextArrayOptions", "DefaultValue" to "none", "SourceFields" to "plot,title", "ReturnEnabled" to "false",
            ))),
        )
        // Options is plain text holding a JSON policy, and it is kept as a string rather than
        // parsed.
        assertEquals(
            AccessPoliciesStatus { options = """{"Statement":[]}"""; status = activeStatus },
            deserializeAccessPoliciesStatusDocument(dom(xml("AccessPoliciesStatus", "Options" to """{"Statement":[]}""", statusXml))),
        )
        assertEquals(
            ServiceEndpoint { endpoint = "search-films.us-east-1.cloudsearch.amazonaws.com" },
            deserializeServiceEndpointDocument(dom(xml(
                "ServiceEndpoint", "Endpoint" to "search-films.us-east-1.cloudsearch.amazonaws.com",
            ))),
        )
        // Three levels deep: Options wraps AnalysisOptions, and the enum texts light and en map to
        // Light and En.
        assertEquals(
            AnalysisSchemeStatus {
                options = AnalysisScheme {
                    analysisSchemeName = "my_en"
                    analysisOptions = AnalysisOptions {
                        algorithmicStemming = AlgorithmicStemming.Light; stopwords = """["a","the"]"""; synonyms = "{}"
                        stemmingDictionary = """{"running":"run"}"""; japaneseTokenizationDictionary = "ja.txt"
                    }
                    analysisSchemeLanguage = AnalysisSchemeLanguage.En
                }
                status = activeStatus
            },
            deserializeAnalysisSchemeStatusDocument(dom(xml(
                "AnalysisSchemeStatus",
                xml(
                    "Options", "AnalysisSchemeName" to "my_en",
                    xml(
                        "AnalysisOptions", "AlgorithmicStemming" to "light", "Stopwords" to """["a","the"]""", "Synonyms" to "{}",
                        "StemmingDictionary" to """{"running":"run"}""", "JapaneseTokenizationDictionary" to "ja.txt",
                    ),
                    "AnalysisSchemeLanguage" to "en",
                ),
                statusXml,
            ))),
        )

        // yes is not a boolean literal, so reading FacetEnabled fails with
        // DeserializationException instead of falling back to a default.
        assertThrows<DeserializationException> { serdeDeserializeDateOptions(tags(xml("DateOptions", "FacetEnabled" to "yes"))) }
        val unknownInstanceType = xml("ScalingParametersStatus", xml("Options", "DesiredInstanceType" to "search.huge"))
        // search.huge is not a known instance type, and the reader is expected to reject it with
        // DeserializationException instead of keeping an unknown value.
        assertThrows<DeserializationException> { deserializeScalingParametersStatusDocument(tags(unknownInstanceType)) }
    }
}
