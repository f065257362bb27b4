/*
 * Sends fragment work for an Activity to either the support-library fragment API or the framework
 * one, so callers can pass plain Object fragments and need not know which kind the activity uses.
 * The private getFragmentManager and getFragmentTransaction helpers choose the API: a
 * FragmentActivity always gets the support classes, any other activity gets the framework classes
 * on API level 11 or higher, and anything else throws IllegalStateException. Each public method
 * then branches on the returned object's type and casts. Fragments passed in are cast to the
 * matching kind without a check, so they must belong to the same API as the activity. No state is
 * kept between calls.
 */
package com.lorretor.android.activities;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lorretor.android.device.DeviceInfo;

/**
 * This class is meant as a utility class for methods that involve things that compile differently in the support package than the non support package.
 *
 */
public class WrappingUtils {

    /**
     * This is meant to remove any fragments above the BackStackEntry with the name backStackName
     * @param backStackName
     * @param flag
     *                  Either zero or POP_BACK_STACK_INCLUSIVE
     * @throws IllegalArgumentException if the fragmentmanager/activity is of the wrong type.
     *
     */
    public static void popBackStack(Activity activity, String backStackName, int flag){
        // Because a FragmentActivity is mapped to the support manager, the name here must belong
        // to an entry created through that manager, for example by replaceFragment or addFragment
        // with addToBackStack set, which name their entry after the tag. With flag
        // POP_BACK_STACK_INCLUSIVE the named entry is popped as well; with zero it stays on top.
        Object fmObject = WrappingUtils.getFragmentManager(activity);

        if(fmObject instanceof FragmentManager){
            FragmentManager fm = (FragmentManager) fmObject;
            fm.popBackStack(backStackName, flag);
        }else if(fmObject instanceof android.app.FragmentManager){
            android.app.FragmentManager fm = (android.app.FragmentManager) fmObject;
            fm.popBackStack(backStackName, flag);
        }else{
            throw new IllegalArgumentException("Somehow the fragment manager is not a FragmentManager of type support or regular.");
        }        
    }
    
    /**
     * a utility method for Fragments to set their arguments without having to worry about class compatibility issues.
     * 
     * @param fragment
     *             The fragment to set the arguments on.
     * @param args 
     *             The arguments to set on fragment
     * @throws IllegalArgumentException 
     *              if 'fragment' is not of a valid type ( support.v4.app.Fragment or 4.x fragment )
     */
    public static void setFragmentArguments(Object fragment, Bundle args){
        // The support type is tested first. A null fragment matches neither type and falls to the
        // else branch, where getClass() throws NullPointerException rather than
        // IllegalArgumentException.
        if(fragment instanceof Fragment){
            Fragment fgmnt = (Fragment) fragment;
            fgmnt.setArguments(args);
        } else if (fragment instanceof android.app.Fragment){
            android.app.Fragment fgmnt = (android.app.Fragment) fragment;
            fgmnt.setArguments(args);
        } else {
            throw new IllegalArgumentException("Class of type: " + fragment.getClass() + " is not of type " + Fragment.class + " or of type: Fragment");
        }
    }
    
    /**
     * The caller must cast the result to the Fragment class that matches the activity's kind. The
     * result is null when no fragment carries the tag, including one whose committed transaction
     * has not run yet.
     */
    public static Object findFragmentByTag(Activity activity, String tag){
        Object returnval;
        Object fmObject = WrappingUtils.getFragmentManager(activity);

        if(fmObject instanceof FragmentManager){
            FragmentManager fm = (FragmentManager) fmObject;
            returnval = fm.findFragmentByTag(tag);
        }else if(fmObject instanceof android.app.FragmentManager){
            android.app.FragmentManager fm = (android.app.FragmentManager) fmObject;
            returnval = fm.findFragmentByTag(tag);
        }else{
            throw new IllegalArgumentException("Somehow the fragment manager is not a FragmentManager of type support or regular.");
        }
        
        return returnval;
    }
    
    /**
     * The order of the checks matters: a FragmentActivity on API 21 still gets the support
     * manager, a plain Activity on API 21 gets the framework one, and a plain Activity on API 10
     * throws. All public methods rely on this shared rule, so a fragment added by one helper can
     * be found or popped by another.
     */
    private static Object getFragmentManager(Activity activity){
        Object fm;
        if ( activity instanceof FragmentActivity ){
            FragmentActivity fa = (FragmentActivity) activity;
            fm = fa.getSupportFragmentManager();
        }else if (DeviceInfo.isAboveOrEqualToApiLevel(Build.VERSION_CODES.HONEYCOMB)){
            fm = activity.getFragmentManager();
        }else{
            throw new IllegalStateException("Activity must be of type FragmentActivity or be above or equal to API level 11");
        }
        return fm;
    }
    
    /**
     * Uses the same selection rule as getFragmentManager, so a transaction's type always matches
     * the manager that removeFragment casts to inside the same branch.
     */
    private static Object getFragmentTransaction(Activity activity){
        Object returnval;
        if ( activity instanceof FragmentActivity ){
            FragmentActivity fa = (FragmentActivity) activity;
            returnval = fa.getSupportFragmentManager().beginTransaction();
        }else if (DeviceInfo.isAboveOrEqualToApiLevel(Build.VERSION_CODES.HONEYCOMB)){
            android.app.FragmentManager fragmentManager = activity.getFragmentManager();
            returnval = fragmentManager.beginTransaction();
        }else{
            throw new IllegalStateException("Activity must be of type FragmentActivity or be above or equal to API level 11");
        }
        return returnval;
    }
    
    /**
     * The four animation ids go to setCustomAnimations in the order enter, exit, pop-enter,
     * pop-exit. Support fragments expect anim resources here and framework fragments expect
     * animator resources. A null activity makes the call a silent no-op.
     */
    public static void replaceFragment(Activity activity, Object fragment, boolean addToBackStack, int id, String tag, int anim1, int anim2, int anim3,int anim4){
        if(activity != null){
            Object fgObject = WrappingUtils.getFragmentTransaction(activity);
            
            if(fgObject instanceof FragmentTransaction){
                FragmentTransaction fragTransact = (FragmentTransaction) fgObject;
                
                fragTransact.setCustomAnimations(anim1, anim2, anim3, anim4);
                fragTransact.replace(id, (Fragment) fragment, tag);
                // The back stack entry takes the tag as its name, so popBackStack(activity, tag,
                // flag) can later return to this state.
                if (addToBackStack) fragTransact.addToBackStack(tag);
                // commit only schedules the transaction, so the new fragment is not attached when
                // this method returns.
                fragTransact.commit();
            }else if(fgObject instanceof android.app.FragmentTransaction){
                android.app.FragmentTransaction fragTransact = (android.app.FragmentTransaction) fgObject;
                
                fragTransact.setCustomAnimations(anim1, anim2, anim3, anim4);
                fragTransact.replace(id, (android.app.Fragment) fragment, tag);
                if (addToBackStack) fragTransact.addToBackStack(tag);
                fragTransact.commit();
            }
        }
    }
    /**
     * Same flow as the animated overload, but no custom animations are set, so the replace uses
     * the default transition.
     */
    public static void replaceFragment(Activity activity,Object fragment, boolean addToBackStack, int id, String tag){
        if(activity != null){
            Object fgObject = WrappingUtils.getFragmentTransaction(activity);
            
            if(fgObject instanceof FragmentTransaction){
                FragmentTransaction fragTransact = (FragmentTransaction) fgObject;
                
                fragTransact.replace(id, (Fragment) fragment, tag);
                if (addToBackStack) fragTransact.addToBackStack(tag);
                fragTransact.commit();
            }else if(fgObject instanceof android.app.FragmentTransaction){
                android.app.FragmentTransaction fragTransact = (android.app.FragmentTransaction) fgObject;
                
                fragTransact.replace(id, (android.app.Fragment) fragment, tag);
                if (addToBackStack) fragTransact.addToBackStack(tag);
                fragTransact.commit();
            }
        }
    }
    
    /**
     * Unlike replace, add keeps the fragments already in container id. It always uses the platform
     * slide-in-left and slide-out-right animations (fade in and out for framework fragments).
     */
    public static void addFragment(Activity activity,Object fragment, boolean addToBackStack, int id, String tag){
        // A null activity does nothing. If the fragment does not match the activity's fragment
        // kind, the cast in either branch throws ClassCastException.
        if(activity != null){
            Object fgObject = WrappingUtils.getFragmentTransaction(activity);
            
            if(fgObject instanceof FragmentTransaction){
                FragmentTransaction fragTransact = (FragmentTransaction) fgObject;
                
                fragTransact.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                fragTransact.add(id, (Fragment) fragment, tag);
                // The entry is named by the tag, as in replaceFragment, so popping it by name
                // undoes this add.
                if (addToBackStack) fragTransact.addToBackStack(tag);
                fragTransact.commit();
            }else if(fgObject instanceof android.app.FragmentTransaction){
                android.app.FragmentTransaction fragTransact = (android.app.FragmentTransaction) fgObject;
                
                // Framework fragments take animator resources, and the platform has fade ones only.
                fragTransact.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                fragTransact.add(id, (android.app.Fragment) fragment, tag);
                if (addToBackStack) fragTransact.addToBackStack(tag);
                fragTransact.commit();
            }
        }
    }
    /**
     * Removes the fragment with the platform slide animations (fades for framework fragments). When
     * popBackStack is true, the top back stack entry is popped as well.
     */
    public static void removeFragment(Activity activity,Object fragment, boolean popBackStack){
        // Passing null for the fragment reaches remove() unchanged. What happens then depends on
        // the fragment library, not on this method.
        if(activity != null){
            Object fgObject = WrappingUtils.getFragmentTransaction(activity);
            
            if(fgObject instanceof FragmentTransaction){
                FragmentTransaction fragTransact = (FragmentTransaction) fgObject;
                
                fragTransact.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                fragTransact.remove((Fragment) fragment);
                // The pop is requested on the manager before this remove is committed. The manager
                // cast is safe here because the transaction came from the same selection rule, so
                // both objects belong to the support API.
                if (popBackStack) ((FragmentManager) WrappingUtils.getFragmentManager(activity)).popBackStack();
                fragTransact.commit();
            }else if(fgObject instanceof android.app.FragmentTransaction){
                android.app.FragmentTransaction fragTransact = (android.app.FragmentTransaction) fgObject;
                
                fragTransact.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                fragTransact.remove((android.app.Fragment) fragment);
                // Same ordering as the support branch: the back stack pop is requested first, and
                // the framework remove is committed after it.
                if (popBackStack) ((android.app.FragmentManager) WrappingUtils.getFragmentManager(activity)).popBackStack();
                fragTransact.commit();
            }
        }
    }
    
    /**
     * Uses the same activity-kind and API-level rule as getFragmentManager, so the options menu is
     * rebuilt through whichever API the activity's fragments use. A plain Activity below API level
     * 11 throws IllegalStateException.
     */
    public static void invalidateOptionsMenu(Activity activity){
        if ( activity instanceof FragmentActivity ){
            FragmentActivity fa = (FragmentActivity) activity;
            
            fa.supportInvalidateOptionsMenu();
        }else if (DeviceInfo.isAboveOrEqualToApiLevel(Build.VERSION_CODES.HONEYCOMB)){
            activity.invalidateOptionsMenu();
        }else{
            throw new IllegalStateException("Attempted to invalidate optionsmenu in a non-support fragmentactivity or native activity of api larger than 11");
        }
    }
}
