/*
 * Reads one Java-serialized object from the app's private file named by the operation key and
 * stores it in operation.ref, both for queued loads and for DiskManager.syncLoad.
 */
package com.lorretor.android.disk;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

class LoadQueue extends OperationQueue {


	@Override
	public void doOperationOrThrow(Operation operation) throws IOException, ClassNotFoundException {

		ObjectInputStream in = null;
		FileInputStream fs = null;
		Throwable error = null;

		try {
			fs = DiskManager.getContext().openFileInput(operation.key);
			in = new ObjectInputStream(fs);
			operation.ref = in.readObject();
		} catch (Throwable e) {
			error = e;

		} finally {

			// Closing the ObjectInputStream also closes the file stream, so fs is closed directly
			// only when the object stream was never built.
			if (in != null) {
				in.close();
			} else if (fs != null) {
				fs.close();
			}

			if (error instanceof IOException) {
				throw (IOException) error;

			} else if (error instanceof ClassNotFoundException) {
				throw (ClassNotFoundException) error;

			}
		}
	}
}
