/*
 * Keeps region, country and city lists for destinations in static caches, loaded from disk and
 * refreshed from two network requests. One request returns regions with their countries nested
 * inside, so countries are only ever refreshed together with regions; the other returns cities
 * grouped by region name. Each refresh replaces a cache only when its parse gives a non-empty
 * result, saves it to disk, and reports success or failure to a single optional listener. Getters
 * start a refresh when their cache is empty, and lookups match names ignoring case.
 */
package com.talsavia.android.talsavia.providers;

import com.talsavia.android.talsavia.model.CityObject;
import com.talsavia.android.talsavia.model.CountryObject;
import com.talsavia.android.talsavia.model.RegionObject;
import com.talsavia.android.talsavia.network.TalsaviaRequestExecutor;
import com.talsavia.android.talsavia.network.requests.DestinationPropertiesRequest;
import com.talsavia.android.talsavia.network.requests.RegionsRequest;
import com.talsavia.android.talsavia.responses.TalsaviaRequestCallback;
import com.lorretor.android.disk.DiskManager;
import com.lorretor.android.parser.json.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DestinationProvider
{
    public static final String REGIONS = "REGIONS";
    public static final String COUNTRIES = "COUNTRIES";
    public static final String CITIES = "CITIES";
    /**
     * Created on the first getSharedInstance call; the constructor both loads the caches and
     * starts both refreshes.
     */
    private static DestinationProvider mSharedInstance;
    /**
     * The caches are static but only assigned by this class, and a refresh replaces each one whole
     * rather than editing it.
     */
    private static ArrayList<RegionObject> mRegions;
    /**
     * Countries keyed by the region's "name" value from the regions response.
     */
    private static HashMap<String, ArrayList<CountryObject>> mCountries;
    /**
     * Cities keyed by each key of the "destinations" object in the cities response.
     */
    private static HashMap<String, ArrayList<CityObject>> mCities;

    /**
     * Only one listener is held; setting a new one replaces the old, and null stops all callbacks.
     */
    private DestinationListener mListener;


    public static DestinationProvider getSharedInstance()
    {
        if (mSharedInstance == null)
        {
            mSharedInstance = new DestinationProvider();
        }

        return mSharedInstance;
    }


    /**
     * Loads each cache from disk, falling back to an empty collection when loading throws or
     * returns null, so the getters never see a null cache. The refreshes start only after all
     * three caches are set, so a callback's result is not overwritten by a later disk load.
     */
    private DestinationProvider()
    {
        try
        {
            mRegions = DiskManager.syncLoad(REGIONS);
        }
        catch (Exception e)
        {

        }
        if (mRegions == null)
        {
            mRegions = new ArrayList<>();
        }

        try
        {
            mCountries = DiskManager.syncLoad(COUNTRIES);
        }
        catch (Exception e)
        {

        }
        if (mCountries == null)
        {
            mCountries = new HashMap<>();
        }

        try
        {
            mCities = DiskManager.syncLoad(CITIES);
        }
        catch (Exception e)
        {

        }
        if (mCities == null)
        {
            mCities = new HashMap<>();
        }

        updateRegions();
        updateCities();
    }


    /**
     * Starts a region refresh when the cache is empty, but returns the list captured before that
     * call. A refreshed list is installed as a new object, so a caller holding the returned empty
     * list must call again, for example after regionsUpdated, to see it.
     */
    public ArrayList<RegionObject> getRegions()
    {
        ArrayList<RegionObject> regions = mRegions;
        if (regions == null || regions.size() == 0)
        {
            updateRegions();
        }

        return regions;
    }


    /**
     * Returns the first region whose name matches ignoring case, or null when none does, including
     * while the cache is still empty.
     */
    public RegionObject getRegion(String name)
    {
        RegionObject found = null;
        ArrayList<RegionObject> regions = getRegions();
        for (RegionObject tester : regions)
        {
            if (tester.getName().equalsIgnoreCase(name))
            {
                found = tester;
                break;
            }
        }

        return found;
    }


    /**
     * Countries arrive in the regions response, so an empty country map triggers a region refresh.
     * As with getRegions, the map returned is the one held before that refresh.
     */
    public HashMap<String, ArrayList<CountryObject>> getCountries()
    {
        HashMap<String, ArrayList<CountryObject>> countries = mCountries;
        if (mCountries == null || mCountries.size() == 0)
        {
            updateRegions();
        }

        return countries;
    }


    /**
     * Scans every region's country list and returns the first case-insensitive name match, or
     * null. HashMap key order is unspecified, so when two regions list the same country name,
     * which one is returned is not fixed.
     */
    public CountryObject getCountry(String countryName)
    {
        CountryObject found = null;
        Set<String> regions = getCountries().keySet();

        for (String region : regions)
        {
            ArrayList<CountryObject> countries = getCountries().get(region);

            for (CountryObject tester : countries)
            {
                if (tester.getName().equalsIgnoreCase(countryName))
                {
                    found = tester;
                    break;
                }
            }

            if (found != null)
            {
                break;
            }
        }

        return found;
    }


    /**
     * Triggers a city refresh when the map is empty and returns the map held before it.
     */
    public HashMap<String, ArrayList<CityObject>> getCities()
    {
        HashMap<String, ArrayList<CityObject>> cities = mCities;
        if (mCities == null || mCities.size() == 0)
        {
            updateCities();
        }

        return cities;
    }


    /**
     * Same first-match search as getCountry, over city names; null when no region lists the city.
     */
    public CityObject getCity(String cityName)
    {
        CityObject found = null;
        Set<String> regions = getCities().keySet();

        for (String region : regions)
        {
            ArrayList<CityObject> cities = getCities().get(region);

            for (CityObject tester : cities)
            {
                if (tester.getCityName().equalsIgnoreCase(cityName))
                {
                    found = tester;
                    break;
                }
            }

            if (found != null)
            {
                break;
            }
        }

        return found;
    }


    /**
     * Fetches regions and splits the response into two results: the region list, and a map from
     * each region's name to its nested countries. The two are judged and stored separately, so one
     * response can report both regionsUpdated and countriesFailed.
     */
    public void updateRegions()
    {
        RegionsRequest request = new RegionsRequest();
        TalsaviaRequestExecutor.execute(request, new TalsaviaRequestCallback<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                ArrayList<RegionObject> regions = null;
                HashMap<String, ArrayList<CountryObject>> countries = new HashMap<>();

                try
                {
                    // A JSONException keeps whatever was built before it. For a response whose
                    // second region has no "countries" array, regions holds the full list while
                    // countries holds only the first region's entry, and both are still stored as
                    // successes.
                    JSONArray regionList = response.getJSONArray("regions");
                    regions = JSON.toArrayList(regionList, RegionObject.class);

                    //parse the countries.
                    for (int i = 0; i < regionList.length(); i++)
                    {
                        JSONObject region = regionList.getJSONObject(i);
                        if(region != null) {
                            // optString returns its default instead of throwing when "name" is
                            // missing, so that region's countries are still stored.
                            String regionName = region.optString("name");
                            JSONArray arr = region.getJSONArray("countries");
                            ArrayList<CountryObject> countryList = JSON.toArrayList(arr, CountryObject.class);
                            countries.put(regionName, countryList);
                        }
                    }
                }
                catch (JSONException e)
                {
                    //JSON parse did not work
                }

                // An empty or unparsed list keeps the previous cache, so lookups go on using the
                // older data.
                if (regions == null || regions.isEmpty())
                {
                    updateListener(UpdateType.REGION_FAIL);
                }
                else
                {
                    mRegions = regions;


                    /** persist **/
                    try
                    {
                        // A failed save is ignored: the memory cache is already replaced and the
                        // listener still hears success.
                        DiskManager.save(REGIONS, mRegions);
                    }
                    catch (Exception e)
                    {

                    }

                    updateListener(UpdateType.REGION_SUCCES);
                }

                if(countries == null || countries.isEmpty()) {
                    updateListener(UpdateType.COUNTY_FAIL);
                } else {
                    mCountries = countries;

                    try
                    {
                        DiskManager.save(COUNTRIES, mCountries);
                    }
                    catch (Exception e)
                    {

                    }

                    updateListener(UpdateType.COUNTRY_SUCCESS);
                }
            }


            // A request failure reports only the region failure; no country callback is made.
            @Override
            public void onFailure(Throwable throwable, String error)
            {
                super.onFailure(throwable, error);
                updateListener(UpdateType.REGION_FAIL);
            }
        });
    }


    /**
     * Fetches cities grouped by region: every key of the "destinations" object is a region name
     * whose value is the array of its cities.
     */
    public void updateCities()
    {
        DestinationPropertiesRequest request = new DestinationPropertiesRequest();
        TalsaviaRequestExecutor.execute(request, new TalsaviaRequestCallback<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                HashMap<String, ArrayList<CityObject>> cities = new HashMap<>();

                JSONObject destinationList = null;
                try
                {
                    destinationList = response.getJSONObject("destinations");
                }
                catch (JSONException e)
                {
                    //parse did not work
                }

                if (destinationList != null)
                {
                    Iterator<String> iterator = destinationList.keys();

                    while (iterator.hasNext())
                    {
                        String name = iterator.next();

                        // Each region is parsed on its own, so a key whose value is not an array
                        // is skipped while the others are kept.
                        try
                        {
                            ArrayList<CityObject> cityList = JSON.toArrayList(destinationList.getJSONArray(name), CityObject.class);

                            cities.put(name, cityList);
                        }
                        catch (JSONException e)
                        {
                            //parse did not work
                        }
                    }
                }

                // Only a non-empty result replaces the cache; otherwise the old cities stay and
                // citiesFailed is reported.
                if (cities == null || cities.isEmpty())
                {
                    updateListener(UpdateType.CITIES_FAIL);
                }
                else
                {
                    mCities = cities;


                    /** persist **/
                    try
                    {
                        DiskManager.save(CITIES, mCities);
                    }
                    catch (Exception e)
                    {

                    }

                    updateListener(UpdateType.CITIES_SUCCESS);
                }
            }


            @Override
            public void onFailure(Throwable throwable, String error)
            {
                super.onFailure(throwable, error);
                updateListener(UpdateType.CITIES_FAIL);
            }
        });
    }


    public void setDestinationListener(DestinationListener listener)
    {
        mListener = listener;
    }


    /**
     * Maps an update type to its listener method; does nothing when no listener is set.
     */
    private void updateListener(UpdateType update)
    {
        if (mListener != null)
        {
            switch (update)
            {
                case REGION_SUCCES:
                    mListener.regionsUpdated();
                    break;
                case REGION_FAIL:
                    mListener.regionsFailed();
                    break;
                case COUNTRY_SUCCESS:
                    mListener.countriesUpdated();
                    break;
                case COUNTY_FAIL:
                    mListener.countriesFailed();
                    break;
                case CITIES_SUCCESS:
                    mListener.citiesUpdated();
                    break;
                case CITIES_FAIL:
                    mListener.citiesFailed();
                    break;
            }
        }
    }


    /**
     * Callbacks come in success and failure pairs, one pair for each cache.
     */
    public interface DestinationListener {

        public void regionsUpdated();


        public void regionsFailed();


        public void countriesUpdated();


        public void countriesFailed();


        public void citiesUpdated();


        public void citiesFailed();


    }


    /**
     * One value per outcome; each maps to exactly one listener method in updateListener.
     */
    enum UpdateType {

        REGION_SUCCES,
        REGION_FAIL,
        COUNTRY_SUCCESS,
        COUNTY_FAIL,
        CITIES_SUCCESS,
        CITIES_FAIL;
    }
}
