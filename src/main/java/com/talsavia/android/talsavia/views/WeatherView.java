/*
 * Displays one weather reading: an icon plus high and low temperatures in Celsius or Fahrenheit,
 * as set in UserSettings. The row is inflated once through the generated ViewWeather binding and
 * stays GONE until setData fills it and makes it visible.
 */
package com.talsavia.android.talsavia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.generated.ViewWeather;
import com.talsavia.android.talsavia.model.WeatherObject;
import com.talsavia.android.talsavia.providers.UserSettings;
import com.talsavia.android.talsavia.utils.WeatherIconUtil;

public class WeatherView extends LinearLayout {
	
	private ViewWeather viewGen;

	public WeatherView(Context context){
		super(context);
		setUpUI(context);
	}
	
	public WeatherView(Context context, AttributeSet attrs){
		super(context, attrs);
		// In the layout editor the binding is not inflated, so viewGen stays null there.
		if(!isInEditMode()){
			setUpUI(context);
		}
	}
	
	public WeatherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		if(!isInEditMode()){
			setUpUI(context);
		}
    }
	
	private void setUpUI(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		viewGen = new ViewWeather(inflater, this);
		viewGen.view.setVisibility(View.GONE);
		addView(viewGen.view);
	}

	public void setData(WeatherObject weather) {
		Context context = getContext();
		boolean fahrenheit = UserSettings.getFahrenheit();
		int iconID = WeatherIconUtil.getIconFromUrl(weather.getIcon());
		// A result of -1 hides the icon view; the id is also kept as the view's tag.
		viewGen.weather_icon.setVisibility(iconID != -1 ? View.VISIBLE : View.GONE);
		viewGen.weather_icon.setImageResource(iconID);
		viewGen.weather_icon.setTag(iconID);
		
		// The same fahrenheit flag picks both the format string and the unit passed to getHigh and
		// getLow, so the label and the value always agree.
		String tempFormat = context.getString(fahrenheit? R.string.high_temp_f : R.string.high_temp_c);
		viewGen.high_temp.setText(String.format(tempFormat, weather.getHigh(fahrenheit)));
		tempFormat = context.getString(fahrenheit? R.string.low_temp_f : R.string.low_temp_c);
		viewGen.low_temp.setText(String.format(tempFormat, weather.getLow(fahrenheit)));
		viewGen.view.setVisibility(View.VISIBLE);
	}

}
