/*
 * Lists the processing states of an option change, each tied to its wire string.
 */
package aws.sdk.kotlin.services.cloudsearch.model

/** The state of processing a change to an option. */
enum class OptionState(val value: String) {
    RequiresIndexDocuments("RequiresIndexDocuments"),
    Processing("Processing"),
    Active("Active"),
    FailedToValidate("FailedToValidate");

    companion object {
        /**
         * The lookup is exact and case-sensitive: "active" throws IllegalArgumentException, while
         * "Active" returns Active.
         */
        fun fromValue(value: String): OptionState = entries.firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Unknown OptionState value: $value")
    }
}
