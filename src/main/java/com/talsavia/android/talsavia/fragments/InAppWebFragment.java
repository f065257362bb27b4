/*
 * Hosts a WebView that loads either a URL or an embedded frame snippet taken from the fragment
 * arguments, and shows a spinner action item while a page loads. onCreateView builds the WebView
 * and the spinner wrapper, and onViewCreated reads the "iFrame" or "URL" argument. CustomWebClient
 * then sets loadingNow and invalidates the options menu, so onCreateOptionsMenu adds or drops the
 * spinner. It also counts the history entries recorded before a page finishes in mRedirectedCount,
 * which lets onBackPressed step over them in one press. Mail, market and tel links are handed to
 * other apps through startOutside, and file chooser results come back through mUploadMessage in
 * onActivityResult.
 */
package com.talsavia.android.talsavia.fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.talsavia.android.talsavia.interfaces.UpNavigation;
import com.talsavia.android.talsavia.utils.TalsaviaDialogUtil;
import com.talsavia.android.talsavia.utils.LoadingUtil;
import com.lorretor.android.device.DeviceInfo;
import com.lorretor.android.dialogs.DialogWrapper;
import com.lorretor.android.powercookiemonster.FuzzyCookieMonster;
import com.lorretor.android.util.StringUtils;

import java.util.Map;

public class InAppWebFragment extends TalsaviaFragment implements UpNavigation {
	protected RelativeLayout barWrapper;
	WebView mWebView;
	protected String mCredentials;
	/**
	 * Starts true so the first options menu shows the spinner before any page callback has
	 * arrived.
	 */
	protected boolean loadingNow = true;
	/**
	 * Counts history entries added while the current page had not finished loading. It is reset
	 * when a load starts from a finished page and is zeroed once onBackPressed has used it.
	 */
	protected int mRedirectedCount = 0;
	private boolean loadingArticle = true;
	
	/**
	 * Hook that the WebView subclass applies to both loadUrl overloads, so every load passes
	 * through it, including the fragment's own; the default returns the URL unchanged.
	 */
	protected String overrideLoadUrl(String url)
	{
		return url;
	}
	

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
	    super.onCreate( savedInstanceState );
	    // Retaining the instance keeps fields such as mCredentials and mRedirectedCount across
	    // activity re-creation. setHasOptionsMenu is required for onCreateOptionsMenu to be called
	    // at all.
	    setRetainInstance( true );
	    setHasOptionsMenu( true );
	}

	


	protected WebViewClient getWebClient()
	{
		return new CustomWebClient( );
	}

	protected void setCookies()
	{

	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState )
	{
		RelativeLayout rel = new RelativeLayout( getActivity( ) );
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.FILL_PARENT );

		rel.setLayoutParams( params );

		// Subclass that routes every loadUrl through overrideLoadUrl and replaces destroy with a
		// delayed teardown.
		mWebView = new WebView( getActivity( ) )
		{

			@Override
			public void loadUrl( String url )
			{
				super.loadUrl( overrideLoadUrl( url ) );
			};

			@Override
			public void loadUrl( String url,
			        Map<String, String> additionalHttpHeaders )
			{
				super.loadUrl( overrideLoadUrl( url ), additionalHttpHeaders );

			};

			@Override
			public WebBackForwardList restoreState( Bundle inState )
			{
				return super.restoreState( inState );
			}

			@Override
			public void destroy( )
			{
				// destroy only posts realDestroy to this view's queue, to run after the zoom
				// controls timeout plus one second. The real teardown therefore never happens
				// inside the caller.
				postDelayed( new Runnable( )
				{

					@Override
					public void run( )
					{
						realDestroy( );
					}
				}, ViewConfiguration.getZoomControlsTimeout( ) + 1000 );
			}

			public void realDestroy( )
			{
				super.destroy( );
			}

			// mWebView is this same view once the assignment completes. Any exception from
			// stopping or destroying is swallowed, so the superclass detach always runs.
			protected void onDetachedFromWindow( )
			{
				try
				{
					if ( mWebView != null )
					{

						mWebView.getSettings( ).setBuiltInZoomControls(
						        true );
						mWebView.stopLoading( );
						mWebView.destroy( );
					}
				}
				catch ( Exception e )
				{

				}
				super.onDetachedFromWindow( );
			}

			@Override
			public void postUrl( String url, byte[] postData )
			{

				super.postUrl( url, postData );
			}
		};
		
		mWebView.setWebChromeClient(new MyWebChromeClient());
		// Runs before the settings are applied and before any load; the default does nothing.
		setCookies( );

		RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.FILL_PARENT );

		mWebView.setLayoutParams( webViewParams );
		mWebView.getSettings( ).setBuiltInZoomControls( true );
		mWebView.setWebViewClient( getWebClient( ) );
		mWebView.getSettings( )
		        .setUserAgentString(
		                "Mozilla/5.0 (iPhone; U; CPU iPhone OS 4_0 like Mac OS X; en-us) AppleWebKit/532.9 (KHTML, like Gecko) Version/4.0.5 Mobile/8A293 Safari/6531.22.7 android" );
		mWebView.getSettings( ).setJavaScriptEnabled( true );
		mWebView.getSettings( ).setDomStorageEnabled( true );
		mWebView.getSettings().setAllowFileAccess(true);
		mWebView.getSettings( ).setPluginState( WebSettings.PluginState.ON );
		mWebView.setScrollBarStyle( View.SCROLLBARS_OUTSIDE_OVERLAY );
		// Scale 1, together with overview mode and the wide viewport, lets wide pages open zoomed
		// out to fit the screen width.
		mWebView.setInitialScale(1);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.requestFocus( View.FOCUS_DOWN );
		// Gives the view focus on a press or release when it lacks focus. Returning false leaves
		// the touch to the WebView itself, so scrolling and taps still work.
		mWebView.setOnTouchListener( new View.OnTouchListener( )
		{
			@Override
			public boolean onTouch( View v, MotionEvent event )
			{
				switch ( event.getAction( ) )
				{
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_UP:
						if ( !v.hasFocus( ) )
						{
							v.requestFocus( );
						}
						break;
				}
				return false;
			}
		} );
		mWebView.getSettings().setSavePassword(false); 

		mWebView.setBackgroundColor( Color.WHITE );

		rel.addView( mWebView );

		// A 30dp progress bar, centred with 8dp side margins. It is never added to rel;
		// onCreateOptionsMenu uses barWrapper as the action view of the Loading item.
		int size = DeviceInfo.dip( 30, getActivity( ) );
		barWrapper = new RelativeLayout( getActivity( ) );
		RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams( size, size );
		barParams.addRule( RelativeLayout.CENTER_IN_PARENT );

		int pad = DeviceInfo.dip( 8, getActivity( ) );
		barParams.setMargins( pad, 0, pad, 0 );
		ProgressBar bar = new ProgressBar(getActivity());
		barWrapper.addView(bar, barParams);

		return rel;
	}

	@Override
	public void onViewCreated( View view, Bundle savedInstanceState )
	{
		super.onViewCreated( view, savedInstanceState );
		// getArguments must not be null here. "iFrame" wins over "URL", and an empty iFrame value
		// loads nothing rather than falling back to the URL. Only frame loads hide the action bar.
		if ( getArguments( ).containsKey( "iFrame" ) )
		{
			String iframe = getArguments( ).getString( "iFrame" );
			if ( StringUtils.stringNotNullOrEmpty( iframe ) )
			{
				loadIFrame( iframe );
				getActivity( ).getActionBar( ).hide( );
			}
		}
		else if ( getArguments( ).containsKey( "URL" ) )
		{
			String url = getArguments( ).getString( "URL" );
			
			loadUrl( url );
		}

	}

	/**
	 * Called from JavaScript to store credentials data.
	 */
	@JavascriptInterface
	public void saveData( String data )
	{
		mCredentials = data;
	}

	/**
	 * The style zeroes horizontal margins and left padding, so a frame sized to the screen width
	 * is not pushed past the edge.
	 */
	private String getHTMLHeader( )
	{
		StringBuilder headerBuilder = new StringBuilder( );
		headerBuilder.append( "<head>" );
		headerBuilder.append( "<title></title>" );
		headerBuilder
		        .append( "<style type=\"text/css\">* {margin-left:0;margin-right:0;padding-left:0;}</style>" );

		headerBuilder.append( "</head>" );
		return headerBuilder.toString( );
	}

	/**
	 * Null or empty URLs are ignored. Any exception during the load is swallowed, so callers never
	 * see a failure.
	 */
	public void loadUrl( String url )
	{
		try
		{
			if ( mWebView != null
			        && StringUtils.stringNotNullOrEmpty( url ) )
			{
				mWebView.loadUrl( url );
			}
			else if ( StringUtils.stringNotNullOrEmpty( url ) && getArguments() != null )
			{
				// No web view yet; keep the URL for when the view is created
				getArguments( ).putString( "URL", url );
			}
		}
		catch ( Exception ex )
		{
		}
	}

	protected void loadIFrame( String iframe )
	{
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Width in dp. For example, 1080 px at density 3.0 gives 360, so every width attribute
		// becomes 360 and every height becomes (int)(360 * .5625) = 202.
		float width = metrics.widthPixels/metrics.density;
		// Fit the frame to the screen width with a 16:9 aspect ratio
		String editedTxt = iframe.replaceAll( "width=\"[0-9]+\"", "width=\""
		        + (int) width + "\"" );
		editedTxt = editedTxt.replaceAll( "height=\"[0-9]+\"", "height=\""
		        + (int) ( width * .5625 ) + "\"" );
		String bodyTxt = "<!DOCTYPE html><html>" + getHTMLHeader( ) + editedTxt
		        + "</body></html>";
		// Clearing history first keeps back navigation from returning to the previously loaded
		// page.
		mWebView.clearHistory( );
		// Taken as it is: loadData would read '%' and '#' in the markup as URL encoding
		mWebView.loadDataWithBaseURL( null, bodyTxt, "text/html", "UTF-8", null );
	}

	/**
	 * pauseTimers pauses JavaScript timers for every WebView in the process. WebView.onPause is
	 * reached by reflection, and any failure there is ignored. FuzzyCookieMonster.webViewToUrl is
	 * paired with urlToWebview in onResume.
	 */
	@Override
	public void onPause( )
	{
		super.onPause( );
		mWebView.pauseTimers( );
		try
		{
			( Class.forName( "android.webkit.WebView" )
			        .getMethod( "onPause", (Class[]) null ) ).invoke( mWebView,
			        (Object[]) null );
		}
		catch ( Throwable t )
		{
		}
		FuzzyCookieMonster.webViewToUrl( );
	}

	@Override
	public void onResume( )
	{
		super.onResume( );
		mWebView.resumeTimers( );
		FuzzyCookieMonster.urlToWebview( );
		try
		{
			( Class.forName( "android.webkit.WebView" )
			        .getMethod( "onResume", (Class[]) null ) ).invoke( mWebView,
			        (Object[]) null );
		}
		catch ( Throwable t )
		{
		}

	}

	/**
	 * Performs the same teardown as onDetachedFromWindow, with webViewToUrl between stopping and
	 * destroying. Exceptions are swallowed so super.onDestroy always runs.
	 */
	@Override
	public void onDestroy( )
	{
		try
		{
			if ( mWebView != null )
			{
				mWebView.getSettings( ).setBuiltInZoomControls( true );

				mWebView.stopLoading( );
				FuzzyCookieMonster.webViewToUrl( );
				mWebView.destroy( );
			}
		}
		catch ( Exception e )
		{
		}
		super.onDestroy( );
	}

	@Override
	public void onCreateOptionsMenu( Menu menu, MenuInflater inflater )
	{

		// Item 800 carries barWrapper only while loadingNow is set. The page callbacks flip that
		// flag and invalidate the menu, so this method rebuilds the menu on every page start and
		// finish.
		if ( loadingNow )
		{
			menu.add( Menu.NONE, 800, Menu.NONE, "Loading" )
			        .setActionView( barWrapper )
			        .setShowAsAction( MenuItem.SHOW_AS_ACTION_ALWAYS );
		}
		super.onCreateOptionsMenu( menu, inflater );
	}
	
	public static final int FILECHOOSER_REQUEST_CODE = 1;
	private ValueCallback<Uri> mUploadMessage;

	/**
	 * onJsConfirm shows a native dialog and returns true, which tells the WebView the JsResult
	 * will be settled by one of the two buttons.
	 */
	final class MyWebChromeClient extends WebChromeClient {

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				final JsResult result) {
			new AlertDialog.Builder(getActivity()).setMessage(message)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
								@Override public void onClick(DialogInterface dialog, int which) {
									result.confirm();
								}
							})
					.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
								@Override public void onClick(DialogInterface dialog, int which) {
									result.cancel();
								}
							}).create().show();
			return true;
		}
		
		/**
		 * Stores the callback for onActivityResult and opens a chooser for any type; the
		 * three-argument form asks for images only. Both start from the activity with
		 * FILECHOOSER_REQUEST_CODE, so the result reaches this fragment only if the activity
		 * forwards it.
		 */
		public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
			mUploadMessage = uploadMsg;
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");
			getActivity().startActivityForResult( Intent.createChooser( intent, "File Browser" ), FILECHOOSER_REQUEST_CODE);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg,
				String acceptType, String capture) {
			mUploadMessage = uploadMsg;
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			getActivity().startActivityForResult( Intent.createChooser( intent, "File Chooser" ), FILECHOOSER_REQUEST_CODE);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode==FILECHOOSER_REQUEST_CODE) 
		{
	        if (null == mUploadMessage) return;
	        // A cancelled pick still completes the callback, for example RESULT_CANCELED gives
	        // onReceiveValue(null). Clearing the field afterwards makes a later stray result
	        // return early.
	        android.net.Uri result = intent == null || resultCode != getActivity().RESULT_OK ? null : intent.getData();
	        mUploadMessage.onReceiveValue(result);
	        mUploadMessage = null;
	    }
	}
	
	/**
	 * Opens a link in the app that handles it; on a device with none, the page stays.
	 */
	protected void startOutside( Intent intent )
	{
		try
		{
			startActivity( intent );
		}
		catch ( ActivityNotFoundException e )
		{
		}
	}

	public void resetHistory( )
	{
		if ( mWebView != null )
			mWebView.clearHistory( );
	}

	@Override
	public boolean onBackPressed( )
	{
		// Returns true only when the WebView handled back; mWebView must already exist. If two
		// entries were recorded while the page was loading, mRedirectedCount is 2 and one press
		// calls goBack twice. With 0 the method steps back once. canGoBack is checked only before
		// the first step.
		boolean eaten = false;

		if ( mWebView.canGoBack( ) )
		{
			if ( mRedirectedCount > 0 )
			{
				// Step back past every redirect of the current page
				for ( ; mRedirectedCount > 0; mRedirectedCount-- )
				{
					mWebView.goBack( );
				}
				mRedirectedCount = 0;
			}
			else
			{
				mWebView.goBack( );
			}
			eaten = true;
		}
		return eaten;
	}

	@Override
	public void onConfigurationChanged( Configuration newConfig )
	{
		super.onConfigurationChanged( newConfig );
		// Reads the lowercase "iframe" extra from the activity intent, not the fragment's "iFrame"
		// argument. It reloads the frame so its width and height are recomputed for the new screen
		// size.
		if ( getActivity( ).getIntent( ).getExtras( ) != null )
		{
			String iframe = getActivity( ).getIntent( ).getExtras( )
			        .getString( "iframe" );

			if ( StringUtils.stringNotNullOrEmpty( iframe ) )
			{
				loadIFrame( iframe );
			}
		}

	}

	protected class CustomWebClient extends WebViewClient
	{
		/**
		 * Starts true, is cleared in onPageStarted and is set again in onPageFinished. Redirect
		 * counting and the reset in shouldOverrideUrlLoading both depend on it.
		 */
		boolean mIsPageFinished = true;

		@Override
		public boolean shouldOverrideUrlLoading( WebView view, String url )
		{
			boolean eaten = false;
			// Prefixes are matched with startsWith and no colon. A match opens an outside app and
			// returns true, so the WebView does not load the link itself.
			if ( url.startsWith( "mailto" ) )
			{
				Intent intent = new Intent( Intent.ACTION_VIEW );
				intent.setData( Uri.parse( url ) );
				startOutside( intent );
				eaten = true;
			}
			else if ( url.startsWith( "market" ) )
			{

				Intent intent = new Intent( Intent.ACTION_VIEW );
				intent.setData( Uri.parse( url ) );
				startOutside( intent );
				eaten = true;
			}
			else if ( url.startsWith("tel"))
			{
				Intent intent = new Intent( Intent.ACTION_VIEW );
				intent.setData( Uri.parse( url ) );
				startOutside( intent );
				eaten = true;
			}
			if ( mIsPageFinished )
			{
				// A load from a finished page is not a redirect.
				mRedirectedCount = 0;
			}

			return eaten;
		}

		@Override
		public void onPageFinished( WebView view, String url )
		{
			// The menu flag is only touched while the activity is alive, but the shared spinner in
			// LoadingUtil is always hidden.
			if ( ( getActivity( ) != null && !getActivity( ).isFinishing( ) ) )
			{
				loadingNow = false;
				getActivity( ).invalidateOptionsMenu( );
			}
			LoadingUtil.getSharedInstance( ).setShowSpinner( false );
			mIsPageFinished = true; 
		}

		@Override
		public void onPageStarted( WebView view, String url, Bitmap favicon )
		{
			LoadingUtil.getSharedInstance( ).setShowSpinner( true );
			// A new load shows the view that a failed one hid
			mWebView.setVisibility( View.VISIBLE );
			if ( getActivity( ) != null )
			{
				if ( !getActivity( ).isFinishing( ) )
				{
					loadingNow = true;
					getActivity( ).invalidateOptionsMenu( );
				}
			}
			mIsPageFinished = false; 
		}

		@Override
		public void doUpdateVisitedHistory( WebView view, String url,
		        boolean isReload )
		{
			super.doUpdateVisitedHistory( view, url, isReload );
			// Only entries added between page start and finish count toward the redirect total.
			if ( !mIsPageFinished )
			{
				mRedirectedCount++ ;
			}
		}

		@Override
		public void onReceivedSslError( WebView view, SslErrorHandler handler,
		        SslError error )
		{
			// Cancelling aborts the load. The dialog needs getActivity to be non-null when it is
			// built.
			handler.cancel( );

			AlertDialog sslErrorDialog = new AlertDialog.Builder( getActivity( ) ).setMessage(
			        "No secure connection to the server could be established, your request will be canceled." )
			        .setNegativeButton( "Dismiss",
			                new DialogInterface.OnClickListener( )
			                {
				                public void onClick( DialogInterface dialog,
				                        int which )
				                {
					                dialog.dismiss( );
				                }
			                } ).create( );
			sslErrorDialog.show( );

		}

		@Override
		public void onReceivedError( WebView view, int errorCode,
		        String description, String failingUrl )
		{
			super.onReceivedError( view, errorCode, description, failingUrl );
			// The dialog is shown only if it is not already up. The WebView stays hidden until the
			// next onPageStarted makes it visible again.
			DialogWrapper noConnectionDialog = TalsaviaDialogUtil.showNetworkDisconnectedError( getTalsaviaActivity( ) );
			if ( !noConnectionDialog.isShowing( ) )
				noConnectionDialog.show( );

			mWebView.setVisibility( View.GONE );
		}
		
		@Override
		public void onFormResubmission(WebView view, Message dontResend, Message resend) 
		{
			super.onFormResubmission( view, dontResend, resend );
		}
	}
	
	
}
