package com.solvolia.nudetect;

import android.util.Log;

import java.lang.reflect.Field;
import java.net.HttpCookie;

import org.json.JSONException;
import org.json.JSONObject;

// Intermediary class used for persisting cookies without explicitly making HttpCookie Serializable
final class AppHttpCookie {
	
	private static final String TAG = AppHttpCookie.class.getSimpleName();
	
	private final HttpCookie cookie;   // the actual Cookie
	/**
	 * Start of the max-age window. It is persisted, so age is measured from first creation.
	 */
	private long whenCreated;  // when the instance of this class is created, stored in milliseconds
	
	private Field fieldHttpOnly;  // reflection for accessing the httpOnly field in the cookie
	
	/**
	 * Constructor
	 */
	AppHttpCookie(HttpCookie cookie) {
		this.cookie = cookie;
		this.whenCreated = System.currentTimeMillis();
	}
	
	/**
	 * Check if the cookie has expired
	 */
	boolean hasExpired() {
		long maxAge = cookie.getMaxAge();
		// A max age of -1 is treated as never expiring. Any other value, including 0, is compared
		// with whole seconds since whenCreated. For example, 90500 ms of age becomes 90 s, so the
		// cookie counts as expired only when maxAge is below 90.
		if(maxAge == -1)   // never expires
			return false;
		else   // has a max age, so check if it has expired
			return ((System.currentTimeMillis() - whenCreated)/1000) > maxAge;
	}
	
	/**
	 * Get the HttpCookie held by this instance
	 */
	HttpCookie getHttpCookie() {
		return cookie;
	}
	
	/**
	 * Equals for the class. This is to handle the below two cases:
	 * (1) compare a HttpCookie instance with an AppHttpCookie instance
	 * (2) compare two AppHttpCookie instances
	 */
	@Override
	public boolean equals(Object obj) {
		// Delegates to the wrapped cookie, so a wrapper equals a bare HttpCookie with the same
		// identity. hashCode must keep delegating to stay consistent with this.
		if(obj instanceof HttpCookie) {
			return this.cookie.equals(obj);
		}
		else if(obj instanceof AppHttpCookie) {
			return this.cookie.equals(((AppHttpCookie)obj).cookie);
		}
		else
			return false;		
	}
	
	/**
	 * Hash code for the class
	 */
	@Override
	public int hashCode() {
		return this.cookie.hashCode();
	}
	
	/**
	 * Get the httpOnly field of the cookie by reflection
	 */
	private boolean getHttpOnly() {
		try {
			initFieldHttpOnly();
			return (Boolean)fieldHttpOnly.get(cookie);
		}
		catch(Exception ex) {
			Log.w(TAG, ex);
		}
		
		return false;
	}
	
	/**
	 * Set the httpOnly field of the cookie by reflection
	 */
	private void setHttpOnly(boolean value) {
		try {
			initFieldHttpOnly();
			fieldHttpOnly.set(cookie, value);
		}
		catch(Exception ex) {
			Log.w (TAG, ex);
		}
	}
	
	/**
	 * Initialize the reflection for accessing the httpOnly field of the cookie
	 */
	private void initFieldHttpOnly() throws NoSuchFieldException {
		// Looked up on the cookie's runtime class on every call. If the field cannot be reached,
		// getHttpOnly reports false and setHttpOnly leaves the cookie unchanged, both only
		// logging.
		fieldHttpOnly = cookie.getClass().getDeclaredField("httpOnly");
		fieldHttpOnly.setAccessible(true);
	}
	
	/**
	 * Encode the cookie for persistence, converting it to string format
	 */
	String encode() {
		try {
			return writeObject();
		}
		catch(JSONException exJson) {
			Log.d(TAG, "JSONException in encode", exJson);
		}			
		// Callers get null when the cookie cannot be written as JSON.
		return null;
	}
	
	/**
	 * Decode the encoded cookie, converting it back to the usable format
	 */
	static AppHttpCookie decode(String encodedData) {
		try {
			return readObject(encodedData);
		}
		catch(JSONException exJSON) {
			Log.d (TAG, "JSONException in decode", exJSON);
		}
		// Null for malformed JSON or a missing required key.
		return null;
	}
	
	/**
	 * Serialising the held cookie
	 */
	private String writeObject() throws JSONException {
		JSONObject jObj = new JSONObject();		
		
		// write the individual values
		
		jObj.put("name", cookie.getName());
		jObj.put("value", cookie.getValue());
		jObj.put("comment", cookie.getComment());
		jObj.put("commentURL", cookie.getCommentURL());
		jObj.put("domain", cookie.getDomain());
		jObj.put("maxAge", cookie.getMaxAge());
		jObj.put("path", cookie.getPath());
		jObj.put("portList", cookie.getPortlist());
		jObj.put("version", cookie.getVersion());
		jObj.put("secure", cookie.getSecure());
		jObj.put("discard", cookie.getDiscard());
		jObj.put("httpOnly", getHttpOnly());
		
		jObj.put("whenCreated", whenCreated);
		
		return jObj.toString();
	}
	
	/**
	 * Deserialising the cookie
	 */
	private static AppHttpCookie readObject(String encodedData) throws JSONException {
		// Keys read with get* must be present or decode returns null. Comment, commentURL, domain,
		// path and portList are read with optString, so their absence does not fail the decode.
		JSONObject jObj = new JSONObject(encodedData);
		
		// read the values
		
		String name = jObj.getString("name");
		String value = jObj.getString("value");
		
		HttpCookie cookie = new HttpCookie(name, value);		
		cookie.setComment(jObj.optString("comment"));
		cookie.setCommentURL(jObj.optString("commentURL"));
		cookie.setDomain(jObj.optString("domain", null));
		cookie.setMaxAge(jObj.getLong("maxAge"));
		cookie.setPath(jObj.optString("path", null));
		cookie.setPortlist(jObj.optString("portList"));
		cookie.setVersion(jObj.getInt("version"));
		cookie.setSecure(jObj.getBoolean("secure"));
		cookie.setDiscard(jObj.getBoolean("discard"));
		
		AppHttpCookie stSerialisableCookie = new AppHttpCookie(cookie);  // wrap the HttpCookie in the class of this instance
		stSerialisableCookie.setHttpOnly(jObj.getBoolean("httpOnly"));
		// Overwrites the time the constructor stamped, so the cookie's age carries across encode
		// and decode instead of restarting.
		stSerialisableCookie.whenCreated = jObj.getLong("whenCreated");
		
		return stSerialisableCookie;
	}

}
