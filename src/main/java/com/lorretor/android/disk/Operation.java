/*
 * Describes one queued disk job: the file key, a force flag that bypasses the DiskOpCondition, an
 * optional extra, and either an object to save in ref or a listener for load results. The load
 * constructors reject a null key, while the save constructor runs no checks.
 */
package com.lorretor.android.disk;

public class Operation {

	final boolean force;
	final String key;

	public Object ref;
	final Object extra;
	private DiskOperationListener listener;

	public Operation(final String objectName, DiskOperationListener listener) {

		this(objectName, listener, false);
	}

	public Operation(final String key, DiskOperationListener listener, boolean isForced) {

		force = isForced;
		this.key = key;
		this.extra = null;

		if(this.key == null) {
			throw new NullPointerException("String key cannot be null");
		}

		setListener(listener);
	}

	/**
	 * Like {@link #Operation(String, DiskOperationListener, boolean)} but allows a null listener.
	 * The last argument only distinguishes this constructor and is ignored.
	 */
	public Operation(final String key, DiskOperationListener listener, boolean isForced, Object dummy) {

		force = isForced;
		this.key = key;
		this.extra = null;

		if(this.key == null) {
			throw new NullPointerException("String key cannot be null");
		} else if (listener != null) {
			setListener(listener);
		}
	}

	public Operation(final String objectName, Object object, Object extra, boolean isForced) {
		this.force = isForced;
		this.key = objectName;
		this.extra = extra;
		ref = object;
	}

	public DiskOperationListener getListener() {

		return listener;
	}

	public void setListener(DiskOperationListener listener) {

		this.listener = listener;

		// Load operations start with ref null, so a listener is required here; the constructors
		// that skip this call may leave both null.
		if (ref == null && this.listener == null) {
			throw new NullPointerException("DiskOperationListener listener cannot be null");
		}
	}

	@Override
	public boolean equals(Object o) {

		boolean isSameOp = false;

		// Operations of the same class match when their keys are equal, unless o has a non-null
		// extra that differs from this one's; the queue's add relies on this to skip duplicates.
		if(o.getClass().equals(this.getClass())) {
			isSameOp = (o == this) || ((Operation) o).key.equals(key);

			if(((Operation) o).extra != null && !((Operation) o).extra.equals(extra))  {
				isSameOp = false;
			}
		}

		return isSameOp;
	}

	public boolean hasListener() {
		return listener != null;
	}
}
