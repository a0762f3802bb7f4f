/*
 * Lets an Android ImageButton serve as the Java side of a managed view type. Loading the class
 * registers it with the Mono runtime. Each constructor builds the widget and then binds the
 * managed peer. The reference list keeps added objects reachable from this peer. No native methods
 * are declared, so the button behaves as a stock ImageButton.
 */
package dorderel;

public class UgiFormsImageButtonView
	extends android.widget.ImageButton
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Registration string for Runtime.register; this class declares no native methods for it to
	 * map.
	 */
	public static final String __md_methods;
	static {
		__md_methods = "";
		mono.android.Runtime.register ("NordaLioApiForms.UgiFormsImageButtonView, NordaLioApiForms_android", UgiFormsImageButtonView.class, __md_methods);
	}


	public UgiFormsImageButtonView (android.content.Context p0)
	{
		super (p0);
		// The exact-type check skips activation while a subclass is being built, so a subclass
		// instance is never bound to this class's managed type here.
		if (getClass () == UgiFormsImageButtonView.class)
			mono.android.TypeManager.Activate ("NordaLioApiForms.UgiFormsImageButtonView, NordaLioApiForms_android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { p0 });
	}


	public UgiFormsImageButtonView (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == UgiFormsImageButtonView.class)
			mono.android.TypeManager.Activate ("NordaLioApiForms.UgiFormsImageButtonView, NordaLioApiForms_android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { p0, p1 });
	}


	public UgiFormsImageButtonView (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == UgiFormsImageButtonView.class)
			mono.android.TypeManager.Activate ("NordaLioApiForms.UgiFormsImageButtonView, NordaLioApiForms_android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { p0, p1, p2 });
	}

	/**
	 * Created on the first monodroidAddReference call; clearing empties it but keeps the list.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// There is no duplicate check, so adding the same object twice keeps two entries until the
		// next clear.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
