/*
 * Writes operation.ref with Java serialization to a file named by the operation key in the app's
 * files directory, replacing any earlier contents.
 */
package com.lorretor.android.disk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

class SaveQueue extends OperationQueue {

	@Override
	public void doOperationOrThrow(Operation operation) throws IOException, ClassNotFoundException {

		ObjectOutputStream out = null;
		Throwable error = null;

		try {

			File root = DiskManager.getContext().getFilesDir();
			File file = new File(root, operation.key);
			FileOutputStream fs = new FileOutputStream(file);
			out = new ObjectOutputStream(fs);
			out.writeObject(operation.ref);
		} catch (Throwable e) {
			error = e;

		} finally {

			// Closing the object stream flushes buffered data and closes the file stream beneath
			// it.
			if (out != null) {
				out.close();
			}

			if (error instanceof IOException) {
				throw (IOException) error;

			} else if (error instanceof ClassNotFoundException) {
				throw (ClassNotFoundException) error;
			}
		}
	}
}
