/*
 * Contract for parsing links into observable one-shot events. handleLink treats a link as INTERNAL
 * unless the caller passes a type.
 */
package app.mireria.core.model.repositories.links

import androidx.lifecycle.LiveData

import app.mireria.core.presentation.navigation.Event
import app.mireria.core.utils.deeplinks.DynamicLinkDTO

interface IDynamicLinkParserService {
    val linkLiveData: LiveData<Event<DynamicLinkDTO>>
    fun setCallbackParameterName(callbackParameterName: String?)
    fun handleLink(link: String?, type: DynamicLinkDTO.Type = DynamicLinkDTO.Type.INTERNAL)
}
