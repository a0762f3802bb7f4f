/*
 * Forwards a boolean completion result from Java to a managed handler on the Mono runtime, through
 * the n_exec binding registered in the static initializer.
 */
package caltatra;

public class Ugi_ResetGrokkerCompletionDelegateHelper
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.Ugi.ResetGrokkerCompletion
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_exec:(Z)V:GetExec_ZHandler:UgiInternal.Ugi/IResetGrokkerCompletionInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.Ugi+ResetGrokkerCompletionDelegateHelper, NordaLioApi_android", Ugi_ResetGrokkerCompletionDelegateHelper.class, __md_methods);
	}


	public Ugi_ResetGrokkerCompletionDelegateHelper ()
	{
		super ();
		// The managed peer is activated only when the object's runtime class is exactly this one,
		// so subclass instances skip it here.
		if (getClass () == Ugi_ResetGrokkerCompletionDelegateHelper.class)
			mono.android.TypeManager.Activate ("NordaLioApi.Ugi+ResetGrokkerCompletionDelegateHelper, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	public void exec (boolean p0)
	{
		n_exec (p0);
	}

	private native void n_exec (boolean p0);

	/**
	 * Each reference added stays reachable until monodroidClearReferences runs.
	 */
	private java.util.ArrayList refList;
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
