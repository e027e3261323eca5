/*
 * Result wrapper that reads the list of traffic entries from the "traffic" key of a response. It
 * can report whether any entries came back.
 */
package com.daltavia.bfantastic.app.application.net.model.result;

import com.daltavia.bfantastic.app.application.db.models.traffic.FOSTraffic;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FOSTrafficData implements Serializable {

	@Expose
	@SerializedName("traffic")
	private ArrayList<FOSTraffic> traffic;

	public ArrayList<FOSTraffic> getTraffic() {
		return traffic;
	}

	public void setTraffic(ArrayList<FOSTraffic> traffic) {
		this.traffic = traffic;
	}

	public boolean hasTraffic() {
		// A null list and an empty list both count as having no traffic.
		return getTraffic() != null && !getTraffic().isEmpty();
	}

}
