/*
 * Title view subclass whose configuration getters and setters each forward to a native method.
 * They cover the theme color, the text color on the theme color, the background choice, the wave
 * animation, the battery indicator, title centring, the title text and the title image. The static
 * block registers all eighteen entries under a managed type name. The constructor runs the parent
 * view's two-argument constructor before activating the managed peer for exact instances of this
 * class. This class keeps no field apart from refList, so the getters here return only what the
 * native side yields.
 */
package com.nordalio.ugrokitapi;

import mono.android.IGCUserPeer;

public class UgiTitleView extends com.nordalio.api.UgiTitleView implements
		IGCUserPeer {
	/** @hide */
	public static final String __md_methods;
	static {
		// Two entries share the name n_setTitleImage and differ only by signature, (I)V and
		// (Landroid/graphics/drawable/Drawable;)V, so each overload binds to its own handler.
		__md_methods = "n_getThemeColor:()I:GetGetThemeColorHandler\n" +
			"n_setThemeColor:(I)V:GetSetThemeColor_IHandler\n" +
			"n_getTextColorOnThemeColor:()I:GetGetTextColorOnThemeColorHandler\n" +
			"n_setTextColorOnThemeColor:(I)V:GetSetTextColorOnThemeColor_IHandler\n" +
			"n_getUseBackgroundBasedOnUiColor:()Z:GetGetUseBackgroundBasedOnUiColorHandler\n" +
			"n_setUseBackgroundBasedOnUiColor:(Z)V:GetSetUseBackgroundBasedOnUiColor_ZHandler\n" +
			"n_getDisplayWaveAnimationWhileScanning:()Z:GetGetDisplayWaveAnimationWhileScanningHandler\n" +
			"n_setDisplayWaveAnimationWhileScanning:(Z)V:GetSetDisplayWaveAnimationWhileScanning_ZHandler\n" +
			"n_getHideBatteryStatusIndicator:()Z:GetGetHideBatteryStatusIndicatorHandler\n" +
			"n_setHideBatteryStatusIndicator:(Z)V:GetSetHideBatteryStatusIndicator_ZHandler\n" +
			"n_getBatteryStatusIndicatorDisplayVersionInfoOnTouch:()Z:GetGetBatteryStatusIndicatorDisplayVersionInfoOnTouchHandler\n" +
			"n_setBatteryStatusIndicatorDisplayVersionInfoOnTouch:(Z)V:GetSetBatteryStatusIndicatorDisplayVersionInfoOnTouch_ZHandler\n" +
			"n_getCenterTitle:()Z:GetGetCenterTitleHandler\n" +
			"n_setCenterTitle:(Z)V:GetSetCenterTitle_ZHandler\n" +
			"n_getTheTitle:()Ljava/lang/String;:GetGetTheTitleHandler\n" +
			"n_setTheTitle:(Ljava/lang/String;)V:GetSetTheTitle_Ljava_lang_String_Handler\n" +
			"n_setTitleImage:(I)V:GetSetTitleImage_IHandler\n" +
			"n_setTitleImage:(Landroid/graphics/drawable/Drawable;)V:GetSetTitleImage_Landroid_graphics_drawable_Drawable_Handler\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.UgiTitleView, NordaLioApi_android", UgiTitleView.class, __md_methods);
	}


	public UgiTitleView (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		// As in the other views, activation is skipped for subclasses, and the Context and
		// AttributeSet are passed in the order named by the signature string.
		if (getClass () == UgiTitleView.class)
			mono.android.TypeManager.Activate ("NordaLioApi.UgiTitleView, NordaLioApi_android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { p0, p1 });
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


	public int getTextColorOnThemeColor ()
	{
		return n_getTextColorOnThemeColor ();
	}

	private native int n_getTextColorOnThemeColor ();


	public void setTextColorOnThemeColor (int p0)
	{
		n_setTextColorOnThemeColor (p0);
	}

	private native void n_setTextColorOnThemeColor (int p0);


	public boolean getUseBackgroundBasedOnUiColor ()
	{
		return n_getUseBackgroundBasedOnUiColor ();
	}

	private native boolean n_getUseBackgroundBasedOnUiColor ();


	public void setUseBackgroundBasedOnUiColor (boolean p0)
	{
		n_setUseBackgroundBasedOnUiColor (p0);
	}

	private native void n_setUseBackgroundBasedOnUiColor (boolean p0);


	public boolean getDisplayWaveAnimationWhileScanning ()
	{
		return n_getDisplayWaveAnimationWhileScanning ();
	}

	private native boolean n_getDisplayWaveAnimationWhileScanning ();


	public void setDisplayWaveAnimationWhileScanning (boolean p0)
	{
		n_setDisplayWaveAnimationWhileScanning (p0);
	}

	private native void n_setDisplayWaveAnimationWhileScanning (boolean p0);


	public boolean getHideBatteryStatusIndicator ()
	{
		return n_getHideBatteryStatusIndicator ();
	}

	private native boolean n_getHideBatteryStatusIndicator ();


	public void setHideBatteryStatusIndicator (boolean p0)
	{
		n_setHideBatteryStatusIndicator (p0);
	}

	private native void n_setHideBatteryStatusIndicator (boolean p0);


	public boolean getBatteryStatusIndicatorDisplayVersionInfoOnTouch ()
	{
		return n_getBatteryStatusIndicatorDisplayVersionInfoOnTouch ();
	}

	private native boolean n_getBatteryStatusIndicatorDisplayVersionInfoOnTouch ();


	public void setBatteryStatusIndicatorDisplayVersionInfoOnTouch (boolean p0)
	{
		n_setBatteryStatusIndicatorDisplayVersionInfoOnTouch (p0);
	}

	private native void n_setBatteryStatusIndicatorDisplayVersionInfoOnTouch (boolean p0);


	public boolean getCenterTitle ()
	{
		return n_getCenterTitle ();
	}

	private native boolean n_getCenterTitle ();


	public void setCenterTitle (boolean p0)
	{
		n_setCenterTitle (p0);
	}

	private native void n_setCenterTitle (boolean p0);


	/**
	 * The title string comes straight from the native side; this code neither checks nor replaces
	 * a null.
	 */
	public java.lang.String getTheTitle ()
	{
		return n_getTheTitle ();
	}

	private native java.lang.String n_getTheTitle ();


	public void setTheTitle (java.lang.String p0)
	{
		n_setTheTitle (p0);
	}

	private native void n_setTheTitle (java.lang.String p0);


	/**
	 * Java picks this overload or the Drawable one at compile time from the argument's static
	 * type, and each calls the native method with the matching signature.
	 */
	public void setTitleImage (int p0)
	{
		n_setTitleImage (p0);
	}

	private native void n_setTitleImage (int p0);


	public void setTitleImage (android.graphics.drawable.Drawable p0)
	{
		n_setTitleImage (p0);
	}

	private native void n_setTitleImage (android.graphics.drawable.Drawable p0);

	private java.util.ArrayList refList;
	/**
	 * Creates the list on first use; repeated adds of the same object keep separate entries.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Drops the strong references but keeps the list; a call before any add does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
