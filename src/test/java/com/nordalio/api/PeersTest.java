/*
 * Loads every top-level class compiled into three package folders, constructs each one, and checks
 * that the mono runtime has a registered managed type and an activation for it. It then calls the
 * reference methods that every peer has through IGCUserPeer. The expected counts fix how many peer
 * classes each folder holds.
 */
package com.nordalio.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.util.AttributeSet;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
public class PeersTest {

    /** Builds each peer class in the package's folder as the managed side would, and checks its registration. */
    private int constructAll(String packageFolder) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet attributes = Robolectric.buildAttributeSet().build();
        // The folder is resolved through the class loader and opened as a File, so the classes
        // must sit in a directory rather than a jar; a missing folder makes getResource return
        // null and the test fails.
        File folder = new File(getClass().getClassLoader().getResource(packageFolder).toURI());
        int count = 0;
        for (String file : folder.list()) {
            // Skips nested and anonymous classes, whose file names contain $, and any file that is
            // not a class.
            if (!file.endsWith(".class") || file.contains("$")) {
                continue;
            }
            Class<?> peer = Class.forName(packageFolder.replace('/', '.') + "." + file.replace(".class", ""));
            Object instance = null;
            // Uses a no-argument constructor or one whose second parameter is AttributeSet; if a
            // class has both, the one that comes later in getConstructors order wins.
            for (Constructor<?> constructor : peer.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 0) {
                    instance = constructor.newInstance();
                } else if (types.length == 2 && types[1] == AttributeSet.class) {
                    instance = constructor.newInstance(context, attributes);
                }
            }
            // A class with neither kind of constructor leaves instance null, and the failure
            // message names the class.
            assertNotNull(peer.getName(), instance);
            assertNotNull(peer.getName(), mono.android.Runtime.getRegisteredType(peer));
            assertNotNull(peer.getName(), TypeManager.getActivation(instance));
            ((IGCUserPeer) instance).monodroidAddReference(this);
            ((IGCUserPeer) instance).monodroidClearReferences();
            count++;
        }
        return count;
    }

    @Test
    public void everyPeerConstructsAndRegisters() throws Exception {
        assertEquals(28, constructAll("caltatra"));
        assertEquals(12, constructAll("mono/com/nordalio/api"));
        assertEquals(3, constructAll("com/nordalio/ugrokitapi"));
        // A generated peer maps to its managed type name, in the form type name, comma, assembly
        // name.
        assertEquals("NordaLioApi.UgiInventory, NordaLioApi_android", mono.android.Runtime.getRegisteredType(caltatra.UgiInventory.class));
    }
}
