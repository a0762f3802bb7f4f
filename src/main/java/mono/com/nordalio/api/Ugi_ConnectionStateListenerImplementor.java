/*
 * Relays Ugi.ConnectionStateListener state changes from Java into a managed peer. Registration in
 * the static block precedes construction, which attaches the peer, and each connectionStateChanged
 * call passes its ConnectionStates value unchanged to the native n_connectionStateChanged.
 */
package mono.com.nordalio.api;

public class Ugi_ConnectionStateListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.Ugi.ConnectionStateListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The entry gives the native name, a JNI signature taking one Ugi$ConnectionStates object
		// and returning void, the managed handler and its invoker type.
		__md_methods = 
			"n_connectionStateChanged:(Lcom/nordalio/api/Ugi$ConnectionStates;)V:GetConnectionStateChanged_Lcom_nordalio_api_Ugi_ConnectionStates_Handler:UgiInternal.Ugi/IConnectionStateListenerInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("UgiInternal.Ugi+IConnectionStateListenerImplementor, NordaLioApi_android", Ugi_ConnectionStateListenerImplementor.class, __md_methods);
	}


	public Ugi_ConnectionStateListenerImplementor ()
	{
		super ();
		if (getClass () == Ugi_ConnectionStateListenerImplementor.class)
			mono.android.TypeManager.Activate ("UgiInternal.Ugi+IConnectionStateListenerImplementor, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	public void connectionStateChanged (com.nordalio.api.Ugi.ConnectionStates p0)
	{
		n_connectionStateChanged (p0);
	}

	private native void n_connectionStateChanged (com.nordalio.api.Ugi.ConnectionStates p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Only empties the list, so it can be reused, and does nothing if no reference was ever added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
