package com.lorretor.android.disk;

/**
 * The DiskManager will check the return value of
 * {@link com.lorretor.android.disk.DiskOpCondition#mayPerformDiskOperation()}
 * before running any operations in the
 * DiskManager {@link OperationQueue}.
 */
public interface DiskOpCondition {
	/**
	 * Called on the queue's worker thread.
	 * @return true if it is ok
	 * to run disk operations right now.
	 * False if non-forced Disk Operations should be aborted.
	 */
	boolean mayPerformDiskOperation();
}
