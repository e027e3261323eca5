/*
 * Holds a parsed link with its type, its query parameters and an optional nested callback link
 * parsed the same way.
 */
package app.mireria.core.utils.deeplinks

class DynamicLinkDTO
{
    var type: Type = Type.UNKNOWN
    var fullLink: String? = null
    var baseUri: String? = null
    var parametersMap: HashMap<String, String>? = null
    var callBack: DynamicLinkDTO? = null

    enum class Type
    {
        UNKNOWN, INTERNAL, EMBEDDED, EXTERNAL
    }
}
