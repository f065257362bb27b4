/*
 * Serves offer categories and search category names from static lists loaded from disk and
 * refreshed by one network request, and fetches offer lists and offer details on demand. The
 * categories request fills both lists from separate keys of one response. Each list is replaced
 * and saved only when it parses to a non-empty result, and its outcome goes to a single optional
 * listener. A loading flag keeps only one categories request in flight, while offer lists and
 * details are not cached and each call reports to the listener passed in with it.
 */
package com.talsavia.android.talsavia.providers;

import com.talsavia.android.talsavia.model.OfferCategoryObject;
import com.talsavia.android.talsavia.model.OfferDetailObject;
import com.talsavia.android.talsavia.model.OfferObject;
import com.talsavia.android.talsavia.network.TalsaviaRequestExecutor;
import com.talsavia.android.talsavia.network.requests.OfferCategoriesRequest;
import com.talsavia.android.talsavia.network.requests.OfferDetailsRequest;
import com.talsavia.android.talsavia.network.requests.OffersInCategoryRequest;
import com.talsavia.android.talsavia.responses.TalsaviaRequestCallback;
import com.lorretor.android.disk.DiskManager;
import com.lorretor.android.parser.json.JSON;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OffersProvider
{

    public static final String CATEGORIES = "CATEGORIES";
    public static final String SEARCH_CATEGORIES = "SEARCH_CATEGORIES";
    private static OffersProvider mSharedInstance;
    private static ArrayList<OfferCategoryObject> mCategories;
    private static ArrayList<String> mSearchCategories;
    private OfferCategoriesListener mListener;
    /**
     * True from the start of a categories request until its callback finishes; calls to
     * updateCategories in between are dropped.
     */
    private boolean mIsLoading = false;


    /**
     * Missing or unreadable disk data leaves empty lists, which makes the getters request a
     * refresh.
     */
    private OffersProvider()
    {
        try
        {
            mCategories = DiskManager.syncLoad(CATEGORIES);
        }
        catch (Exception e)
        {

        }
        if (mCategories == null)
        {
            mCategories = new ArrayList<>();
        }

        try
        {
            mSearchCategories = DiskManager.syncLoad(SEARCH_CATEGORIES);
        }
        catch (Exception e)
        {

        }
        if (mSearchCategories == null)
        {
            mSearchCategories = new ArrayList<>();
        }

        updateCategories();
    }


    public static OffersProvider getSharedInstance()
    {
        if (mSharedInstance == null)
        {
            mSharedInstance = new OffersProvider();
        }

        return mSharedInstance;
    }


    /**
     * The flag is cleared only at the end of each callback, after the listener has been told. So a
     * refresh asked for inside a listener callback, for example categoriesFailed calling
     * getCategories, is ignored.
     */
    public void updateCategories()
    {
        if(!mIsLoading) {
            mIsLoading = true;
            OfferCategoriesRequest request = new OfferCategoriesRequest();
            TalsaviaRequestExecutor.execute(request, new TalsaviaRequestCallback<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        JSONArray categoryList = response.getJSONArray("categories");
                        parseCategories(categoryList);
                    } catch (JSONException e) {
                        updateListener(UpdateType.CATEGORIES_FAIL);
                    }

                    // Parsed whatever happened in the first step, so a response without
                    // "categories" can still refresh the search list.
                    try {
                        JSONArray searchList = response.getJSONArray("allCategories");
                        parseSearchCategories(searchList);
                    } catch (JSONException e) {
                        updateListener(UpdateType.SEARCH_CATEGORIES_FAIL);
                    }
                    mIsLoading = false;
                }

                @Override
                public void onFailure(Throwable throwable, String error) {
                    // A request failure reports only the categories failure; the search-list
                    // callback is not made.
                    super.onFailure(throwable, error);
                    updateListener(UpdateType.CATEGORIES_FAIL);
                    mIsLoading = false;
                }
            });
        }
    }


    /**
     * A null or empty result keeps the old list and reports failure; otherwise the new list
     * replaces it and is saved before success is reported.
     */
    private void parseCategories(JSONArray categoryList)
    {
        ArrayList<OfferCategoryObject> categories = JSON.toArrayList(categoryList, OfferCategoryObject.class);

        if (categories == null || categories.isEmpty())
        {
            updateListener(UpdateType.CATEGORIES_FAIL);
        }
        else
        {
            mCategories = categories;


            /** persist **/
            DiskManager.save(CATEGORIES, mCategories);

            updateListener(UpdateType.CATEGORIES_SUCCES);
        }
    }


    /**
     * Same rule as parseCategories, for the plain string list under "allCategories".
     */
    private void parseSearchCategories(JSONArray searchList)
    {
        ArrayList<String> categories = JSON.toArrayList(searchList, String.class);

        if (categories == null || categories.isEmpty())
        {
            updateListener(UpdateType.SEARCH_CATEGORIES_FAIL);
        }
        else
        {
            mSearchCategories = categories;


            /** persist **/
            DiskManager.save(SEARCH_CATEGORIES, mSearchCategories);

            updateListener(UpdateType.SEARCH_CATEGORIES_SUCCES);
        }
    }


    /**
     * Starts a refresh when empty, then returns a shallow copy of whatever list is current.
     * Callers can reorder or trim the copy without touching the cache, but the category objects
     * themselves are shared.
     */
    public ArrayList<OfferCategoryObject> getCategories()
    {
        if (mCategories == null || mCategories.size() == 0)
        {
            updateCategories();
        }

        return (ArrayList<OfferCategoryObject>) mCategories.clone();
    }


    /**
     * Same as getCategories, for the search names; strings are immutable, so the copy is fully
     * independent.
     */
    public ArrayList<String> getSearchCategories()
    {
        if (mSearchCategories == null || mSearchCategories.size() == 0)
        {
            updateCategories();
        }

        return (ArrayList<String>) mSearchCategories.clone();
    }


    public void setOffersListener(OfferCategoriesListener listener)
    {
        mListener = listener;
    }


    /**
     * Routes through the two-argument form with no offers.
     */
    private void updateListener(UpdateType update)
    {
        updateListener(update, null);
    }


    private void updateListener(UpdateType update, ArrayList<OfferObject> offers)
    {
        if (mListener != null)
        {
            switch (update)
            {
                case CATEGORIES_SUCCES:
                    mListener.categoriesUpdated();
                    break;
                case CATEGORIES_FAIL:
                    mListener.categoriesFailed();
                    break;
                case SEARCH_CATEGORIES_SUCCES:
                    mListener.searchCategoriesUpdated();
                    break;
                case SEARCH_CATEGORIES_FAIL:
                    mListener.searchCategoriesFailed();
                    break;
            }
        }
    }


    /**
     * Fetches the offers for one category URL and reports to the listener given here, not the
     * shared one. Only a null list counts as failure, so a non-null empty list reaches
     * listUpdated.
     */
    public void getOfferList(String url, final OfferListListener listener)
    {
        OffersInCategoryRequest request = new OffersInCategoryRequest(url);
        TalsaviaRequestExecutor.execute(request, new TalsaviaRequestCallback<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                ArrayList<OfferObject> offers = null;

                try
                {
                    JSONArray offersRaw = response.getJSONArray("offers");
                    offers = JSON.toArrayList(offersRaw, OfferObject.class);
                }
                catch (JSONException e)
                {
                    //parse did not work
                }

                if (offers != null)
                {
                    listener.listUpdated(offers);
                }
                else
                {
                    listener.listFailed();
                }
            }


            @Override
            public void onFailure(Throwable throwable, String error)
            {
                super.onFailure(throwable, error);

                listener.listFailed();
            }
        });
    }


    /**
     * Fetches one offer's "details" object, and a null result calls detailsFailed.
     */
    public void getOfferDetails(String url, final OfferDetailListener listener)
    {
        OfferDetailsRequest request = new OfferDetailsRequest(url);
        TalsaviaRequestExecutor.execute(request, new TalsaviaRequestCallback<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                OfferDetailObject offer = null;

                try
                {
                    // A missing "details" object lands in the catch and leaves offer null.
                    JSONObject detailsRaw = response.getJSONObject("details");
                    offer = JSON.toObject(detailsRaw, OfferDetailObject.class);
                }
                catch (JSONException e)
                {
                    //parse did not work
                }

                if (offer != null)
                {
                    listener.detailsUpdated(offer);
                }
                else
                {
                    listener.detailsFailed();
                }
            }


            @Override
            public void onFailure(Throwable throwable, String error)
            {
                super.onFailure(throwable, error);

                listener.detailsFailed();
            }
        });
    }


    /**
     * Each value maps to one OfferCategoriesListener method in updateListener.
     */
    enum UpdateType {

        CATEGORIES_SUCCES,
        CATEGORIES_FAIL,
        SEARCH_CATEGORIES_SUCCES,
        SEARCH_CATEGORIES_FAIL;
    }


    public interface OfferCategoriesListener {

        public void categoriesUpdated();


        public void categoriesFailed();


        public void searchCategoriesUpdated();


        public void searchCategoriesFailed();
    }


    /**
     * Receives the result of a single getOfferList call; only that request's callback holds it.
     */
    public interface OfferListListener {

        public void listUpdated(ArrayList<OfferObject> offers);


        public void listFailed();


    }


    /**
     * Receives the result of a single getOfferDetails call; only that request's callback holds it.
     */
    public interface OfferDetailListener {

        public void detailsUpdated(OfferDetailObject offer);


        public void detailsFailed();
    }


    public interface OfferFinderListener {

        public void finderSuccess(ArrayList<OfferObject> offers);


        public void finderFailed();
    }
}
