/*
 * Shows one property's detail screen: a title, a weather panel, a row of icon buttons built at
 * runtime (weather, map, share), and destination-guide and dining buttons that open web pages.
 * onCreate reads the links and the property from the arguments, and onCreateView lays out the
 * panel and buttons. onViewCreated then asks WeatherProvider for weather, and its onWeather
 * callback stores the result and rebuilds both. The map button opens a cached PDF, or starts a
 * download on the shared PDFDownloader and opens the file when onComplete reports the matching id.
 * onViewCreated, setButtons and downloadMap dereference mProperty, so the "Property" argument must
 * be supplied.
 */
package com.talsavia.android.talsavia.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.talsavia.android.talsavia.app.TalsaviaApplication;
import com.talsavia.android.talsavia.caches.PDFDownloader;
import com.talsavia.android.talsavia.controllers.WebActivityController;
import com.talsavia.android.talsavia.generated.FragmentHotelDetails;
import com.talsavia.android.talsavia.model.PropertyObject;
import com.talsavia.android.talsavia.model.SearchOptionsObject;
import com.talsavia.android.talsavia.model.WeatherObject;
import com.talsavia.android.talsavia.providers.PropertyMapProvider;
import com.talsavia.android.talsavia.providers.ToDoSearchProvider;
import com.talsavia.android.talsavia.providers.UserSettings;
import com.talsavia.android.talsavia.providers.WeatherProvider;
import com.talsavia.android.talsavia.utils.TalsaviaDialogUtil;
import com.talsavia.android.talsavia.utils.LoadingUtil;
import com.talsavia.android.talsavia.utils.WeatherIconUtil;
import com.talsavia.android.talsavia.views.IconButton;
import com.lorretor.android.device.DeviceInfo;
import com.lorretor.android.util.StringUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class HotelDetailsFragment extends TalsaviaFragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, ToDoSearchProvider.ToDoListener, WeatherProvider.WeatherListener,
		PDFDownloader.PDFDownloadListener
{
	/**
	 * Argument keys read in onCreate; the property itself is read from the literal key "Property".
	 */
	public static String ARG_DINING_URL = "@du";
	public static String ARG_INTRODUCTION_URL = "@iu";
	public static String ARG_DESTINATION_GUIDE_URL = "@dgu";
	private FragmentHotelDetails viewGen;
	private PropertyObject mProperty;
	private WeatherObject mWeather;
	private SearchOptionsObject mOptions;
	private String mDiningLink;
	private String mIntroductionLink;
	private String mDestinationGuideLink;
	private PDFDownloader mDownloader;
	/**
	 * -1 means no map download is pending; startDownload also returns -1 when it could not start
	 * one.
	 */
	private long mDownloadId = -1;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A link missing from the arguments stays null, which onClick treats differently from an
		// empty link for the destination guide.
		if (getArguments() != null)
		{
			mIntroductionLink = getArguments().getString(ARG_INTRODUCTION_URL);
			mDiningLink = getArguments().getString(ARG_DINING_URL);
			mDestinationGuideLink = getArguments().getString(ARG_DESTINATION_GUIDE_URL);
			if (getArguments().containsKey("Property"))
			{
				mProperty = (PropertyObject) getArguments().getSerializable("Property");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		viewGen = new FragmentHotelDetails(inflater, container);

		if (mProperty != null)
		{
			viewGen.title.setText(mProperty.getPropertyName());
		}

		// set the font here
		Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ITCFranklinGothicStd-Med.otf");
		viewGen.title.setTypeface(typeface);
		// Analytics screen name falls back to the class name when there is no property or its name
		// is empty.
		String screen = getClass().getName();
		if (mProperty != null && StringUtils.stringNotNullOrEmpty(mProperty.getPropertyName()))
		{
			screen = mProperty.getPropertyName();
		}
		((TalsaviaApplication) getTalsaviaActivity().getApplication()).screenViewed(screen);
		viewGen.dest_btn.setOnClickListener(this);
		viewGen.dining_btn.setOnClickListener(this);
		// Runs before any weather has arrived, so the panel shows without data until onWeather
		// calls both methods again.
		setWeather();
		setButtons();

		return viewGen.view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Registers this fragment as the listener; onPause removes it, and the request is not
		// repeated on resume.
		WeatherProvider.getSharedInstance().requestWeather(mProperty.getPropertyCode(), this);
	}

	/**
	 * True unless the property code is listed in R.array.weather_omit.
	 */
	private boolean hasWeather()
	{
		return checkList(R.array.weather_omit);
	}

	@SuppressWarnings("unused")
	private boolean hasThingsToDo()
	{
		return checkList(R.array.todo_omit);
	}

	/**
	 * Returns true ("not omitted") by default: when the activity is gone or finishing, or the
	 * property or its code is missing, the array is not consulted. A code found in the array gives
	 * false.
	 */
	private boolean checkList(int resource)
	{
		boolean notInList = true;
		if (getTalsaviaActivity() != null && !getTalsaviaActivity().isFinishing())
		{
			if (mProperty != null && StringUtils.stringNotNullOrEmpty(mProperty.getPropertyCode()))
			{
				List<String> omittedCodes = Arrays.asList(getResources().getStringArray(resource));
				notInList = !omittedCodes.contains(mProperty.getPropertyCode());
			}
		}
		return notInList;
	}

	/**
	 * Resolves a URL from the tapped view's id; ids 500–502 are the runtime buttons from
	 * makeButton. A non-empty URL shows the spinner and opens the web activity; the map button
	 * sets no URL and works through downloadMap instead.
	 */
	@Override
	public void onClick(View view)
	{
		if (mProperty != null)
		{
			String code = mProperty.getPropertyCode();
			if (StringUtils.stringNotNullOrEmpty(code))
			{
				TalsaviaActivity activity = (TalsaviaActivity) view.getContext();
				String url = null;
				boolean intent = false;
				Class frag = null;
				Bundle bundle = new Bundle();
				String tag = "Class";

				switch (view.getId())
				{

				case R.id.dest_btn:
					// A non-null guide link wins even when empty, in which case nothing opens.
					// Only a null guide link falls back to the introduction link with the
					// destination-guide path appended.
					if (mDestinationGuideLink != null)
					{
						if (StringUtils.stringNotNullOrEmpty(mDestinationGuideLink))
						{
							url = mDestinationGuideLink;
						}
					}
					else if (mIntroductionLink != null)
					{
						url = mIntroductionLink.concat("/activities-services/destination-guide/");
					}
					break;

				case R.id.dining_btn:

					if (StringUtils.stringNotNullOrEmpty(mDiningLink))
					{
						url = mDiningLink;
					}
					break;

				case 500:
					// The weather link resource is a format string filled with the property code.
					url = String.format(getString(R.string.WeatherWebLink), mProperty.getPropertyCode());
					break;

				case 501:
					downloadMap();
					break;

				case 502:
					url = getString(R.string.ShareUrl);
					break;

				default:
					break;
				}

				if (StringUtils.stringNotNullOrEmpty(url))
				{
					LoadingUtil.getSharedInstance().setShowSpinner(true);
					WebActivityController.openUrl(activity, url, true);
				}
				else if (intent)
				{
					LoadingUtil.getSharedInstance().setShowSpinner(true);
					activity.replaceFragment(frag, bundle, true, tag);
				}
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// The checked state stores the Fahrenheit preference.
		UserSettings.setFahrenheit(isChecked);
	}

	@Override
	public void toDoUpdated(SearchOptionsObject options)
	{
		mOptions = options;
	}

	@Override
	public void toDoFailed()
	{
		// A failed lookup clears any earlier options before the error dialog is shown.
		mOptions = null;
		TalsaviaDialogUtil.showNetworkError(getTalsaviaActivity());
	}

	private void setWeather()
	{
		// The panel stays hidden when the property is omitted from weather. When it is shown but
		// no weather is stored yet, it keeps whatever data it already had.
		int visibility = View.GONE;
		if (hasWeather())
		{
			visibility = View.VISIBLE;
			if (mWeather != null)
			{

				String url = mWeather.getIcon();
				WeatherIconUtil.getBackgroundFromUrl(url);
				viewGen.weather.setData(mWeather);
			}
		}

		viewGen.weather.setVisibility(visibility);
	}

	/**
	 * Rebuilds the buttons from scratch, so repeated calls from onWeather and refreshWeather do
	 * not stack rows. With both weather and map, share moves to a second row: [weather, map] then
	 * [share]. With one or neither, share joins the first row, e.g. [weather, share] or [share].
	 */
	private void setButtons()
	{
		removeOldViews();
		int buttonCount = 0;
		LinearLayout row = makeRow(550);
		if (hasWeather())
		{
			buttonCount++;
			IconButton weatherBtn = makeButton(500, R.string.weather, R.drawable.weather_icons);
			weatherBtn.setBackgroundResource(R.drawable.button_pressed_weather);
			row.addView(weatherBtn);
		}

		// Dereferences mProperty without a check, as onViewCreated does.
		if (PropertyMapProvider.hasMapLink(mProperty.getPropertyCode()))
		{
			buttonCount++;
			IconButton mapBtn = makeButton(501, R.string.map, R.drawable.resort_map_icons);
			mapBtn.setBackgroundResource(R.drawable.button_pressed_map);
			row.addView(mapBtn);
		}

		IconButton shareBtn = makeButton(502, R.string.share, R.drawable.share_icons);
		shareBtn.setBackgroundResource(R.drawable.button_pressed_search);

		if (buttonCount == 2)
		{
			LinearLayout rowTwo = makeRow(551);
			rowTwo.addView(shareBtn);
		}
		else
		{
			row.addView(shareBtn);
		}
	}

	private void removeOldViews()
	{

		// Rows are found by the ids 550 and 551 that makeRow assigns.
		View rowOne = viewGen.btn_holder.findViewById(550);

		if (rowOne != null)
		{
			viewGen.btn_holder.removeView(rowOne);
		}

		View rowTwo = viewGen.btn_holder.findViewById(551);
		if (rowTwo != null)
		{
			viewGen.btn_holder.removeView(rowTwo);
		}
	}

	/**
	 * Each row is 237 dip wide with a 7 dip top margin, and is attached to btn_holder before it is
	 * returned.
	 */
	private LinearLayout makeRow(int id)
	{
		Context context = getTalsaviaActivity();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceInfo.dip(237, context), LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, DeviceInfo.dip(7, context), 0, 0);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setId(id);
		row.setGravity(Gravity.CENTER_HORIZONTAL);
		viewGen.btn_holder.addView(row, params);
		return row;
	}

	private IconButton makeButton(int id, int text, int icon)
	{
		Context context = getTalsaviaActivity();
		// Zero width with weight 1 splits the row equally among its buttons.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, DeviceInfo.dip(80, context), 1.0f);
		params.gravity = Gravity.CENTER_HORIZONTAL;

		// The weather button is always added first in its row, so its right margin makes the gap
		// before the next button.
		if (id == 500)
		{
			params.setMargins(0, 0, DeviceInfo.dip(7, context), 0);
		}

		IconButton btn = new IconButton(context);
		btn.setId(id);
		btn.setText(text);
		btn.setIcon(icon);
		btn.setOnClickListener(this);
		btn.setLayoutParams(params);
		return btn;
	}

	@Override
	public void onWeather(WeatherObject weather)
	{
		mWeather = weather;
		setWeather();
		setButtons();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The downloader is told about lifecycle changes only when one is held.
		if (mDownloader != null)
		{
			mDownloader.onResume(getTalsaviaActivity());
		}
	}

	@Override
	public void onPause()
	{
		WeatherProvider.getSharedInstance().removeListener(this);
		if (mDownloader != null)
		{
			mDownloader.onPause(getTalsaviaActivity());
		}
		super.onPause();
	}

	public WeatherObject getWeatherObject()
	{
		return mWeather;
	}

	/**
	 * Re-renders the panel and buttons from the stored weather without making a new request.
	 */
	public void refreshWeather()
	{
		setWeather();
		setButtons();
	}

	private void downloadMap()
	{
		// The cached PDF path is derived from the property code, so a map downloaded earlier opens
		// without a network call.
		String filePath = PDFDownloader.getFilePath(getTalsaviaActivity(), mProperty.getPropertyCode());
		File map = new File(filePath);
		if (map.exists())
		{
			openMap(map);
		}
		else
		{
			LoadingUtil.getSharedInstance().setShowSpinner(true);
			String code = mProperty.getPropertyCode();
			PDFDownloader.getSharedInstance().setListener(this);
			// Registers as the shared downloader's listener before starting, so onComplete can
			// match the returned id.
			mDownloadId = PDFDownloader.getSharedInstance().startDownload(getTalsaviaActivity(),
					PropertyMapProvider.getMapLink(code), code);
			// -1 means the download never started; the spinner turned on above is left showing.
			if (mDownloadId == -1)
			{
				TalsaviaDialogUtil.showNetworkError(getTalsaviaActivity());
			}
		}
	}

	private void openMap(File map)
	{
		openMap(Uri.fromFile(map));
	}

	/**
	 * Asks any installed app to view the file as application/pdf, and shows a toast when none can.
	 */
	private void openMap(Uri map)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(map, "application/pdf");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		try
		{
			startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			Toast.makeText(getTalsaviaActivity(), "No Application Available to View PDF", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onComplete(boolean success, long id, Uri uri)
	{
		// The shared downloader reports every download; only the one started here is this map.
		if (id != mDownloadId)
		{
			return;
		}
		LoadingUtil.getSharedInstance().setShowSpinner(false);
		// Resetting the id to -1 after success makes any later callback for the same id fail the
		// match above and return early.
		if (success && mDownloadId != -1)
		{
			mDownloadId = -1;
			openMap(uri);
		}
		else
		{
			TalsaviaDialogUtil.showNetworkError(getTalsaviaActivity());
		}
	}
}
