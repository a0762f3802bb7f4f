/*
 * Java peer for a managed tag-read completion handler. Registration in the static block binds
 * n_exec to managed code, the constructor activates the managed object, and exec hands each read
 * result across unchanged. refList keeps objects reachable on the managed side's request.
 */
package caltatra;


public class UgiInventory_TagReadDelegateHelper
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.UgiInventory.TagReadCompletion
{
	public static final String __md_methods;
	static {
		// This uses the same entry layout as the custom-command helper, but the signature omits
		// the boolean, so it matches only the three-argument n_exec.
		__md_methods = 
			"n_exec:(Lcom/nordalio/api/UgiTag;[BLcom/nordalio/api/UgiInventory$TagAccessReturnValues;)V:GetExec_Lcom_nordalio_api_UgiTag_arrayBLcom_nordalio_api_UgiInventory_TagAccessReturnValues_Handler:UgiInternal.UgiInventory/ITagReadCompletionInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.UgiInventory+TagReadDelegateHelper, NordaLioApi_android", UgiInventory_TagReadDelegateHelper.class, __md_methods);
	}


	public UgiInventory_TagReadDelegateHelper ()
	{
		super ();
		// Activation is skipped when a subclass is being constructed.
		if (getClass () == UgiInventory_TagReadDelegateHelper.class)
			mono.android.TypeManager.Activate ("NordaLioApi.UgiInventory+TagReadDelegateHelper, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	public void exec (com.nordalio.api.UgiTag p0, byte[] p1, com.nordalio.api.UgiInventory.TagAccessReturnValues p2)
	{
		// The tag, the read bytes and the return values are forwarded without inspection.
		n_exec (p0, p1, p2);
	}

	private native void n_exec (com.nordalio.api.UgiTag p0, byte[] p1, com.nordalio.api.UgiInventory.TagAccessReturnValues p2);

	private java.util.ArrayList refList;
	/**
	 * The list is created lazily on the first added reference.
	 */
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
