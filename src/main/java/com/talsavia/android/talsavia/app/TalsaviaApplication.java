package com.talsavia.android.talsavia.app;

import android.app.Application;
import android.content.Context;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.model.ECommerceObject;
import com.lorretor.android.common.GlobalContext;
import com.lorretor.android.disk.DiskManager;
import com.lorretor.android.network.Request;
import com.lorretor.android.powercookiemonster.FuzzyCookieMonster;
import com.lorretor.android.util.StringUtils;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TalsaviaApplication extends Application {

    /**
     * Assigned in onCreate; getApplication returns null before that runs.
     */
    public static TalsaviaApplication context;

    //Google Analytics
    public enum TrackerName
    {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }
    /**
     * Trackers are created lazily by getTracker and cached here, one per name.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    public static Context getApplication()
    {
        return context;
    }

    public void onCreate()
    {
        super.onCreate();
        this.context = this;
        GlobalContext.initialize(this);
        // A failure to start DiskManager is swallowed so the app still finishes starting.
        try {
            DiskManager.start(this);
        }catch (Exception e)
        {
        }

        //set the application context for network requests.
        Request.setApplicationContext(this);

        // The cookie manager is set up with the api_domain_short string resource.
        FuzzyCookieMonster.initialize(context);
        FuzzyCookieMonster.setDomain(getString(R.string.api_domain_short));

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every base context is wrapped for Calligraphy; this must happen here, before any
        // resources are used.
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }

    /*
    * Creates a tracker according to the trackerId parameters
    * and caches it in the HashMap
     */
    synchronized Tracker getTracker(TrackerName trackerId)
    {
        // Only APP_TRACKER is ever created, so other names return null. Synchronized so concurrent
        // callers cannot build two trackers.
        if (!mTrackers.containsKey(trackerId))
        {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

            if (trackerId == TrackerName.APP_TRACKER)
            {
                Tracker tracker = analytics.newTracker(R.xml.app_tracker);
                tracker.enableAutoActivityTracking(true);

                mTrackers.put(trackerId, tracker);
            }
        }
        return mTrackers.get(trackerId);
    }

    //screenName is a string resource ID
    public void screenViewed(int screenName)
    {
        // The resource id is resolved to text first, then formatted like any other name.
        String screen = getString(screenName);
        screenViewed(screen);
    }

    public void screenViewed(String screenName)
    {
        Tracker tracker = getTracker(TrackerName.APP_TRACKER);

        String formattedName = getFormattedScreenName(screenName);

        //Set screen name
        tracker.setScreenName(getFormattedScreenName(formattedName));

        //send a screen view
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    public int getStringIdentifier(String string)
    {
        // Resource names cannot hold dots, so "com.x.HomeFragment" looks up the string
        // "com_x_HomeFragment". Returns 0 when no such resource exists.
        return getResources().getIdentifier(string.replace(".", "_"),
                "string", getPackageName());
    }

    public String getFormattedScreenName(String screenName)
    {
        String formattedName = screenName;

        //use the matching string resource if one exists, otherwise fall back to the last part of the class name
        try{
            // getString(0) throws when nothing matches, which sends control to the fallback below.
            // A null name also lands there and is returned as null.
            formattedName = getString(getStringIdentifier(screenName));
        }catch (Throwable e)
        {
            //If it is a fully qualified class name then split it and split the camel case
            if (screenName != null && screenName.startsWith("com."))
            {
                try {
                    String[] parts = screenName.split("\\.");
                    // For example, "com.a.HotelDetailFragment" passes "HotelDetail" to
                    // separateCamelCase. If that fails, the raw name is kept.
                    formattedName = StringUtils.separateCamelCase(parts[parts.length - 1].replace("Fragment", ""));
                }catch (Throwable tw)
                {

                }
            }
            else
            {
                //the name is not a fully qualified class name, leave it as is
                formattedName = screenName;
            }
        }

        return formattedName;
    }

    public void sendECommerceEvent(String data)
    {
        // Null or empty data sends nothing.
        if (StringUtils.stringNotNullOrEmpty(data))
        {
            // The transaction hit and the item hit carry the same transaction ID, which links
            // them.
            ECommerceObject info = new ECommerceObject(data);

            //Build and send an Transaction.
            sendDataToAppTracker(new HitBuilders.TransactionBuilder()
                    .setTransactionId(info.getTransactionId())   // Transaction ID.
                    .setAffiliation(info.getAffiliation()) // Affiliation
                    .setRevenue(info.getRevenue())             // Order revenue.
                    .setTax(info.getTax())                   // Tax.
                    .setShipping(info.getShipping())               // Shipping.
                    .setCurrencyCode(info.getCurrency())           // Currency code.
                    .build());

            //Build and send the information about the item sold
            sendDataToAppTracker(new HitBuilders.ItemBuilder()
                    .setTransactionId(info.getTransactionId())  // Transaction ID.
                    .setName(info.getName())                        // Product name.
                    .setSku(info.getSku())            // Product SKU.
                    .setCategory(info.getCategory())                       // Product category.
                    .setPrice(info.getPrice())                       // Product price.
                    .setQuantity(info.getQuantity())                         // Product quantity.
                    .setCurrencyCode(info.getCurrency())              // Currency code.
                    .build());
        }
    }

    /**
     * Sends only to the APP_TRACKER.
     */
    private void sendDataToAppTracker(Map<String, String> params)
    {
        Tracker appTracker = getTracker(TrackerName.APP_TRACKER);
        appTracker.send(params);
    }

    private Picasso mPicasso;
    /**
     * Created on first use and then reused for every image load.
     */
    public Picasso getPicasso() {
        if (mPicasso == null)
        {
            mPicasso = Picasso.with(this);
        }

        return mPicasso;
    }
}
