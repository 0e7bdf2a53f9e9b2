package aws.sdk.kotlin.services.cloudsearch.model

/** The level of algorithmic stemming applied by an analysis scheme. */
enum class AlgorithmicStemming(val value: String) {
    None("none"),
    Minimal("minimal"),
    Light("light"),
    Full("full");

    companion object {
        /**
         * The match is exact on the lowercase wire value, so "Light" or "LIGHT" throws
         * IllegalArgumentException.
         */
        fun fromValue(value: String): AlgorithmicStemming = entries.firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Unknown AlgorithmicStemming value: $value")
    }
}
