package com.lorretor.android.powercookiemonster;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A persistent cookie store for HttpURLConnection which stores it's cookie information in
 * a shared preference with the instantiating {@link Context}. This can be used
 * with a {@link CookieManager} to persist cookies across app restarts:
 * <p/>
 *
 * @see HttpCookie
 * @see HttpURLConnection
 * @see CookieManager
 */
public class UrlPersistentCookieStore implements CookieStore {

    /**
     * Preference layout: "names" holds the map keys joined by commas. "names_<key>" holds the
     * cookie keys for one entry, joined by commas. "cookie_<name+domain>" holds one encoded
     * cookie.
     */
    private final SharedPreferences spePreferences;
    private Map<URI, List<HttpCookie>> mapCookies = new HashMap<URI, List<HttpCookie>>();

    /**
     * Construct a persistent cookie store using the specified Android activity
     * {@link android.content.Context} to store the cookies.
     *
     * @param context android activity {@link android.content.Context}.
     */
    public UrlPersistentCookieStore(Context context) {
        spePreferences = context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);

        // With the default "", split yields a single empty name, which is looked up as "names_".
        String names = spePreferences.getString("names", "");
        if (names != null) {
            for (String domainName : names.split(",")) {
                String cookiesPerDomain = spePreferences.getString("names_" + domainName, null);
                if (cookiesPerDomain != null) {
                    for (String cookieName : cookiesPerDomain.split(",")) {
                        // Restore each cookie from its string representation
                        String encodedCookie = spePreferences.getString("cookie_" + cookieName, null);
                        if (encodedCookie != null) {
                            // Add cookie store
                            UrlSerializableCookie decodedCookie = UrlSerializableCookie.decodeCookie(encodedCookie);
                            if (decodedCookie != null) {
                                try {
                                    URI uri = new URI(domainName);
                                    // Cookies saved under the same domain key build up into one
                                    // list.
                                    List<HttpCookie> lstCookies = mapCookies.get(uri);
                                    if (null == lstCookies) {
                                        lstCookies = new ArrayList<HttpCookie>();
                                    }
                                    lstCookies.add(decodedCookie.toHttpCookie());
                                    mapCookies.put(uri, lstCookies);
                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Reduce an URI to an http URI that only keeps its host.
     */
    private URI cookiesUri(URI uri) {
        URI cookiesUri = uri;
        if (cookiesUri == null) {
            return cookiesUri;
        } else {
            try {
                cookiesUri = new URI("http", uri.getHost(), null, null);
            } catch (URISyntaxException e) {
                // Keep the original uri
            }
            return cookiesUri;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see java.net.CookieStore#add(java.net.URI, java.net.HttpCookie)
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void add(URI uri, HttpCookie cookie) {
        add(uri, cookie, null);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.net.CookieStore#add(java.net.URI, java.net.HttpCookie)
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public synchronized void add(URI uri, HttpCookie cookie, String subdomain) {

        Log.v("PresistentCookieStore", cookie.toString());

        uri = cookiesUri(uri);
        // Save cookies to persistent store
        String domain = uri.toString();
        domain = domain.replace("http://","");
        // Only a leading "api." label is left out: "api.example.com" gives ".example.com".
        domain = domain.replaceFirst("^api\\.", ".");

        if (subdomain != null && !subdomain.equalsIgnoreCase("")) {
            domain = domain.replace(subdomain, "");
        }

        if (!domain.startsWith(".")) {
            domain = "." + domain;
        }
        Log.v("PresistentCookieStore", uri.toString());

        List<HttpCookie> lstCookies = mapCookies.get(URI.create(domain));
        if (null == lstCookies) {
            lstCookies = new ArrayList<HttpCookie>();
        }

        // The loop walks a copy so removing from lstCookies cannot throw
        // ConcurrentModificationException. Names match case-insensitively, so the new cookie
        // replaces any cookie of the same name in that domain.
        List<HttpCookie> temp = new ArrayList<HttpCookie>(lstCookies);
        for (HttpCookie c : temp) {
            if (c.getName().equalsIgnoreCase(cookie.getName())) {
                lstCookies.remove(c);
            }
        }

        // This overwrites the caller's cookie domain with the derived one.
        cookie.setDomain(domain);
        lstCookies.add(cookie);
        mapCookies.put(URI.create(domain), lstCookies);

        SharedPreferences.Editor ediWriter = spePreferences.edit();
        // "names" is rewritten with every map key on each add.
        ediWriter.putString("names", TextUtils.join(",", mapCookies.keySet()));
        ArrayList<String> domainNameCombos = new ArrayList<String>();
        for (HttpCookie c : lstCookies) {
            UrlSerializableCookie serializableCookie = new UrlSerializableCookie(c.getDomain(), c.getName(), c.getValue(), c.getVersion(), c.getPath());
            // The key is the name followed by the domain. "sid" on ".example.com" gives
            // "sid.example.com".
            String key = c.getName() + c.getDomain();
            ediWriter.putString("cookie_" + key, serializableCookie.encodeCookie());
            if (!domainNameCombos.contains(key)) {
                domainNameCombos.add(key);
            } else {
                domainNameCombos.set(domainNameCombos.indexOf(key), key);
            }
        }
        ediWriter.putString("names_" + domain, TextUtils.join(",", domainNameCombos));
        // commit() writes synchronously on the calling thread.
        ediWriter.commit();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.net.CookieStore#get(java.net.URI)
     */
    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        // CMS hosts get their own per-host cookie list; everything else gets the cookies
        // whose domain matches the requested host

        List<HttpCookie> result;

        // URIs containing this literal get the live stored list that add() keeps for their host,
        // under its dotted domain, after expired cookies have left the store. It is created empty
        // if missing, so anything the caller adds to it lands in the store.
        if (uri.toString().contains("belkcms")) {
            getCookies();
            uri = URI.create("." + cookiesUri(uri).getHost().replaceFirst("^api\\.", ""));

            List<HttpCookie> lstCookies = mapCookies.get(uri);
            if (lstCookies == null) {
                mapCookies.put(uri, new ArrayList<HttpCookie>());
            }

            result = mapCookies.get(uri);
        } else {
            // All other requests get a new list holding the matching cookies from every domain.
            result = new ArrayList<HttpCookie>();
            String host = uri.getHost();
            if (host != null) {
                for (HttpCookie cookie : getCookies()) {
                    if (hostMatchesDomain(host, cookie.getDomain())) {
                        result.add(cookie);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Whether the host is the cookie domain itself or one of its subdomains.
     */
    private static boolean hostMatchesDomain(String host, String domain) {
        if (domain == null) {
            return false;
        }
        String base = domain.startsWith(".") ? domain.substring(1) : domain;
        // A domain of "" or "." matches no host.
        if (base.length() == 0) {
            return false;
        }
        // Locale.US keeps case mapping independent of the device locale, for example the Turkish
        // dotless i.
        String lowerHost = host.toLowerCase(java.util.Locale.US);
        String lowerBase = base.toLowerCase(java.util.Locale.US);
        return lowerHost.equals(lowerBase) || lowerHost.endsWith("." + lowerBase);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.net.CookieStore#removeAll()
     */
    @Override
    public synchronized boolean removeAll() {
        // This clears the whole preferences file, including keys this store did not write.
        mapCookies.clear();
        spePreferences.edit().clear().commit();
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.net.CookieStore#getCookies()
     */
    @Override
    public synchronized List<HttpCookie> getCookies() {
        // The lists are flattened in map order. A cookie appears once for every list that holds
        // it. Expired cookies are removed from the store and left out.
        Collection<List<HttpCookie>> values = mapCookies.values();
        List<HttpCookie> result = new ArrayList<HttpCookie>();
        for (List<HttpCookie> lstHttpCookies : values) {
            result.addAll(lstHttpCookies);
        }
        for (Iterator<HttpCookie> it = result.iterator(); it.hasNext(); ) {
            HttpCookie cookie = it.next();
            if (cookie.hasExpired()) {
                it.remove();
                remove(URI.create(cookie.getDomain()), cookie);
            }
        }
        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.net.CookieStore#getURIs()
     */
    @Override
    public synchronized List<URI> getURIs() {
        Set<URI> keys = mapCookies.keySet();
        return new ArrayList<URI>(keys);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.net.CookieStore#remove(java.net.URI, java.net.HttpCookie)
     */
    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        // add() keys each list by the cookie's derived domain.
        List<HttpCookie> lstCookies = mapCookies.get(URI.create(cookie.getDomain()));
        int index = lstCookies == null ? -1 : lstCookies.indexOf(cookie);
        if (index < 0) {
            return false;
        }
        // The saved copy goes too, under the key add() gave it: name followed by domain.
        HttpCookie saved = lstCookies.remove(index);
        spePreferences.edit().remove("cookie_" + saved.getName() + saved.getDomain()).commit();
        return true;
    }

}
