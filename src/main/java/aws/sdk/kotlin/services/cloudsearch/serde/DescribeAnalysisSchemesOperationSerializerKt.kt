/*
 * Encodes a DescribeAnalysisSchemesRequest as a form-URL body. Field descriptors name the three
 * request members, and the object descriptor adds fixed Action and Version pairs. serializeStruct
 * writes only the members that are not null.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.DescribeAnalysisSchemesRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDescribeAnalysisSchemesOperationBody(context: ExecutionContext, input: DescribeAnalysisSchemesRequest): ByteArray {
    val serializer = FormUrlSerializer()
    // The descriptors are rebuilt on every call and are scoped to this block.
    run {
        val ANALYSISSCHEMENAMES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, FormUrlSerialName("AnalysisSchemeNames"))

        val DEPLOYED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, FormUrlSerialName("Deployed"))

        val DOMAINNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("DomainName"))

        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            trait(FormUrlSerialName("DescribeAnalysisSchemesRequest"))
            trait(QueryLiteral("Action", "DescribeAnalysisSchemes"))
            trait(QueryLiteral("Version", "2013-01-01"))

            field(ANALYSISSCHEMENAMES_DESCRIPTOR)
            field(DEPLOYED_DESCRIPTOR)
            field(DOMAINNAME_DESCRIPTOR)
        }

        // Null members are skipped. For example, a request with only domainName set yields the
        // Action and Version pairs plus DomainName, with no Deployed or AnalysisSchemeNames entry.
        serializer.serializeStruct(OBJ_DESCRIPTOR) {
            input.analysisSchemeNames?.let {
                // Each scheme name is written as a string item of the list field, in list order.
                listField(ANALYSISSCHEMENAMES_DESCRIPTOR) { for (el in it) serializeString(el) }
            }
            input.deployed?.let { field(DEPLOYED_DESCRIPTOR, it) }
            input.domainName?.let { field(DOMAINNAME_DESCRIPTOR, it) }
        }
    }
    return serializer.toByteArray()
}
