/*
 * Loads the search options for a hotel code through a CitySearchRequest, keeps the last successful
 * result in a static field, and reports to one listener. getToDos answers from that cache when the
 * cached property code matches ignoring case, and otherwise calls updateToDos. Every outcome is
 * routed through updateListener.
 */
package com.talsavia.android.talsavia.providers;

import com.talsavia.android.talsavia.model.SearchOptionsObject;
import com.talsavia.android.talsavia.network.TalsaviaRequestExecutor;
import com.talsavia.android.talsavia.network.requests.CitySearchRequest;
import com.talsavia.android.talsavia.responses.TalsaviaRequestCallback;
import com.lorretor.android.parser.json.JSON;

import org.json.JSONException;
import org.json.JSONObject;

public class ToDoSearchProvider {


	public interface ToDoListener {
		public void toDoUpdated(SearchOptionsObject searchOptions);
		public void toDoFailed();
	}
	enum UpdateType {TODO_SUCCES, TODO_FAIL};

	private static ToDoSearchProvider mSharedInstance;

	/**
	 * This is replaced only on success, so a failed fetch leaves the previous hotel's options in
	 * place.
	 */
	private static SearchOptionsObject mSearchOptions;
	private ToDoListener mListener;


	public static ToDoSearchProvider getSharedInstance() {
		if (mSharedInstance == null) {
			mSharedInstance = new ToDoSearchProvider();
		}

		return mSharedInstance;
	}

	private ToDoSearchProvider() {

	}

	/**
	 * The listener is replaced even when null. A cached code of "ACA" with hotelCode "aca" is
	 * served from cache without a request, while a null hotelCode fails equalsIgnoreCase and
	 * triggers a fetch.
	 */
	public void getToDos(String hotelCode, ToDoListener listener) {

		setToDosListener(listener);

		if (mSearchOptions != null && mSearchOptions.getPropertyCode().equalsIgnoreCase(hotelCode)) {
			updateListener(UpdateType.TODO_SUCCES);
		} else {
			updateToDos(hotelCode);
		}
	}

	/**
	 * Always sends a request, ignoring the cache.
	 */
	public void updateToDos(String hotelCode) {

		CitySearchRequest request = new CitySearchRequest(hotelCode);

		TalsaviaRequestExecutor.execute(request, new TalsaviaRequestCallback<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				SearchOptionsObject searchOptions = null;

				try {
					// A missing "searchOptions" key throws here and the exception is swallowed, so
					// searchOptions stays null and the failure branch runs. A null result from
					// toObject ends the same way.
					searchOptions = JSON.toObject(response.getJSONObject("searchOptions"), SearchOptionsObject.class);
				} catch (JSONException e) {}

				if (searchOptions != null) {
					mSearchOptions = searchOptions;
					updateListener(UpdateType.TODO_SUCCES);
				} else {
					updateListener(UpdateType.TODO_FAIL);
				}
			}

			@Override
			public void onFailure(Throwable throwable, String response) {
				super.onFailure(throwable, response);
				updateListener(UpdateType.TODO_FAIL);
			}
		});
	}

	public void setToDosListener(ToDoListener listener) {
		mListener = listener;
	}

	/**
	 * With no listener set, the result is dropped and is not replayed later.
	 */
	private void updateListener(UpdateType update) {
		if (mListener != null) {
			switch (update) {
			case TODO_SUCCES:
				mListener.toDoUpdated(mSearchOptions);
				break;
			case TODO_FAIL:
				mListener.toDoFailed();
				break;
			}
		}
	}
}
