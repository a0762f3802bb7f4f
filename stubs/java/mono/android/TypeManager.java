package mono.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mono runtime's TypeManager (the real runtime is not available here). A Java peer
 * calls Activate from its constructor to create its managed twin; this stand-in only records each
 * activation: the managed type, the constructor signature, the peer and its arguments.
 */
public class TypeManager {
    /** One call of Activate, as it was made. */
    public static class Activation {
        public final String typeName;
        public final String signature;
        public final Object instance;
        public final Object[] arguments;

        Activation(String typeName, String signature, Object instance, Object[] arguments) {
            this.typeName = typeName;
            this.signature = signature;
            this.instance = instance;
            this.arguments = arguments;
        }
    }

    private static final List<Activation> activations = new ArrayList<>();

    public static synchronized void Activate(String typeName, String signature, Object instance, Object[] arguments) {
        activations.add(new Activation(typeName, signature, instance, arguments));
    }

    /** The activation recorded for this peer instance, or null if it made none. */
    public static synchronized Activation getActivation(Object instance) {
        for (Activation activation : activations) {
            if (activation.instance == instance) {
                return activation;
            }
        }
        return null;
    }
}
