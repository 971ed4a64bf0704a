package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/**
 * Keyword and city are stored as given; location and type stay null and the city limit flag stays
 * false until set.
 */
public class InputtipsQuery
		implements Cloneable
{
	private String b;
	private boolean c = false;
	private String a;
	private LatLonPoint tA;
	private String d = null;

	public InputtipsQuery(String keyword, String city)
	{
		this.a = keyword;
		this.b = city;
	}

	public String getCity()
	{
		return this.b;
	}

	public String hL()
	{
		return this.a;
	}

	public LatLonPoint hN()
	{
		return this.tA;
	}

	public String getType()
	{
		return this.d;
	}

	public boolean hM()
	{
		return this.c;
	}

	public void W(boolean cityLimit)
	{
		this.c = cityLimit;
	}

	public void f(LatLonPoint location)
	{
		this.tA = location;
	}

	public void setType(String type)
	{
		this.d = type;
	}
}
