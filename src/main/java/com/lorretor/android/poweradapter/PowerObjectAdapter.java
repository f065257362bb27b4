/*
 * Adapts a caller-supplied List for list widgets. setObjects keeps the reference it is given, so
 * changes made to that list elsewhere show up only after notifyDataSetChanged. Each mutator
 * changes the list and then notifies. With no list set, the mutators do nothing and the counts
 * read as zero.
 */
package com.lorretor.android.poweradapter;

import android.widget.BaseAdapter;

import com.lorretor.android.poweradapter.object.IPowerObjectAdapter;

import java.util.List;

public abstract class PowerObjectAdapter<LIST_CLASS extends List<OBJECT_CLASS>, OBJECT_CLASS> extends BaseAdapter implements
		IPowerObjectAdapter<OBJECT_CLASS> {

	protected LIST_CLASS mObjects;

	public PowerObjectAdapter() {

	}

	public PowerObjectAdapter(LIST_CLASS objects) {
		setObjects(objects);
	}

	public void setObjects(LIST_CLASS objects) {
		mObjects = objects;
	}

	public LIST_CLASS getObjects() {
		return mObjects;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be attached before setObjects is
		// called.
		return mObjects == null ? 0 : mObjects.size();
	}

	@Override
	public OBJECT_CLASS getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean hasStableIds() {
		// Position ids are not stable, see getItemId.
		return false;
	}

	@Override
	public boolean isEmpty() {
		return mObjects == null || mObjects.isEmpty();
	}

	/**
	 * Linear scan for the first element equal to object: for [a, b, b] and b it gives 1, and it
	 * gives -1 when nothing matches. A list must be set first.
	 */
	public int getItemPosition(OBJECT_CLASS object) {

		int index = 0;

		// Loop over values
		for (OBJECT_CLASS value : mObjects) {

			// Is it the value we are looking for?
			if (value.equals(object)) {
				return index;
			}
			index++;
		}

		return -1;
	}

	public void clear() {
		if (mObjects != null) {
			mObjects.clear();
			notifyDataSetChanged();
		}
	}

	public void removeObject(OBJECT_CLASS object) {
		if (mObjects != null) {
			mObjects.remove(object);
			notifyDataSetChanged();
		}
	}

	public void insertObject(OBJECT_CLASS object, int index) {
		if (mObjects != null) {
			mObjects.add(index, object);
			notifyDataSetChanged();
		}
	}

	public void insertAll(LIST_CLASS objects) {
		if (mObjects != null) {
			mObjects.addAll(objects);
			notifyDataSetChanged();
		}
	}
}
