/*
 * Java peer for a choice-confirmation callback. exec forwards an int, a String and a Runnable to
 * the managed handler registered in the static block. The constructor creates the managed object,
 * and refList keeps objects reachable on request.
 */
package caltatra;


public class UgiUiUtil_ShowChoicesConfirmationHelper
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.UgiUiUtil.ShowChoicesConfirmationCompletion
{
	public static final String __md_methods;
	static {
		// The signature is int, String and Runnable, and it must agree with the n_exec
		// declaration.
		__md_methods = 
			"n_exec:(ILjava/lang/String;Ljava/lang/Runnable;)V:GetExec_ILjava_lang_String_Ljava_lang_Runnable_Handler:UgiInternal.UgiUiUtil/IShowChoicesConfirmationCompletionInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.UgiUiUtil+ShowChoicesConfirmationHelper, NordaLioApi_android", UgiUiUtil_ShowChoicesConfirmationHelper.class, __md_methods);
	}


	public UgiUiUtil_ShowChoicesConfirmationHelper ()
	{
		super ();
		// Activation is skipped for subclasses.
		if (getClass () == UgiUiUtil_ShowChoicesConfirmationHelper.class)
			mono.android.TypeManager.Activate ("NordaLioApi.UgiUiUtil+ShowChoicesConfirmationHelper, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	public void exec (int p0, java.lang.String p1, java.lang.Runnable p2)
	{
		// The Runnable is handed over uninvoked, so running it is up to managed code.
		n_exec (p0, p1, p2);
	}

	private native void n_exec (int p0, java.lang.String p1, java.lang.Runnable p2);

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
