/*
 * Relays Ugi.ActiveStatusListener exec callbacks from Java into a managed peer. The static block
 * registers the class with the runtime, the constructor attaches the peer, and exec hands its flag
 * to the native n_exec.
 */
package mono.com.nordalio.api;

public class Ugi_ActiveStatusListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.Ugi.ActiveStatusListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_exec:(Z)V:GetExec_ZHandler:UgiInternal.Ugi/IActiveStatusListenerInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("UgiInternal.Ugi+IActiveStatusListenerImplementor, NordaLioApi_android", Ugi_ActiveStatusListenerImplementor.class, __md_methods);
	}


	public Ugi_ActiveStatusListenerImplementor ()
	{
		super ();
		// Activation runs only for this exact class, so a subclass skips it here.
		if (getClass () == Ugi_ActiveStatusListenerImplementor.class)
			mono.android.TypeManager.Activate ("UgiInternal.Ugi+IActiveStatusListenerImplementor, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	public void exec (boolean p0)
	{
		n_exec (p0);
	}

	private native void n_exec (boolean p0);

	/**
	 * Holds strong references so the Java collector keeps these objects alive until they are
	 * cleared; the list is created on the first add.
	 */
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
