/*
 * Keeps Apache http client cookies in memory in a map keyed by name plus domain, and mirrors every
 * change to a private SharedPreferences file. The constructor rebuilds the map from the stored key
 * list and encoded cookies, then drops expired ones. addCookie, clearExpired and clear each write
 * through to the file in the same call, so memory and file stay in step.
 */
package com.lorretor.android.powercookiemonster;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A persistent cookie store for the Apache http client which stores its cookies in a shared
 * preference with the instantiating {@link Context}, so they outlive the app process.
 */
public class ApachePersistentCookieStore implements CookieStore {

    /**
     * Preference layout: "names" holds the cookie keys (name + domain) joined by commas, and
     * "cookie_<key>" one encoded cookie. The file is this store's own, apart from the one
     * UrlPersistentCookieStore clears whole.
     */
    private final SharedPreferences spePreferences;
    /**
     * The LinkedHashMap keeps insertion order, so getCookies lists cookies oldest first; replacing
     * a key keeps its original place.
     */
    private final Map<String, Cookie> mapCookies = new LinkedHashMap<String, Cookie>();

    public ApachePersistentCookieStore(Context context) {
        spePreferences = context.getSharedPreferences("ApacheCookiePrefsFile", Context.MODE_PRIVATE);

        String names = spePreferences.getString("names", null);
        if (names != null) {
            // A key whose entry is missing or fails to decode is skipped, and it leaves "names"
            // the next time that list is written.
            for (String key : TextUtils.split(names, ",")) {
                String encodedCookie = spePreferences.getString("cookie_" + key, null);
                if (encodedCookie != null) {
                    UrlSerializableCookie decodedCookie = UrlSerializableCookie.decodeCookie(encodedCookie);
                    if (decodedCookie != null) {
                        mapCookies.put(key, decodedCookie.toApacheCookie());
                    }
                }
            }
            // Expired cookies loaded from disk are dropped here, and "names" is rewritten only
            // when some were removed.
            clearExpired(new Date());
        }
    }

    /**
     * Adds the cookie, replacing one of the same name and domain; an expired cookie removes it.
     */
    @Override
    public synchronized void addCookie(Cookie cookie) {
        // The key is the name directly followed by the domain, so cookies that differ only in path
        // share one entry.
        String key = cookie.getName() + cookie.getDomain();
        SharedPreferences.Editor ediWriter = spePreferences.edit();
        // Adding an expired cookie is how a server deletes one: the stored entry with the same key
        // is removed.
        if (cookie.isExpired(new Date())) {
            mapCookies.remove(key);
            ediWriter.remove("cookie_" + key);
        } else {
            mapCookies.put(key, cookie);
            ediWriter.putString("cookie_" + key, new UrlSerializableCookie(cookie).encodeCookie());
        }
        // "names" is rebuilt from the map on every add, so it always matches the in-memory keys.
        ediWriter.putString("names", TextUtils.join(",", mapCookies.keySet()));
        // commit writes synchronously before returning.
        ediWriter.commit();
    }

    @Override
    public synchronized List<Cookie> getCookies() {
        // Returns a copy, so callers can iterate over it while other threads add cookies.
        return new ArrayList<Cookie>(mapCookies.values());
    }

    @Override
    public synchronized boolean clearExpired(Date date) {
        boolean cleared = false;
        SharedPreferences.Editor ediWriter = spePreferences.edit();
        for (Iterator<Map.Entry<String, Cookie>> it = mapCookies.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Cookie> entry = it.next();
            if (entry.getValue().isExpired(date)) {
                it.remove();
                ediWriter.remove("cookie_" + entry.getKey());
                cleared = true;
            }
        }
        // Nothing is written when no cookie has expired.
        if (cleared) {
            ediWriter.putString("names", TextUtils.join(",", mapCookies.keySet()));
            ediWriter.commit();
        }
        return cleared;
    }

    @Override
    public synchronized void clear() {
        mapCookies.clear();
        // Clears every key in the preference file, "names" included.
        spePreferences.edit().clear().commit();
    }
}
