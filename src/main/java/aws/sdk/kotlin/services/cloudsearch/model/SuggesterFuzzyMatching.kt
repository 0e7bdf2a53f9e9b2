package aws.sdk.kotlin.services.cloudsearch.model

/** The level of fuzziness allowed when suggesting matches for a string. */
enum class SuggesterFuzzyMatching(val value: String) {
    None("none"),
    Low("low"),
    High("high");

    companion object {
        /**
         * Matches the wire string exactly, so "Low" or "LOW" throws IllegalArgumentException.
         */
        fun fromValue(value: String): SuggesterFuzzyMatching = entries.firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Unknown SuggesterFuzzyMatching value: $value")
    }
}
