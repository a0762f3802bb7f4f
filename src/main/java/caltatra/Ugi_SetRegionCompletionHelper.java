/*
 * Carries a boolean completion result from the Java callback to managed code on the Mono runtime
 * via the registered n_exec method.
 */
package caltatra;

public class Ugi_SetRegionCompletionHelper
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.Ugi.SetRegionCompletion
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_exec:(Z)V:GetExec_ZHandler:UgiInternal.Ugi/ISetRegionCompletionInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.Ugi+SetRegionCompletionHelper, NordaLioApi_android", Ugi_SetRegionCompletionHelper.class, __md_methods);
	}


	public Ugi_SetRegionCompletionHelper ()
	{
		super ();
		if (getClass () == Ugi_SetRegionCompletionHelper.class)
			mono.android.TypeManager.Activate ("NordaLioApi.Ugi+SetRegionCompletionHelper, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	public void exec (boolean p0)
	{
		n_exec (p0);
	}

	private native void n_exec (boolean p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// With no reference ever added the list is still null, so the null check makes clearing a
		// no-op rather than a failure.
		if (refList != null)
			refList.clear ();
	}
}
