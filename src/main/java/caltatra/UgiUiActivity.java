/*
 * An activity that extends the library UI activity. It moves rotation policy, disconnect-dialog
 * settings, theme and text colours, the disconnect-cancel callback and back navigation into
 * managed code. The static block registers thirteen native methods, and each public method
 * forwards one-to-one, so settings are stored on the managed side. The public no-argument
 * constructor lets Android create the activity, and that construction activates the managed peer.
 */
package caltatra;


public class UgiUiActivity
	extends com.nordalio.api.UgiUiActivity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// There are thirteen entries, matched one for one with the n_ declarations below. Boolean
		// queries use the Z signature, colours use I, and actions use ()V.
		__md_methods = 
			"n_ugiShouldHandleRotation:()Z:GetUgiShouldHandleRotationHandler\n" +
			"n_ugiAllowRotationOnTablet:()Z:GetUgiAllowRotationOnTabletHandler\n" +
			"n_isDisplayDialogIfDisconnected:()Z:GetIsDisplayDialogIfDisconnectedHandler\n" +
			"n_setDisplayDialogIfDisconnected:(Z)V:GetSetDisplayDialogIfDisconnected_ZHandler\n" +
			"n_isDisplayDialogIfDisconnectedEvenIfNotRunningInventory:()Z:GetIsDisplayDialogIfDisconnectedEvenIfNotRunningInventoryHandler\n" +
			"n_setDisplayDialogIfDisconnectedEvenIfNotRunningInventory:(Z)V:GetSetDisplayDialogIfDisconnectedEvenIfNotRunningInventory_ZHandler\n" +
			"n_disconnectedDialogCancelled:()V:GetDisconnectedDialogCancelledHandler\n" +
			"n_getThemeColor:()I:GetGetThemeColorHandler\n" +
			"n_setThemeColor:(I)V:GetSetThemeColor_IHandler\n" +
			"n_getTextColorOnThemeColor:()I:GetGetTextColorOnThemeColorHandler\n" +
			"n_setTextColorOnThemeColor:(I)V:GetSetTextColorOnThemeColor_IHandler\n" +
			"n_goBack:()V:GetGoBackHandler\n" +
			"n_backButtonPressed:()V:GetBackButtonPressedHandler\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.UgiUiActivity, NordaLioApi_android", UgiUiActivity.class, __md_methods);
	}


	public UgiUiActivity ()
	{
		super ();
		// Activation happens only for this exact class, so a subclass of this activity is not
		// activated here.
		if (getClass () == UgiUiActivity.class)
			mono.android.TypeManager.Activate ("NordaLioApi.UgiUiActivity, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	public boolean ugiShouldHandleRotation ()
	{
		// The rotation answer comes entirely from managed code.
		return n_ugiShouldHandleRotation ();
	}

	private native boolean n_ugiShouldHandleRotation ();


	public boolean ugiAllowRotationOnTablet ()
	{
		return n_ugiAllowRotationOnTablet ();
	}

	private native boolean n_ugiAllowRotationOnTablet ();


	public boolean isDisplayDialogIfDisconnected ()
	{
		// This query and its setter pair with the two EvenIfNotRunningInventory methods, and each
		// value is read and stored through separate native calls.
		return n_isDisplayDialogIfDisconnected ();
	}

	private native boolean n_isDisplayDialogIfDisconnected ();


	public void setDisplayDialogIfDisconnected (boolean p0)
	{
		n_setDisplayDialogIfDisconnected (p0);
	}

	private native void n_setDisplayDialogIfDisconnected (boolean p0);


	public boolean isDisplayDialogIfDisconnectedEvenIfNotRunningInventory ()
	{
		return n_isDisplayDialogIfDisconnectedEvenIfNotRunningInventory ();
	}

	private native boolean n_isDisplayDialogIfDisconnectedEvenIfNotRunningInventory ();


	public void setDisplayDialogIfDisconnectedEvenIfNotRunningInventory (boolean p0)
	{
		n_setDisplayDialogIfDisconnectedEvenIfNotRunningInventory (p0);
	}

	private native void n_setDisplayDialogIfDisconnectedEvenIfNotRunningInventory (boolean p0);


	public void disconnectedDialogCancelled ()
	{
		// This is a callback into managed code with no arguments and no return value.
		n_disconnectedDialogCancelled ();
	}

	private native void n_disconnectedDialogCancelled ();


	public int getThemeColor ()
	{
		// The two colour pairs, theme and text-on-theme, are independent, and setting one does not
		// change the other here.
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


	public void goBack ()
	{
		// goBack and backButtonPressed are registered separately, so each reaches its own managed
		// handler.
		n_goBack ();
	}

	private native void n_goBack ();


	public void backButtonPressed ()
	{
		n_backButtonPressed ();
	}

	private native void n_backButtonPressed ();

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
