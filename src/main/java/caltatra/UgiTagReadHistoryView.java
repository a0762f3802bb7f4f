/*
 * A read-history view that extends the library view. Its theme colour getter and setter are
 * forwarded to managed code registered in the static block. Construction with a Context and
 * attribute set also activates the managed peer, and refList keeps objects reachable on request.
 */
package caltatra;


public class UgiTagReadHistoryView
	extends com.nordalio.api.UgiTagReadHistoryView
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Only the two theme colour methods are registered, so every other inherited behaviour
		// stays in Java.
		__md_methods = 
			"n_getThemeColor:()I:GetGetThemeColorHandler\n" +
			"n_setThemeColor:(I)V:GetSetThemeColor_IHandler\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.UgiTagReadHistoryView, NordaLioApi_android", UgiTagReadHistoryView.class, __md_methods);
	}


	public UgiTagReadHistoryView (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		// Both constructor arguments are handed to the managed constructor with matching type
		// names.
		if (getClass () == UgiTagReadHistoryView.class)
			mono.android.TypeManager.Activate ("NordaLioApi.UgiTagReadHistoryView, NordaLioApi_android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { p0, p1 });
	}


	public int getThemeColor ()
	{
		return n_getThemeColor ();
	}

	private native int n_getThemeColor ();


	public void setThemeColor (int p0)
	{
		n_setThemeColor (p0);
	}

	private native void n_setThemeColor (int p0);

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
