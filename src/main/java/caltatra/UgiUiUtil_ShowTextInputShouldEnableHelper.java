/*
 * Lets managed code on the Mono runtime answer a Java predicate callback: once the static
 * initializer has registered the class, each exec call passes the text to the bound native method
 * and returns the boolean the managed side gives back.
 */
package caltatra;

public class UgiUiUtil_ShowTextInputShouldEnableHelper
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.UgiUiUtil.ShowTextInputShouldEnableForTextCompletion
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_exec:(Ljava/lang/String;)Z:GetExec_Ljava_lang_String_Handler:UgiInternal.UgiUiUtil/IShowTextInputShouldEnableForTextCompletionInvoker, NordaLioApi_android\n" +
			"";
		mono.android.Runtime.register ("NordaLioApi.UgiUiUtil+ShowTextInputShouldEnableHelper, NordaLioApi_android", UgiUiUtil_ShowTextInputShouldEnableHelper.class, __md_methods);
	}


	public UgiUiUtil_ShowTextInputShouldEnableHelper ()
	{
		super ();
		// The exact-class test means an instance of a subclass skips activation under this managed
		// type name.
		if (getClass () == UgiUiUtil_ShowTextInputShouldEnableHelper.class)
			mono.android.TypeManager.Activate ("NordaLioApi.UgiUiUtil+ShowTextInputShouldEnableHelper, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	public boolean exec (java.lang.String p0)
	{
		return n_exec (p0);
	}

	private native boolean n_exec (java.lang.String p0);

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
