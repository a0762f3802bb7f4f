/*
 * A tag-cell view that extends the library cell. It moves its theme colour, title, detail text and
 * history refresh into managed code. The static block registers seven native methods, and each
 * public accessor is a one-line forward to its n_ counterpart, so state lives on the managed side
 * rather than in Java fields. The constructor takes a Context and attribute set, as a view built
 * from a layout does.
 */
package caltatra;


public class UgiTagCell
	extends com.nordalio.api.UgiTagCell
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// There are seven entries, one per n_ method below. The getters return an int or a String,
		// and the setters take the same type.
		__md_methods = 
			"n_getThemeColor:()I:GetGetThemeColorHandler\n" +
			"n_setThemeColor:(I)V:GetSetThemeColor_IHandler\n" +
			"n_getTitle:()Ljava/lang/String;:GetGetTitleHandler\n" +
			"n_setTitle:(Ljava/lang/String;)V:GetSetTitle_Ljava_lang_String_Handler\n" +
			"n_getDetail:()Ljava/lang/String;:GetGetDetailHandler\n" +
			"n_setDetail:(Ljava/lang/String;)V:GetSetDetail_Ljava_lang_String_Handler\n" +
			"n_updateHistoryView:()V:GetUpdateHistoryViewHandler\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.UgiTagCell, NordaLioApi_android", UgiTagCell.class, __md_methods);
	}


	public UgiTagCell (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		// The argument-type string lists the managed types of both constructor arguments,
		// separated by a colon, in the order of the Object array.
		if (getClass () == UgiTagCell.class)
			mono.android.TypeManager.Activate ("NordaLioApi.UgiTagCell, NordaLioApi_android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { p0, p1 });
	}


	public int getThemeColor ()
	{
		// The colour int is whatever managed code returns, and no range or format is checked here.
		return n_getThemeColor ();
	}

	private native int n_getThemeColor ();


	public void setThemeColor (int p0)
	{
		n_setThemeColor (p0);
	}

	private native void n_setThemeColor (int p0);


	public java.lang.String getTitle ()
	{
		return n_getTitle ();
	}

	private native java.lang.String n_getTitle ();


	public void setTitle (java.lang.String p0)
	{
		n_setTitle (p0);
	}

	private native void n_setTitle (java.lang.String p0);


	public java.lang.String getDetail ()
	{
		return n_getDetail ();
	}

	private native java.lang.String n_getDetail ();


	public void setDetail (java.lang.String p0)
	{
		n_setDetail (p0);
	}

	private native void n_setDetail (java.lang.String p0);


	/**
	 * This triggers the managed history update on the calling thread.
	 */
	public void updateHistoryView ()
	{
		n_updateHistoryView ();
	}

	private native void n_updateHistoryView ();

	private java.util.ArrayList refList;
	/**
	 * The list is created on first use and keeps a strong reference to each added object until it
	 * is cleared.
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
