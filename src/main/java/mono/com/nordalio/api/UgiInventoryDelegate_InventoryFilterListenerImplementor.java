/*
 * Lets managed code decide, EPC by EPC, what the filter listener answers. The static block
 * registers the class and binds n_inventoryFilter to a managed handler. The constructor creates
 * the managed peer for this instance. inventoryFilter then forwards each UgiEpc and returns
 * whatever boolean the managed side produces. refList keeps added objects reachable until it is
 * cleared.
 */
package mono.com.nordalio.api;

public class UgiInventoryDelegate_InventoryFilterListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.UgiInventoryDelegate.InventoryFilterListener
{
	public static final String __md_methods;
	static {
		// (Lcom/nordalio/api/UgiEpc;)Z takes one UgiEpc and returns a boolean, matching the native
		// declaration below.
		__md_methods = 
			"n_inventoryFilter:(Lcom/nordalio/api/UgiEpc;)Z:GetInventoryFilter_Lcom_nordalio_api_UgiEpc_Handler:UgiInternal.IUgiInventoryDelegateInventoryFilterListenerInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("UgiInternal.IUgiInventoryDelegateInventoryFilterListenerImplementor, NordaLioApi_android", UgiInventoryDelegate_InventoryFilterListenerImplementor.class, __md_methods);
	}


	public UgiInventoryDelegate_InventoryFilterListenerImplementor ()
	{
		super ();
		if (getClass () == UgiInventoryDelegate_InventoryFilterListenerImplementor.class)
			mono.android.TypeManager.Activate ("UgiInternal.IUgiInventoryDelegateInventoryFilterListenerImplementor, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public boolean inventoryFilter (com.nordalio.api.UgiEpc p0)
	{
		// The boolean comes straight from the managed handler, so the managed side alone decides
		// the filter's answer for each EPC.
		return n_inventoryFilter (p0);
	}

	private native boolean n_inventoryFilter (com.nordalio.api.UgiEpc p0);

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
