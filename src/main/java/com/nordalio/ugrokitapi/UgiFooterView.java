/*
 * Footer view subclass whose theme color and button size getters and setters each delegate to a
 * native method; the static block registers those four methods under a managed type name. The
 * two-argument constructor, the one used when a view is inflated with attributes, lets the parent
 * view initialise first. It then activates the managed peer with the same Context and
 * AttributeSet. refList keeps objects added from the managed side reachable.
 */
package com.nordalio.ugrokitapi;

import mono.android.IGCUserPeer;

public class UgiFooterView extends com.nordalio.api.UgiFooterView implements
		IGCUserPeer {
	/** @hide */
	public static final String __md_methods;
	static {
		// These entries carry no invoker type. The signatures ()I, (I)V, ()F and (F)V pair an int
		// getter and setter for the theme color with a float getter and setter for the button
		// size.
		__md_methods = "n_getThemeColor:()I:GetGetThemeColorHandler\n" +
			"n_setThemeColor:(I)V:GetSetThemeColor_IHandler\n" +
			"n_getButtonSize:()F:GetGetButtonSizeHandler\n" +
			"n_setButtonSize:(F)V:GetSetButtonSize_FHandler\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.UgiFooterView, NordaLioApi_android", UgiFooterView.class, __md_methods);
	}


	public UgiFooterView (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		// The activation signature string names the managed types of the two constructor
		// arguments, separated by a colon, in the same order as the argument array.
		if (getClass () == UgiFooterView.class)
			mono.android.TypeManager.Activate ("NordaLioApi.UgiFooterView, NordaLioApi_android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { p0, p1 });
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


	public float getButtonSize ()
	{
		return n_getButtonSize ();
	}

	private native float n_getButtonSize ();


	public void setButtonSize (float p0)
	{
		n_setButtonSize (p0);
	}

	private native void n_setButtonSize (float p0);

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
