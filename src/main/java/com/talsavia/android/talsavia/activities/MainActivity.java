/*
 * Builds the main screen on TalsaviaActivity's setup: it adds the menu fragment to the drawer,
 * then puts the home or the landing fragment into the content view, depending on whether user
 * settings record that the landing screen was seen.
 */
package com.talsavia.android.talsavia.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.fragments.HomeFragment;
import com.talsavia.android.talsavia.fragments.LandingFragment;
import com.talsavia.android.talsavia.fragments.MenuFragment;
import com.talsavia.android.talsavia.providers.UserSettings;
import com.lorretor.android.powercookiemonster.FuzzyCookieMonster;
import com.lorretor.android.util.ClassUtil;

public class MainActivity extends TalsaviaActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because it creates mDrawerLayoutModule; the calls below
        // would hit a null field otherwise.
        super.onCreate(savedInstanceState);
        mDrawerLayoutModule.createMenuFrag(ClassUtil.getPackageClassName(MenuFragment.class), null);
        Fragment frag;
        String tag;
        // If user has already seen Landing, go to HomeFragment
        if (UserSettings.hasSeenLanding()) {
            frag = new HomeFragment();
            tag = "HomeFragment";
        } else {
            frag = new LandingFragment();
            tag = "LandingFragment";
        }

        mDrawerLayoutModule.replaceFragment(frag, false, R.id.ContentView,
                        tag);
        FuzzyCookieMonster.urlToWebview();


    }

}
