/*
 * Retrofit definition of a form-encoded POST to the translation endpoint. It sends the API key,
 * the source and target language codes, and the text as field q.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.google

import com.daltavia.bfantastic.app.application.net.refactoring.google.models.FOSGoogleTranslateResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FOSGoogleTranslateAPI {

	@FormUrlEncoded
	@POST("language/translate/v2/")
	fun translate(
		@Field("key") apiKey: String,
		@Field("source") source: String,
		@Field("target") target: String,
		@Field("q") text: String
	): Call<FOSGoogleTranslateResponse>

}
