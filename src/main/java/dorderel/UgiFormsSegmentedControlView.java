/*
 * Backs a managed segmented control with an Android RadioGroup. Loading the class registers it
 * with the Mono runtime. The single constructor needs both a Context and an AttributeSet; it
 * builds the group and then binds its managed peer. Objects passed to monodroidAddReference stay
 * held until monodroidClearReferences empties the list.
 */
package dorderel;

public class UgiFormsSegmentedControlView
	extends android.widget.RadioGroup
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = "";
		mono.android.Runtime.register ("NordaLioApiForms.UgiFormsSegmentedControlView, NordaLioApiForms_android", UgiFormsSegmentedControlView.class, __md_methods);
	}


	public UgiFormsSegmentedControlView (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		// Activation runs only for this exact class and only after super has finished setting up
		// the RadioGroup.
		if (getClass () == UgiFormsSegmentedControlView.class)
			mono.android.TypeManager.Activate ("NordaLioApiForms.UgiFormsSegmentedControlView, NordaLioApiForms_android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { p0, p1 });
	}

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
