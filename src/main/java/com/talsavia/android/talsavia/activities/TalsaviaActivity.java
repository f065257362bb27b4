/*
 * Base activity that registers dialog, location and drawer modules on one FuzzModuleHandler and
 * forwards lifecycle, saved-state, memory and menu-creation callbacks to it. onCreate also sets
 * dialog theming, binds the shared ActionBarManager, overlays a loading spinner on the action bar,
 * creates the network receiver and may show a merge notice based on the current date. Attached
 * fragments are held weakly; the visible ones decide whether back proceeds and, when one is a
 * HomeFragment, which action bar look drawer events apply. The receiver runs from onResume to
 * onPause, showing or dismissing one reusable no-connection dialog. Subclasses use the protected
 * drawer fields after super.onCreate.
 */
package com.talsavia.android.talsavia.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.actionbar.ActionBarManager;
import com.talsavia.android.talsavia.actionbar.settings.DefaultActionBarSettings;
import com.talsavia.android.talsavia.controllers.WebActivityController;
import com.talsavia.android.talsavia.fragments.HomeFragment;
import com.talsavia.android.talsavia.fragments.InAppWebFragment;
import com.talsavia.android.talsavia.interfaces.UpNavigation;
import com.talsavia.android.talsavia.receivers.NetworkChangeReceiver;
import com.talsavia.android.talsavia.utils.TalsaviaDialogUtil;
import com.talsavia.android.talsavia.utils.LoadingUtil;
import com.lorretor.android.dialogs.AlertThemeOptions;
import com.lorretor.android.dialogs.DialogModule;
import com.lorretor.android.dialogs.DialogWrapper;
import com.lorretor.android.drawerlayout.DrawerLayoutModule;
import com.lorretor.android.gsmlocationmodule.GSMLocationModule;
import com.lorretor.android.module.FuzzModuleHandler;
import com.lorretor.android.util.NullUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * DrawerListener lets drawer open and close events reach this activity, and NetworkChangeListener
 * is the interface the receiver built in onCreate with this activity calls back on.
 */
public class TalsaviaActivity extends FragmentActivity implements
        DrawerLayout.DrawerListener, NetworkChangeReceiver.NetworkChangeListener {

    /**
     * Filled lazily by getLocationModule; the assignment in onCreate stores the same instance that
     * getter returns, so both paths end with one module.
     */
    private GSMLocationModule mLocationModule;
    private FuzzModuleHandler mModuleHandler;
    protected DrawerLayout mDrawerLayout;
    protected DrawerLayoutModule mDrawerLayoutModule;
    /**
     * This activity's own content view and input manager; each onCreate sets them.
     */
    private View mContentView;
    private InputMethodManager mInputManager;
    private DialogModule mDialogModule;
    /**
     * Holds the no-connection dialog from the first connectionLost until connected; null means no
     * dialog has been created since the last reconnect.
     */
    private DialogWrapper mNoConnection;
    /**
     * Created once in onCreate, registered in onResume and unregistered in onPause, so network
     * callbacks arrive only while the activity is in the foreground.
     */
    private NetworkChangeReceiver mNetworkReceiver;
    /**
     * Every fragment attached to this activity, in attach order, held weakly so the list does not
     * keep destroyed fragments alive; cleared references stay in the list and getActiveFragments
     * skips them.
     */
    private List<WeakReference<Fragment>> fragList = new ArrayList<WeakReference<Fragment>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These extras are written into the launching intent before mModuleHandler.onCreate runs,
        // so anything reading the intent during that call already sees them.
        getIntent().putExtra("connect_automatically", true);
        getIntent().putExtra("intent_drawer_id", R.id.drawer_layout);
        getIntent().putExtra("intent_drawer_icon_id", R.drawable.ic_drawer);
        mDrawerLayoutModule = new DrawerLayoutModule();
        mDrawerLayoutModule.setMainLayout(R.layout.talsavia_drawer_layout);
        // registerModule returns the handler, so the chain registers the dialog, location and
        // drawer modules in that order; the assignments inside the calls also fill the fields used
        // later.
        mModuleHandler = FuzzModuleHandler.createInstance()
                .registerModule(mDialogModule = new DialogModule())
                .registerModule(mLocationModule = getLocationModule())
                .registerModule(mDrawerLayoutModule);
        // The drawer and content view lookups below come after this call; this class never calls
        // setContentView itself.
        mModuleHandler.onCreate(this, savedInstanceState);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayoutModule.createToggle(this, mDrawerLayout, R.drawable.ic_drawer, this);

        // Set dialog defaults..
        setDialogDefaults();
        // ActionBarManager is a shared instance; initialize binds it to this activity's action bar
        // and drawer, and onDestroy releases it with dispose(this).
        ActionBarManager.instance.initialize(this, getActionBar(), mDrawerLayoutModule,
                mDrawerLayout);
        ActionBarManager.instance.setDefault(new DefaultActionBarSettings());

        mInputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        mContentView = findViewById(R.id.ContentView);
        mContentView.setBackgroundColor(Color.parseColor("#e5e5e5"));
        mNetworkReceiver = new NetworkChangeReceiver(this);

        // The framework's action bar container has no public R constant, so its id is looked up by
        // name in the android package at runtime.
        int abContainerViewID = getResources().getIdentifier("action_bar_container", "id",
                "android");
        FrameLayout actionBarContainer = findViewById(abContainerViewID);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent so the overlay can be attached to the action bar container by
        // the addView call that follows.
        View actionBarOverlay = inflater.inflate(R.layout.view_actionbar_spinner_overlay, null);

        actionBarContainer.addView(actionBarOverlay);
        // The shared LoadingUtil gets both the in-content spinner and the action bar overlay;
        // onDestroy calls its onDestroy to let go of them.
        LoadingUtil.getSharedInstance()
                   .registerSpinner(findViewById(R.id.load_spinner),
                           actionBarOverlay);

        // Show the upcoming-merge notice during the announcement period and the
        // after-merge notice once it has ended.
        Date now = Calendar.getInstance().getTime();
        String formattedDate = new SimpleDateFormat("MM/dd/yyyy").format(now);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            String oeStartDateStr = "03/15/2018";
            String oeEndDateStr = "07/01/2018";

            Calendar cal = Calendar.getInstance();
            Integer year_now = cal.get(Calendar.YEAR);

            // Each bound is parsed as midnight of its day; a ParseException here jumps to the
            // catch and no notice is shown.
            Date startDate = sdf.parse(oeStartDateStr);
            Date endDate = sdf.parse(oeEndDateStr);
            Date d = new Date();
            String currDt = sdf.format(d);
            // A day counts as inside the window when now is strictly between the two midnights, or
            // when today's formatted day equals either bound. Example: at 10:00 on the end day,
            // d.before(endDate) is false, but currDt equals the formatted end, so the before-merge
            // notice still shows.
            if (((d.after(startDate)) && d.before(endDate)) || currDt.equals(sdf.format(startDate))
                    || currDt.equals(sdf.format(endDate))) {
                showDialog(true);
            } else if (formattedDate.equals("15-03-2018")) {
                showDialog(true);
            } else if (formattedDate.equals("02-07-2018") || d.after(endDate)) {
                showDialog(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a custom dialog from dialog_app_update_popup: true shows the before text with a
     * single Dismiss button; false shows the after text with two buttons that each open an
     * external link through a chooser.
     */
    public void showDialog(boolean beforeMerge) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_app_update_popup);
        // With both cancel paths off, back and outside taps do nothing; only a button handler can
        // close it, and in the false mode neither handler dismisses, so the dialog stays up while
        // the chooser opens.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView text = (TextView) dialog.findViewById(R.id.TextView01);
        if (beforeMerge) {
            text.setText(R.string.before_merge);
        } else {
            text.setText(R.string.after_merge);
        }

        ImageView image = (ImageView) dialog.findViewById(R.id.ImageView01);
        image.setImageResource(R.drawable.talsavia_black_cmjn);

        Button button = (Button) dialog.findViewById(R.id.Button01);
        if (beforeMerge) {
            button.setText("  Dismiss  ");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            button.setText("Download the App");
            button.setBackgroundColor(getResources().getColor(R.color.transparent));
            button.setTextColor(getResources().getColor(R.color.caldroid_holo_blue_dark));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(
                            "https://PUBLISHER_ID.measurementapi.com/serve?action=click&publisher_id=PUBLISHER_ID&"
                                    + "site_id_android=SITE_ID_ANDROID&site_id_ios=SITE_ID_IOS&offer_id=OFFER_ID&"
                                    + "invoke_id=northstarhotels%253A%252F%252Fhelp_grandview&my_campaign=migration_frs "
                                    + "&my_placement=popup_frs&my_keyword=ownedmedia");

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // createChooser makes the system list matching apps every time, even when the
                    // user has a default handler for the link.
                    Intent chooser = Intent.createChooser(intent,
                            "Open with");
                    startActivity(chooser);
                }
            });
        }

        Button button2 = (Button) dialog.findViewById(R.id.Button02);
        if (beforeMerge) {
            // INVISIBLE keeps the button's layout space, so the Dismiss button stays where the
            // two-button layout puts it.
            button2.setVisibility(View.INVISIBLE);
        } else {
            button2.setText("Go to Grandview");
            button2.setBackgroundColor(getResources().getColor(R.color.transparent));
            button2.setTextColor(getResources().getColor(R.color.caldroid_holo_blue_dark));
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("http://www.grandview.example/");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    Intent chooser = Intent.createChooser(intent,
                            "Open with");
                    startActivity(chooser);
                }
            });
        }

        dialog.show();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its font handling to views
        // inflated in this activity.
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }

    private void setDialogDefaults() {
        // DialogModule.setGlobalThemeOptions is static, so these options are not tied to this
        // activity instance and apply to dialogs shown after this call.
        AlertThemeOptions options = new AlertThemeOptions()
                .titleDividerColor(R.color.actionbar_bg_alt)
                .buttonTextColorRes(0)
                .buttonBackgroundRes(R.color.alert_button)
                .messageTextColor(0)
                .titleTextColorRes(R.color.alert_title);
        DialogModule.setGlobalThemeOptions(options);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first means each menu rebuild starts empty, so items the modules add do not
        // pile up across rebuilds.
        menu.clear();
        mModuleHandler.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // Home acts as back when the drawer is locked or the drawer module does not take
        // the event. Either way the event counts as handled.
        if (item.getItemId() == android.R.id.home) {

            // The || short-circuits: when the drawer is locked the drawer module never sees the
            // event and back runs straight away.
            if (ActionBarManager.instance.isDrawerLocked()
                    || !mDrawerLayoutModule.onOptionsItemSelected(item)) onBackPressed();
            handled = true;
        }
        else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Modules finish their onPostCreate before the toggle is synced, after any restored drawer
        // state has been applied.
        mModuleHandler.onPostCreate(savedInstanceState);

        // Sync the toggle state after onRestoreInstanceState has occurred.
        if (mDrawerLayoutModule != null && mDrawerLayoutModule.getToggle() != null)
            mDrawerLayoutModule.getToggle().syncState();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mModuleHandler.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mModuleHandler.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mModuleHandler.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mModuleHandler.onResume(this);
        // Both connectivity and Wi-Fi state broadcasts go to the same receiver, which turns them
        // into connectionLost and connected calls.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(mNetworkReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeKeyboard();
        mModuleHandler.onPause(this);
        // Pairs with registerReceiver in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two calls must stay in matching lifecycle
        // callbacks.
        unregisterReceiver(mNetworkReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mModuleHandler.onStop(this);
    }

    @Override
    protected void onDestroy() {
        // Shared helpers and modules are released before super.onDestroy, while this activity's
        // views and window still exist.
        ActionBarManager.instance.dispose(this);
        mModuleHandler.onDestroy(this);
        LoadingUtil.getSharedInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mModuleHandler.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        mModuleHandler.onTrimMemory(level);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // A weak reference lets a destroyed fragment be collected even though this list is never
        // pruned.
        fragList.add(new WeakReference<Fragment>(fragment));
        // Fragments implementing ActionBarListener are also handed to the drawer module, which can
        // then call them on its action bar events.
        if (fragment instanceof DrawerLayoutModule.ActionBarListener)
            mDrawerLayoutModule.registerFragment((DrawerLayoutModule.ActionBarListener) fragment);
    }

    public DrawerLayoutModule getDrawerLayoutModule() {
        return mDrawerLayoutModule;
    }

    @Override
    public void onDrawerSlide(View view, float slideOffset) {
        if (mDrawerLayout.getDrawerLockMode(Gravity.LEFT)
                == DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
        }
    }

    @Override
    public void onDrawerOpened(View view) {
        // With a visible HomeFragment, opening the drawer sets the regular background and logo;
        // onDrawerClosed sets the alternate pair, so the two handlers must change together.
        ArrayList<Fragment> ret = getActiveFragments();
        for (Fragment frag : ret) {
            if (frag instanceof HomeFragment) {
                getActionBar()
                        .setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.action_bar_background));
                getActionBar().setLogo(getResources().getDrawable(R.drawable.logo_talsavia_state));
            }
        }
    }

    @Override
    public void onDrawerClosed(View view) {
        ArrayList<Fragment> ret = getActiveFragments();
        for (Fragment frag : ret) {
            if (frag instanceof HomeFragment) {
                getActionBar()
                        .setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.action_bar_background_alternate));
                getActionBar().setLogo(
                        getResources().getDrawable(R.drawable.logo_talsavia_state_white));
            }
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onBackPressed() {
        // canGoBack has side effects: it calls onBackPressed on every visible UpNavigation
        // fragment, so calling it anywhere else also triggers those handlers.
        if (canGoBack()) {
            // The spinner is hidden before the back step so it does not stay on screen over the
            // previous page.
            if (LoadingUtil.getSharedInstance().isSpinnerVisible()) {
                LoadingUtil.getSharedInstance().setShowSpinner(false);
            }
            super.onBackPressed();
        }
    }

    /**
     * Every visible UpNavigation fragment has onBackPressed called, newest attached first. If any
     * of them handles it, the activity does not go back. With none visible, back proceeds.
     */
    public boolean canGoBack() {
        boolean canGoBack = true;
        ArrayList<Fragment> fragments = getActiveFragments();
        Collections.reverse(fragments);
        for (Fragment frag : fragments) {
            if (frag instanceof UpNavigation && frag.isVisible()) {
                // Once any fragment returns true, canGoBack is false and the && keeps it false for
                // the rest of the loop. Example: A then B attached, both visible; reversed, B
                // returns true giving false, then A returns false but !false && false still gives
                // false.
                if (!((UpNavigation) frag).onBackPressed() && canGoBack) {
                    canGoBack = true;
                } else {
                    canGoBack = false;
                }
            }
        }
        return canGoBack;
    }

    /**
     * Returns a new list on each call, so callers such as canGoBack may reorder it without
     * touching fragList; order is attach order, and a fragment attached twice appears twice.
     */
    public ArrayList<Fragment> getActiveFragments() {
        ArrayList<Fragment> ret = new ArrayList<Fragment>();
        for (WeakReference<Fragment> ref : fragList) {
            Fragment f = ref.get();
            if (f != null && f.isVisible()) {
                ret.add(f);
            }
        }
        return ret;
    }

    public DialogModule getDialogModule() {
        return mDialogModule;
    }

    /**
     * Creates the module on first call and returns the same instance afterwards; onCreate calls it
     * while registering modules.
     */
    public GSMLocationModule getLocationModule() {
        if (mLocationModule == null)
            mLocationModule = new GSMLocationModule();
        return mLocationModule;
    }

    public void closeKeyboard() {
        if (getWindow() != null) {
            try {
                // getCurrentFocus returns null when nothing is focused, and the resulting
                // NullPointerException is swallowed by the catch, so calling this with no focus
                // does nothing.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
            catch (Throwable t) {
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Focus is read before dispatch, so the check below runs only when an EditText already had
        // focus when the touch began.
        View view = getCurrentFocus();
        boolean ret = true;
        if (event != null) {
            ret = super.dispatchTouchEvent(event);
            if (view instanceof EditText && getCurrentFocus() != null) {
                View focusedView = getCurrentFocus();
                int screenCoords[] = new int[2];
                focusedView.getLocationOnScreen(screenCoords);
                // Raw screen coordinates are moved into the focused view's parent space so they
                // compare with getLeft and getTop. Example: left 20, screen x 50, raw x 40 gives x
                // = 40 + 20 - 50 = 10, which is below 20, so the touch is outside.
                float x = event.getRawX() + focusedView.getLeft() - screenCoords[0];
                float y = event.getRawY() + focusedView.getTop() - screenCoords[1];
                // Focus is cleared only when the finger lifts outside the field, so taps inside
                // the EditText keep it focused.
                if (event.getAction() == MotionEvent.ACTION_UP
                        && (x < focusedView.getLeft() || x >= focusedView.getRight() || y < focusedView.getTop()
                        || y > focusedView.getBottom())) {
                    View focused = getWindow().getCurrentFocus();
                    if (focused instanceof EditText) {
                        focused.clearFocus();
                    }
                }
            }
        }
        return ret;
    }

    public boolean isDrawerOpen() {
        View view = findViewById(R.id.MenuView);
        // Returns false when either the menu view or the drawer layout is null, instead of asking
        // the drawer.
        return NullUtils.objectNotNull(view, mDrawerLayout) ?
                mDrawerLayout.isDrawerOpen(view) : false;
    }

    public void closeDrawer() {
        // closeDrawer and openDrawer both act on the drawer holding MenuView.
        mDrawerLayout.closeDrawer(findViewById(R.id.MenuView));
    }

    public void openDrawer() {
        mDrawerLayout.openDrawer(findViewById(R.id.MenuView));
    }

    public void logout() {
    }

    public void replaceFragment(Class frag, Bundle bundle, boolean backStack, String tag) {
        // Every replacement made through this method goes into the ContentView container.
        mDrawerLayoutModule.replaceFragment(frag, bundle, backStack, R.id.ContentView, tag);
    }

    public void removeFragment(String tag, boolean popBackStack) {
        // A null module means onCreate has not run yet; the call then does nothing.
        if (mDrawerLayoutModule != null) {
            mDrawerLayoutModule.removeFragment(tag, popBackStack);
        }
    }

    @Override
    public void connectionLost() {
        // The first loss creates and shows the dialog; later losses reuse it and show it again
        // only when it is hidden.
        if (mNoConnection == null) {
            mNoConnection = TalsaviaDialogUtil.showNetworkDisconnectedError(this);
        } else if (!mNoConnection.isShowing()) {
            mNoConnection.show();
        }
    }

    @Override
    public void connected() {
        if (mNoConnection != null) {
            mNoConnection.dismiss();
            // Clearing the field means the next connectionLost builds a new dialog instead of
            // reusing the dismissed one.
            mNoConnection = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the file chooser's request code is forwarded, and only to the fragment tagged
        // InAppWebFragment. If that fragment is absent, the result is dropped.
        if (requestCode == InAppWebFragment.FILECHOOSER_REQUEST_CODE) {
            Fragment webFragment = this.getSupportFragmentManager()
                    .findFragmentByTag("InAppWebFragment");
            if (webFragment != null) {
                webFragment.onActivityResult(requestCode, resultCode, intent);
            }
        }

    }

    /**
     * Inner, non-static class: it needs an enclosing activity instance, and the startActivity
     * calls in its handlers run on that activity, while the builder uses the passed context.
     */
    public class JulyDialog {
        public AlertDialog create(Context context) {
            final TextView message = new TextView(context);
            final SpannableString s;
            s = new SpannableString(
                    "Grandview Members Club has merged with "
                            + "Northstar Rewards Club as of July 2 2018.\n"
                            + "\nThis application is no longer in service.\n"
                            + "\nYour former Grandview loyalty program account information has been moved "
                            + "to the Northstar App. Please join us there!"
            );
            // Linkify marks web addresses in the text as links, and LinkMovementMethod lets taps
            // on them open the links.
            Linkify.addLinks(s, Linkify.WEB_URLS);
            message.setText(s);
            // setPadding takes pixels, so this inset looks smaller on denser screens.
            message.setPadding(100, 100, 100, 100);
            message.setMovementMethod(LinkMovementMethod.getInstance());
            // The builder is cancelable, unlike showDialog, so back or an outside tap closes it;
            // its two buttons open links through a chooser.
            return new AlertDialog.Builder(context)
                    .setTitle("Grandview")
                    .setCancelable(true)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setNegativeButton("Download the App", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            Uri uri = Uri.parse(
                                    "https://PUBLISHER_ID.measurementapi.com/serve?action=click&publisher_id=PUBLISHER_ID&"
                                            + "site_id_android=SITE_ID_ANDROID&site_id_ios=SITE_ID_IOS&offer_id=OFFER_ID&"
                                            + "invoke_id=northstarhotels%253A%252F%252Fhelp_grandview&my_campaign=migration_frs "
                                            + "&my_placement=popup_frs&my_keyword=ownedmedia");

                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            Intent chooser = Intent.createChooser(intent, "Open with");
                            startActivity(chooser);
                        }
                    }).setPositiveButton("Go to Grandview", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            Uri uri = Uri.parse("http://www.grandview.example/");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            Intent chooser = Intent.createChooser(intent, "Open with");
                            startActivity(chooser);
                        }
                    })
                    .setView(message).create();
        }
    }

    /**
     * Inner class like JulyDialog, showing the before-merge text with a single Dismiss button in a
     * cancelable AlertDialog.
     */
    public class MarchDialog {
        public AlertDialog create(Context context) {
            final TextView message = new TextView(context);
            final SpannableString s;
            s = new SpannableString(
                    "Grandview Members Club will merge with Northstar Rewards Club on July 2 2018.\n"
                            + "\nAll over the world, the doors of Northstar will open to our members "
                            + "– unlocking more earning power, more privileges and more rewards."
                            + "\n\nNorthstar Rewards Club is honored to welcome you into its program and "
                            + "encourages you to get acquainted with all the benefits and destinations "
                            + "that will soon be yours."
                            + "\n\nPlease note this app will no longer be in service as of July 2 and your account information "
                            + "will be available on the Northstar app"
            );
            message.setText(s);
            message.setPadding(100, 100, 100, 100);
            message.setMovementMethod(LinkMovementMethod.getInstance());
            return new AlertDialog.Builder(context)
                    .setTitle("Grandview")
                    .setCancelable(true)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    })
                    .setView(message).create();
        }
    }

    /**
     * The public method with a single View parameter fits the signature Android needs for an
     * onClick handler set in a layout; the URL is the api_mobile string followed by the
     * availability path.
     */
    public void onBookButtonClick(View v) {
        String url = getString(R.string.api_mobile)
                .concat(getString(R.string.CheckAvailabilityUrlPath));
        WebActivityController.openUrl(this, url, true);
    }

}
