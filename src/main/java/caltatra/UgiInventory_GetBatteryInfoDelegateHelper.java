/*
 * Completion callback that receives a BatteryInfo object in exec and hands it unchanged to a
 * native method registered in the static block under a managed type name. Construction activates
 * the managed peer only when the object is exactly this class. refList pins objects added through
 * monodroidAddReference until they are cleared.
 */
package caltatra;

public class UgiInventory_GetBatteryInfoDelegateHelper
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.UgiInventory.GetBatteryInfoCompletion
{
	/** @hide */
	public static final String __md_methods;
	static {
		// The JNI signature writes the nested type with a dollar sign, Ugi$BatteryInfo, while the
		// Java parameter writes it as Ugi.BatteryInfo; both name the same class.
		__md_methods = 
			"n_exec:(Lcom/nordalio/api/Ugi$BatteryInfo;)V:GetExec_Lcom_nordalio_api_Ugi_BatteryInfo_Handler:UgiInternal.UgiInventory/IGetBatteryInfoCompletionInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.UgiInventory+GetBatteryInfoDelegateHelper, NordaLioApi_android", UgiInventory_GetBatteryInfoDelegateHelper.class, __md_methods);
	}


	public UgiInventory_GetBatteryInfoDelegateHelper ()
	{
		super ();
		if (getClass () == UgiInventory_GetBatteryInfoDelegateHelper.class)
			mono.android.TypeManager.Activate ("NordaLioApi.UgiInventory+GetBatteryInfoDelegateHelper, NordaLioApi_android", "", this, new java.lang.Object[] {  });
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
