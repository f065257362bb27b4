/*
 * Records a fragment as its class plus its arguments Bundle so it can be rebuilt later, and can
 * travel either as a Parcelable or through Java serialization. For serialization the Bundle is
 * transient and is written separately as the bytes of a Parcel, then read back the same way.
 * getFragmentInstance turns a record back into a Fragment, preferring one the FragmentManager
 * already holds under the "FragmentName" argument.
 */
package com.lorretor.android.activities;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lorretor.android.util.ClassUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SaveFragmentState implements Parcelable, Serializable {

	private static final long serialVersionUID = 2188257158260231380L;

	public final static Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public SaveFragmentState createFromParcel(Parcel source) {

			// Reads in the same order writeToParcel writes: the Bundle first, then the Class.
			return new SaveFragmentState(source);
		}

		@Override
		public SaveFragmentState[] newArray(int size) {
			return new SaveFragmentState[size];
		}

	};

	private transient Bundle mBundle;
	private Class mFragmentClass;

	public SaveFragmentState(Fragment fragment) {
		// The Bundle may be null when the fragment has no arguments; getFragmentInstance then
		// always builds a new instance.
		this.mBundle = fragment.getArguments();
		this.mFragmentClass = fragment.getClass();
	}

	public SaveFragmentState(Parcel parcel) {
		this.mBundle = parcel.readBundle();
		this.mFragmentClass = (Class) parcel.readSerializable();

	}

	public int describeContents() {
		return 0;
	}

	public Bundle getBundle() {
		return mBundle;
	}

	public Class getFragmentClass() {
		return mFragmentClass;
	}

	public Fragment getFragmentInstance(FragmentManager manager) {
		Fragment fragment;
		// Without arguments there is no name to look up, so a new instance is always made.
		if (mBundle == null) {
			fragment = (Fragment) ClassUtil.getPackageClassInstance(mFragmentClass);
		} else {
			// reuse the existing fragment registered under the saved name, if any
			fragment = manager.findFragmentByTag(mBundle.getString("FragmentName"));
			if (fragment == null) {
				fragment = (Fragment) ClassUtil.getPackageClassInstance(mFragmentClass);
				// Arguments are set only on a new instance; a fragment found by tag keeps its own.
				fragment.setArguments(mBundle);
			}
		}

		return fragment;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeBundle(this.mBundle);
		// The order of these two writes must match the reads in the Parcel constructor.
		dest.writeSerializable(this.mFragmentClass);
	}

	// Bundle is not Serializable, so the arguments travel as the bytes of a parcelled Bundle.
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		Parcel parcel = Parcel.obtain();
		parcel.writeBundle(mBundle);
		out.writeObject(parcel.marshall());
		parcel.recycle();
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		byte[] bytes = (byte[]) in.readObject();
		Parcel parcel = Parcel.obtain();
		parcel.unmarshall(bytes, 0, bytes.length);
		// unmarshall leaves the read position at the end, so it is rewound first; the class loader
		// lets Parcelable values inside the Bundle be resolved.
		parcel.setDataPosition(0);
		mBundle = parcel.readBundle(SaveFragmentState.class.getClassLoader());
		parcel.recycle();
	}

}
