/*
 * Caches the cities that have offers, grouped by region name, in a static map loaded from disk and
 * refreshed from one network request. The constructor loads the map and starts a refresh, and
 * getters refresh again whenever the map is empty. A refresh replaces and saves the map only when
 * at least one region parsed, then reports success or failure to a single optional listener.
 */
package com.talsavia.android.talsavia.providers;

import com.talsavia.android.talsavia.model.CityObject;
import com.talsavia.android.talsavia.model.PropertyObject;
import com.talsavia.android.talsavia.network.TalsaviaRequestExecutor;
import com.talsavia.android.talsavia.network.requests.OfferOptionsRequest;
import com.talsavia.android.talsavia.responses.TalsaviaRequestCallback;
import com.lorretor.android.disk.DiskManager;
import com.lorretor.android.parser.json.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferDestinationProvider
{
    public static final String DEST_OFFERS = "DEST_OFFERS";
    private static OfferDestinationProvider mSharedInstance;
    /**
     * Region name to its cities; never null after construction, since the constructor substitutes
     * an empty map.
     */
    private static HashMap<String, ArrayList<CityObject>> mOffers;

    private DestinationOfferListener mListener;


    public static OfferDestinationProvider getSharedInstance()
    {
        if (mSharedInstance == null)
        {
            mSharedInstance = new OfferDestinationProvider();
        }

        return mSharedInstance;
    }


    /**
     * A disk load that throws or returns null leaves an empty map, which getOffers treats as a cue
     * to refresh.
     */
    private OfferDestinationProvider()
    {
        try
        {
            mOffers = DiskManager.syncLoad(DEST_OFFERS);
        }
        catch (Exception e)
        {

        }
        if (mOffers == null)
        {
            mOffers = new HashMap<>();
        }

        updateOffers();
    }


    /**
     * Reads the field after requesting a refresh, so it returns whatever map is current at that
     * moment.
     */
    private HashMap<String, ArrayList<CityObject>> getOffers()
    {
        if (mOffers.size() == 0)
        {
            updateOffers();
        }

        return mOffers;
    }


    /**
     * Copies the keys into a new list, so changing the result does not touch the cache; the order
     * follows the HashMap and is not fixed.
     */
    public ArrayList<String> getRegions()
    {
        return new ArrayList<>(getOffers().keySet());
    }


    /**
     * Null when the region is not a key.
     */
    public ArrayList<CityObject> getCities(String region)
    {
        return getOffers().get(region);
    }


    /**
     * First city in the region whose name matches ignoring case; null when the region or the city
     * is missing.
     */
    public CityObject getCity(String regionName, String cityName)
    {
        CityObject city = null;
        ArrayList<CityObject> cities = getOffers().get(regionName);

        if (cities != null)
        {
            for (CityObject tester : cities)
            {
                if (tester.getCityName().equalsIgnoreCase(cityName))
                {
                    city = tester;
                    break;
                }
            }
        }

        return city;
    }


    /**
     * Finds the city in the region whose property list holds this exact object, compared by
     * reference, so an equal copy does not match; returns -1 when no city holds it. The region
     * must be a loaded key, since its city list is iterated directly.
     */
    public int getCityCode(String region, PropertyObject property)
    {
        int code = -1;

        ArrayList<CityObject> cities = getCities(region);

        for (CityObject city : cities)
        {
            int tempCode = city.getCityCode();
            for (PropertyObject checkProperty : city.getProperties())
            {
                if (checkProperty == property)
                {
                    code = tempCode;
                    break;
                }
            }

            if (code != -1)
            {
                break;
            }
        }

        return code;
    }


    /**
     * Every key of "destinations" is a region name and each is parsed on its own; a key whose
     * value is not an array is printed and skipped.
     */
    public void updateOffers()
    {
        OfferOptionsRequest request = new OfferOptionsRequest();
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
                    e.printStackTrace();
                }

                if (destinationList != null)
                {
                    Iterator<String> iterator = destinationList.keys();

                    while (iterator.hasNext())
                    {
                        String name = iterator.next();

                        try
                        {
                            ArrayList<CityObject> cityList = JSON.toArrayList(destinationList.getJSONArray(name), CityObject.class);

                            cities.put(name, cityList);
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }

                // The old map stays when no region parsed.
                if (cities == null || cities.isEmpty())
                {
                    updateListener(UpdateType.DEST_OFFER_FAIL);
                }
                else
                {
                    mOffers = cities;
                    DiskManager.save(DEST_OFFERS, mOffers);
                    updateListener(UpdateType.DEST_OFFER_SUCCES);
                }
            }


            @Override
            public void onFailure(Throwable throwable, String error)
            {
                super.onFailure(throwable, error);
                updateListener(UpdateType.DEST_OFFER_FAIL);
            }
        });

    }


    public void setDestinationOfferListener(DestinationOfferListener listener)
    {
        mListener = listener;
    }


    /**
     * The listener's region callbacks report on the whole offer map, whose keys are the regions.
     */
    private void updateListener(UpdateType update)
    {
        if (mListener != null)
        {
            switch (update)
            {
                case DEST_OFFER_SUCCES:
                    mListener.regionsUpdated();
                    break;
                case DEST_OFFER_FAIL:
                    mListener.regionsFailed();
                    break;
            }
        }
    }

    public interface DestinationOfferListener
    {
        public void regionsUpdated();


        public void regionsFailed();


    }

    enum UpdateType
    {
        DEST_OFFER_SUCCES,
        DEST_OFFER_FAIL;
    }

}
