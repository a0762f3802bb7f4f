/*
 * Completion callback in which exec receives a boolean and forwards it to a native method that the
 * static block registers under a managed type name. The constructor activates the managed peer
 * only for exact instances of this class. refList keeps objects added through
 * monodroidAddReference reachable while the helper lives.
 */
package caltatra;

public class UgiInventory_ChangePowerDelegateHelper
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.UgiInventory.ChangePowerCompletion
{
	/** @hide */
	public static final String __md_methods;
	static {
		// The single entry binds n_exec with signature (Z)V: one boolean in and nothing out.
		__md_methods = 
			"n_exec:(Z)V:GetExec_ZHandler:UgiInternal.UgiInventory/IChangePowerCompletionInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.UgiInventory+ChangePowerDelegateHelper, NordaLioApi_android", UgiInventory_ChangePowerDelegateHelper.class, __md_methods);
	}


	public UgiInventory_ChangePowerDelegateHelper ()
	{
		super ();
		if (getClass () == UgiInventory_ChangePowerDelegateHelper.class)
			mono.android.TypeManager.Activate ("NordaLioApi.UgiInventory+ChangePowerDelegateHelper, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	public void exec (boolean p0)
	{
		n_exec (p0);
	}

	private native void n_exec (boolean p0);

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
