/*
 * Delivers the result of a password-setting call from Java to managed code on the Mono runtime:
 * the static block registers the type and binds n_exec, the constructor creates the managed peer,
 * and exec passes the GrokkerPasswordReturnValues value through.
 */
package caltatra;

public class Ugi_SetGrokkerPasswordCompletionDelegateHelper
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.Ugi.SetGrokkerPasswordCompletion
{
	public static final String __md_methods;
	static {
		// Each descriptor line ends with a newline and the list closes with an empty string, so
		// further methods would go in as further lines.
		__md_methods = 
			"n_exec:(Lcom/nordalio/api/Ugi$GrokkerPasswordReturnValues;)V:GetExec_Lcom_nordalio_api_Ugi_GrokkerPasswordReturnValues_Handler:UgiInternal.Ugi/ISetGrokkerPasswordCompletionInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.Ugi+SetGrokkerPasswordCompletionDelegateHelper, NordaLioApi_android", Ugi_SetGrokkerPasswordCompletionDelegateHelper.class, __md_methods);
	}


	public Ugi_SetGrokkerPasswordCompletionDelegateHelper ()
	{
		super ();
		if (getClass () == Ugi_SetGrokkerPasswordCompletionDelegateHelper.class)
			mono.android.TypeManager.Activate ("NordaLioApi.Ugi+SetGrokkerPasswordCompletionDelegateHelper, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	public void exec (com.nordalio.api.Ugi.GrokkerPasswordReturnValues p0)
	{
		n_exec (p0);
	}

	private native void n_exec (com.nordalio.api.Ugi.GrokkerPasswordReturnValues p0);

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
