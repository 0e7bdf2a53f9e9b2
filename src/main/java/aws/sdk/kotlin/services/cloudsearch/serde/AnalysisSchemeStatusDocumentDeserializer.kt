/*
 * Turns XML elements into AnalysisSchemeStatus values, with one function per nesting level: a list
 * of member elements, each status with its Options and Status children, the scheme inside Options,
 * and the analysis options inside that. Every function loops over the current element's child tags
 * until nextTag returns null, dispatches on the tag name into a Builder, and drops the child. It
 * then calls correctErrors and build. Status children are handed to
 * deserializeOptionStatusDocument.
 */
package aws.sdk.kotlin.services.cloudsearch.serde

import aws.sdk.kotlin.services.cloudsearch.model.AlgorithmicStemming
import aws.sdk.kotlin.services.cloudsearch.model.AnalysisOptions
import aws.sdk.kotlin.services.cloudsearch.model.AnalysisScheme
import aws.sdk.kotlin.services.cloudsearch.model.AnalysisSchemeLanguage
import aws.sdk.kotlin.services.cloudsearch.model.AnalysisSchemeStatus
import aws.smithy.kotlin.runtime.serde.getOrDeserializeErr
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader
import aws.smithy.kotlin.runtime.serde.xml.tryData

/**
 * Only children tagged member become list entries, and all other children are skipped. An element
 * with no children yields an empty list.
 */
internal fun XmlTagReader.deserializeAnalysisSchemeStatusListShape(): List<AnalysisSchemeStatus> = buildList {
    while (true) {
        val curr = nextTag() ?: break
        if (curr.tagName == "member") add(deserializeAnalysisSchemeStatusDocument(curr))
        // drop() discards any part of the child that was not read, so the next nextTag() call
        // lands on the following sibling. The same step ends each loop below.
        curr.drop()
    }
}

internal fun deserializeAnalysisSchemeStatusDocument(reader: XmlTagReader): AnalysisSchemeStatus {
    val builder = AnalysisSchemeStatus.Builder()
    while (true) {
        val curr = reader.nextTag() ?: break
        // Unknown tag names fall through the when and are ignored. If a tag repeats, the later
        // value overwrites the earlier one in the builder.
        when (curr.tagName) {
            "Options" -> builder.options = deserializeAnalysisSchemeDocument(curr)
            "Status" -> builder.status = deserializeOptionStatusDocument(curr)
        }
        curr.drop()
    }
    builder.correctErrors()
    return builder.build()
}

internal fun deserializeAnalysisSchemeDocument(reader: XmlTagReader): AnalysisScheme {
    val builder = AnalysisScheme.Builder()
    while (true) {
        val curr = reader.nextTag() ?: break
        // The language text goes through AnalysisSchemeLanguage.fromValue inside mapCatching. An
        // exception from fromValue therefore becomes a failed Result, and getOrDeserializeErr then
        // fails with the given message. Tags that are missing leave their builder fields null.
        when (curr.tagName) {
            "AnalysisOptions" -> builder.analysisOptions = deserializeAnalysisOptionsDocument(curr)
            "AnalysisSchemeLanguage" -> builder.analysisSchemeLanguage = curr.tryData()
                .mapCatching { AnalysisSchemeLanguage.fromValue(it) }
                .getOrDeserializeErr { "expected (enum: `com.amazonaws.cloudsearch#AnalysisSchemeLanguage`)" }
            "AnalysisSchemeName" -> builder.analysisSchemeName = curr.tryData()
                .getOrDeserializeErr { "expected (string: `com.amazonaws.cloudsearch#StandardName`)" }
        }
        curr.drop()
    }
    builder.correctErrors()
    return builder.build()
}

internal fun deserializeAnalysisOptionsDocument(reader: XmlTagReader): AnalysisOptions {
    val builder = AnalysisOptions.Builder()
    while (true) {
        val curr = reader.nextTag() ?: break
        // The four string children are stored as the raw text of their tags. Only
        // AlgorithmicStemming is mapped to an enum, and unknown text there fails in the same way
        // as the language field above.
        when (curr.tagName) {
            "AlgorithmicStemming" -> builder.algorithmicStemming = curr.tryData()
                .mapCatching { AlgorithmicStemming.fromValue(it) }
                .getOrDeserializeErr { "expected (enum: `com.amazonaws.cloudsearch#AlgorithmicStemming`)" }
            "JapaneseTokenizationDictionary" -> builder.japaneseTokenizationDictionary = curr.tryData()
                .getOrDeserializeErr { "expected (string: `com.amazonaws.cloudsearch#String`)" }
            "StemmingDictionary" -> builder.stemmingDictionary = curr.tryData()
                .getOrDeserializeErr { "expected (string: `com.amazonaws.cloudsearch#String`)" }
            "Stopwords" -> builder.stopwords = curr.tryData()
                .getOrDeserializeErr { "expected (string: `com.amazonaws.cloudsearch#String`)" }
            "Synonyms" -> builder.synonyms = curr.tryData()
                .getOrDeserializeErr { "expected (string: `com.amazonaws.cloudsearch#String`)" }
        }
        curr.drop()
    }
    builder.correctErrors()
    return builder.build()
}
