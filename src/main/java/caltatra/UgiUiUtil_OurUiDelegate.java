/*
 * A UI delegate whose context, theme colours and dialog display all come from managed code. The
 * static block registers four native methods, and each interface method forwards directly, so the
 * library calls back into managed code whenever it needs a context or has a dialog to show.
 */
package caltatra;


public class UgiUiUtil_OurUiDelegate
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.UgiUiUtil.UiDelegate
{
	public static final String __md_methods;
	static {
		// There are four entries, all handled by the same managed delegate invoker type.
		__md_methods = 
			"n_getContext:()Landroid/content/Context;:GetGetContextHandler:UgiInternal.UgiUiUtil/IUiDelegateInvoker, NordaLioApi_android\n" +
			"n_getUiTextColorOnThemeColor:()I:GetGetUiTextColorOnThemeColorHandler:UgiInternal.UgiUiUtil/IUiDelegateInvoker, NordaLioApi_android\n" +
			"n_getUiThemeColor:()I:GetGetUiThemeColorHandler:UgiInternal.UgiUiUtil/IUiDelegateInvoker, NordaLioApi_android\n" +
			"n_showDialog:(Landroid/app/Dialog;)V:GetShowDialog_Landroid_app_Dialog_Handler:UgiInternal.UgiUiUtil/IUiDelegateInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.UgiUiUtil+OurUiDelegate, NordaLioApi_android", UgiUiUtil_OurUiDelegate.class, __md_methods);
	}


	public UgiUiUtil_OurUiDelegate ()
	{
		super ();
		if (getClass () == UgiUiUtil_OurUiDelegate.class)
			mono.android.TypeManager.Activate ("NordaLioApi.UgiUiUtil+OurUiDelegate, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	public android.content.Context getContext ()
	{
		// The returned Context is whatever managed code supplies, and it is not checked for null
		// here.
		return n_getContext ();
	}

	private native android.content.Context n_getContext ();


	public int getUiTextColorOnThemeColor ()
	{
		// Both colour getters return raw ints from managed code.
		return n_getUiTextColorOnThemeColor ();
	}

	private native int n_getUiTextColorOnThemeColor ();


	public int getUiThemeColor ()
	{
		return n_getUiThemeColor ();
	}

	private native int n_getUiThemeColor ();


	public void showDialog (android.app.Dialog p0)
	{
		// The dialog is passed on, and showing it is left to managed code.
		n_showDialog (p0);
	}

	private native void n_showDialog (android.app.Dialog p0);

	private java.util.ArrayList refList;
	/**
	 * The list is created on first use.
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
