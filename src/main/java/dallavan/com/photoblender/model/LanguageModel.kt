/*
 * Pairs a language code with its display name, compared by both fields.
 */
package dallavan.com.photoblender.model

data class LanguageModel(val languageCodeText: String, val languageNameText: String)
