/*
 * Backs a managed nested button type with an Android RadioButton. The static block registers the
 * class with the Mono runtime when the class loads, which is before any constructor can run. Each
 * of the three constructors lets RadioButton build itself from the given Context, attributes and
 * default style, then binds the managed peer. Objects added through monodroidAddReference stay
 * held in a list until monodroidClearReferences empties it.
 */
package dorderel;

public class UgiFormsSegmentedControlView_SegmentedControlButton
	extends android.widget.RadioButton
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = "";
		// The managed name joins the outer and nested type with '+', while the Java class name
		// joins them with an underscore.
		mono.android.Runtime.register ("NordaLioApiForms.UgiFormsSegmentedControlView+SegmentedControlButton, NordaLioApiForms_android", UgiFormsSegmentedControlView_SegmentedControlButton.class, __md_methods);
	}


	public UgiFormsSegmentedControlView_SegmentedControlButton (android.content.Context p0)
	{
		super (p0);
		if (getClass () == UgiFormsSegmentedControlView_SegmentedControlButton.class)
			mono.android.TypeManager.Activate ("NordaLioApiForms.UgiFormsSegmentedControlView+SegmentedControlButton, NordaLioApiForms_android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { p0 });
	}


	public UgiFormsSegmentedControlView_SegmentedControlButton (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == UgiFormsSegmentedControlView_SegmentedControlButton.class)
			mono.android.TypeManager.Activate ("NordaLioApiForms.UgiFormsSegmentedControlView+SegmentedControlButton, NordaLioApiForms_android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { p0, p1 });
	}


	public UgiFormsSegmentedControlView_SegmentedControlButton (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		// The signature string lists the three parameter types in the same order as the Object
		// array, so the managed constructor taking context, attributes and an int default style is
		// the one chosen.
		if (getClass () == UgiFormsSegmentedControlView_SegmentedControlButton.class)
			mono.android.TypeManager.Activate ("NordaLioApiForms.UgiFormsSegmentedControlView+SegmentedControlButton, NordaLioApiForms_android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { p0, p1, p2 });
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
		// This does nothing if no reference was ever added, since the list is only created on the
		// first add.
		if (refList != null)
			refList.clear ();
	}
}
