/*
 * Forwards a Java barcode-scan completion to managed code on the Mono runtime: registration in the
 * static block binds n_exec, and exec passes the received byte array reference straight through to
 * it.
 */
package caltatra;

public class Ugi_BarcodeScanCompletionDelegateHelper
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.Ugi.BarcodeScanCompletion
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_exec:([B)V:GetExec_arrayBHandler:UgiInternal.Ugi/IBarcodeScanCompletionInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.Ugi+BarcodeScanCompletionDelegateHelper, NordaLioApi_android", Ugi_BarcodeScanCompletionDelegateHelper.class, __md_methods);
	}


	public Ugi_BarcodeScanCompletionDelegateHelper ()
	{
		super ();
		if (getClass () == Ugi_BarcodeScanCompletionDelegateHelper.class)
			mono.android.TypeManager.Activate ("NordaLioApi.Ugi+BarcodeScanCompletionDelegateHelper, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	public void exec (byte[] p0)
	{
		n_exec (p0);
	}

	private native void n_exec (byte[] p0);

	private java.util.ArrayList refList;
	/**
	 * Holds references handed over by the runtime so the Java garbage collector keeps those
	 * objects reachable; the list is created on first use.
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
