/*
 * Parses incoming link strings into DynamicLinkDTO values through DynamicLinkParser and publishes
 * each result as a one-shot Event on linkLiveData. setCallbackParameterName must be called before
 * handleLink for the name to take part in parsing, since handleLink reads the current value on
 * every call.
 */
package app.mireria.core.model.repositories.links

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.mireria.core.presentation.navigation.Event
import app.mireria.core.utils.deeplinks.DynamicLinkDTO
import app.mireria.core.utils.deeplinks.DynamicLinkParser

class DynamicLinkParserService : IDynamicLinkParserService {
    private var callbackParameterName: String? = null

    private val _linkLiveData: MutableLiveData<Event<DynamicLinkDTO>> = MutableLiveData<Event<DynamicLinkDTO>>()
    override val linkLiveData: LiveData<Event<DynamicLinkDTO>>
        get() = _linkLiveData

    private val linkParser = DynamicLinkParser()

    override fun setCallbackParameterName(callbackParameterName: String?) {
        this.callbackParameterName = callbackParameterName
    }

    override fun handleLink(
        link: String?,
        type: DynamicLinkDTO.Type
    ) {
        // Setting value rather than posting means this must run on the main thread. A null link is
        // passed to the parser unchanged.
        _linkLiveData.value = Event(linkParser.parse(link, type, callbackParameterName))
    }
}
