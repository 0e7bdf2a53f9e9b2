/*
 * Writes a ScalingParameters value as form-url fields under the ScalingParameters name, first
 * describing the three fields with descriptors and then emitting them inside one struct.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.ScalingParameters
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName

internal fun serializeScalingParametersDocument(serializer: Serializer, input: ScalingParameters) {
    // The descriptors are created on each call, and each FormUrlSerialName is the key written for
    // its field.
    val DESIREDINSTANCETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, FormUrlSerialName("DesiredInstanceType"))
    val DESIREDPARTITIONCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, FormUrlSerialName("DesiredPartitionCount"))
    val DESIREDREPLICATIONCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, FormUrlSerialName("DesiredReplicationCount"))
    val rootDescriptor = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("ScalingParameters"))
                field(DESIREDINSTANCETYPE_DESCRIPTOR)
                field(DESIREDPARTITIONCOUNT_DESCRIPTOR)
                field(DESIREDREPLICATIONCOUNT_DESCRIPTOR)
    }
    serializer.beginStruct(rootDescriptor).apply {
        // The instance type is written only when it is set, using its value string; both counts
        // are passed to field without a null check, in a different order from the descriptor
        // registration.
        input.desiredInstanceType?.let { field(DESIREDINSTANCETYPE_DESCRIPTOR, it.value) }
        field(DESIREDREPLICATIONCOUNT_DESCRIPTOR, input.desiredReplicationCount)
        field(DESIREDPARTITIONCOUNT_DESCRIPTOR, input.desiredPartitionCount)
    }.endStruct()
}
