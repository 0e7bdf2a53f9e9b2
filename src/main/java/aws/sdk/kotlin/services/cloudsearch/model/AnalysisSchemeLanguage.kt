/*
 * Maps each supported language code to an enum constant whose value holds the exact code string.
 */
package aws.sdk.kotlin.services.cloudsearch.model

/** An IETF RFC 4646 language code, or mul for multiple languages. */
enum class AnalysisSchemeLanguage(val value: String) {
    Ar("ar"),
    Bg("bg"),
    Ca("ca"),
    Cs("cs"),
    Da("da"),
    De("de"),
    El("el"),
    En("en"),
    Es("es"),
    Eu("eu"),
    Fa("fa"),
    Fi("fi"),
    Fr("fr"),
    Ga("ga"),
    Gl("gl"),
    He("he"),
    Hi("hi"),
    Hu("hu"),
    Hy("hy"),
    Id("id"),
    It("it"),
    Ja("ja"),
    Ko("ko"),
    Lv("lv"),
    Mul("mul"),
    Nl("nl"),
    No("no"),
    Pt("pt"),
    Ro("ro"),
    Ru("ru"),
    Sv("sv"),
    Th("th"),
    Tr("tr"),
    ZhHans("zh-Hans"),
    ZhHant("zh-Hant");

    companion object {
        /**
         * Scans the entries in order and requires an exact, case-sensitive match, so zh-hans does
         * not match zh-Hans, and any unknown code throws IllegalArgumentException.
         */
        fun fromValue(value: String): AnalysisSchemeLanguage = entries.firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Unknown AnalysisSchemeLanguage value: $value")
    }
}
