package com.lorretor.android.disk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * A Utility to load and save objects to {@link java.io.File} storage.
 * A {@link DiskOperationListener} is used to handle the result of
 * load requests.<br>
 * <br>
 *
 * <p>Default use of this class is as follows:</p>
 * <pre>
 * {@code
 * DiskManager.start(this);
 *
 *     Map map = DiskManager.syncLoad("testObject");
 *     if(map != null) {
 *        parseMap(map, myObject);
 *     }
 *
 *
 *     Map mapToSave = getMapToSave(myObject);
 *     DiskManager.save("testObject", mapToSave);
 * }
 * </pre>
 * <p>
 * Using the {@code load/forceLoad} methods will call
 * back to your DiskOperationListener on the main thread. Allowing you to do UI
 * work after those calls are executed.
 * </p>
 */
public class DiskManager {
	private static Handler sHandler;
	private static Context sContext;
	private static OperationQueue sLoadQueue;
	private static OperationQueue sSaveQueue;
	private static DiskOpCondition sCondition;
	private static boolean sStarted;


	/**
	 * Repeated calls are no-ops once started, so a later call's condition is ignored; use
	 * setCondition to change it.
	 */
	public static synchronized void start(Context context) {
		start(context, null);
	}

	/**
	 * Starts up the DiskManager.
	 *
	 * @param context   must not be null
	 * @param condition may be null
	 */
	public static synchronized void start(Context context, final DiskOpCondition condition) {

		if (!sStarted) {
			// Only the main thread passes; the Handler below binds to this thread's Looper, so
			// listener callbacks run here.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				throw new RuntimeException("DiskManager.start() must be called on the main (UI) Thread");
			}

			if (context == null) {
				throw new NullPointerException("DiskManager.start() cannot be passed a Null Context");
			}

			// An Application context keeps the static field from holding an Activity.
			if (!(context instanceof Application)) {
				throw new RuntimeException("DiskManager should only be used with an Application context");
			}

			sContext = context;
			sCondition = condition;
			sHandler = new Handler();
			sLoadQueue = new LoadQueue();
			sLoadQueue.start("DM LoadQueue");
			sSaveQueue = new SaveQueue();
			sSaveQueue.start("DM SaveQueue");
			sStarted = true;
		}
	}

	/**
	 * Indicates that no additional ops should be attempted and signals the DiskManager to shutdown all of it's Queues.
	 * This method will not block the Main Thread but doesn't kill the Thread still in-process immediately.
	 */
	public static void stop() {

		// Already queued operations still run; any add after this is rejected silently.
		sLoadQueue.shutDown();
		sSaveQueue.shutDown();
	}

	private static void throwIfNotStarted() {

		if (!sStarted) {
			throw new RuntimeException("DiskManager.start() never called");
		}
	}

	static Context getContext() {

		return sContext;
	}

	/**
	 * Attempts to load the Object stored in the file
	 * with the passed key and returns it via a callback to
	 * your {@link DiskOperationListener}.
	 *
	 * @param key
	 * @param listener
	 */
	public static void load(String key, DiskOperationListener listener) {

		// The returned operation is dropped without a callback if an equal key is already queued.
		throwIfNotStarted();
		sLoadQueue.add(new Operation(key, listener));
	}

	/**
	 * Same as {@code load()} but ignores the {@link com.lorretor.android.disk.DiskOpCondition}
	 * @see #load
	 */
	public static void forceLoad(String key, DiskOperationListener listener) {

		throwIfNotStarted();
		sLoadQueue.add(new Operation(key, listener, true));
	}

	/**
	 * Loads the Object at the given string
	 * and returns it.</br>
	 * <p/>
	 * This method will block your calling Thread
	 * wait times may vary based on file sizes.
	 *
	 * @param objectName
	 * @return The Object stored in the file
	 * at the given string, or null if it could not be loaded.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T syncLoad(String objectName) {

		// Runs the load on the calling thread, skipping the queue, the DiskOpCondition and any
		// listener. Returns null on an IOException or ClassNotFoundException.
		T t = null;

		try {
			// This constructor accepts the null listener that the two-argument one would reject.
			Operation operation = new Operation(objectName, null, false, null);
			sLoadQueue.doOperationOrThrow(operation);
			t = (T) operation.ref;
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return t;
	}

	/**
	 * Delete the file at the given string.
	 *
	 * @param fileName
	 */
	public static void delete(String fileName) {

		// Uses the same private files directory that load and save read and write.
		getContext().deleteFile(fileName);
	}

	/**
	 * Saves the Object to storage at the given string.
	 * Uses your {@link DiskOpCondition}
	 * to determine if this save should go through right now.
	 *
	 * @param objectName
	 * @param object
	 */
	public static void save(String objectName, Object object) {

		save(objectName, object, null, false);
	}

	/**
	 * @param objectName
	 * @param object
	 * @see #save
	 */
	public static void forceSave(String objectName, Object object) {

		// Runs even when the DiskOpCondition returns false.
		save(objectName, object, null, true);
	}

	/**
	 * @param objectName
	 * @param object
	 * @param force      Set to true if {@link DiskManager#forceSave(String, Object)} is being called.
	 * @see #save
	 */
	public static void save(final String objectName, Object object, Object extra, boolean force) {

		throwIfNotStarted();
		// A save whose key is already queued is dropped, so the earlier queued object is the one
		// written.
		sSaveQueue.add(new Operation(objectName, object, extra, force));
	}

	static void post(Runnable runnable) {

		throwIfNotStarted();
		sHandler.post(runnable);
	}

	public static void setCondition(DiskOpCondition condition) {

		sCondition = condition;
	}

	static boolean mayPerformDiskOperation() {

		return sCondition == null || sCondition.mayPerformDiskOperation();
	}

	/**
	 * Called on a queue worker thread. Posting hands the result to the start thread; operations
	 * without a listener report nothing.
	 */
	static void operationCompleted(final boolean successful, final Operation operation, final Throwable error) {

		if (operation.hasListener())
			post(new Runnable() {
				@Override
				public void run() {

					DiskOperationListener listener = operation.getListener();
					listener.onOperationCompleted(successful, operation.ref, error);
				}
			});
	}
}
