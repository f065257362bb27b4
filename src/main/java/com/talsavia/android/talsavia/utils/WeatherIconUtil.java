/*
 * Maps a weather image URL to two drawable resources for the same condition: a background and a
 * smaller icon. Each public lookup cuts the URL down to its last path segment, then looks that
 * file name up in one of two static maps that are filled once when the class loads. Both maps hold
 * the same twenty-two keys, and several keys share one drawable, such as fog and haze. A name that
 * is in neither map yields -1, so callers must check for -1 before using the result as a resource
 * id.
 */
package com.talsavia.android.talsavia.utils;

import com.talsavia.android.talsavia.R;

import java.util.HashMap;

public class WeatherIconUtil {

    /**
     * Keys are exact, case-sensitive file names including the extension; values are R.drawable ids
     * of condition backgrounds.
     */
    private static HashMap<String, Integer> backgroundMap = new HashMap<String, Integer>();

    /**
     * Same keys as backgroundMap, but each value is the condition's icon drawable.
     */
    private static HashMap<String, Integer> icons = new HashMap<String, Integer>();

    static {
        // The static initializer fills both maps before any method can run; the maps are not final
        // or wrapped, so the getters below let callers add or replace entries.
        backgroundMap.put("blizzard_little.gif", R.drawable.weather_bg_blizzard);
        backgroundMap.put("cloudy_little.gif", R.drawable.weather_bg_mostly_cloudy);
        backgroundMap.put("drizzle_little.gif", R.drawable.weather_bg_rain_drizzle);
        backgroundMap.put("fair_little.gif", R.drawable.weather_bg_sunny);
        backgroundMap.put("fog_little.gif", R.drawable.weather_bg_fog_haze);
        backgroundMap.put("freezingrain_little.gif", R.drawable.weather_bg_freezing_rain);
        backgroundMap.put("haze_little.gif", R.drawable.weather_bg_fog_haze);
        backgroundMap.put("mostlycloudy_little.gif", R.drawable.weather_bg_mostly_cloudy);
        backgroundMap.put("nightclear_little.gif", R.drawable.weather_bg_night_clear);
        backgroundMap.put("nightclouds_little.gif", R.drawable.weather_bg_night_cloudy);
        backgroundMap.put("nightrain_little.gif", R.drawable.weather_bg_night_rain);
        backgroundMap.put("partlycloudy_little.gif", R.drawable.weather_bg_partly_cloudy);
        backgroundMap.put("rain_little.gif", R.drawable.weather_bg_rain);
        backgroundMap.put("showers_little.gif", R.drawable.weather_bg_sun_showers);
        backgroundMap.put("sleet_little.gif", R.drawable.weather_bg_freezing_rain);
        backgroundMap.put("snow_little.gif", R.drawable.weather_bg_snow);
        backgroundMap.put("snowflurry_little.gif", R.drawable.weather_bg_light_snow);
        backgroundMap.put("snowrainmix_little.gif", R.drawable.weather_bg_rain_snow);
        backgroundMap.put("snowshowers_little.gif", R.drawable.weather_bg_snow);
        backgroundMap.put("sunny_little.gif", R.drawable.weather_bg_sunny);
        backgroundMap.put("tstorms_little.gif", R.drawable.weather_bg_thunderstorm);
        backgroundMap.put("windy_little.gif", R.drawable.weather_bg_windy);

        icons.put("blizzard_little.gif", R.drawable.weather_light_snow);
        icons.put("cloudy_little.gif", R.drawable.weather_mostly_cloudy);
        icons.put("drizzle_little.gif", R.drawable.weather_rain_drizzle);
        icons.put("fair_little.gif", R.drawable.weather_sunny);
        icons.put("fog_little.gif", R.drawable.weather_fog);
        icons.put("freezingrain_little.gif", R.drawable.weather_ice_freezing_rain);
        icons.put("haze_little.gif", R.drawable.weather_fog);
        icons.put("mostlycloudy_little.gif", R.drawable.weather_mostly_cloudy);
        icons.put("nightclear_little.gif", R.drawable.weather_night_clear);
        icons.put("nightclouds_little.gif", R.drawable.weather_night_cloudy);
        icons.put("nightrain_little.gif", R.drawable.weather_night_rain);
        icons.put("partlycloudy_little.gif", R.drawable.weather_partly_cloudy);
        icons.put("rain_little.gif", R.drawable.weather_rain_drizzle);
        icons.put("showers_little.gif", R.drawable.weather_sun_showers);
        icons.put("sleet_little.gif", R.drawable.weather_ice_freezing_rain);
        icons.put("snow_little.gif", R.drawable.weather_light_snow);
        icons.put("snowflurry_little.gif", R.drawable.weather_light_snow);
        icons.put("snowrainmix_little.gif", R.drawable.weather_rain_snow);
        icons.put("snowshowers_little.gif", R.drawable.weather_light_snow);
        icons.put("sunny_little.gif", R.drawable.weather_sunny);
        icons.put("tstorms_little.gif", R.drawable.weather_thunder_storm);
        icons.put("windy_little.gif", R.drawable.weather_wind);
    }

    /**
     * Example: "a/b/rain_little.gif" is cut to "rain_little.gif" and returns
     * R.drawable.weather_bg_rain; an unknown file name returns -1.
     */
    public static int getBackgroundFromUrl(String url) {
        String image = getImageName(url);
        return getBackground(image);
    }

    /**
     * With the same example the result is R.drawable.weather_rain_drizzle, the same icon that
     * drizzle_little.gif maps to.
     */
    public static int getIconFromUrl(String url) {
        String image = getImageName(url);
        return getIcon(image);
    }

    private static String getImageName(String url) {

        // lastIndexOf gives -1 when there is no slash, so idx + 1 is 0 and the whole string is
        // returned; a trailing slash gives an empty name that matches no key; a null url throws
        // NullPointerException.
        int idx = url.lastIndexOf("/");

        return url.substring(idx + 1, url.length());
    }

    private static int getBackground(String condition) {
        // The null check is needed because unboxing a missing Integer would throw
        // NullPointerException; -1 is the not-found result.
        return (backgroundMap.get(condition) != null) ? backgroundMap.get(condition) : -1;
    }

    private static int getIcon(String condition) {
        return (icons.get(condition) != null) ? icons.get(condition) : -1;
    }

    /**
     * Returns the live static map rather than a copy, so changes made through it alter every later
     * lookup.
     */
    public static HashMap<String, Integer> getBackgroundMap() {
        return backgroundMap;
    }

    public static HashMap<String, Integer> getIcons() {
        return icons;
    }
}
