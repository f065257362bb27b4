/*
 * Loads the weather for one property code and caches the parsed result, delivering it to the
 * single listener last passed to requestWeather. A repeated code with cached weather is answered
 * at once, while any other code clears the cache and starts a new request. Answers that arrive
 * after the code has changed are discarded.
 */
package com.talsavia.android.talsavia.providers;

import com.talsavia.android.talsavia.model.WeatherObject;
import com.talsavia.android.talsavia.network.TalsaviaRequestExecutor;
import com.talsavia.android.talsavia.network.requests.WeatherRequest;
import com.talsavia.android.talsavia.parser.WeatherParser;
import com.talsavia.android.talsavia.responses.TalsaviaRequestCallback;
import com.lorretor.android.util.NullUtils;
import com.lorretor.android.util.StringUtils;

public class WeatherProvider {

	public interface WeatherListener {
		public void onWeather(WeatherObject weather);
	}

	private static WeatherProvider mSharedInstance;
	public static WeatherProvider getSharedInstance() {
		if (mSharedInstance == null) {
			mSharedInstance = new WeatherProvider();
		}

		return mSharedInstance;
	}

	/**
	 * Static, and each requestWeather call overwrites it, including with null.
	 */
	private static WeatherListener mListener;
	private String mPropertyCode;

	private WeatherObject mWeather;

	public void requestWeather(String propertyCode, WeatherListener listener) {

		mListener = listener;

		// mPropertyCode cannot be null here, because mWeather is set only after a non-empty code
		// has matched it. A null propertyCode fails equals, clears the cache, and then loadWeather
		// sends nothing.
		if (mWeather != null && mPropertyCode.equals(propertyCode)) {
			deliverWeather();
		} else {
			mPropertyCode = propertyCode;
			mWeather = null;
			loadWeather();
		}
	}

	private void loadWeather() {

		// Captured so that the callback can compare it against mPropertyCode when the answer
		// arrives.
		final String propertyCode = mPropertyCode;
		if (StringUtils.stringNotNullOrEmpty(mPropertyCode)) {

			TalsaviaRequestExecutor.execute(new WeatherRequest(mPropertyCode), false, new TalsaviaRequestCallback<String>() {

				@Override
				public void onResponse(String response) {
					// On a failed request, a null parse or an answer for a code that has been
					// replaced since, the listener is not called and no weather is cached.
					final WeatherObject weather = WeatherParser.parseWeather(response);
					if (weather != null && propertyCode.equals(mPropertyCode)) {
						mWeather = weather;
						deliverWeather();
					}
				}
			});
		}
	}

	private void deliverWeather() {

		if (mListener != null) {
			mListener.onWeather(mWeather);
		}
	}

	/**
	 * Clears the stored listener when it equals the given one, leaving a different listener in
	 * place.
	 */
	public void removeListener(WeatherListener listener) {
		if (NullUtils.objectNotNull(mListener, listener)) {
			if (mListener.equals(listener)) {
				mListener = null;
			}
		}
	}
}
