/*
 * A Java peer with no registered methods. Constructing it activates a managed wrapper object, and
 * its only Java behaviour is holding references in refList.
 */
package caltatra;


public class UgiUiActivity_JavaObjectWrapper
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// The method list is empty, so registration binds the type but no native methods.
		__md_methods = 
			"";
		mono.android.Runtime.register ("NordaLioApi.UgiUiActivity+JavaObjectWrapper, NordaLioApi_android", UgiUiActivity_JavaObjectWrapper.class, __md_methods);
	}


	public UgiUiActivity_JavaObjectWrapper ()
	{
		super ();
		// Activation is skipped for subclasses.
		if (getClass () == UgiUiActivity_JavaObjectWrapper.class)
			mono.android.TypeManager.Activate ("NordaLioApi.UgiUiActivity+JavaObjectWrapper, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	private java.util.ArrayList refList;
	/**
	 * The list is created lazily.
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
