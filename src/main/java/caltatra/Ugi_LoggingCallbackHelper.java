/*
 * Routes log text from the Java logging callback to a managed handler on the Mono runtime;
 * registration in the static block binds n_log, and log forwards each string as received.
 */
package caltatra;

public class Ugi_LoggingCallbackHelper
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.nordalio.api.Ugi.LoggingCallback
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_log:(Ljava/lang/String;)V:GetLog_Ljava_lang_String_Handler:UgiInternal.Ugi/ILoggingCallbackInvoker, NordaLioApi_android\n" +
			"";
		// Runs once, when the class is first initialized, before any instance can call log.
		mono.android.Runtime.register ("NordaLioApi.Ugi+LoggingCallbackHelper, NordaLioApi_android", Ugi_LoggingCallbackHelper.class, __md_methods);
	}


	public Ugi_LoggingCallbackHelper ()
	{
		super ();
		// Only a direct instance triggers activation of the managed peer; a subclass instance
		// skips it.
		if (getClass () == Ugi_LoggingCallbackHelper.class)
			mono.android.TypeManager.Activate ("NordaLioApi.Ugi+LoggingCallbackHelper, NordaLioApi_android", "", this, new java.lang.Object[] {  });
	}


	public void log (java.lang.String p0)
	{
		n_log (p0);
	}

	private native void n_log (java.lang.String p0);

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
