/*
 * Runs system requests through the service client of the injected service data source and keeps
 * the chosen instance URL in the injected shared-prefs data source. getAvailableInstances and
 * systemLanguages are asynchronous reads whose results go to optional listeners. changeInstance
 * and logOut only write the stored URL. changeInstance writes the URL first and only then asks the
 * service manager to set up the unit service client. The same class serves the main, gateway and
 * gateway fallback data sources, so which server answers depends on the data source passed in.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.system

import com.daltavia.bfantastic.app.application.db.models.system.language.FOSSystemLanguage
import com.daltavia.bfantastic.app.application.models.instance.AvailableInstance
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.serviceclient.IServiceDataSource
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.sharedprefs.ISharedPrefsDataSource
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.system.listeners.OnAvailableInstancesResponseListener
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.system.listeners.OnSystemLanguagesResponseListener
import com.daltavia.bfantastic.app.application.utils.FOSMessageUtils
import com.google.gson.JsonObject

import fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener
import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceParams

class SystemRepository(private val serviceDataSource: IServiceDataSource, private val sharedPrefsDataSource: ISharedPrefsDataSource) : ISystemRepository {

	override fun getAvailableInstances(email: String, listener: OnAvailableInstancesResponseListener?) {
		// The query sent is the JSON object {"username": email}; the email goes in under the key
		// username.
		val jsonForEmailQuery = JsonObject();
		jsonForEmailQuery.addProperty("username", email);

		val params = FOSV2ServiceParams()
		params.setQuery(jsonForEmailQuery)

		serviceDataSource.getServiceClient().readResources(
			AvailableInstance::class.java, params,
			object : FOSV2ServiceResponseListener<ArrayList<AvailableInstance>> {

				// A null success list is passed on as null, not turned into an empty list.
				override fun onSuccess(success: ArrayList<AvailableInstance>?) {
					listener?.onSuccess(success)
				}

				override fun onErrors(errors: MutableList<FOSV2ServiceMessage>?) {
					// Only the first error message is passed on; its code and localized text
					// become the listener's error arguments, and any further errors are dropped.
					val fosV2ServiceMessage = FOSMessageUtils.firstMessage(errors)

					listener?.onError(fosV2ServiceMessage.code, fosV2ServiceMessage.localizedMessage)
				}
			}
		)
	}

	override fun changeInstance(instance: AvailableInstance) {
		// The suffix is joined straight onto serverURL with no separator added, so a server URL
		// ending in a slash gives ".../v2.1/unit/". A null serverURL gives a null URL.
		val instanceUrl: String? = instance.serverURL?.let { "${it}v2.1/unit/" }

		// When serverURL was null, this stores null, which leaves the same stored value as logOut.
		sharedPrefsDataSource.chosenInstanceURL = instanceUrl

		FOSCacheManager.getInstance().serviceManager.setupUnitServiceClient()
	}

	override fun logOut() {
		// Only the stored instance URL is cleared; no service client is set up again here.
		sharedPrefsDataSource.chosenInstanceURL = null;
	}

	override fun systemLanguages(listener: OnSystemLanguagesResponseListener?) {
		// Unlike getAvailableInstances, this read sends no query params.
		serviceDataSource.getServiceClient().readResources(FOSSystemLanguage::class.java, object : FOSV2ServiceResponseListener<ArrayList<FOSSystemLanguage>?> {
			override fun onSuccess(success: ArrayList<FOSSystemLanguage>?) {
				listener?.onSuccess(success)
			}

			// On failure fall back to the built-in language list
			override fun onErrors(errors: MutableList<FOSV2ServiceMessage>?) {
				// With no listener, errors are ignored.
				if (listener != null) {
					val systemLanguages = arrayListOf(
						FOSSystemLanguage("Български", "bg"),
						FOSSystemLanguage("English", "en")
					)

					// The fallback is reported through onSuccess, so the listener cannot tell a
					// failed request from a server reply.
					listener.onSuccess(systemLanguages)
				}
			}
		})
	}


}
