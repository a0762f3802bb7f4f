/*
 * Relays connection-state changes from the Java listener interface to a managed handler on the
 * Mono runtime. The static block registers the type together with the n_connectionStateChanged
 * binding, the constructor creates the managed peer, and each callback passes the ConnectionStates
 * value through unchanged.
 */
package caltatra;

public class Ugi_ConnectionStateListenerHelper
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.Ugi.ConnectionStateListener
{
	public static final String __md_methods;
	static {
		// The signature (Lcom/nordalio/api/Ugi$ConnectionStates;)V names the nested
		// ConnectionStates type with a dollar sign, as JNI descriptors do for inner classes.
		__md_methods = 
			"n_connectionStateChanged:(Lcom/nordalio/api/Ugi$ConnectionStates;)V:GetConnectionStateChanged_Lcom_nordalio_api_Ugi_ConnectionStates_Handler:UgiInternal.Ugi/IConnectionStateListenerInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.Ugi+ConnectionStateListenerHelper, NordaLioApi_android", Ugi_ConnectionStateListenerHelper.class, __md_methods);
	}


	public Ugi_ConnectionStateListenerHelper ()
	{
		super ();
		if (getClass () == Ugi_ConnectionStateListenerHelper.class)
			mono.android.TypeManager.Activate ("NordaLioApi.Ugi+ConnectionStateListenerHelper, NordaLioApi_android", "", this, new java.lang.Object[] {  });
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

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
