/*
 * Carries a single boolean completion result from Java to managed code on the Mono runtime,
 * through the exec method registered in the static block.
 */
package caltatra;

public class Ugi_DebugBattTempCompletionDelegateHelper
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.Ugi.DebugBattTempCompletion
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_exec:(Z)V:GetExec_ZHandler:UgiInternal.Ugi/IDebugBattTempCompletionInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.Ugi+DebugBattTempCompletionDelegateHelper, NordaLioApi_android", Ugi_DebugBattTempCompletionDelegateHelper.class, __md_methods);
	}


	public Ugi_DebugBattTempCompletionDelegateHelper ()
	{
		super ();
		if (getClass () == Ugi_DebugBattTempCompletionDelegateHelper.class)
			mono.android.TypeManager.Activate ("NordaLioApi.Ugi+DebugBattTempCompletionDelegateHelper, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	public void exec (boolean p0)
	{
		n_exec (p0);
	}

	private native void n_exec (boolean p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Lazy creation means an instance that is never given a reference carries no list at all.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing empties the list but keeps it, so later additions reuse the same ArrayList;
		// with no list yet, nothing happens.
		if (refList != null)
			refList.clear ();
	}
}
