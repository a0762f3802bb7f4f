/*
 * Carries the tag-changed callback, a UgiTag and a boolean flag, into managed code. The static
 * block registers the class and binds n_inventoryTagChanged to its managed handler before any
 * instance exists. The constructor then activates the managed peer. Each inventoryTagChanged call
 * forwards both arguments through the native method. refList keeps added objects reachable until
 * cleared.
 */
package mono.com.nordalio.api;

public class UgiInventoryDelegate_InventoryTagChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.UgiInventoryDelegate.InventoryTagChangedListener
{
	public static final String __md_methods;
	static {
		// In (Lcom/nordalio/api/UgiTag;Z)V the L...; form names the UgiTag class and Z is the
		// boolean; V marks no result.
		__md_methods = 
			"n_inventoryTagChanged:(Lcom/nordalio/api/UgiTag;Z)V:GetInventoryTagChanged_Lcom_nordalio_api_UgiTag_ZHandler:UgiInternal.IUgiInventoryDelegateInventoryTagChangedListenerInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("UgiInternal.IUgiInventoryDelegateInventoryTagChangedListenerImplementor, NordaLioApi_android", UgiInventoryDelegate_InventoryTagChangedListenerImplementor.class, __md_methods);
	}


	public UgiInventoryDelegate_InventoryTagChangedListenerImplementor ()
	{
		super ();
		if (getClass () == UgiInventoryDelegate_InventoryTagChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("UgiInternal.IUgiInventoryDelegateInventoryTagChangedListenerImplementor, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void inventoryTagChanged (com.nordalio.api.UgiTag p0, boolean p1)
	{
		// Both arguments are forwarded unchanged, and the boolean's meaning is left to the managed
		// handler.
		n_inventoryTagChanged (p0, p1);
	}

	private native void n_inventoryTagChanged (com.nordalio.api.UgiTag p0, boolean p1);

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
