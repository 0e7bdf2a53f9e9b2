/*
 * Writes an Expression as form-url fields under the Expression name, emitting ExpressionName and
 * ExpressionValue only where each property is non-null.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.Expression
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName

internal fun Serializer.serializeExpressionDocument(input: Expression) {
    val EXPRESSIONNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("ExpressionName"))
    val EXPRESSIONVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("ExpressionValue"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("Expression"))
        field(EXPRESSIONNAME_DESCRIPTOR)
        field(EXPRESSIONVALUE_DESCRIPTOR)
    }
    // A null property produces no field at all rather than an empty value. endStruct runs after
    // both optional fields so that the struct is closed once every present field has been written.
    beginStruct(OBJ_DESCRIPTOR).apply {
        input.expressionName?.let { field(EXPRESSIONNAME_DESCRIPTOR, it) }
        input.expressionValue?.let { field(EXPRESSIONVALUE_DESCRIPTOR, it) }
        endStruct()
    }
}
