package mono.android;

/**
 * Stand-in for the Mono runtime's IGCUserPeer (the real one ships inside the Mono/Xamarin runtime,
 * which is not available here). Every Java peer implements it so that the runtime can keep the
 * managed side's objects reachable.
 */
public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
