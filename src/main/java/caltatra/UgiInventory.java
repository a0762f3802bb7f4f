/*
 * Receives inventory callbacks through the listener interfaces this class implements and passes
 * each one, unchanged, to a private native method of the same name with an n_ prefix. The static
 * block lists those native methods with their JNI signatures and registers them under a managed
 * type name. The constructor then activates the managed peer for the new instance. Each callback's
 * result, such as the boolean from inventoryFilter, comes straight back from the native side.
 * refList holds extra objects that must stay reachable for as long as this instance lives.
 */
package caltatra;

public class UgiInventory
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.UgiInventoryDelegate,
		com.nordalio.api.UgiInventoryDelegate.InventoryDidStartListener,
		com.nordalio.api.UgiInventoryDelegate.InventoryDidStopListener,
		com.nordalio.api.UgiInventoryDelegate.InventoryFilterListener,
		com.nordalio.api.UgiInventoryDelegate.InventoryTagChangedListener,
		com.nordalio.api.UgiInventoryDelegate.InventoryTagFoundListener,
		com.nordalio.api.UgiInventoryDelegate.InventoryTagSubsequentFindsListener,
		com.nordalio.api.UgiInventoryDelegate.InventoryHistoryIntervalListener
{
	/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-terminated entry gives the native method name, its JNI signature, a handler
		// name and an invoker type; the trailing empty string only closes the concatenation. Each
		// signature must match the native declaration of the same name, for example (I)V for
		// n_inventoryDidStop, which takes one int and returns nothing.
		__md_methods = 
			"n_inventoryDidStart:()V:GetInventoryDidStartHandler:UgiInternal.IUgiInventoryDelegateInventoryDidStartListenerInvoker, NordaLioApi_android\n" +
			"n_inventoryDidStop:(I)V:GetInventoryDidStop_IHandler:UgiInternal.IUgiInventoryDelegateInventoryDidStopListenerInvoker, NordaLioApi_android\n" +
			"n_inventoryFilter:(Lcom/nordalio/api/UgiEpc;)Z:GetInventoryFilter_Lcom_nordalio_api_UgiEpc_Handler:UgiInternal.IUgiInventoryDelegateInventoryFilterListenerInvoker, NordaLioApi_android\n" +
			"n_inventoryTagChanged:(Lcom/nordalio/api/UgiTag;Z)V:GetInventoryTagChanged_Lcom_nordalio_api_UgiTag_ZHandler:UgiInternal.IUgiInventoryDelegateInventoryTagChangedListenerInvoker, NordaLioApi_android\n" +
			"n_inventoryTagFound:(Lcom/nordalio/api/UgiTag;[Lcom/nordalio/api/UgiInventory$DetailedPerReadData;)V:GetInventoryTagFound_Lcom_nordalio_api_UgiTag_arrayLcom_nordalio_api_UgiInventory_DetailedPerReadData_Handler:UgiInternal.IUgiInventoryDelegateInventoryTagFoundListenerInvoker, NordaLioApi_android\n" +
			"n_inventoryTagSubsequentFinds:(Lcom/nordalio/api/UgiTag;I[Lcom/nordalio/api/UgiInventory$DetailedPerReadData;)V:GetInventoryTagSubsequentFinds_Lcom_nordalio_api_UgiTag_IarrayLcom_nordalio_api_UgiInventory_DetailedPerReadData_Handler:UgiInternal.IUgiInventoryDelegateInventoryTagSubsequentFindsListenerInvoker, NordaLioApi_android\n" +
			"n_inventoryHistoryInterval:()V:GetInventoryHistoryIntervalHandler:UgiInternal.IUgiInventoryDelegateInventoryHistoryIntervalListenerInvoker, NordaLioApi_android\n" +
			"";
		// This runs once, during class initialisation, so registration always precedes the
		// constructor of every instance.
		mono.android.Runtime.register ("NordaLioApi.UgiInventory, NordaLioApi_android", UgiInventory.class, __md_methods);
	}


	public UgiInventory ()
	{
		super ();
		// An instance of a Java subclass fails this test and is not activated here. The empty
		// signature string and the empty argument array correspond to the no-argument constructor.
		if (getClass () == UgiInventory.class)
			mono.android.TypeManager.Activate ("NordaLioApi.UgiInventory, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	public void inventoryDidStart ()
	{
		n_inventoryDidStart ();
	}

	private native void n_inventoryDidStart ();


	public void inventoryDidStop (int p0)
	{
		n_inventoryDidStop (p0);
	}

	private native void n_inventoryDidStop (int p0);


	/**
	 * The filter verdict for the EPC is whatever boolean the native method returns; nothing in
	 * Java alters or defaults it.
	 */
	public boolean inventoryFilter (com.nordalio.api.UgiEpc p0)
	{
		return n_inventoryFilter (p0);
	}

	private native boolean n_inventoryFilter (com.nordalio.api.UgiEpc p0);


	public void inventoryTagChanged (com.nordalio.api.UgiTag p0, boolean p1)
	{
		n_inventoryTagChanged (p0, p1);
	}

	private native void n_inventoryTagChanged (com.nordalio.api.UgiTag p0, boolean p1);


	/**
	 * No null check happens here, so a null tag or a null per-read array reaches the native method
	 * as null.
	 */
	public void inventoryTagFound (com.nordalio.api.UgiTag p0, com.nordalio.api.UgiInventory.DetailedPerReadData[] p1)
	{
		n_inventoryTagFound (p0, p1);
	}

	private native void n_inventoryTagFound (com.nordalio.api.UgiTag p0, com.nordalio.api.UgiInventory.DetailedPerReadData[] p1);


	public void inventoryTagSubsequentFinds (com.nordalio.api.UgiTag p0, int p1, com.nordalio.api.UgiInventory.DetailedPerReadData[] p2)
	{
		// Arguments are forwarded in their original order. The int sits between the tag and the
		// array, as the signature "(Lcom/nordalio/api/UgiTag;I[...)V" requires.
		n_inventoryTagSubsequentFinds (p0, p1, p2);
	}

	private native void n_inventoryTagSubsequentFinds (com.nordalio.api.UgiTag p0, int p1, com.nordalio.api.UgiInventory.DetailedPerReadData[] p2);


	public void inventoryHistoryInterval ()
	{
		n_inventoryHistoryInterval ();
	}

	private native void n_inventoryHistoryInterval ();

	/**
	 * Stays null until the first monodroidAddReference call, so an instance that never receives
	 * references allocates no list.
	 */
	private java.util.ArrayList refList;
	/**
	 * Appends without checking for duplicates, so adding the same object twice keeps two entries,
	 * each a strong reference.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it allocated; called before any add, it does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
