/*
 * Hands the low-level filter's raw bytes to managed code and returns its verdict. Class loading
 * registers n_inventoryFilterLowLevel with the Mono runtime. The no-argument constructor binds the
 * managed peer. inventoryFilterLowLevel then relays each byte array through the native method and
 * returns the boolean unchanged. Objects held for the runtime sit in refList until cleared.
 */
package mono.com.nordalio.api;

public class UgiInventoryDelegate_InventoryFilterLowLevelListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.UgiInventoryDelegate.InventoryFilterLowLevelListener
{
	public static final String __md_methods;
	static {
		// ([B)Z declares a byte array argument and a boolean result for the native method.
		__md_methods = 
			"n_inventoryFilterLowLevel:([B)Z:GetInventoryFilterLowLevel_arrayBHandler:UgiInternal.IUgiInventoryDelegateInventoryFilterLowLevelListenerInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("UgiInternal.IUgiInventoryDelegateInventoryFilterLowLevelListenerImplementor, NordaLioApi_android", UgiInventoryDelegate_InventoryFilterLowLevelListenerImplementor.class, __md_methods);
	}


	public UgiInventoryDelegate_InventoryFilterLowLevelListenerImplementor ()
	{
		super ();
		if (getClass () == UgiInventoryDelegate_InventoryFilterLowLevelListenerImplementor.class)
			mono.android.TypeManager.Activate ("UgiInternal.IUgiInventoryDelegateInventoryFilterLowLevelListenerImplementor, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public boolean inventoryFilterLowLevel (byte[] p0)
	{
		// The byte array is handed over as is; its length and contents are not checked here.
		return n_inventoryFilterLowLevel (p0);
	}

	private native boolean n_inventoryFilterLowLevel (byte[] p0);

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
