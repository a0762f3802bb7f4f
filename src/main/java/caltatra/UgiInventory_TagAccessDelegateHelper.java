/*
 * Completion callback in which exec receives a tag and its TagAccessReturnValues and passes both,
 * in the same order, to a native method registered by the static block. The constructor activates
 * the managed peer only when the runtime class is exactly this one. refList keeps added objects
 * reachable until they are cleared.
 */
package caltatra;

public class UgiInventory_TagAccessDelegateHelper
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.UgiInventory.TagAccessCompletion
{
	/** @hide */
	public static final String __md_methods;
	static {
		// Both parameter types appear in JNI form, with the nested TagAccessReturnValues written
		// using a dollar sign. Their order must match the declaration of n_exec.
		__md_methods = 
			"n_exec:(Lcom/nordalio/api/UgiTag;Lcom/nordalio/api/UgiInventory$TagAccessReturnValues;)V:GetExec_Lcom_nordalio_api_UgiTag_Lcom_nordalio_api_UgiInventory_TagAccessReturnValues_Handler:UgiInternal.UgiInventory/ITagAccessCompletionInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.UgiInventory+TagAccessDelegateHelper, NordaLioApi_android", UgiInventory_TagAccessDelegateHelper.class, __md_methods);
	}


	public UgiInventory_TagAccessDelegateHelper ()
	{
		super ();
		if (getClass () == UgiInventory_TagAccessDelegateHelper.class)
			mono.android.TypeManager.Activate ("NordaLioApi.UgiInventory+TagAccessDelegateHelper, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Neither argument is checked here, so nulls pass straight through to the native side.
	 */
	public void exec (com.nordalio.api.UgiTag p0, com.nordalio.api.UgiInventory.TagAccessReturnValues p1)
	{
		n_exec (p0, p1);
	}

	private native void n_exec (com.nordalio.api.UgiTag p0, com.nordalio.api.UgiInventory.TagAccessReturnValues p1);

	private java.util.ArrayList refList;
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
