// Stand-in for the maker's Kotlin runtime: the DSL marker of the model builders.
package aws.smithy.kotlin.runtime

@DslMarker
annotation class SdkDsl
