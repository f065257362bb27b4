/*
 * Writes the object into a Bundle the caller supplies, rather than returning a new one.
 */
package com.lorretor.android.poweradapter.setter;

import android.os.Bundle;

/**
 * A pager fragment that puts its object into its arguments.
 */
public interface IPowerFragmentSetter<OBJECT_CLASS> {

	void setFragmentArguments(Bundle args, OBJECT_CLASS object);
}
