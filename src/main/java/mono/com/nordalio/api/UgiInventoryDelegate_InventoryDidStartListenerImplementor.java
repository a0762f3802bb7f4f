/*
 * Forwards the listener's inventory-start callback into managed code. The static block registers
 * the class and maps n_inventoryDidStart to a managed handler. The constructor binds a managed
 * peer. inventoryDidStart then calls that native method, which reaches the managed implementation.
 * The reference list keeps added objects reachable from this listener until it is cleared.
 */
package mono.com.nordalio.api;

public class UgiInventoryDelegate_InventoryDidStartListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.UgiInventoryDelegate.InventoryDidStartListener
{
	public static final String __md_methods;
	static {
		// Each entry gives the native method name, its JNI signature (here no arguments and a void
		// result), the managed connector that supplies the handler, and the managed invoker type,
		// and ends with a newline.
		__md_methods = 
			"n_inventoryDidStart:()V:GetInventoryDidStartHandler:UgiInternal.IUgiInventoryDelegateInventoryDidStartListenerInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("UgiInternal.IUgiInventoryDelegateInventoryDidStartListenerImplementor, NordaLioApi_android", UgiInventoryDelegate_InventoryDidStartListenerImplementor.class, __md_methods);
	}


	public UgiInventoryDelegate_InventoryDidStartListenerImplementor ()
	{
		super ();
		if (getClass () == UgiInventoryDelegate_InventoryDidStartListenerImplementor.class)
			mono.android.TypeManager.Activate ("UgiInternal.IUgiInventoryDelegateInventoryDidStartListenerImplementor, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void inventoryDidStart ()
	{
		// The native call has no result, so nothing from the managed handler flows back to the
		// caller.
		n_inventoryDidStart ();
	}

	private native void n_inventoryDidStart ();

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
