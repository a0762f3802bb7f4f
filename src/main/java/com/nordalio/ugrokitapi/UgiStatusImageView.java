/*
 * Status image view subclass that routes its color and display-version-info-on-touch getters and
 * setters to native methods registered in the static block. The constructor runs the parent view's
 * two-argument constructor first. Then, for exact instances only, it activates the managed peer
 * with the same Context and AttributeSet. The getters return whatever the native side yields, and
 * refList keeps objects supplied by the managed side reachable.
 */
package com.nordalio.ugrokitapi;

import mono.android.IGCUserPeer;

public class UgiStatusImageView extends com.nordalio.api.UgiStatusImageView implements
		IGCUserPeer {
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = "n_getColor:()I:GetGetColorHandler\n" +
			"n_setColor:(I)V:GetSetColor_IHandler\n" +
			"n_getDisplayVersionInfoOnTouch:()Z:GetGetDisplayVersionInfoOnTouchHandler\n" +
			"n_setDisplayVersionInfoOnTouch:(Z)V:GetSetDisplayVersionInfoOnTouch_ZHandler\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.UgiStatusImageView, NordaLioApi_android", UgiStatusImageView.class, __md_methods);
	}


	public UgiStatusImageView (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		// An instance of a subclass of this view skips activation here because its getClass result
		// differs.
		if (getClass () == UgiStatusImageView.class)
			mono.android.TypeManager.Activate ("NordaLioApi.UgiStatusImageView, NordaLioApi_android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { p0, p1 });
	}


	public int getColor ()
	{
		return n_getColor ();
	}

	private native int n_getColor ();


	public void setColor (int p0)
	{
		n_setColor (p0);
	}

	private native void n_setColor (int p0);


	public boolean getDisplayVersionInfoOnTouch ()
	{
		return n_getDisplayVersionInfoOnTouch ();
	}

	private native boolean n_getDisplayVersionInfoOnTouch ();


	public void setDisplayVersionInfoOnTouch (boolean p0)
	{
		n_setDisplayVersionInfoOnTouch (p0);
	}

	private native void n_setDisplayVersionInfoOnTouch (boolean p0);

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
