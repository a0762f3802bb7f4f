/*
 * A boolean gate that threads wait on: open() sets it and wakes waiters, close() resets it, and
 * the block methods wait while it is closed, either indefinitely or up to a timeout in
 * milliseconds.
 */
package com.fenrozo.idengine.internal;

//Condition variable that threads can block on until it is opened
public class SdgConditionVariable {
	private volatile boolean mCondition;

	public SdgConditionVariable() {
		mCondition = false;
	}

	public SdgConditionVariable(boolean state) {
		mCondition = state;
	}
	
	public boolean isOpen() {
		return mCondition;
	}
	
	@Override
	public String toString() {
		return Boolean.toString(mCondition);
	}

	/**
	 * notifyAll runs only on a closed-to-open change, so opening an already open gate wakes no
	 * one.
	 */
	public void open() {
		synchronized (this) {
			boolean oldState = mCondition;
			mCondition = true;
			if (!oldState) {
				notifyAll();
			}
		}
	}

	public void close() {
		synchronized (this) {
			mCondition = false;
		}
	}

	public void blockInterruptible() throws InterruptedException {
		synchronized (this) {
			while (!mCondition) {
				wait();
			}
		}
	}

	/**
	 * Interrupts are swallowed and waiting resumes, so this returns only once the gate is open.
	 */
	public void block() {
		synchronized (this) {
			while (!mCondition) {
				try {
					wait();
				} catch (InterruptedException e) {

				}
			}
		}
	}

	public boolean blockInterruptible(long timeout) throws InterruptedException {
		boolean opened = false;
		synchronized (this) {
			long now = System.currentTimeMillis();
			long timeoutTime = now + timeout;
			// The remaining time is recomputed after each wake; a timeout of zero or less skips
			// wait() entirely and returns the current state.
			while (!mCondition && (now < timeoutTime)) {
				wait(timeoutTime - now);
				now = System.currentTimeMillis();
			}

			opened = mCondition;
		}
		return opened;
	}

	public boolean block(long timeout) {
		boolean opened = false;
		synchronized (this) {
			long now = System.currentTimeMillis();
			long timeoutTime = now + timeout;
			while (!mCondition && (now < timeoutTime)) {
				try {
					wait(timeoutTime - now);
				} catch (InterruptedException e) {

				}
				now = System.currentTimeMillis();
			}

			opened = mCondition;
		}
		return opened;
	}
}
