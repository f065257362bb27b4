/*
 * Runs disk operations one at a time on a single named worker thread fed by a blocking queue, and
 * subclasses supply doOperationOrThrow. Work is processed only after start has been called. add
 * enqueues an operation unless an equal one is still waiting or shutDown was called. For each
 * operation it takes, the worker checks DiskManager's condition, runs the operation and reports
 * the outcome through DiskManager.operationCompleted.
 */
package com.lorretor.android.disk;

import java.io.IOException;
import java.util.ConcurrentModificationException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class OperationQueue {
	BlockingQueue<Operation> mQueue;
	private Thread mDiskOperationThread;
	private volatile boolean mShutDown = false;

	public OperationQueue() {
		// Rejects duplicate operations and any additions after shutdown
		mQueue = new LinkedBlockingQueue<Operation>() {
			@Override
			public boolean add(Operation object) {

				// A dropped duplicate is never reported, so its listener gets no callback.
				return !contains(object) && !mShutDown && super.add(object);
			}
		};
	}

	synchronized void shutDown() {
		mShutDown = true;
		// Wakes a worker waiting in take on an empty queue, so it can exit.
		if (mDiskOperationThread != null) mDiskOperationThread.interrupt();
	}

	private boolean shutDownConditionMet() {
		return mQueue.isEmpty() && mShutDown;
	}

	synchronized void start(String queueName) {

		if(mDiskOperationThread == null) {
			mDiskOperationThread = new Thread(queueName) {
				@Override
				public synchronized void run() {

					// The loop ends only when shutdown is flagged and the queue is empty, so
					// operations still waiting at shutDown are run.
					while (!shutDownConditionMet()) {
						Operation operation = null;

						try {
							operation = mQueue.take();
						} catch (InterruptedException ignored) {
							continue;
						}

						// Forced operations run even when the condition refuses; other refused
						// operations are reported as failed with a DiskOpError.
						if(DiskManager.mayPerformDiskOperation() || operation.force) {
							try {
								doOperationOrThrow(operation);
								DiskManager.operationCompleted(true, operation, null);
							} catch (IOException e) {
								DiskManager.operationCompleted(false, operation, e);
							} catch (ConcurrentModificationException t) {
								t.printStackTrace();
								DiskManager.operationCompleted(false, operation, t);
							} catch (Throwable t) {
								t.printStackTrace();
								DiskManager.operationCompleted(false, operation, t);
							}
						} else {
							DiskManager.operationCompleted(false, operation,
									new DiskOpError("The DiskOpCondition has not been met. Operation aborted."));
						}
					}
				}
			};
			mDiskOperationThread.start();
		}
	}

	public abstract void doOperationOrThrow(Operation operation) throws IOException, ClassNotFoundException;

	void add(Operation operation) {

		mQueue.add(operation);
	}

}
