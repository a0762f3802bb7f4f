/*
 * Forwards the listener's inventory-stop callback, with its int argument, into managed code.
 * Loading the class registers n_inventoryDidStop against a managed handler. The constructor binds
 * this instance to its managed peer. After that, each inventoryDidStop call passes through the
 * native method. Objects added by the runtime are held in refList until they are cleared.
 */
package mono.com.nordalio.api;

public class UgiInventoryDelegate_InventoryDidStopListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.UgiInventoryDelegate.InventoryDidStopListener
{
	public static final String __md_methods;
	static {
		// The (I)V signature declares one int argument and no result; it must match the native
		// declaration of n_inventoryDidStop below.
		__md_methods = 
			"n_inventoryDidStop:(I)V:GetInventoryDidStop_IHandler:UgiInternal.IUgiInventoryDelegateInventoryDidStopListenerInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("UgiInternal.IUgiInventoryDelegateInventoryDidStopListenerImplementor, NordaLioApi_android", UgiInventoryDelegate_InventoryDidStopListenerImplementor.class, __md_methods);
	}


	public UgiInventoryDelegate_InventoryDidStopListenerImplementor ()
	{
		super ();
		if (getClass () == UgiInventoryDelegate_InventoryDidStopListenerImplementor.class)
			mono.android.TypeManager.Activate ("UgiInternal.IUgiInventoryDelegateInventoryDidStopListenerImplementor, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void inventoryDidStop (int p0)
	{
		// The int is passed unchanged; this wrapper neither checks nor maps its value.
		n_inventoryDidStop (p0);
	}

	private native void n_inventoryDidStop (int p0);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
