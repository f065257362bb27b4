package com.lorretor.android.poweradapter.array;

import android.widget.BaseAdapter;

import com.lorretor.android.poweradapter.object.IPowerObjectAdapter;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Array-backed adapter that keeps spare slots. size counts the slots in use, and realSize is what
 * getCount reports.
 */
public abstract class PowerArrayObjectAdapter<OBJECT_CLASS> extends BaseAdapter implements IPowerObjectAdapter<OBJECT_CLASS> {

	private static final int MIN_CAPACITY_INCREMENT = 12;

	// The elements
	private OBJECT_CLASS[] mObjects;

	private Class<OBJECT_CLASS> mObjectClass;

	// How many is in buffer?
	private int size;

	// What is the real size?
	private int realSize;

	public PowerArrayObjectAdapter() {}

	@SuppressWarnings("unchecked")
	public PowerArrayObjectAdapter(Class<OBJECT_CLASS> objectClass) {
		mObjectClass = objectClass;
		// Starts empty, with MIN_CAPACITY_INCREMENT spare slots.
		mObjects = (OBJECT_CLASS[]) Array.newInstance(objectClass, MIN_CAPACITY_INCREMENT);
		size = 0;
		realSize = 0;
	}

	public PowerArrayObjectAdapter(OBJECT_CLASS[] objects, Class<OBJECT_CLASS> objectClass) {
	
		mObjectClass = objectClass;
		setObjects(objects);
	}

	public void setObjects(OBJECT_CLASS[] objects) {
		mObjects = objects;
		// The passed array is used as-is, with no spare room, so the next insert reallocates.
		size = objects == null ? 0 : objects.length;
		realSize = size;
	}

	@Override
	public int getCount() {
		return realSize;
	}

	@Override
	public OBJECT_CLASS getItem(int position) {
		// Only the upper bound is checked. A negative position fails on the array access instead.
		if (position >= realSize) {
			throw new IndexOutOfBoundsException("Invalid index " + position + " from " + getClass().getName() + ", size is "
					+ realSize);
		}
		return mObjects[position];
	}

	@Override
	public long getItemId(int position) {
		if (position >= realSize) {
			throw new IndexOutOfBoundsException("Invalid index " + position + " from " + getClass().getName() + ", size is "
					+ realSize);
		}
		return position;
	}

	public int getItemPosition(OBJECT_CLASS object) {

		int index = 0;

		// Loop over values
		for (OBJECT_CLASS value : mObjects) {

			// Is it the value we are looking for? Spare slots past size are null.
			if (value != null && value.equals(object)) {
				return index;
			}
			index++;
		}

		return -1;
	}

	public void clear() {
		if (size != 0) {
			// Nulls only the used slots. When size is 0, nothing happens and no change is
			// notified.
			Arrays.fill(mObjects, 0, size, null);
			size = 0;
			realSize = 0;
			notifyDataSetChanged();
		}
	}

	public void removeObject(OBJECT_CLASS object) {
		OBJECT_CLASS[] array = mObjects;
		int s = size;
		// Matches by equals for a non-null object, and by null slots otherwise. Each match shifts
		// the tail left and clears the freed last slot; the shifted-in element is checked next.
		if (object != null) {
			for (int i = 0; i < s; i++) {
				if (object.equals(array[i])) {
					s--;
					System.arraycopy(array, i + 1, array, i, s - i);
					array[s] = null;
					size = s;
					realSize--;
					i--;
				}
			}
		} else {
			for (int i = 0; i < s; i++) {
				if (array[i] == null) {
					s--;
					System.arraycopy(array, i + 1, array, i, s - i);
					array[s] = null;
					size = s;
					realSize--;
					i--;
				}
			}
		}
		notifyDataSetChanged();
	}

	public void insertObject(OBJECT_CLASS object, int index) {
		OBJECT_CLASS[] array = mObjects;
		int s = size;

		// Do we STILL have room in buffer?
		if (s < array.length) {

			// Shift the contents of array starting at index to the end so we can insert in space
			System.arraycopy(array, index, array, index + 1, s - index);
		} else {

			// Get new capacity
			int newCapacity = newCapacity(s);
			@SuppressWarnings("unchecked")
			OBJECT_CLASS[] newArray = (OBJECT_CLASS[]) Array.newInstance(mObjectClass, newCapacity);

			// Copy the left part of the array
			System.arraycopy(array, 0, newArray, 0, index);

			// Copy the contents from index to the end to index + 1
			System.arraycopy(array, index, newArray, index + 1, s - index);

			// Reset array!
			array = newArray;
			mObjects = newArray;
		}
		array[index] = object;
		size = s + 1;
		realSize++;
		notifyDataSetChanged();
	}

	private static int newCapacity(int currentCapacity) {
		// Under 6 slots, grow by 12; otherwise grow by half. For example, 4 → 16, 12 → 18, 20 →
		// 30.
		int increment = (currentCapacity < (MIN_CAPACITY_INCREMENT / 2) ? MIN_CAPACITY_INCREMENT : currentCapacity >> 1);
		return currentCapacity + increment;
	}
}
