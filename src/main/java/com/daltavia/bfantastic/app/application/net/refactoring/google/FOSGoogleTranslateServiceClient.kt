/*
 * Sends one text for translation and reports the result through a listener. translate checks
 * connectivity first, then builds a Retrofit client against the configured translation URL and
 * enqueues the API call. It passes the first translation to onSuccess, or a message to onError.
 * The listener may be null, and then results are dropped.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.google

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration
import com.daltavia.bfantastic.app.application.net.refactoring.google.models.FOSGoogleTranslateResponse
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils
import com.daltavia.bfantastic.app.application.utils.FOSUtils
import com.daltavia.bfantastic.app.application.utils.InternetConnectivity
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FOSGoogleTranslateServiceClient(private val apiKey: String) {

	fun translate(
		source: String,
		target: String,
		text: String,
		listener: FOSOnGoogleTranslateResponseListener?
	) {

		// When offline, the call ends here with a localized error and no request is made.
		if (!InternetConnectivity.hasInternet()) {
			listener?.onError(FOSStringUtils.getString(R.string.error_offline))
			return
		}

		// A new Retrofit instance and API proxy are built on every call. enqueue runs the request
		// asynchronously and invokes the callback later.
		getGoogleTranslateAPI().translate(apiKey, source, target, text)
			.enqueue(object : Callback<FOSGoogleTranslateResponse> {
				override fun onResponse(
					call: Call<FOSGoogleTranslateResponse>,
					response: Response<FOSGoogleTranslateResponse>
				) {
					if (response.isSuccessful) {
						// A successful response with no body, data or translations gives
						// onSuccess(null) rather than an error.
						val textTranslation = response.body()?.data?.translations?.firstOrNull()
						listener?.onSuccess(textTranslation)
					} else {
						// A present "error" object yields its message (possibly null), otherwise a generic text.
						val errorMessage = response
							.errorBody()
							?.string()
							?.let { errorJson ->
								runCatching { FOSUtils.getGson().fromJson(errorJson, JsonObject::class.java) }.getOrNull()
							}
							?.get("error")?.asJsonObject
							.let { error ->
								if (error != null) error["message"]?.asString else "Unknown error"
							}
						listener?.onError(errorMessage)
					}
				}

				// Network or conversion failures pass on the throwable's localized message, which
				// may be null.
				override fun onFailure(call: Call<FOSGoogleTranslateResponse>, t: Throwable) {
					listener?.onError(t.localizedMessage)
				}
			})
	}

	private fun getGoogleTranslateAPI() = getRetrofit()
		.create(FOSGoogleTranslateAPI::class.java)

	private fun getRetrofit() = Retrofit.Builder()
		.baseUrl(FOSAppConfiguration.TRANSLATE_URL)
		.addConverterFactory(GsonConverterFactory.create())
		.build()
}
