/*
 * Passes selection changes from the segmented control's listener interface into managed code. The
 * static block registers the class and maps n_onSelectedIndexChanged to the managed handler. The
 * constructor binds a managed peer for this exact class. onSelectedIndexChanged then forwards the
 * new index through that native method. refList keeps added objects reachable until cleared.
 */
package mono.com.nordalio.api;

public class UgiSegmentedControl_SelectedIndexChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.UgiSegmentedControl.SelectedIndexChangedListener
{
	public static final String __md_methods;
	static {
		// The invoker type name separates the nested type with '/', while the registered
		// implementor name separates it with '+'.
		__md_methods = 
			"n_onSelectedIndexChanged:(I)V:GetOnSelectedIndexChanged_IHandler:UgiInternal.UgiSegmentedControl/ISelectedIndexChangedListenerInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("UgiInternal.UgiSegmentedControl+ISelectedIndexChangedListenerImplementor, NordaLioApi_android", UgiSegmentedControl_SelectedIndexChangedListenerImplementor.class, __md_methods);
	}


	public UgiSegmentedControl_SelectedIndexChangedListenerImplementor ()
	{
		super ();
		if (getClass () == UgiSegmentedControl_SelectedIndexChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("UgiInternal.UgiSegmentedControl+ISelectedIndexChangedListenerImplementor, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onSelectedIndexChanged (int p0)
	{
		// The index is forwarded as received, with no range check against the control's segments.
		n_onSelectedIndexChanged (p0);
	}

	private native void n_onSelectedIndexChanged (int p0);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
