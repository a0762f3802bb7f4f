/*
 * Java peer for the callback that runs when an activity started with a transition completes. exec
 * forwards its single Object argument to the managed handler registered in the static block. The
 * constructor activates the managed object, and refList keeps objects reachable on request.
 */
package caltatra;


public class UgiUiActivity_StartActivityWithTransitionCompletionHelper
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.UgiUiActivity.StartActivityWithTransitionCompletion
{
	public static final String __md_methods;
	static {
		// The signature takes one java.lang.Object, so any result type passes through without a
		// cast here.
		__md_methods = 
			"n_exec:(Ljava/lang/Object;)V:GetExec_Ljava_lang_Object_Handler:UgiInternal.UgiUiActivity/IStartActivityWithTransitionCompletionInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.UgiUiActivity+StartActivityWithTransitionCompletionHelper, NordaLioApi_android", UgiUiActivity_StartActivityWithTransitionCompletionHelper.class, __md_methods);
	}


	public UgiUiActivity_StartActivityWithTransitionCompletionHelper ()
	{
		super ();
		// Activation runs only for this exact class.
		if (getClass () == UgiUiActivity_StartActivityWithTransitionCompletionHelper.class)
			mono.android.TypeManager.Activate ("NordaLioApi.UgiUiActivity+StartActivityWithTransitionCompletionHelper, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	public void exec (java.lang.Object p0)
	{
		// The argument may be null, and it is forwarded as is.
		n_exec (p0);
	}

	private native void n_exec (java.lang.Object p0);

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
