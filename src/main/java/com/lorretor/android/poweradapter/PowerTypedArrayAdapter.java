/*
 * Presents the entries of an Android TypedArray as adapter rows, reading each entry as the kind
 * chosen by the class passed to the constructor. The small wrapper classes let ints and floats
 * that are read in different ways (resource id, layout dimension, pixel offset, pixel size, raw
 * dimension) still be told apart by class. The array must be set, either by the constructor or by
 * setTypedArray, before getCount, getItem or getItemId is called.
 */
package com.lorretor.android.poweradapter;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.BaseAdapter;

public abstract class PowerTypedArrayAdapter<OBJECT_CLASS> extends BaseAdapter {

	/**
	 * This class is a wrapper around a resource id int.
	 */
	static public class ResourceInteger {

		/**
		 * Set only by a constructor. The subclasses reuse it, so toInt serves all four int kinds.
		 */
		private Integer mValue;

		public ResourceInteger(int intValue) {
			mValue = intValue;
		}

		/**
		 * Parses a decimal string: "12" gives 12, and a non-numeric key throws
		 * NumberFormatException.
		 */
		public ResourceInteger(String resKey) throws NumberFormatException {
			mValue = Integer.valueOf(resKey);
		}

		static public ResourceInteger valueOf(int intValue) {
			return new ResourceInteger(intValue);
		}

		public Integer toInt() {
			return mValue;
		}
	}

	/**
	 * This class is a wrapper around a layout dimension int.
	 */
	static public class LayoutDimension extends ResourceInteger {

		public LayoutDimension(int intValue) {
			super(intValue);
		}

		public LayoutDimension(String resKey) throws NumberFormatException {
			super(resKey);
		}

		static public LayoutDimension valueOf(int intValue) {
			return new LayoutDimension(intValue);
		}
	}

	/**
	 * This class is a wrapper around a dimension pixel offset int.
	 */
	static public class DimensionPixelOffset extends ResourceInteger {

		public DimensionPixelOffset(int intValue) {
			super(intValue);
		}

		public DimensionPixelOffset(String resKey) throws NumberFormatException {
			super(resKey);
		}

		static public DimensionPixelOffset valueOf(int intValue) {
			return new DimensionPixelOffset(intValue);
		}
	}

	/**
	 * This class is a wrapper around a dimension pixel size int.
	 */
	static public class DimensionPixelSize extends ResourceInteger {

		public DimensionPixelSize(int intValue) {
			super(intValue);
		}

		public DimensionPixelSize(String resKey) throws NumberFormatException {
			super(resKey);
		}

		static public DimensionPixelSize valueOf(int intValue) {
			return new DimensionPixelSize(intValue);
		}
	}

	/**
	 * This class is a wrapper around a dimension float.
	 */
	static public class Dimension {

		private Float mValue;

		public Dimension(float floatValue) {
			mValue = floatValue;
		}

		/**
		 * Parses a float string: "1.5" gives 1.5f.
		 */
		public Dimension(String dimensionKey) throws NumberFormatException {
			mValue = Float.valueOf(dimensionKey);
		}

		static public Dimension valueOf(float floatValue) {
			return new Dimension(floatValue);
		}

		public Float toFloat() {
			return mValue;
		}
	}

	private TypedArray mArray;
	private Class<OBJECT_CLASS> mObjectClass;

	public PowerTypedArrayAdapter(Class<OBJECT_CLASS> objectClass) {
		mObjectClass = objectClass;
	}

	public PowerTypedArrayAdapter(Class<OBJECT_CLASS> objectClass, TypedArray obtainTypedArray) {
		setTypedArray(obtainTypedArray);
		mObjectClass = objectClass;
	}

	public void setTypedArray(TypedArray obtainTypedArray) {
		mArray = obtainTypedArray;
	}

	@Override
	public int getCount() {
		return mArray.length();
	}

	@SuppressWarnings("unchecked")
	@Override
	public OBJECT_CLASS getItem(int position) {
		// Read the element according to the element class
		OBJECT_CLASS result = null;
		// isAssignableFrom is true for the class itself or any of its supertypes, so the first
		// matching branch wins. Object or CharSequence select this String branch. LayoutDimension
		// fails the ResourceInteger test and falls through to its own branch. A class that matches
		// no branch yields null.
		if (mObjectClass.isAssignableFrom(String.class)) {
			result = (OBJECT_CLASS) mArray.getString(position);
		} else if (mObjectClass.isAssignableFrom(Integer.class)) {
			// The 0 and false arguments here and in the branches below are the values returned
			// when the entry is not defined.
			result = (OBJECT_CLASS) Integer.valueOf(mArray.getInteger(position, 0));
		} else if (mObjectClass.isAssignableFrom(ResourceInteger.class)) {
			result = (OBJECT_CLASS) ResourceInteger.valueOf(mArray.getResourceId(position, 0));
		} else if (mObjectClass.isAssignableFrom(Float.class)) {
			result = (OBJECT_CLASS) Float.valueOf(mArray.getFloat(position, 0));
		} else if (mObjectClass.isAssignableFrom(Boolean.class)) {
			result = (OBJECT_CLASS) Boolean.valueOf(mArray.getBoolean(position, false));
		} else if (mObjectClass.isAssignableFrom(Color.class)) {
			result = (OBJECT_CLASS) Integer.valueOf(mArray.getColor(position, 0));
		} else if (mObjectClass.isAssignableFrom(ColorStateList.class)) {
			result = (OBJECT_CLASS) mArray.getColorStateList(position);
		} else if (mObjectClass.isAssignableFrom(Dimension.class)) {
			result = (OBJECT_CLASS) Dimension.valueOf(mArray.getDimension(position, 0));
		} else if (mObjectClass.isAssignableFrom(DimensionPixelOffset.class)) {
			result = (OBJECT_CLASS) DimensionPixelOffset.valueOf(mArray.getDimensionPixelOffset(position, 0)); 
		} else if (mObjectClass.isAssignableFrom(DimensionPixelSize.class)) {
			result = (OBJECT_CLASS) DimensionPixelSize.valueOf(mArray.getDimensionPixelSize(position, 0));
		} else if (mObjectClass.isAssignableFrom(LayoutDimension.class)) {
			result = (OBJECT_CLASS) LayoutDimension.valueOf(mArray.getLayoutDimension(position, 0));
		} else if (mObjectClass.isAssignableFrom(CharSequence[].class)) {
			result = (OBJECT_CLASS) mArray.getTextArray(position);
		} else if (mObjectClass.isAssignableFrom(TypedValue.class)) {
			TypedValue out = new TypedValue();
			// getValue reports false when the index holds no data, and the row then reads as null.
			boolean hasValue = mArray.getValue(position, out);
			result = hasValue ? (OBJECT_CLASS) out : null;
		}
		return result;
	}

	/**
	 * Rereads each entry through getItem, so the comparison uses the same conversion as display.
	 * Returns the first equal index, or -1.
	 */
	public int getItemPosition(OBJECT_CLASS object) {
		for (int i = 0; i < getCount(); i++) {
			if (getItem(i).equals(object)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public long getItemId(int position) {
		// The id is the entry's resource id, or 0 when the entry is not a resource reference, so
		// plain values all share id 0.
		return mArray.getResourceId(position, 0);
	}
}
