/*
 * Defines seventeen distinct int ids for action bar actions, numbered consecutively from 984 to
 * 1000, so that handlers can switch on them without two actions colliding.
 */
package com.talsavia.android.talsavia.utils;

public class ActionBarActions {

	public static final int BOOKING_ACTION=984;
	public static final int FILTER_ACTION=985;
	public static final int EDIT_ACTION=986;
    public static final int ASK_QUESTION_ACTION = 987;
	public static final int SAVE_ACTION=988;
	public static final int HELP_FEEDBACK_ACTION=989;
	public static final int HELP_ACTION=990;
	public static final int FEEDBACK_ACTION=991;
	public static final int LEGAL_ACTION=992;
	public static final int SETTINGS_ACTION=993;
	public static final int LOADING_ACTION=994;
    public static final int REFRESH_ACTION=995;
    public static final int SEARCH_ACTION = 996;
    public static final int CHECK_ACTION = 997;
    public static final int SHARE_ACTION = 998;
    public static final int FAVORITE_ACTION = 999;
    /**
     * This is the highest value in use, so a new action can take 1001 to keep every id distinct.
     */
    public static final int TUTORIAL_ACTION = 1000;

}
