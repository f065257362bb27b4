package com.lorretor.android.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.lorretor.android.fragments.ProgressDialogFragment;
import com.lorretor.android.module.FuzzModule;
import com.lorretor.android.views.CheckBoxDialogBuilder;

/**
 * Builds and shows dialogs. Instance methods use the module's getContext(), and the static
 * overloads take an explicit Context.
 */
public class DialogModule extends FuzzModule
{
    /**
     * Shared by every instance and by the static methods. It stays null until
     * setGlobalThemeOptions is called, and is passed to applyThemeOptions as it stands.
     */
    private static AlertThemeOptions DEFAULT_THEME_OPTIONS;

    public static void setGlobalThemeOptions(AlertThemeOptions themeOptions)
    {
        DEFAULT_THEME_OPTIONS = themeOptions;
    }

    /**
     * Creates the dialog but does not show it.
     */
    public static DialogWrapper makeDialog(Context context, DialogOptions options)
    {
        return new DialogWrapper(options.build(context).create());
    }

    public DialogWrapper makeDialog(DialogOptions options)
    {
        return new DialogWrapper(options.build(getContext()).create());
    }

    public static DialogWrapper makeProgressDialog(Context context, ProgressDialogOptions options)
    {
        // The wrapped dialog is whatever options.showProgress returns for this context.
        return new DialogWrapper(options.showProgress(context));
    }

    public DialogWrapper makeProgressDialog(ProgressDialogOptions options)
    {
        return new DialogWrapper(options.showProgress(getContext()));
    }

    public static DialogWrapper showDialog(Context context, DialogOptions dialogOptions, AlertThemeOptions themeOptions)
    {
        DialogWrapper wrapper = makeDialog(context, dialogOptions);

        // Shown before theming, because an AlertDialog does not create its buttons and internal
        // views until show(). Theming afterwards lets applyThemeOptions reach them.
        wrapper.show();
        wrapper.applyThemeOptions(themeOptions);

        return wrapper;
    }

    public static DialogWrapper showDialog(Context context, DialogOptions options)
    {
        return showDialog(context, options, DEFAULT_THEME_OPTIONS);
    }

    public DialogWrapper showDialog(DialogOptions options, AlertThemeOptions themeOptions)
    {
        return showDialog(getContext(), options, themeOptions);
    }

    /**
     * Returns null when the module has no context. The overload that takes theme options passes
     * getContext() on without this check.
     */
    public DialogWrapper showDialog(DialogOptions options)
    {
        if (getContext() != null)
        {
            return showDialog(getContext(), options, DEFAULT_THEME_OPTIONS);
        }

        return null;
    }

    /**
     * Display progress dialog with options.
     *
     * @param context Context to use
     * @param options Options
     * @return ProgressDialog
     */
    public static ProgressDialog showProgressDialog(Context context, ProgressDialogOptions options)
    {
        return showProgressDialog(context, options, DEFAULT_THEME_OPTIONS);
    }

    /**
     * Display progress dialog with options.
     *
     * @param options      Options
     * @param themeOptions Theme Options
     * @return ProgressDialog
     */
    public ProgressDialog showProgressDialog(ProgressDialogOptions options, AlertThemeOptions themeOptions)
    {
        return showProgressDialog(getContext(), options, themeOptions);
    }

    /**
     * Display progress dialog with options.
     *
     * @param options Options
     * @return ProgressDialog
     */
    public ProgressDialog showProgressDialog(ProgressDialogOptions options)
    {
        return showProgressDialog(getContext(), options, DEFAULT_THEME_OPTIONS);
    }

    /**
     * Display progress dialog with options.
     *
     * @param context      Context to use
     * @param options      Options
     * @param themeOptions Theme options
     * @return ProgressDialog
     */
    public static ProgressDialog showProgressDialog(Context context, ProgressDialogOptions options, AlertThemeOptions themeOptions)
    {
        DialogWrapper dialogWrapper;

        dialogWrapper = makeProgressDialog(context, options);
        // There is no separate show call here. The cast below requires options.showProgress to
        // have produced a ProgressDialog.
        dialogWrapper.applyThemeOptions(themeOptions);

        return (ProgressDialog) dialogWrapper.getDialog();
    }

    /**
     * Arguments are string resource ids resolved through the module context. The negative listener
     * is passed as null, so the negative button only cancels the dialog.
     */
    public void makeQuestion(int message, int title, int positive, int negative, DialogInterface.OnClickListener listener)
    {
        Context context = getContext();
        String msg = context.getString(message);
        String titleText = context.getString(title);
        String pos = context.getString(positive);
        String neg = context.getString(negative);

        makeQuestion(msg, titleText, pos, neg,
                listener, null);
    }

    @Deprecated
    public String getAppName()
    {
        // loadLabel reads a literal label as well as a label resource.
        return getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()).toString();
    }

    /**
     * Displays a dialog with the given message and the Application Name as the title and a button titled "OK"
     *
     * @param message  the message to display
     * @param listener the listener for the 'OK' button (can be Null)
     * @return the AlertDialog object created
     */
    @Deprecated
    public AlertDialog makeDialog(String message, DialogInterface.OnClickListener listener)
    {
        // The title comes from the application label.
        String title = getAppName();
        return makeDialog(message, title, "OK", listener);
    }

    /**
     * Make a dialog with a custom message and the Application Name as the title and a button titled by the string
     *
     * @param message  the message to display (in string form)
     * @param button   the label for the 'OK' button
     * @param listener the listener for the button (can be null)
     * @return the AlertDialog object created
     */
    @Deprecated
    public AlertDialog makeDialogWithButton(String message, String button, DialogInterface.OnClickListener listener)
    {
        String title = getAppName();
        return makeDialog(message, title, button, listener);
    }

    /**
     * Creates a dialog with a custom message and title, the button is titled 'OK'
     *
     * @param message  the Message to show in string form
     * @param title    the Title of the dialog
     * @param listener the listener for the button (can be Null)
     * @return the AlertDialog object created
     */
    @Deprecated
    public AlertDialog makeDialog(String message, String title, DialogInterface.OnClickListener listener)
    {
        return makeDialog(message, title, "OK", listener);
    }

    /**
     * Create A Dialog with a message, title and custom button label
     *
     * @param context the Context the dialog will be residing in
     * @param message The message to post in string form
     * @param title   the title of the dialog
     * @param button  the label for the button
     * @param listener the listener for the button (can be Null)
     * @return the AlertDialog object created
     */
    @Deprecated
    public static AlertDialog makeDialog(Context context, String message, String title, String button, DialogInterface.OnClickListener listener)
    {
        AlertDialog alertD = null;

        // A null context yields null, and nothing is shown.
        if (context != null)
        {
            // skip activities that are already finishing
            if (!(context instanceof Activity) || !((Activity) context).isFinishing())
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                // A missing listener is replaced so the button still closes the dialog. cancel()
                // dismisses it and also fires any cancel listener.
                if (listener == null)
                {
                    listener = new DialogInterface.OnClickListener()
                    {
                        public void onClick(final DialogInterface dialog, final int id)
                        {
                            dialog.cancel();
                        }
                    };
                }
                builder.setMessage(message).setCancelable(true).setTitle(title).setPositiveButton(button, listener);

                // Shown before returning, so callers receive a dialog that is already visible.
                alertD = builder.create();
                alertD.show();
            }
        }

        return alertD;
    }

    /**
     * Create A Dialog with a message, title and custom button label
     *
     * @param message the message to post in string form
     * @param title the title of the dialog
     * @param button    the label for the button
     * @param listener  the listener for the button (can be Null)
     * @return the AlertDialog object created
     */
    @Deprecated
    public AlertDialog makeDialog(String message, String title, String button, DialogInterface.OnClickListener listener)
    {
        return makeDialog(getContext(), message, title, button, listener);
    }

    /**
     * Creates a question with a message, Application Name as the Title YES and NO buttons on it.
     * return listener will be assigned to both YES/NO buttons if the dialog is shown, so you mustd differenciate between them via `if(which == DialogInterface.BUTTON_POSITIVE)`
     *
     * @param message    the Message to display in String form
     * @param yes        What YES should read
     * @param no         What NO should read
     * @param listener   The return listener for the 'OK' button, can be Null.
     * @return the AlertDialog object created
     */
    @Deprecated
    public AlertDialog makeQuestion(String message, String yes, String no, DialogInterface.OnClickListener listener)
    {
        // The same listener serves both buttons, so it must tell them apart by the which argument,
        // for example DialogInterface.BUTTON_POSITIVE.
        String title = getAppName();
        return makeQuestion(message, title, yes, no, listener, listener);
    }

    /**
     * Creates a question with a message, Application Name as the Title YES and NO buttons on it.
     *
     * @param message    the Message to display in String form
     * @param yes        What YES should read
     * @param no         What NO should read
     * @param poslistener    The return listener for the 'OK' button, can be Null.
     * @param neglistener    The return listener for the 'NO' button, can be Null.
     * @return the AlertDialog object created
     */
    @Deprecated
    public AlertDialog makeQuestion(String message, String yes, String no, DialogInterface.OnClickListener poslistener, DialogInterface.OnClickListener neglistener)
    {
        String title = getAppName();
        return makeQuestion(message, title, yes, no, poslistener, neglistener);
    }

    /**
     * Makes a quesiton with a message, title, yes and no buttons on it, however both yes and no will call the same listener.
     *
     * @param message  The message to display
     * @param title    The title of the dialog
     * @param yes      What Yes Should read
     * @param no       What no should read
     * @param listener The return listener for both buttons, can be Null
     * @return the AlertDialog object created
     */
    @Deprecated
    public AlertDialog makeQuestion(String message, String title, String yes, String no, DialogInterface.OnClickListener listener)
    {
        // One listener serves both buttons, so it must check which to tell yes from no.
        return makeQuestion(message, title, yes, no, listener, listener);
    }

    /**
     * Makes a quesiton with a message, title, yes and no buttons on it
     *
     * @param message  The message to display
     * @param title    The title of the dialog
     * @param yes      What Yes Should read
     * @param no       What no should read
     * @param poslistener    The return listener for the 'OK' can be Null
     * @param neglistener    The return listener for the 'No' can be Null
     * @return the AlertDialog object created
     */
    @Deprecated
    public AlertDialog makeQuestion(String message, String title, String yes, String no, DialogInterface.OnClickListener poslistener, DialogInterface.OnClickListener neglistener)
    {
        return makeQuestion(getContext(), message, title, yes, no, poslistener, neglistener);
    }

    /**
     * Makes a quesiton with a message, title, yes and no buttons on it
     *
     * @param context   The context the dialog should reside in
     * @param message   THe message to post
     * @param title     the Title of the dialog
     * @param yes       What yes should read
     * @param no        What no should read
     * @param poslistener   The return listener for the 'OK', can be Null
     * @param neglistener   The return listener for the 'No', can be Null
     * @return the AlertDialog object created
     */
    @Deprecated
    public static AlertDialog makeQuestion(Context context, String message, String title, String yes, String no, DialogInterface.OnClickListener poslistener, DialogInterface.OnClickListener neglistener)
    {
        // Returns null when the context is null or its activity is finishing. Each null listener
        // becomes a button that only cancels the dialog.
        AlertDialog alertD = null;

        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing()))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message)
                    .setCancelable(true)
                    .setTitle(title)
                    .setPositiveButton(yes, (poslistener == null) ? new DialogInterface.OnClickListener()
                    {
                        public void onClick(final DialogInterface dialog, final int id)
                        {
                            dialog.cancel();
                        }
                    } : poslistener)
                    .setNegativeButton(no, (neglistener == null) ? new DialogInterface.OnClickListener()
                    {
                        public void onClick(final DialogInterface dialog, final int id)
                        {
                            dialog.cancel();
                        }
                    } : neglistener);

            alertD = builder.create();
            alertD.show();
        }

        return alertD;
    }

    /**
     * Makes a quesiton with a message, with a title, yes, no and neutral buttons on it
     *
     * @param message  The message to display
     * @param title    THe  title
     * @param yes      What yes should read
     * @param no       What no should read
     * @param neutral  What the neutral button should read
     * @param listener The return listener for all three buttons, can be Null
     * @return the AlertDialog object created
     */
    @Deprecated
    public AlertDialog makeQuestion(String message, String title, String yes, String no, String neutral, final DialogInterface.OnClickListener listener)
    {
        // One listener serves all three buttons, so it must check which for BUTTON_POSITIVE,
        // BUTTON_NEGATIVE or BUTTON_NEUTRAL.
        return makeQuestion(message, title, yes, no, neutral, listener, listener, listener);
    }

    /**
     * Makes a quesiton with a message, title, yes, no and neutral buttons on it
     *
     * @param message  The message to display
     * @param title    THe  title
     * @param yes      What yes should read
     * @param no       What no should read
     * @param neutral  What the neutral button should read
     * @param poslistener    The return listener for the 'OK' can be Null
     * @param neglistener    The return listener for the 'No' can be Null
     * @param neulistener    The return listener for the 'neutral' can be Null
     * @return the AlertDialog object created
     */
    @Deprecated
    public AlertDialog makeQuestion(String message, String title, String yes, String no, String neutral, final DialogInterface.OnClickListener poslistener, final DialogInterface.OnClickListener neglistener, final DialogInterface.OnClickListener neulistener)
    {
        // Each of the three buttons is handled independently: any null listener becomes a
        // cancel-only handler.
        AlertDialog alertD = null;
        Context context = getContext();

        if (context != null && !((Activity) context).isFinishing())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message)
                    .setCancelable(true)
                    .setTitle(title)
                    .setPositiveButton(yes, poslistener == null ? new DialogInterface.OnClickListener()
                    {
                        public void onClick(final DialogInterface dialog, final int id)
                        {
                            dialog.cancel();
                        }
                    } : poslistener)
                    .setNegativeButton(no, neglistener == null ? new DialogInterface.OnClickListener()
                    {
                        public void onClick(final DialogInterface dialog, final int id)
                        {
                            dialog.cancel();
                        }
                    } : neglistener)
                    .setNeutralButton(neutral, neulistener == null ? new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.cancel();
                        }
                    } : neulistener);

            alertD = builder.create();
            alertD.show();
        }

        return alertD;
    }

    /**
     * The dialog is built only when the context is non-null and its activity is not finishing.
     * Otherwise null is returned. The static variant has no such check.
     */
    @Deprecated
    public AlertDialog makeCheckBoxQuestion(String message, String title, String checkboxText, String yes, String no, DialogInterface.OnClickListener poslistener, DialogInterface.OnClickListener neglistener, CheckBoxDialogBuilder.OnCheckedChangeListener checkedChangeListener)
    {
        Context context = getContext();
        AlertDialog ad = null;
        if (context != null && !((Activity) context).isFinishing())
        {
            ad = makeStaticCheckBoxQuestion(context, message, title, checkboxText, yes, no, poslistener, neglistener, checkedChangeListener);
        }
        return ad;
    }

    @Deprecated
    public AlertDialog makeCheckBoxQuestion(String message, String title, String checkboxText, String yes, String no, DialogInterface.OnClickListener listener, CheckBoxDialogBuilder.OnCheckedChangeListener checkedChangeListener)
    {
        return makeCheckBoxQuestion(message, title, checkboxText, yes, no, listener, listener, checkedChangeListener);
    }

    @Deprecated
    public static AlertDialog makeStaticCheckBoxQuestion(Context context, String message, String title, String checkboxText, String yes, String no, DialogInterface.OnClickListener poslistener, DialogInterface.OnClickListener neglistener, CheckBoxDialogBuilder.OnCheckedChangeListener checkedChangeListener)
    {
        // Checkbox text and its listener are set along with the usual message, title and buttons.
        // Null button listeners become cancel-only handlers, as in makeQuestion.
        CheckBoxDialogBuilder builder = new CheckBoxDialogBuilder(context);
        builder.setCheckBoxText(checkboxText)
                .setOnCheckedChangeListener(checkedChangeListener)
                .setMessage(message)
                .setCancelable(true)
                .setTitle(title)
                .setPositiveButton(yes, poslistener == null ? new DialogInterface.OnClickListener()
                {
                    public void onClick(final DialogInterface dialog, final int id)
                    {
                        dialog.cancel();
                    }
                } : poslistener)
                .setNegativeButton(no, neglistener == null ? new DialogInterface.OnClickListener()
                {
                    public void onClick(final DialogInterface dialog, final int id)
                    {
                        dialog.cancel();
                    }
                } : neglistener);

        AlertDialog alertD = builder.create();
        alertD.show();

        return alertD;
    }

    @Deprecated
    public static AlertDialog makeStaticCheckBoxQuestion(Context context, String message, String title, String checkboxText, String yes, String no, DialogInterface.OnClickListener listener, CheckBoxDialogBuilder.OnCheckedChangeListener checkedChangeListener)
    {
        return makeStaticCheckBoxQuestion(context, message, title, checkboxText, yes, no, listener, listener, checkedChangeListener);
    }

    /**
     * Show the progress dialog with the Application Name as the title and the given message
     *
     * @param message   the message to be displayed
     * @param cancel    if the dialog can be cancelled
     */
    @Deprecated
    public void showProgress(String message, boolean cancel)
    {
        // Uses the application label as the title.
        showProgress(getAppName(), message, cancel);
    }

    /**
     * Shows a Progress dialog with a spinner and the given message on it.
     *
     * @param title     the title of the dialog
     * @param message   the message to display in string form
     * @param cancel    if the dialog can be cancelled or not
     */
    @Deprecated
    public void showProgress(String title, String message, boolean cancel)
    {
        if (getContext() != null)
        {
            // Requires the module context to be a FragmentActivity, since the support fragment
            // manager is used.
            FragmentTransaction ft = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
            Fragment prev = ((FragmentActivity) getContext()).getSupportFragmentManager().findFragmentByTag("progressDialog");

            if (prev != null)
            {
                // Removing any earlier fragment in the same transaction keeps at most one fragment
                // under the "progressDialog" tag.
                ft.remove(prev);
            }
            // Placing the transaction on the back stack means dismissing the dialog pops it, and
            // Back closes it.
            ft.addToBackStack(null);

            // Create and show the dialog.
            DialogFragment newFragment = ProgressDialogFragment.newInstance(title, message, cancel);
            // DialogFragment.show adds the fragment under the tag and commits ft. No separate
            // commit is needed.
            newFragment.show(ft, "progressDialog");
        }
    }

    /**
     * Dismisses only the fragment tagged "progressDialog". Dialogs created through the makeDialog
     * or makeQuestion methods are left open.
     */
    @Deprecated
    public void closeDialogs()
    {
        if (getContext() != null)
        {
            ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
            // The cast relies on the "progressDialog" tag being used only for DialogFragments,
            // which showProgress ensures.
            DialogFragment prev = (DialogFragment) ((FragmentActivity) getContext()).getSupportFragmentManager().findFragmentByTag("progressDialog");

            if (prev != null)
            {
                prev.dismiss();
            }
        }
    }
}
