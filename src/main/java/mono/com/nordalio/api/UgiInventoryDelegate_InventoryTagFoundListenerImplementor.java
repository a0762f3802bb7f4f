/*
 * Carries each tag-found callback into managed code. The callback supplies a UgiTag and an array
 * of per-read details. Loading the class registers n_inventoryTagFound with the Mono runtime. The
 * constructor binds a managed peer for this exact class. inventoryTagFound then forwards both
 * values through the native method. Objects added through monodroidAddReference stay in refList
 * until cleared.
 */
package mono.com.nordalio.api;

public class UgiInventoryDelegate_InventoryTagFoundListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.UgiInventoryDelegate.InventoryTagFoundListener
{
	public static final String __md_methods;
	static {
		// In the JNI signature, '[' marks an array, and '$' separates UgiInventory from its nested
		// DetailedPerReadData class; the handler name spells the same types with underscores.
		__md_methods = 
			"n_inventoryTagFound:(Lcom/nordalio/api/UgiTag;[Lcom/nordalio/api/UgiInventory$DetailedPerReadData;)V:GetInventoryTagFound_Lcom_nordalio_api_UgiTag_arrayLcom_nordalio_api_UgiInventory_DetailedPerReadData_Handler:UgiInternal.IUgiInventoryDelegateInventoryTagFoundListenerInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("UgiInternal.IUgiInventoryDelegateInventoryTagFoundListenerImplementor, NordaLioApi_android", UgiInventoryDelegate_InventoryTagFoundListenerImplementor.class, __md_methods);
	}


	public UgiInventoryDelegate_InventoryTagFoundListenerImplementor ()
	{
		super ();
		if (getClass () == UgiInventoryDelegate_InventoryTagFoundListenerImplementor.class)
			mono.android.TypeManager.Activate ("UgiInternal.IUgiInventoryDelegateInventoryTagFoundListenerImplementor, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void inventoryTagFound (com.nordalio.api.UgiTag p0, com.nordalio.api.UgiInventory.DetailedPerReadData[] p1)
	{
		// The tag and the array reference are passed on as received; neither is checked for null
		// here.
		n_inventoryTagFound (p0, p1);
	}

	private native void n_inventoryTagFound (com.nordalio.api.UgiTag p0, com.nordalio.api.UgiInventory.DetailedPerReadData[] p1);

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
