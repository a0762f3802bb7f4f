/*
 * Delivers a battery-information result to managed code on the Mono runtime: the static block
 * registers the class and binds n_exec, the constructor activates the managed peer for direct
 * instances, and exec forwards the BatteryInfo object.
 */
package caltatra;

public class Ugi_GetBatteryInfoDelegateHelper
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.Ugi.GetBatteryInfoCompletion
{
	public static final String __md_methods;
	static {
		// Split by colons, the parts are the native method name, its JNI signature taking one
		// Ugi$BatteryInfo and returning void, the handler name and the managed type that owns it.
		__md_methods = 
			"n_exec:(Lcom/nordalio/api/Ugi$BatteryInfo;)V:GetExec_Lcom_nordalio_api_Ugi_BatteryInfo_Handler:UgiInternal.Ugi/IGetBatteryInfoCompletionInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.Ugi+GetBatteryInfoDelegateHelper, NordaLioApi_android", Ugi_GetBatteryInfoDelegateHelper.class, __md_methods);
	}


	public Ugi_GetBatteryInfoDelegateHelper ()
	{
		super ();
		if (getClass () == Ugi_GetBatteryInfoDelegateHelper.class)
			mono.android.TypeManager.Activate ("NordaLioApi.Ugi+GetBatteryInfoDelegateHelper, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	public void exec (com.nordalio.api.Ugi.BatteryInfo p0)
	{
		n_exec (p0);
	}

	private native void n_exec (com.nordalio.api.Ugi.BatteryInfo p0);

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
