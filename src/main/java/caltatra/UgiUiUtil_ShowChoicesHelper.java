/*
 * Java peer for a choice-selection callback. exec forwards an int and a String to the managed
 * handler registered in the static block. The constructor activates the managed object, and
 * refList keeps objects reachable on request.
 */
package caltatra;


public class UgiUiUtil_ShowChoicesHelper
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.UgiUiUtil.ShowChoicesCompletion
{
	public static final String __md_methods;
	static {
		// This differs from the confirmation helper only in lacking the Runnable parameter.
		__md_methods = 
			"n_exec:(ILjava/lang/String;)V:GetExec_ILjava_lang_String_Handler:UgiInternal.UgiUiUtil/IShowChoicesCompletionInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.UgiUiUtil+ShowChoicesHelper, NordaLioApi_android", UgiUiUtil_ShowChoicesHelper.class, __md_methods);
	}


	public UgiUiUtil_ShowChoicesHelper ()
	{
		super ();
		if (getClass () == UgiUiUtil_ShowChoicesHelper.class)
			mono.android.TypeManager.Activate ("NordaLioApi.UgiUiUtil+ShowChoicesHelper, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	public void exec (int p0, java.lang.String p1)
	{
		// Both values pass through unchanged, including a null String.
		n_exec (p0, p1);
	}

	private native void n_exec (int p0, java.lang.String p1);

	private java.util.ArrayList refList;
	/**
	 * The list is created lazily and allows duplicate entries.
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
