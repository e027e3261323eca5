/*
 * Result wrapper that reads a list of job offers from the "responses" key of a response. The list
 * is kept exactly as Gson returns it and has no emptiness helper.
 */
package com.daltavia.bfantastic.app.application.net.model.result;

import com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOffer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FOSJobOfferData implements Serializable {

	@Expose
	@SerializedName("responses")
	private List<FOSJobOffer> responses;

	public List<FOSJobOffer> getResponses() {
		return responses;
	}

	public void setResponses(List<FOSJobOffer> responses) {
		this.responses = responses;
	}
}
