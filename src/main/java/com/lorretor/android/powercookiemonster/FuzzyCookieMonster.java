package com.lorretor.android.powercookiemonster;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieSyncManager;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.apache.http.HttpVersion;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * This class manages cookies that were stored in three different caches.
 * 1).Cookies between a httpClient instance and the backend server
 * 2).Cookies between a webView instance and the backend server
 * 3).Cookies between a URLConnection instance and the backend server
 * <p/>
 * Each of these classes has their own cookie format and a storing/retrieving method.
 * We are going to keep all of them synchronized and alive!
 */

public class FuzzyCookieMonster {

    private static String TAG = FuzzyCookieMonster.class.getName();

    /**
     * All lazily built stores read sContext at first use, so initialize() must run before any
     * getter. A later initialize() does not rebuild stores that already exist.
     */
    private static Context sContext;
    private static ApachePersistentCookieStore apacheCookies;
    private static UrlPersistentCookieStore urlCookies;
    private static CookieSyncManager webManager;
    private static DefaultHttpClient mAsyncHttpClient;
    public static String DOMAIN;

    /**
     * This method will setup the shared domain cookies should be set for
     */
    public static void setDomain(String domain) {
        DOMAIN = domain;
    }

    /**
     * This method will initialize the context this application will use. You should
     * call this method right in beginning of the "onCreate" in the "MainActivity"
     * of your app process.
     */
    public static void initialize(Context context) {
        sContext = context;
    }

    /**
     * This method will return the persistent cookie store between the httpClient
     * and the backend server.
     */
    public static ApachePersistentCookieStore getApacheCookies() {
        if (apacheCookies == null) {
            apacheCookies = new ApachePersistentCookieStore(sContext);
        }
        return apacheCookies;
    }

    /**
     * This method will return the persistent cookie store between the URLConnection
     * and the backend server.
     */
    public static UrlPersistentCookieStore getUrlCookies() {
        if (urlCookies == null) {
            urlCookies = new UrlPersistentCookieStore(sContext);
            // Set once, when the store is first created. From then on HttpURLConnection in this
            // process reads and writes cookies through this store and accepts every cookie.
            CookieHandler.setDefault(new CookieManager(urlCookies, CookiePolicy.ACCEPT_ALL));
        }
        return urlCookies;
    }

    /**
     * This method will return the cookie manager instance that has stored cookies
     * between the Web view and the backend server.
     */
    public static CookieSyncManager getWebCookieManager() {
        if (webManager == null) {
            webManager = CookieSyncManager.createInstance(sContext);
        }
        return webManager;
    }

    /**
     * This method will return the default http client class that this launcher
     * will used for network communication between the client and the cms server.
     */
    public static DefaultHttpClient getClient() {
        if (null == mAsyncHttpClient) {
            final HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "utf-8");
            // Bodies are sent straight away, without waiting for a "100 Continue" reply.
            params.setBooleanParameter("http.protocol.expect-continue", false);

            // Register standard protocols.
            final SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            SSLSocketFactory sslFactory = SSLSocketFactory.getSocketFactory();
            sslFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            schemeRegistry.register(new Scheme("https", sslFactory, 443));

            // The thread-safe pool lets the one shared client be used from several threads at
            // once.
            final ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(
                    params, schemeRegistry);
            mAsyncHttpClient = new DefaultHttpClient(manager, params);

            // force initializations
            getApacheCookies();
            getWebCookieManager();
        }

        /*
        * Pull the webView cookies into the http client cookie store before
        * handing out the client.
        * */
        webviewToAsync();
        mAsyncHttpClient.setCookieStore(getApacheCookies());

        return mAsyncHttpClient;
    }

    /**
     * This method will synchronize all the cookies in webView to the http client.
     */
    public static void webviewToAsync() {
        ApachePersistentCookieStore myCookieStore = getApacheCookies();
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        String cookies = cookieManager.getCookie(DOMAIN);
        if (cookies != null) {
            String[] cookieLines = cookies.split(";");
            if (FuzzyConfig.getDebugMode()) {
                Log.d(TAG, "Syncing apacheCookies from webview");
            }
            for (String line : cookieLines) {
                // Splits at the first '=' only, so a value that contains '=' keeps it. For
                // example, " a=b=c" gives the name "a" and the value "b=c". An entry without '='
                // is no name=value pair and is not copied.
                int equalIdx = line.indexOf("=");
                if (equalIdx < 0) {
                    continue;
                }
                String name = line.substring(0, equalIdx).trim();
                String val = line.substring(equalIdx + 1, line.length()).trim();
                BasicClientCookie cookie = new BasicClientCookie(name, val);
                cookie.setVersion(0);
                // getCookie returns bare "name=value" pairs with no attributes. Every copied
                // cookie therefore gets DOMAIN and path "/".
                cookie.setDomain("" + DOMAIN);
                cookie.setPath("/");
                myCookieStore.addCookie(cookie);

                if (FuzzyConfig.getDebugMode()) {
                    Log.d(TAG, cookie.toString());
                }
            }
            // Writes the webview cookie state to storage.
            getWebCookieManager().sync();
        }
    }

    /**
     * This method will synchronize all the cookies in webView to the URL.connection.
     */
    public static void webViewToUrl() {
        CookieStore urlCookieStore = getUrlCookies();
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        String cookies = cookieManager.getCookie(DOMAIN);
        if (cookies != null) {
            String[] cookieLines = cookies.split(";");
            if (FuzzyConfig.getDebugMode()) {
                Log.d(TAG, "Syncing UrlCookies from webview");
            }
            for (String line : cookieLines) {
                int equalIdx = line.indexOf("=");
                if (equalIdx < 0) {
                    continue;
                }
                String name = line.substring(0, equalIdx).trim();
                String val = line.substring(equalIdx + 1, line.length()).trim();
                HttpCookie cookie = new HttpCookie(name, val);
                cookie.setVersion(0);
                cookie.setDomain(DOMAIN);
                cookie.setPath("/");
                try {
                    // Cookies are stored under DOMAIN parsed as a URI. A parse failure drops only
                    // that cookie.
                    urlCookieStore.add(new URI(DOMAIN), cookie);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                if (FuzzyConfig.getDebugMode()) {
                    Log.d(TAG, cookie.toString());
                }
            }
        }
    }

    /**
     * This method will synchronize all the cookies from the http client to the webView.
     */
    public static void asyncToWebview() {
        ApachePersistentCookieStore myCookieStore = getApacheCookies();

        List<Cookie> cookies = myCookieStore.getCookies();
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        // CookieSyncManager needs an instance before the sync() at the end of this method.
        CookieSyncManager.createInstance(sContext);

        if (FuzzyConfig.getDebugMode()) {
            Log.d(TAG, "Syncing apacheCookies to webview");
        }
        for (Cookie cookie : cookies) {
            // "$Version" entries carry the cookie version attribute and are not real cookies, so
            // they are not copied.
            if (!"$Version".equals(cookie.getName())) {
                String cookieString = cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain();
                cookieString = cookieString.trim();
                // The domain's own host: a leading dot is left out.
                String url = ("http://" + cookie.getDomain()).replace("://.", "://");
                cookieManager.setCookie(url, cookieString);
                if (FuzzyConfig.getDebugMode()) {
                    Log.d(TAG, cookieString);
                }
            }
        }
        getWebCookieManager().sync();
    }

    /**
     * This method will synchronize all the cookies from the URL.connection to the webView.
     */
    public static void urlToWebview() {
        CookieStore urlCookieStore = getUrlCookies();
        List<HttpCookie> cookies = urlCookieStore.getCookies();
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        CookieSyncManager.createInstance(sContext);

        if (FuzzyConfig.getDebugMode()) {
            Log.d(TAG, "Syncing urlCookies to webview");
        }
        for (HttpCookie cookie : cookies) {
            if (!"$Version".equals(cookie.getName())) {
                String cookieString = cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain();
                cookieString = cookieString.trim();
                // The domain's own host: a leading dot is left out.
                String url = ("http://" + cookie.getDomain()).replace("://.", "://");
                cookieManager.setCookie(url, cookieString);
                if (FuzzyConfig.getDebugMode()) {
                    Log.d(TAG, cookieString);
                }
            }
        }
        getWebCookieManager().sync();
    }

    /**
     * This method will clear all the cookies in three different caches, webView, httpClient
     * and the URL.connection;
     */
    public static void clearCookies() {
        // Clear all the cookies from async
        getApacheCookies().clear();

        // Clear all the cookies from web view
        android.webkit.CookieManager webCookieManager = android.webkit.CookieManager.getInstance();
        // The removal is followed by sync so the cleared state is written to storage.
        webCookieManager.removeAllCookie();
        getWebCookieManager().sync();

        // Clear all the cookies from url connection
        getUrlCookies().removeAll();
    }
}
