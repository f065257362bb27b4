/*
 * Error sent to listeners when the DiskOpCondition refuses a non-forced operation.
 */
package com.lorretor.android.disk;

public class DiskOpError extends Exception {
	public DiskOpError(String detailMessage) {

		super(detailMessage);
	}
}
