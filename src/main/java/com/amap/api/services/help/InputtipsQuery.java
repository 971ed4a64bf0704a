/*
 * Holds the parameters of one input-tip request. Keyword and city are fixed at construction
 * because they have no setters, while location, type and a city-limit flag can be set later.
 */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class InputtipsQuery
		implements Cloneable
{
	private String city;
	/**
	 * Defaults to false; type and location stay null until set.
	 */
	private boolean cityLimit = false;
	private String keyword;
	private LatLonPoint location;
	private String type = null;

	public InputtipsQuery(String keyword, String city)
	{
		this.keyword = keyword;
		this.city = city;
	}

	public String getCity()
	{
		return this.city;
	}

	public String getKeyword()
	{
		return this.keyword;
	}

	public LatLonPoint getLocation()
	{
		return this.location;
	}

	public String getType()
	{
		return this.type;
	}

	public boolean getCityLimit()
	{
		return this.cityLimit;
	}

	public void setCityLimit(boolean cityLimit)
	{
		this.cityLimit = cityLimit;
	}

	public void setLocation(LatLonPoint location)
	{
		this.location = location;
	}

	public void setType(String type)
	{
		this.type = type;
	}
}
