/*
 * A Runnable whose run method executes managed code. It is registered against the platform
 * Runnable invoker rather than a library type. The constructor activates the managed object, and
 * refList keeps objects reachable on request.
 */
package caltatra;


public class UgiUiUtil_RunnableHelper
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		java.lang.Runnable
{
	public static final String __md_methods;
	static {
		// The invoker named here is the platform's Runnable invoker from Mono.Android.
		__md_methods = 
			"n_run:()V:GetRunHandler:Java.Lang.IRunnableInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.UgiUiUtil+RunnableHelper, NordaLioApi_android", UgiUiUtil_RunnableHelper.class, __md_methods);
	}


	public UgiUiUtil_RunnableHelper ()
	{
		super ();
		if (getClass () == UgiUiUtil_RunnableHelper.class)
			mono.android.TypeManager.Activate ("NordaLioApi.UgiUiUtil+RunnableHelper, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	public void run ()
	{
		// run executes on whatever thread calls it, for example a handler or executor thread.
		n_run ();
	}

	private native void n_run ();

	private java.util.ArrayList refList;
	/**
	 * The list is created lazily.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
