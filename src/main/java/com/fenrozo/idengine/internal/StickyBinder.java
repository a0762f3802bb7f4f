package com.fenrozo.idengine.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

/**
 * Keeps a service bound: it binds without waiting for the connection, hands the connection's
 * callbacks on to the given ServiceConnection, and binds again whenever the service disconnects,
 * until unbind() is called.
 */
public class StickyBinder {
	private final Context mContext;
	private final ServiceConnection mConnection;
	private final Intent mIntent;
	private String mLogTag = StickyBinder.class.getSimpleName();
	private Handler mHandler;
	private boolean mBound;

	private final ServiceConnection mStickyConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder service) {
			mConnection.onServiceConnected(name, service);
		}

		public void onServiceDisconnected(ComponentName name) {
			mConnection.onServiceDisconnected(name);
			// The rebind runs after this callback returns, on the handler given to bindWithRetry.
			mHandler.post(new Runnable() {
				public void run() {
					rebind();
				}
			});
		}
	};

	public StickyBinder(Context context, ServiceConnection connection, Intent intent) {
		mContext = context;
		mConnection = connection;
		mIntent = intent;
	}

	public void setLogTag(String logTag) {
		mLogTag = logTag;
	}

	/**
	 * Binds to the service and returns at once; the connection arrives later through the
	 * ServiceConnection. After a disconnect the binding is renewed on the handler, or on the main
	 * thread when it is null.
	 * @return true if the system is binding to the service.
	 */
	public synchronized boolean bindWithRetry(Handler handler) {
		mHandler = handler != null ? handler : new Handler(Looper.getMainLooper());
		try {
			mBound = mContext.bindService(mIntent, mStickyConnection, Context.BIND_AUTO_CREATE);
		} catch (SecurityException ex) {
			Log.e(mLogTag, "bindService(" + mIntent + ") refused:", ex);
			mBound = false;
		}
		if (!mBound) {
			// A failed bind still holds a connection that must be released.
			mContext.unbindService(mStickyConnection);
		}
		return mBound;
	}

	private synchronized void rebind() {
		if (!mBound) {
			return;
		}
		Log.i(mLogTag, "Binding again to " + mIntent);
		mContext.unbindService(mStickyConnection);
		bindWithRetry(mHandler);
	}

	public synchronized void unbind() {
		if (mBound) {
			mBound = false;
			mContext.unbindService(mStickyConnection);
		}
	}
}
