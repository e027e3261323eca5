/*
 * Uppercases the first letter of each space- or slash-separated piece, keeping the delimiters.
 */
package app.mireria.core.extensions

fun String.capitalizeWordsDelimitedBySpaces(): String {
    return split(" ").joinToString(" ") { word -> word.capitalize() }
}

fun String.capitalizeWordsDelimitedBySlash(): String {
    return split("/").joinToString("/") { word -> word.capitalize() }
}
