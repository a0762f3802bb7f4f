/*
 * Relays Ugi.PD67ButtonChangedListener callbacks, three boolean flags per call, from Java into a
 * managed peer. The static block registers the native n_exec with the runtime, the constructor
 * attaches the peer, and exec forwards the flags in order.
 */
package mono.com.nordalio.api;

public class Ugi_PD67ButtonChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.Ugi.PD67ButtonChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The signature (ZZZ)V means three booleans and no return value, matching the parameters
		// of n_exec.
		__md_methods = 
			"n_exec:(ZZZ)V:GetExec_ZZZHandler:UgiInternal.Ugi/IPD67ButtonChangedListenerInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("UgiInternal.Ugi+IPD67ButtonChangedListenerImplementor, NordaLioApi_android", Ugi_PD67ButtonChangedListenerImplementor.class, __md_methods);
	}


	public Ugi_PD67ButtonChangedListenerImplementor ()
	{
		super ();
		if (getClass () == Ugi_PD67ButtonChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("UgiInternal.Ugi+IPD67ButtonChangedListenerImplementor, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	public void exec (boolean p0, boolean p1, boolean p2)
	{
		n_exec (p0, p1, p2);
	}

	private native void n_exec (boolean p0, boolean p1, boolean p2);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so an instance that never receives a reference
		// allocates none.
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
