// A plain stand-in of the remote cloudsearch configuration service (2013-01-01), kept in memory,
// for running the client and its tests against. It is not the service and runs no search instances.
package cloudsearch.standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

private const val NS = "http://cloudsearch.amazonaws.com/doc/2013-01-01/"
private const val ACTIVE = "Active"
private const val REQUIRES_INDEX = "RequiresIndexDocuments"
private val ANALYSIS_OPTIONS =
    listOf("Synonyms", "Stopwords", "StemmingDictionary", "JapaneseTokenizationDictionary", "AlgorithmicStemming")

private fun now() = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()

private fun esc(s: String) = buildString {
    for (c in s) when (c) {
        '&' -> append("&amp;"); '<' -> append("&lt;"); '>' -> append("&gt;")
        '"' -> append("&quot;"); '\'' -> append("&apos;"); else -> append(c)
    }
}

private fun el(name: String, text: Any) = "<$name>${esc(text.toString())}</$name>"

private class Fault(val code: String, message: String) : Exception(message)

private fun notFound(what: String, name: String) = Fault("ResourceNotFound", "$what not found: $name")

private fun Map<String, String>.req(key: String) =
    this[key]?.takeIf { it.isNotEmpty() } ?: throw Fault("ValidationException", "Missing required member: $key")

private class Status(var state: String) {
    val created = now()
    var updated = created
    var version = 1
    var pendingDeletion = false

    fun change(newState: String) {
        updated = now(); version++; state = newState
    }

    fun activate() {
        if (state != ACTIVE) { state = ACTIVE; updated = now() }
    }

    fun xml() = "<Status>${el("CreationDate", created)}${el("UpdateDate", updated)}${el("UpdateVersion", version)}" +
        "${el("State", state)}${el("PendingDeletion", pendingDeletion)}</Status>"
}

private class Scheme(val name: String, var language: String, var options: Map<String, String>, val status: Status) {
    fun xml() = "<Options>${el("AnalysisSchemeName", name)}${el("AnalysisSchemeLanguage", language)}<AnalysisOptions>" +
        options.entries.joinToString("") { el(it.key, it.value) } + "</AnalysisOptions></Options>${status.xml()}"
}

private class Expression(val value: String, val status: Status = Status(ACTIVE))

private class Suggester(
    val sourceField: String,
    val fuzzyMatching: String? = null,
    val sortExpression: String? = null,
    val status: Status = Status(ACTIVE),
)

private class Domain(val name: String) {
    val schemes = linkedMapOf<String, Scheme>()
    val expressions = linkedMapOf<String, Expression>()
    val suggesters = linkedMapOf<String, Suggester>()
    val fields = mutableListOf<String>()
    var multiAz = false
    val availability = Status(ACTIVE)

    fun statuses() = schemes.values.map { it.status } + expressions.values.map { it.status } +
        suggesters.values.map { it.status } + availability

    fun availabilityXml() = "<AvailabilityOptions>${el("Options", multiAz)}${availability.xml()}</AvailabilityOptions>"
}

class CloudSearchServiceStandIn(port: Int, seed: String) {
    private val domains = linkedMapOf<String, Domain>()
    private val server: HttpServer
    val port: Int

    init {
        parseSeed(seed)
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { handle(it) }
        server.start()
        this.port = server.address.port
    }

    fun stop() = server.stop(0)

    private fun parseSeed(seed: String) {
        var domain: Domain? = null
        for (line in seed.lines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            val parts = line.split(Regex("\\s+"), 3)
            fun arg(i: Int) = parts.getOrNull(i) ?: error("Incomplete seed line: $line")
            if (parts[0] == "domain") {
                domain = Domain(arg(1)).also { domains[it.name] = it }
                continue
            }
            val d = domain ?: error("Seed item before any domain: $line")
            when (parts[0]) {
                "field" -> d.fields += arg(1)
                "expression" -> d.expressions[arg(1)] = Expression(arg(2))
                "suggester" -> d.suggesters[arg(1)] = Suggester(arg(2))
                else -> error("Unknown seed item: $line")
            }
        }
    }

    /**
     * No signature or credentials are checked here; the service rejects requests that are not
     * signed with valid credentials.
     */
    private fun handle(ex: HttpExchange) {
        try {
            when {
                // Only POSTs to / are answered here; the service's Query API also takes GET with
                // the parameters in the URL.
                ex.requestURI.path != "/" -> send(ex, 404, "text/plain", "Not Found")
                ex.requestMethod != "POST" -> send(ex, 405, "text/plain", "Method Not Allowed")
                else -> answer(ex, ex.requestBody.readBytes().decodeToString())
            }
        } finally {
            ex.close()
        }
    }

    private fun answer(ex: HttpExchange, body: String) {
        val id = UUID.randomUUID()
        try {
            val form = body.split('&').filter { it.isNotEmpty() }.associate {
                val p = it.split('=', limit = 2) + ""
                URLDecoder.decode(p[0], Charsets.UTF_8) to URLDecoder.decode(p[1], Charsets.UTF_8)
            }
            // The Version parameter is ignored here; the service requires it and picks the API
            // version from it.
            val action = form["Action"].orEmpty()
            val result = synchronized(this) { dispatch(action, form) }
            send(ex, 200, "text/xml", "<${action}Response xmlns=\"$NS\"><${action}Result>$result</${action}Result>" +
                "<ResponseMetadata><RequestId>$id</RequestId></ResponseMetadata></${action}Response>")
        } catch (e: Fault) {
            send(ex, 400, "text/xml", "<ErrorResponse xmlns=\"$NS\"><Error><Type>Sender</Type>${el("Code", e.code)}" +
                "${el("Message", e.message.orEmpty())}</Error><RequestId>$id</RequestId></ErrorResponse>")
        }
    }

    private fun send(ex: HttpExchange, status: Int, type: String, body: String) {
        val bytes = body.toByteArray()
        ex.responseHeaders["Content-Type"] = type
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun domain(form: Map<String, String>) = form.req("DomainName").let { domains[it] ?: throw notFound("Domain", it) }

    /**
     * Only these actions exist here; the service also has CreateDomain, DeleteDomain,
     * DefineIndexField and many more, which this code answers with InvalidAction.
     */
    private fun dispatch(action: String, f: Map<String, String>): String = when (action) {
        "ListDomainNames" ->
            "<DomainNames>" + domains.keys.joinToString("") { "<entry>${el("key", it)}<value>2013-01-01</value></entry>" } +
                "</DomainNames>"
        "DefineAnalysisScheme" -> defineAnalysisScheme(f)
        "DescribeAnalysisSchemes" -> describeAnalysisSchemes(f)
        "DescribeAvailabilityOptions" -> domain(f).availabilityXml()
        "UpdateAvailabilityOptions" -> {
            val d = domain(f)
            val multiAz = f.req("MultiAZ").let {
                it.lowercase().toBooleanStrictOrNull() ?: throw Fault("ValidationException", "Invalid value for MultiAZ: $it")
            }
            d.multiAz = multiAz
            // The option stays Processing here until IndexDocuments activates it; the service
            // completes the change by itself.
            d.availability.change("Processing")
            d.availabilityXml()
        }
        "DeleteExpression" -> {
            val d = domain(f)
            val name = f.req("ExpressionName")
            val e = d.expressions.remove(name) ?: throw notFound("Expression", name)
            e.status.pendingDeletion = true
            "<Expression><Options>${el("ExpressionName", name)}${el("ExpressionValue", e.value)}</Options>" +
                "${e.status.xml()}</Expression>"
        }
        "DeleteSuggester" -> {
            val d = domain(f)
            val name = f.req("SuggesterName")
            val s = d.suggesters.remove(name) ?: throw notFound("Suggester", name)
            s.status.pendingDeletion = true
            "<Suggester><Options>${el("SuggesterName", name)}<DocumentSuggesterOptions>${el("SourceField", s.sourceField)}" +
                (s.fuzzyMatching?.let { el("FuzzyMatching", it) } ?: "") +
                (s.sortExpression?.let { el("SortExpression", it) } ?: "") +
                "</DocumentSuggesterOptions></Options>${s.status.xml()}</Suggester>"
        }
        "IndexDocuments" -> {
            val d = domain(f)
            // Every option turns Active at once here; on the service, indexing runs for a while
            // and options pass through Processing first.
            d.statuses().forEach { it.activate() }
            "<FieldNames>" + d.fields.joinToString("") { el("member", it) } + "</FieldNames>"
        }
        else -> throw Fault("InvalidAction", "Unknown action: $action")
    }

    private fun defineAnalysisScheme(f: Map<String, String>): String {
        val d = domain(f)
        val name = f.req("AnalysisScheme.AnalysisSchemeName")
        val language = f.req("AnalysisScheme.AnalysisSchemeLanguage")
        val options = ANALYSIS_OPTIONS.mapNotNull { k -> f["AnalysisScheme.AnalysisOptions.$k"]?.let { k to it } }.toMap()
        val scheme = d.schemes[name]?.apply {
            this.language = language
            this.options = options
            status.change(REQUIRES_INDEX)
        } ?: Scheme(name, language, options, Status(REQUIRES_INDEX)).also { d.schemes[name] = it }
        return "<AnalysisScheme>${scheme.xml()}</AnalysisScheme>"
    }

    private fun describeAnalysisSchemes(f: Map<String, String>): String {
        val d = domain(f)
        val names = generateSequence(1) { it + 1 }.map { f["AnalysisSchemeNames.member.$it"] }.takeWhile { it != null }
            .filterNotNull().toSet()
        names.firstOrNull { it !in d.schemes }?.let { throw notFound("Analysis scheme", it) }
        // With Deployed=true, a scheme with pending changes is left out here, while the service
        // shows its last deployed version instead.
        val deployed = f["Deployed"].equals("true", ignoreCase = true)
        val shown = d.schemes.values.filter { (names.isEmpty() || it.name in names) && (!deployed || it.status.state == ACTIVE) }
        return "<AnalysisSchemes>" + shown.joinToString("") { "<member>${it.xml()}</member>" } + "</AnalysisSchemes>"
    }
}

fun main(args: Array<String>) {
    require(args.size >= 2) { "usage: CloudSearchServiceStandIn PORT SEED_FILE" }
    val standIn = CloudSearchServiceStandIn(args[0].toInt(), File(args[1]).readText())
    println("cloudsearch stand-in listening on http://127.0.0.1:${standIn.port}")
    Thread.currentThread().join()
}
