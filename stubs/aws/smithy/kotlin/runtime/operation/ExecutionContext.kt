// Stand-in for the maker's Kotlin runtime: the per-call context handed to serializers and
// deserializers.
package aws.smithy.kotlin.runtime.operation

/**
 * Empty here; the runtime's context carries attributes.
 */
class ExecutionContext
