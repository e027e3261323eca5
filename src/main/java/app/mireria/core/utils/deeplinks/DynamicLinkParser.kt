/*
 * Parses a link's query string into a parameter map. Before that, it splits off a trailing
 * callback link introduced by the named parameter and parses that link recursively into callBack.
 */
package app.mireria.core.utils.deeplinks

import android.net.UrlQuerySanitizer

class DynamicLinkParser
{
    fun parse( dynamicLink: String?, type: DynamicLinkDTO.Type, callbackParameterName: String? ): DynamicLinkDTO?
    {
        if (dynamicLink == null || dynamicLink.isEmpty())
            return null

        var link = dynamicLink
        val dynamicLinkDTO = DynamicLinkDTO()
        dynamicLinkDTO.fullLink = link
        dynamicLinkDTO.type = type

        if (!callbackParameterName.isNullOrEmpty())
        {
            val callBackIndex = indexOfCallbackUrl(link, callbackParameterName)
            if (callBackIndex > 0 && link.indexOf(HTTP, callBackIndex) >= 0)
            {
                val calBackStartHttpIndex = link.indexOf(HTTP, callBackIndex)
                val callBackLink = link.substring(calBackStartHttpIndex)
                link = link.substring(0, callBackIndex)
                dynamicLinkDTO.callBack = parse(callBackLink, type, callbackParameterName)
            }
        }

        // Parameters are read from the link after the callback is removed, so the callback's own
        // parameters stay out of this map.
        val query = UrlQuerySanitizer(link)
        val parameterList: MutableList<UrlQuerySanitizer.ParameterValuePair> = query.parameterList
        dynamicLinkDTO.parametersMap = HashMap()
        for (parameter in parameterList)
            dynamicLinkDTO.parametersMap?.put(parameter.mParameter, parameter.mValue)

        return dynamicLinkDTO
    }

    private fun indexOfCallbackUrl( link: String?, callbackParameterName: String? ): Int
    {
        return if (callbackParameterName.isNullOrEmpty() || link == null)
            -1
        else link.indexOf("&$callbackParameterName", 0)
    }

    companion object
    {
        private const val HTTP = "http"
    }
}
