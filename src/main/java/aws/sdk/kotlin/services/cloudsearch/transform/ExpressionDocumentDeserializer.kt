/*
 * Reads an Expression from an XML response. Field descriptors name the ExpressionName and
 * ExpressionValue elements in the CloudSearch namespace. A loop asks the struct deserializer for
 * each next known field and stores its string on a builder. Unknown elements are skipped, and the
 * loop ends only when no fields remain.
 */
package aws.sdk.kotlin.services.cloudsearch.transform

import aws.sdk.kotlin.services.cloudsearch.model.Expression
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeExpressionDocument(deserializer: Deserializer): Expression {
    val builder = Expression.Builder()
    val EXPRESSIONNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ExpressionName"))
    val EXPRESSIONVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ExpressionValue"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("Expression"))
        trait(XmlNamespace("http://cloudsearch.amazonaws.com/doc/2013-01-01/"))
        field(EXPRESSIONNAME_DESCRIPTOR)
        field(EXPRESSIONVALUE_DESCRIPTOR)
    }

    // Elements may arrive in any order. A repeated element overwrites the earlier value, and a
    // missing element leaves its builder property unassigned here.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                EXPRESSIONNAME_DESCRIPTOR.index -> builder.expressionName = deserializeString()
                EXPRESSIONVALUE_DESCRIPTOR.index -> builder.expressionValue = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
