/*
 * Completion callback with no arguments: exec only triggers a native method that the static block
 * registers under a managed type name. The constructor activates the managed peer for exact
 * instances of this class only. refList keeps objects passed to monodroidAddReference reachable
 * until monodroidClearReferences runs.
 */
package caltatra;

public class UgiInventory_StopInventoryDelegateHelper
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.UgiInventory.StopInventoryCompletion
{
	/** @hide */
	public static final String __md_methods;
	static {
		// Signature ()V: the native side takes nothing and returns nothing.
		__md_methods = 
			"n_exec:()V:GetExecHandler:UgiInternal.UgiInventory/IStopInventoryCompletionInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.UgiInventory+StopInventoryDelegateHelper, NordaLioApi_android", UgiInventory_StopInventoryDelegateHelper.class, __md_methods);
	}


	public UgiInventory_StopInventoryDelegateHelper ()
	{
		super ();
		if (getClass () == UgiInventory_StopInventoryDelegateHelper.class)
			mono.android.TypeManager.Activate ("NordaLioApi.UgiInventory+StopInventoryDelegateHelper, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	public void exec ()
	{
		n_exec ();
	}

	private native void n_exec ();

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
