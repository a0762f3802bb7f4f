/*
 * Java peer for a managed tag-command completion handler. The static block registers n_exec with
 * the Mono runtime under the managed type name, and the constructor creates the managed
 * counterpart. After that, each call to exec passes the tag, flag, byte array and return values
 * straight into managed code. refList holds Java objects that the managed side asks to keep
 * reachable.
 */
package caltatra;


public class UgiInventory_TagCustomCommandDelegateHelper
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.UgiInventory.TagCustomCommandCompletion
{
	public static final String __md_methods;
	static {
		// Each newline-ended entry gives the native method name, its JNI signature, the handler
		// getter and the managed invoker type. The signature has to agree with the n_exec
		// declaration below.
		__md_methods = 
			"n_exec:(Lcom/nordalio/api/UgiTag;Z[BLcom/nordalio/api/UgiInventory$TagAccessReturnValues;)V:GetExec_Lcom_nordalio_api_UgiTag_ZarrayBLcom_nordalio_api_UgiInventory_TagAccessReturnValues_Handler:UgiInternal.UgiInventory/ITagCustomCommandCompletionInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.UgiInventory+TagCustomCommandDelegateHelper, NordaLioApi_android", UgiInventory_TagCustomCommandDelegateHelper.class, __md_methods);
	}


	public UgiInventory_TagCustomCommandDelegateHelper ()
	{
		super ();
		// The managed peer is activated here only for this exact class, so a Java subclass skips
		// activation in this constructor.
		if (getClass () == UgiInventory_TagCustomCommandDelegateHelper.class)
			mono.android.TypeManager.Activate ("NordaLioApi.UgiInventory+TagCustomCommandDelegateHelper, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	public void exec (com.nordalio.api.UgiTag p0, boolean p1, byte[] p2, com.nordalio.api.UgiInventory.TagAccessReturnValues p3)
	{
		// All four arguments pass through unchanged, nulls included, and any checking happens in
		// managed code.
		n_exec (p0, p1, p2, p3);
	}

	private native void n_exec (com.nordalio.api.UgiTag p0, boolean p1, byte[] p2, com.nordalio.api.UgiInventory.TagAccessReturnValues p3);

	private java.util.ArrayList refList;
	/**
	 * The list is created on first use, and ArrayList keeps duplicates, so the same object added
	 * twice is held twice.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing before any add is a no-op because the list is still null.
		if (refList != null)
			refList.clear ();
	}
}
