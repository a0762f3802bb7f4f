/*
 * Relays the listener's history-interval callback into managed code. When the class loads,
 * Runtime.register maps n_inventoryHistoryInterval to a handler supplied by the named managed
 * invoker type. The constructor activates the managed peer, but only for this exact class.
 * inventoryHistoryInterval then calls the native method with no arguments. refList holds objects
 * added by the runtime until it is cleared.
 */
package mono.com.nordalio.api;

public class UgiInventoryDelegate_InventoryHistoryIntervalListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.UgiInventoryDelegate.InventoryHistoryIntervalListener
{
	public static final String __md_methods;
	static {
		// ()V declares a native method with no arguments and no result, matching
		// n_inventoryHistoryInterval below.
		__md_methods = 
			"n_inventoryHistoryInterval:()V:GetInventoryHistoryIntervalHandler:UgiInternal.IUgiInventoryDelegateInventoryHistoryIntervalListenerInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("UgiInternal.IUgiInventoryDelegateInventoryHistoryIntervalListenerImplementor, NordaLioApi_android", UgiInventoryDelegate_InventoryHistoryIntervalListenerImplementor.class, __md_methods);
	}


	public UgiInventoryDelegate_InventoryHistoryIntervalListenerImplementor ()
	{
		super ();
		if (getClass () == UgiInventoryDelegate_InventoryHistoryIntervalListenerImplementor.class)
			mono.android.TypeManager.Activate ("UgiInternal.IUgiInventoryDelegateInventoryHistoryIntervalListenerImplementor, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void inventoryHistoryInterval ()
	{
		// The call takes nothing and returns nothing, so any work happens entirely in the managed
		// handler.
		n_inventoryHistoryInterval ();
	}

	private native void n_inventoryHistoryInterval ();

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
