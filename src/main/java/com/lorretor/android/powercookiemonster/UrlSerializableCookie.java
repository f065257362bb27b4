/*
 * Captures a cookie's domain, name, value, version and path and, when built from an Apache cookie,
 * its expiry date, and turns them back into a java.net HttpCookie or an Apache BasicClientCookie.
 * encodeCookie writes the object with Java serialization and renders the bytes as lowercase hex,
 * two digits per byte. decodeCookie reverses that, so the pair round-trips a cookie through any
 * plain string store. Only the Cookie constructor sets expiryDate; the five-argument constructor
 * leaves it null.
 */
package com.lorretor.android.powercookiemonster;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;
import java.util.Date;

/**
 * The parts of a cookie that the persistent cookie stores keep, written to a preferences string
 * as the hex digits of its Java serialization.
 */
public class UrlSerializableCookie implements Serializable {

    /**
     * Pinned so that strings encoded earlier still deserialize, as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private final String domain;
    private final String name;
    private final String value;
    private final int version;
    private final String path;
    /**
     * Not final because only the Cookie constructor assigns it; it stays null when the
     * five-argument constructor is used.
     */
    private Date expiryDate;

    public UrlSerializableCookie(String domain, String name, String value, int version, String path) {
        this.domain = domain;
        this.name = name;
        this.value = value;
        this.version = version;
        this.path = path;
    }

    public UrlSerializableCookie(Cookie cookie) {
        this(cookie.getDomain(), cookie.getName(), cookie.getValue(), cookie.getVersion(), cookie.getPath());
        expiryDate = cookie.getExpiryDate();
    }

    public HttpCookie toHttpCookie() {
        HttpCookie cookie = new HttpCookie(name, value);
        cookie.setDomain(domain);
        cookie.setVersion(version);
        cookie.setPath(path);
        return cookie;
    }

    public Cookie toApacheCookie() {
        BasicClientCookie cookie = new BasicClientCookie(name, value);
        cookie.setDomain(domain);
        cookie.setVersion(version);
        cookie.setPath(path);
        cookie.setExpiryDate(expiryDate);
        return cookie;
    }

    public String encodeCookie() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.close();
        } catch (IOException e) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes.toByteArray()) {
            // b & 0xff turns the signed byte into 0..255 so that %02x always gives exactly two
            // digits: byte -1 becomes 255 and prints "ff", and byte 10 prints "0a".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * @return the cookie, or null when the string is not one encodeCookie made
     */
    public static UrlSerializableCookie decodeCookie(String encoded) {
        try {
            // Two hex digits make one byte, so integer division drops an odd trailing digit. A
            // pair that is not hex makes parseInt throw, and the catch turns that into null.
            byte[] bytes = new byte[encoded.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(encoded.substring(i * 2, i * 2 + 2), 16);
            }
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            return (UrlSerializableCookie) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
