/*
 * insertObject takes the object first and the position second, unlike List.add.
 */
package com.lorretor.android.poweradapter.object;

/**
 * An adapter whose objects can be inserted, removed and cleared.
 */
public interface IPowerObjectAdapter<OBJECT_CLASS> {

	void insertObject(OBJECT_CLASS object, int position);

	void removeObject(OBJECT_CLASS object);

	void clear();
}
