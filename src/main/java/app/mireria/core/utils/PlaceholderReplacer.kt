/*
 * Replaces each key's occurrences with its value, one key after another in HashMap order, so
 * already replaced text can itself match later keys.
 */
package app.mireria.core.utils

object PlaceholderReplacer
{
    fun replaceInText( text: String?, placeholdersKeyValuePairs: HashMap<String, String> ): String?
    {
        if (text == null)
            return null

        if (placeholdersKeyValuePairs.isEmpty())
            return text

        var newText: String = text
        for (keyEntry in placeholdersKeyValuePairs.keys)
            newText = newText.replace(keyEntry, placeholdersKeyValuePairs[keyEntry] ?: "")
        return newText
    }
}
