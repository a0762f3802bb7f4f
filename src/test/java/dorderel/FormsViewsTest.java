/*
 * Checks the managed-peer widget classes: they must work as the Android widgets they extend,
 * accept reference bookkeeping calls, and record their managed type name and constructor
 * activation with mono.android's Runtime and TypeManager.
 */
package dorderel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.RadioButton;

import mono.android.TypeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormsViewsTest {

    @Test
    public void peersWorkAsTheirWidgetsAndRegister() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attributes = Robolectric.buildAttributeSet().build();

        UgiFormsSegmentedControlView group = new UgiFormsSegmentedControlView(activity, attributes);
        UgiFormsSegmentedControlView_SegmentedControlButton first = new UgiFormsSegmentedControlView_SegmentedControlButton(activity);
        // The two-argument constructor with a null attribute set must still give a working
        // RadioButton.
        RadioButton second = new UgiFormsSegmentedControlView_SegmentedControlButton(activity, null);
        // The ids are set by hand so that check(2) can select the second button.
        first.setId(1);
        second.setId(2);
        group.addView(first);
        group.addView(second);
        group.check(2);
        assertEquals(2, group.getCheckedRadioButtonId());

        UgiFormsImageButtonView button = new UgiFormsImageButtonView(activity, attributes, 0);
        // Adding and then clearing a reference is only exercised here; nothing is asserted about
        // it.
        button.monodroidAddReference("kept");
        button.monodroidClearReferences();

        assertEquals("NordaLioApiForms.UgiFormsSegmentedControlView+SegmentedControlButton, NordaLioApiForms_android",
                mono.android.Runtime.getRegisteredType(UgiFormsSegmentedControlView_SegmentedControlButton.class));
        // The activation signature names the constructor's parameter types as managed types joined
        // by ':', Context then IAttributeSet, matching the two-argument constructor used for
        // group.
        assertEquals("Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android",
                TypeManager.getActivation(group).signature);
        assertSame(activity, TypeManager.getActivation(first).arguments[0]);
        assertEquals(3, TypeManager.getActivation(button).arguments.length);
        // An anonymous subclass is expected to record no activation, so only the exact peer
        // classes register one.
        assertNull(TypeManager.getActivation(new UgiFormsImageButtonView(activity) { }));
    }
}
