/*
 * Forwards the callback for a tag's later finds into managed code. The callback carries the
 * UgiTag, an int and an array of per-read details. Runtime.register binds
 * n_inventoryTagSubsequentFinds when the class loads, so the native method is mapped before any
 * constructor runs. Each constructor call activates the managed peer, and
 * inventoryTagSubsequentFinds relays all three arguments in their original order. refList holds
 * objects added by the runtime.
 */
package mono.com.nordalio.api;

public class UgiInventoryDelegate_InventoryTagSubsequentFindsListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.UgiInventoryDelegate.InventoryTagSubsequentFindsListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_inventoryTagSubsequentFinds:(Lcom/nordalio/api/UgiTag;I[Lcom/nordalio/api/UgiInventory$DetailedPerReadData;)V:GetInventoryTagSubsequentFinds_Lcom_nordalio_api_UgiTag_IarrayLcom_nordalio_api_UgiInventory_DetailedPerReadData_Handler:UgiInternal.IUgiInventoryDelegateInventoryTagSubsequentFindsListenerInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("UgiInternal.IUgiInventoryDelegateInventoryTagSubsequentFindsListenerImplementor, NordaLioApi_android", UgiInventoryDelegate_InventoryTagSubsequentFindsListenerImplementor.class, __md_methods);
	}


	public UgiInventoryDelegate_InventoryTagSubsequentFindsListenerImplementor ()
	{
		super ();
		if (getClass () == UgiInventoryDelegate_InventoryTagSubsequentFindsListenerImplementor.class)
			mono.android.TypeManager.Activate ("UgiInternal.IUgiInventoryDelegateInventoryTagSubsequentFindsListenerImplementor, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void inventoryTagSubsequentFinds (com.nordalio.api.UgiTag p0, int p1, com.nordalio.api.UgiInventory.DetailedPerReadData[] p2)
	{
		// The three arguments reach managed code in the same order and unchanged; the int is not
		// validated here.
		n_inventoryTagSubsequentFinds (p0, p1, p2);
	}

	private native void n_inventoryTagSubsequentFinds (com.nordalio.api.UgiTag p0, int p1, com.nordalio.api.UgiInventory.DetailedPerReadData[] p2);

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
