/*
 * Bridges a Java callback interface to managed code running on the Mono runtime: the static block
 * registers the class, the constructor attaches a managed peer, and exec hands its text and flag
 * to the native method bound at registration.
 */
package caltatra;

public class UgiUiUtil_ShowTextInputHelper
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.UgiUiUtil.ShowTextInputCompletion
{
	public static final String __md_methods;
	static {
		// Each entry reads name, JNI signature, handler, then managed type; here
		// (Ljava/lang/String;Z)V means a String and a boolean in, nothing returned.
		__md_methods = 
			"n_exec:(Ljava/lang/String;Z)V:GetExec_Ljava_lang_String_ZHandler:UgiInternal.UgiUiUtil/IShowTextInputCompletionInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.UgiUiUtil+ShowTextInputHelper, NordaLioApi_android", UgiUiUtil_ShowTextInputHelper.class, __md_methods);
	}


	public UgiUiUtil_ShowTextInputHelper ()
	{
		super ();
		if (getClass () == UgiUiUtil_ShowTextInputHelper.class)
			mono.android.TypeManager.Activate ("NordaLioApi.UgiUiUtil+ShowTextInputHelper, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	public void exec (java.lang.String p0, boolean p1)
	{
		n_exec (p0, p1);
	}

	private native void n_exec (java.lang.String p0, boolean p1);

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
