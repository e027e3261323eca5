/*
 * Result wrapper that reads the list of weather entries from the "weather" key of a response. It
 * can report whether any entries came back.
 */
package com.daltavia.bfantastic.app.application.net.model.result;

import com.daltavia.bfantastic.app.application.db.models.weather.FOSWeather;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FOSWeatherData implements Serializable {

	@Expose
	@SerializedName("weather")
	private ArrayList<FOSWeather> weather;

	public ArrayList<FOSWeather> getWeather() {
		return weather;
	}

	public void setWeather(ArrayList<FOSWeather> weather) {
		this.weather = weather;
	}

	public boolean hasWeather() {
		// A null list and an empty list both count as having no weather.
		return getWeather() != null && !getWeather().isEmpty();
	}
}
