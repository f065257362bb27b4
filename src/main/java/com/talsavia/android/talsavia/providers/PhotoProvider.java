/*
 * Fetches the photo list for one link at a time and caches it until a different link is set. The
 * fetch takes two steps: requestPhotos gets a JSON object, and its "detail" string is the target
 * of a second request whose JSON array is parsed into PhotoObject items. Results, and also
 * failures, reach a single stored listener through notifyListeners. A failure passes along
 * whatever mPhotos holds at that moment, which can be null.
 */
package com.talsavia.android.talsavia.providers;

import com.talsavia.android.talsavia.model.PhotoObject;
import com.talsavia.android.talsavia.network.TalsaviaRequestExecutor;
import com.talsavia.android.talsavia.network.requests.PhotoRelayRequest;
import com.talsavia.android.talsavia.network.requests.PhotoRequest;
import com.talsavia.android.talsavia.responses.TalsaviaRequestCallback;
import com.lorretor.android.parser.json.JSON;
import com.lorretor.android.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoProvider {

	/**
	 * Receives the parsed list, or the current mPhotos (possibly null) when a request fails.
	 */
	public interface PhotoListener {
		public void photosReceived(ArrayList<PhotoObject> photos);
	}

	/**
	 * Created lazily on the first call; every later call returns that same object.
	 */
	public static PhotoProvider getSharedInstance() {
		if (mSharedInstance == null) {
			mSharedInstance = new PhotoProvider();
		}

		return mSharedInstance;
	}

	private static PhotoProvider mSharedInstance;

	private PhotoProvider() {

	}

	/**
	 * Photos for mCurrentLink; null means they have not been loaded, which makes setLink start a
	 * new request.
	 */
	private ArrayList<PhotoObject> mPhotos;	
	private String mCurrentLink;
	/**
	 * Only one listener is kept, and addListener replaces it.
	 */
	private PhotoListener mListener;

	/**
	 * A null or empty link only registers the listener. Repeating the cached link delivers the
	 * photos at once without a request, while a new link drops the cache and fetches again.
	 */
	public void setLink(String link, PhotoListener listener) {

		addListener(listener);

		if (StringUtils.stringNotNullOrEmpty(link)) {

			if (mCurrentLink == null || !mCurrentLink.equals(link)) {
				mCurrentLink = link;
				mPhotos = null;
			}
			//if we have no photos request them otherwise return them
			if (mPhotos != null) {
				notifyListeners();
			} else {
				requestPhotos();
			}
		}
	}

	private void requestPhotos() {

		// Captured so that the relay callback can tell whether mCurrentLink changed while the
		// requests were running.
		final String link = mCurrentLink;
		PhotoRequest request = new PhotoRequest(link);
		TalsaviaRequestExecutor.execute(request, new TalsaviaRequestCallback<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				try {
					// If the "detail" key is missing, the JSONException path notifies the listener
					// with the current mPhotos instead of making the second request.
					String relay = response.getString("detail");
					relayPhotosRequest(relay, link);
				} catch (JSONException e) {
					notifyListeners();
				}
			}
			@Override
			public void onFailure(Throwable throwable, String response) {
				super.onFailure(throwable, response);
				notifyListeners();
			}
		});
	}	

	private void relayPhotosRequest(String relay, final String link) {
		PhotoRelayRequest request = new PhotoRelayRequest(relay);
		TalsaviaRequestExecutor.execute(request, new TalsaviaRequestCallback<JSONArray>() {

			@Override
			public void onResponse(JSONArray response) {

				// Photos of a link that has been replaced since are neither cached nor delivered.
				if (link.equals(mCurrentLink)) {
					mPhotos = JSON.toArrayList(response, PhotoObject.class);
					notifyListeners();
				}
			}
			@Override
			public void onFailure(Throwable throwable, String response) {
				super.onFailure(throwable, response);
				notifyListeners();
			}		
		});
	}

	private void notifyListeners() {
		if (mListener != null) {
			mListener.photosReceived(mPhotos);
		}
	}

	/**
	 * Null is ignored, so calling setLink with a null listener keeps the previous one.
	 */
	public void addListener(PhotoListener listener) {
		if (listener != null) {
			mListener = listener;
		}
	}

	/**
	 * Compared by reference, so only the exact stored object is cleared.
	 */
	public void removeListener(PhotoListener listener) {
		if (mListener == listener) {
			mListener = null;
		}
	}
}
