/*
 * Stand-in for the app's API server: the answers of the local replacement (ApiServer carries them).
 * Each is computed from stubs/api-data.json and the request's parameters; every URL in an answer is
 * built from the scheme, host and port the client used. JSON for the app's requests, XML for the
 * weather feed, small HTML pages and placeholder PNGs for the web paths under /m/.
 */
package com.talsavia.stubserver;

import com.talsavia.stubserver.ApiServer.Exchange;
import com.talsavia.stubserver.ApiServer.Reply;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

class Api {

    private static final Map<String, String> PAGES = new LinkedHashMap<>();
    static {
        PAGES.put("enroll", "Join");
        PAGES.put("loyalty", "Loyalty");
        PAGES.put("reservations", "My Reservations");
        PAGES.put("availability", "Check Availability");
        PAGES.put("interests", "Interests");
        PAGES.put("share", "Share");
    }

    private final JSONObject mData;
    /** session cookie value -> member */
    private final Map<String, JSONObject> mSessions = new ConcurrentHashMap<>();

    Api(String dataFile) throws IOException, JSONException {
        mData = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
    }

    Reply answer(Exchange ex) throws Exception {
        switch (ex.path) {
            case "/api/": return root(ex);
            case "/api/offers/options": return offerOptions(ex);
            case "/api/offers/categories": return categories(ex);
            case "/api/offers/category": return categoryOffers(ex);
            case "/api/offers/detail": return offerDetail(ex);
            case "/api/offers/finder": return finder(ex);
            case "/api/profile": return profile(ex);
            case "/api/citysearch": return citySearch(ex);
            case "/api/property/relay":
                return json(new JSONObject().put("detail", ex.base + "api/property/details?hotelCode=" + hotel(ex).getString("code")));
            case "/api/property/details": return propertyDetails(ex);
            case "/api/photos":
                return json(new JSONObject().put("detail", ex.base + "api/photos/relay?hotelCode=" + hotel(ex).getString("code")));
            case "/api/photos/relay": return photos(ex);
            case "/weather": return weather(ex);
            case "/m/signin": return signIn(ex);
        }
        return ex.path.startsWith("/m/") ? page(ex, ex.path.substring(3).split("/")) : notFound(ex.path);
    }

    // ---- JSON API ----

    /** api_domain itself: ?regions_updated=1 or ?destinations=1 */
    private Reply root(Exchange ex) throws JSONException {
        if ("1".equals(ex.param("regions_updated"))) {
            return json(new JSONObject().put("regions", mData.getJSONArray("regions")));
        }
        if ("1".equals(ex.param("destinations"))) {
            // one group per country
            JSONObject groups = new JSONObject();
            JSONArray cities = mData.getJSONArray("cities");
            for (int i = 0; i < cities.length(); i++) {
                JSONObject city = cities.getJSONObject(i);
                group(groups, city.getString("country")).put(city(ex, city, false));
            }
            return json(new JSONObject().put("destinations", groups));
        }
        return bad("expected regions_updated=1 or destinations=1");
    }

    /** ?options=1: per region, the cities and hotels that have offers */
    private Reply offerOptions(Exchange ex) throws JSONException {
        if (!"1".equals(ex.param("options"))) {
            return bad("expected options=1");
        }
        JSONObject groups = new JSONObject();
        JSONArray cities = mData.getJSONArray("cities");
        for (int i = 0; i < cities.length(); i++) {
            JSONObject city = city(ex, cities.getJSONObject(i), true);
            if (city.getJSONArray("properties").length() > 0) {
                group(groups, region(cities.getJSONObject(i).getString("country"))).put(city);
            }
        }
        return json(new JSONObject().put("destinations", groups));
    }

    private Reply categories(Exchange ex) throws JSONException {
        JSONArray names = mData.getJSONArray("categories");
        JSONArray categories = new JSONArray();
        JSONArray withOffers = new JSONArray();
        for (int i = 0; i < names.length(); i++) {
            String name = names.getString(i);
            categories.put(new JSONObject().put("categoryName", name)
                    .put("detail", ex.base + "api/offers/category?name=" + enc(name)));
            if (offersIn(ex, name).length() > 0) {
                withOffers.put(name);
            }
        }
        return json(new JSONObject().put("categories", categories).put("allCategories", withOffers));
    }

    /** The offers of ?name=; a browser (the web view, for Featured Offers) gets them as a page. */
    private Reply categoryOffers(Exchange ex) throws JSONException {
        String name = ex.param("name");
        if (!contains(mData.getJSONArray("categories"), name)) {
            return notFound("category " + name);
        }
        JSONArray offers = offersIn(ex, name);
        if (!ex.headers.getOrDefault("accept", "").startsWith("text/html")) {
            return json(new JSONObject().put("offers", offers));
        }
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < offers.length(); i++) {
            JSONObject offer = offers.getJSONObject(i);
            list.append("<li><a href=\"").append(offer.getString("detail").replace("/api/offers/detail?id=", "/m/offers/"))
                    .append("\">").append(esc(offer.getString("packageName"))).append("</a> - ")
                    .append(esc(offer.getString("hotelName"))).append("</li>");
        }
        return html(200, name, "<ul>" + list + "</ul>");
    }

    private Reply offerDetail(Exchange ex) throws JSONException {
        JSONObject offer = find("offers", "id", ex.param("id"));
        if (offer == null) {
            return notFound("offer " + ex.param("id"));
        }
        String id = offer.getString("id");
        JSONObject details = new JSONObject()
                .put("categoryName", offer.getJSONArray("categories").getString(0))
                .put("offerBookingUrl", ex.base + "m/availability?offer=" + id)
                .put("offerImage", new JSONObject().put("imageUrl", ex.base + "m/images/offer-" + id + "-big.png")
                        .put("title", offer.getString("name")))
                .put("offerMobileUrl", ex.base + "m/offers/" + id)
                .put("packageShortDescription", offer.getString("description"))
                .put("packageTitle", offer.getString("title"));
        return json(new JSONObject().put("details", details));
    }

    /** Filters by Category, by property (else DestinationID, a city code) and by Date (yyyy-MM-dd). */
    private Reply finder(Exchange ex) throws JSONException {
        // OfferFinderRequest URL-encodes the category before the transport encodes the query
        String category = ex.param("Category") == null ? null : URLDecoder.decode(ex.param("Category"), StandardCharsets.UTF_8);
        String property = ex.param("property");
        String destination = ex.param("DestinationID");
        LocalDate date = ex.param("Date") == null ? null : LocalDate.parse(ex.param("Date"));
        JSONArray found = new JSONArray();
        JSONArray offers = mData.getJSONArray("offers");
        for (int i = 0; i < offers.length(); i++) {
            JSONObject offer = offers.getJSONObject(i);
            JSONObject hotel = find("hotels", "code", offer.getString("hotel"));
            if ((category == null || contains(offer.getJSONArray("categories"), category))
                    && (property != null ? property.equals(hotel.getString("code"))
                            : destination == null || Integer.parseInt(destination) == hotel.getInt("cityCode"))
                    && (date == null || !date.isBefore(LocalDate.parse(offer.getString("from")))
                            && !date.isAfter(LocalDate.parse(offer.getString("to"))))) {
                found.put(offer(ex, offer));
            }
        }
        return json(new JSONObject().put("offers", found));
    }

    /** The member of the session cookie; 401 without one. */
    private Reply profile(Exchange ex) throws JSONException {
        JSONObject member = member(ex);
        if (member == null) {
            return new Reply(401, "application/json", "{\"error\":\"not signed in\"}");
        }
        JSONObject name = new JSONObject().put("first", member.getString("first"))
                .put("middle", member.getString("middle")).put("last", member.getString("last"));
        return json(new JSONObject().put("profile", new JSONObject().put("name", name).put("email", member.getString("user"))));
    }

    /** ?hotelCode=: distance and sight-type options and the sights of the hotel's city. */
    private Reply citySearch(Exchange ex) throws JSONException {
        if (ex.param("hotelCode") == null) {
            return bad("expected hotelCode");
        }
        JSONObject hotel = hotel(ex);
        String code = hotel.getString("code");
        JSONArray types = mData.getJSONArray("sightTypes");
        JSONObject typeOptions = new JSONObject();
        for (int i = 0; i < types.length(); i++) {
            typeOptions.put(String.valueOf(i + 1), types.getString(i));
        }
        JSONObject groups = new JSONObject();
        JSONArray sights = find("cities", "cityCode", hotel.getString("cityCode")).optJSONArray("sights");
        for (int i = 0; sights != null && i < sights.length(); i++) {
            JSONObject sight = sights.getJSONObject(i);
            group(groups, sight.getString("type")).put(new JSONObject().put("name", sight.getString("name"))
                    .put("detail", ex.base + "m/citysearch/" + code + "?sight=" + enc(sight.getString("name"))));
        }
        JSONArray closeBy = new JSONArray();
        for (Iterator<String> labels = groups.keys(); labels.hasNext(); ) {
            String label = labels.next();
            closeBy.put(new JSONObject().put("label", label).put("links", groups.getJSONArray(label)));
        }
        JSONObject options = new JSONObject()
                .put("LD", new JSONArray().put(mData.getJSONObject("distances")))
                .put("LDs", new JSONArray().put(typeOptions))
                .put("allResultsRelay", ex.base + "m/citysearch/" + code)
                .put("closeBy", closeBy)
                .put("propertyCode", code)
                .put("propertyName", hotel.getString("name"))
                .put("searchAction", ex.base + "m/citysearch/" + code);
        return json(new JSONObject().put("searchOptions", options));
    }

    /** The property relay's target: the hotel's menu links (none for a hotel without a menu) and carousel links. */
    private Reply propertyDetails(Exchange ex) throws JSONException {
        JSONObject hotel = hotel(ex);
        String code = hotel.getString("code");
        JSONObject menuLinks = new JSONObject();
        JSONArray menu = hotel.getJSONArray("menu");
        for (int i = 0; i < menu.length(); i++) {
            String key = menu.getString(i);
            menuLinks.put(key, new JSONObject().put("link", ex.base + "m/hotels/" + code + "/" + key).put("title", title(key)));
        }
        JSONObject details = new JSONObject()
                .put("menuLinks", menu.length() > 0 ? menuLinks : null)
                .put("carouselLinks", new JSONObject().put("local_guide", ex.base + "m/citysearch/" + code)
                        .put("photos_videos", ex.base + "api/photos?hotelCode=" + code))
                .put("propertyEmail", hotel.getString("email"))
                .put("propertyName", hotel.getString("name"));
        return json(new JSONObject().put("details", details));
    }

    /** The photo list: thumb and big are relative to api_mobile (/m/); videos have no pictures. */
    private Reply photos(Exchange ex) throws JSONException {
        JSONObject hotel = hotel(ex);
        JSONArray titles = hotel.getJSONArray("photos");
        JSONArray photos = new JSONArray();
        for (int i = 0; i < titles.length(); i++) {
            if (titles.get(i) instanceof JSONObject) { // a video: its title and no pictures
                photos.put(new JSONObject().put("title", titles.getJSONObject(i).getString("video")));
                continue;
            }
            String name = "images/" + hotel.getString("code") + "-" + (i + 1);
            photos.put(new JSONObject().put("thumb", name + "-thumb.png").put("big", name + "-big.png")
                    .put("image", ex.base + "m/" + name + "-big.png").put("title", titles.getString(i)));
        }
        return new Reply(200, "application/json", photos.toString());
    }

    /** The weather feed: one element per value the data holds, so incomplete data gives incomplete XML. */
    private Reply weather(Exchange ex) throws JSONException {
        JSONObject weather = hotel(ex).optJSONObject("weather");
        if (weather == null) {
            return notFound("weather of " + ex.param("hotelCode"));
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Weather>");
        xml.append("<Conditions>").append(esc(weather.getString("conditions"))).append("</Conditions>");
        if (weather.has("icon")) {
            String icon = ex.base + "m/images/weather/" + weather.getString("icon") + "_little";
            xml.append("<Icon>").append(icon).append(".gif</Icon><IconPNG>").append(icon).append(".png</IconPNG>");
        }
        for (String level : new String[] { "high", "low" }) {
            if (weather.has(level + "C")) {
                int celsius = weather.getInt(level + "C");
                String name = level.equals("high") ? "High" : "Low";
                xml.append("<").append(name).append("Celsius>").append(celsius).append("</").append(name).append("Celsius>");
                xml.append("<").append(name).append("Fahrenheit>").append(Math.round(celsius * 9 / 5.0 + 32))
                        .append("</").append(name).append("Fahrenheit>");
            }
        }
        return new Reply(200, "text/xml; charset=utf-8", xml.append("</Weather>").toString());
    }

    // ---- web pages ----

    /** GET: the form. POST user and password: on a match a session cookie, saveData and success=true. */
    private Reply signIn(Exchange ex) {
        String form = "<form method=\"post\" action=\"signin\"><p><input name=\"user\" placeholder=\"E-mail\"></p>"
                + "<p><input name=\"password\" type=\"password\" placeholder=\"Password\"></p><p><button>Sign In</button></p></form>";
        if (!"POST".equals(ex.method)) {
            return html(200, "Sign In", form);
        }
        JSONObject member = find("members", "user", ex.param("user"));
        if (member == null || !member.optString("password").equals(ex.param("password"))) {
            return html(401, "Sign In", "<p>Wrong e-mail or password.</p>" + form);
        }
        String session = UUID.randomUUID().toString();
        mSessions.put(session, member);
        Reply reply = html(200, "Signed In", "<p>Welcome, " + esc(member.optString("first")) + ".</p><script>"
                + "var b = window.talsavia; if (b) { b.saveData(\"" + member.optString("user") + "\"); }"
                + "location.replace(\"loyalty?success=true\");</script>");
        reply.headers.put("Set-Cookie", "session=" + session + "; Path=/; HttpOnly");
        return reply;
    }

    private Reply page(Exchange ex, String[] path) throws Exception {
        JSONObject member = member(ex);
        if (path.length == 1 && PAGES.containsKey(path[0])) {
            String who = member == null ? "<p><a href=\"signin\">Sign in</a></p>"
                    : "<p>Signed in as " + esc(member.getString("first") + " " + member.getString("last")) + "</p>";
            return html(200, PAGES.get(path[0]), who);
        }
        if (path.length == 2 && path[0].equals("images") && path[1].endsWith(".png")) {
            return png(path[1]);
        }
        if (path.length == 2 && path[0].equals("offers") && find("offers", "id", path[1]) != null) {
            JSONObject offer = find("offers", "id", path[1]);
            return html(200, offer.getString("name"), "<h2>" + esc(find("hotels", "code", offer.getString("hotel")).getString("name"))
                    + "</h2><p>" + esc(offer.getString("title")) + "</p>" + offer.getString("description")
                    + "<p><a href=\"../availability?offer=" + path[1] + "\">Book now</a></p>");
        }
        JSONObject hotel = path.length >= 2 ? find("hotels", "code", path[1]) : null;
        if (hotel == null) {
            return notFound(ex.path);
        }
        String name = esc(hotel.getString("name"));
        if (path[0].equals("weather") && hotel.has("weather")) {
            return html(200, "Weather", "<h2>" + name + "</h2><p>" + esc(hotel.getJSONObject("weather").getString("conditions")) + "</p>");
        }
        if (path[0].equals("hotels") && path.length == 3 && contains(hotel.getJSONArray("menu"), path[2])) {
            return html(200, title(path[2]), "<h2>" + name + "</h2>");
        }
        if (path[0].equals("citysearch")) {
            return html(200, "Things to Do", "<h2>" + name + "</h2><ul>" + sights(ex, hotel) + "</ul>");
        }
        return notFound(ex.path);
    }

    /** The sights of the hotel's city: ?sight=name, or within ?LD= minutes of the types in LDs[]. */
    private String sights(Exchange ex, JSONObject hotel) throws JSONException {
        JSONArray sights = find("cities", "cityCode", hotel.getString("cityCode")).optJSONArray("sights");
        JSONArray types = mData.getJSONArray("sightTypes");
        StringBuilder list = new StringBuilder();
        for (int i = 0; sights != null && i < sights.length(); i++) {
            JSONObject sight = sights.getJSONObject(i);
            String type = String.valueOf(index(types, sight.getString("type")) + 1);
            if ((ex.param("sight") == null || ex.param("sight").equals(sight.getString("name")))
                    && (ex.param("LD") == null || sight.getInt("minutes") <= Integer.parseInt(ex.param("LD")))
                    && (ex.param("LDs[]") == null || Arrays.asList(ex.param("LDs[]").split(",")).contains(type))) {
                list.append("<li>").append(esc(sight.getString("name"))).append(" (").append(esc(sight.getString("type")))
                        .append(", ").append(sight.getInt("minutes")).append(" min)</li>");
            }
        }
        return list.toString();
    }

    /** A placeholder picture: NAME-thumb.png is small, others large; the colour comes from the name. */
    private Reply png(String file) throws IOException {
        boolean thumb = file.endsWith("-thumb.png");
        BufferedImage image = new BufferedImage(thumb ? 96 : 480, thumb ? 96 : 320, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((file.replaceAll("-(thumb|big)\\.png$", "").hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    // ---- helpers ----

    private JSONObject member(Exchange ex) {
        String session = ex.cookies.get("session");
        return session == null ? null : mSessions.get(session);
    }

    /** The hotel of ?hotelCode=; IllegalArgumentException (400) when there is none. */
    private JSONObject hotel(Exchange ex) {
        JSONObject hotel = find("hotels", "code", ex.param("hotelCode"));
        if (hotel == null) {
            throw new IllegalArgumentException("no hotel " + ex.param("hotelCode"));
        }
        return hotel;
    }

    /** A city as the app reads it, with its hotels (only those with offers when offersOnly). */
    private JSONObject city(Exchange ex, JSONObject city, boolean offersOnly) throws JSONException {
        JSONArray properties = new JSONArray();
        JSONArray hotels = mData.getJSONArray("hotels");
        for (int i = 0; i < hotels.length(); i++) {
            JSONObject hotel = hotels.getJSONObject(i);
            String code = hotel.getString("code");
            if (hotel.getInt("cityCode") == city.getInt("cityCode") && (!offersOnly || find("offers", "hotel", code) != null)) {
                properties.put(new JSONObject().put("propertyCode", code)
                        .put("propertyDetailRelay", ex.base + "api/property/relay?hotelCode=" + code)
                        .put("propertyFolderId", hotel.getString("folderId"))
                        .put("propertyName", hotel.getString("name")));
            }
        }
        return new JSONObject().put("cityCode", city.getInt("cityCode")).put("cityName", city.getString("cityName"))
                .put("properties", properties);
    }

    private JSONObject offer(Exchange ex, JSONObject offer) throws JSONException {
        String id = offer.getString("id");
        return new JSONObject().put("packageName", offer.getString("name"))
                .put("detail", ex.base + "api/offers/detail?id=" + id)
                .put("hotelName", find("hotels", "code", offer.getString("hotel")).getString("name"))
                .put("offerImageUrl", ex.base + "m/images/offer-" + id + "-big.png");
    }

    private JSONArray offersIn(Exchange ex, String category) throws JSONException {
        JSONArray found = new JSONArray();
        JSONArray offers = mData.getJSONArray("offers");
        for (int i = 0; i < offers.length(); i++) {
            if (contains(offers.getJSONObject(i).getJSONArray("categories"), category)) {
                found.put(offer(ex, offers.getJSONObject(i)));
            }
        }
        return found;
    }

    private String region(String country) throws JSONException {
        JSONArray regions = mData.getJSONArray("regions");
        for (int i = 0; i < regions.length(); i++) {
            JSONArray countries = regions.getJSONObject(i).getJSONArray("countries");
            for (int j = 0; j < countries.length(); j++) {
                if (countries.getJSONObject(j).getString("name").equals(country)) {
                    return regions.getJSONObject(i).getString("name");
                }
            }
        }
        throw new IllegalStateException("country " + country + " is in no region");
    }

    /** The first element of the data list whose key has the value (compared as text), or null. */
    private JSONObject find(String list, String key, String value) {
        JSONArray items = mData.optJSONArray(list);
        for (int i = 0; value != null && i < items.length(); i++) {
            if (value.equals(items.optJSONObject(i).optString(key))) {
                return items.optJSONObject(i);
            }
        }
        return null;
    }

    private static JSONArray group(JSONObject groups, String name) throws JSONException {
        if (!groups.has(name)) {
            groups.put(name, new JSONArray());
        }
        return groups.getJSONArray(name);
    }

    private static int index(JSONArray array, String value) {
        for (int i = 0; i < array.length(); i++) {
            if (array.optString(i).equalsIgnoreCase(value)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean contains(JSONArray array, String value) {
        return index(array, value) >= 0;
    }

    private static String title(String key) {
        return key.equals("destination") ? "Destination Guide" : Character.toUpperCase(key.charAt(0)) + key.substring(1);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Reply json(Object json) {
        return new Reply(200, "application/json; charset=utf-8", json.toString());
    }

    private static Reply bad(String why) {
        return new Reply(400, "text/plain", why);
    }

    private static Reply notFound(String what) {
        return new Reply(404, "text/plain", "not found: " + what);
    }

    private static Reply html(int status, String title, String body) {
        return new Reply(status, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>");
    }
}
