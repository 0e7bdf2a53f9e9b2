/*
 * Maps each partition instance type to the dotted string the service uses, and resolves such
 * strings back to constants.
 */
package aws.sdk.kotlin.services.cloudsearch.model

/** The instance type that a search domain uses for its partitions. */
enum class PartitionInstanceType(val value: String) {
    SearchM1Small("search.m1.small"),
    SearchM1Large("search.m1.large"),
    SearchM2Xlarge("search.m2.xlarge"),
    SearchM22xlarge("search.m2.2xlarge"),
    SearchM3Medium("search.m3.medium"),
    SearchM3Large("search.m3.large"),
    SearchM3Xlarge("search.m3.xlarge"),
    SearchM32xlarge("search.m3.2xlarge"),
    SearchSmall("search.small"),
    SearchMedium("search.medium"),
    SearchLarge("search.large"),
    SearchXlarge("search.xlarge"),
    Search2xlarge("search.2xlarge");

    companion object {
        /**
         * Matches the dotted value, not the constant name: "search.m1.small" gives SearchM1Small,
         * while "SearchM1Small" throws IllegalArgumentException.
         */
        fun fromValue(value: String): PartitionInstanceType = entries.firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Unknown PartitionInstanceType value: $value")
    }
}
