/*
 * A weather reading mapped from XML by the Simple framework. Each annotated field binds to an
 * element of the same name, so the capitalised field names must match the XML element names
 * exactly. Temperatures are stored in both Celsius and Fahrenheit, and getHigh and getLow pick one
 * with a flag instead of converting.
 */
package com.talsavia.android.talsavia.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class WeatherObject extends TalsaviaObject {
	
	
	private static final long serialVersionUID = -5515286125008600582L;

	@Element
	private String Icon;

	@Element
	private String IconPNG;

	@Element
	private String Conditions;

	@Element
	private int HighCelsius;

	@Element
	private int LowCelsius;

	@Element
	private int HighFahrenheit;

	@Element
	private int LowFahrenheit;

	public String getIcon() {
		return Icon;
	}

	public String getIconPNG() {
		return IconPNG;
	}

	public String getConditions() {
		return Conditions;
	}

	/**
	 * true returns HighFahrenheit and false returns HighCelsius; with 20 and 68 stored,
	 * getHigh(true) gives 68 and getHigh(false) gives 20.
	 */
	public int getHigh(boolean fahrenheit) {
		return fahrenheit ? HighFahrenheit : HighCelsius;
	}
	
	public int getLow(boolean fahrenheit) {
		return fahrenheit ? LowFahrenheit : LowCelsius;
	}

	public void setIcon(String Icon) {
		this.Icon = Icon;
	}

	public void setIconPNG(String IconPNG) {
		this.IconPNG = IconPNG;
	}

	public void setConditions(String conditions) {
		this.Conditions = conditions;
	}

	public void setHighCelsius(int HighCelsius) {
		this.HighCelsius = HighCelsius;
	}

	public void setLowCelsius(int LowCelsius) {
		this.LowCelsius = LowCelsius;
	}

	public void setHighFahrenheit(int HighFahrenheit) {
		this.HighFahrenheit = HighFahrenheit;
	}

	public void setLowFahrenheit(int LowFahrenheit) {
		this.LowFahrenheit = LowFahrenheit;
	}

}
