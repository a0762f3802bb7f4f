/*
 * Builds UGI widgets inside a Robolectric activity from a context and an attribute set, the way a
 * layout would, then drives them through their setters. Each test finds the inner child views by
 * id and checks that text, gravity, visibility, colours, sizes and selection events reached them.
 * The views cover a title bar with a status icon, a footer, a segmented control and a tag cell.
 */
package com.nordalio.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The UGI views as a layout file would make them: from the context and the XML attributes. */
@RunWith(RobolectricTestRunner.class)
public class UgiViewsTest {
    /**
     * JUnit creates a new instance of the class for each test method, so every test gets its own
     * freshly set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void titleViewShowsTitleImageAndStatus() {
        // An empty attribute set gives the view no XML attributes, so only the setters called
        // below shape it.
        UgiTitleView title = new UgiTitleView(activity, Robolectric.buildAttributeSet().build());
        title.setTheTitle("Inventory");
        title.setCenterTitle(true);
        TextView text = (TextView) title.findViewById(R.id.ugi_title_bar_title);
        assertEquals("Inventory", text.getText().toString());
        // Centring is expected to show as Gravity.CENTER on the inner title TextView, not on the
        // title view itself.
        assertEquals(Gravity.CENTER, text.getGravity());

        // Giving any image resource is expected to make the title image view visible.
        title.setTitleImage(R.drawable.ugi_pd67);
        assertEquals(View.VISIBLE, title.findViewById(R.id.ugi_title_bar_title_image).getVisibility());

        UgiStatusImageView status = (UgiStatusImageView) title.findViewById(R.id.ugi_title_bar_status_view);
        title.setHideBatteryStatusIndicator(true);
        // Hiding the battery indicator must make the status view GONE, so it also takes no layout
        // space, rather than INVISIBLE.
        assertEquals(View.GONE, status.getVisibility());
        title.setBatteryStatusIndicatorDisplayVersionInfoOnTouch(true);
        assertTrue(status.getDisplayVersionInfoOnTouch());

        // on a plain background the title takes the theme colour and the icon its own images
        title.setUseBackgroundBasedOnUiColor(false);
        // With the UI-colour background turned off first, the checks below expect the title text
        // in the theme colour, a white background, and a status view left without a colour of its
        // own (NULL_COLOR).
        title.setThemeColor(Color.BLUE);
        assertEquals(Color.BLUE, text.getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) title.getBackground()).getColor());
        assertEquals(UgiUiUtil.NULL_COLOR, status.getColor());
    }

    @Test
    public void footerColorsAndSizesItsButtons() {
        UgiFooterView footer = new UgiFooterView(activity, Robolectric.buildAttributeSet().build());
        footer.setButtonSize(20);
        footer.setThemeColor(Color.GREEN);
        Button right = (Button) footer.findViewById(R.id.ugi_footer_right_button);
        // The button size is taken in sp, so the expected text size is 20 sp converted to pixels
        // with the activity's display metrics, compared within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, activity.getResources().getDisplayMetrics()),
                right.getTextSize(), 0.01);
        assertEquals(Color.GREEN, right.getCurrentTextColor());
    }

    @Test
    public void segmentedControlTakesItsAttributesAndReportsSelection() {
        // "All, Found,Lost" has a space after the first comma, yet child 1 must read "Found", so
        // segment names are expected to be trimmed; initialSelection "1" picks that same segment.
        UgiSegmentedControl control = new UgiSegmentedControl(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.segments, "All, Found,Lost")
                .addAttribute(R.attr.initialSelection, "1")
                .addAttribute(R.attr.themeColor, "#ff0000")
                .addAttribute(R.attr.textColorOnThemeColor, "#ffffff")
                .addAttribute(R.attr.textColorOnBackground, "#000000").build());
        assertEquals(3, control.getChildCount());
        assertEquals("Found", ((TextView) control.getChildAt(1)).getText().toString());
        assertEquals(1, control.getSelectedIndex());
        // The selected segment is expected to be filled with the theme colour (#ff0000, which
        // equals Color.RED) and to use textColorOnThemeColor, while the others use
        // textColorOnBackground (black).
        assertEquals(Color.RED, ((ColorDrawable) control.getChildAt(1).getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) control.getChildAt(1)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) control.getChildAt(2)).getCurrentTextColor());

        final List<Integer> changes = new ArrayList<>();
        control.setSelectedIndexChangedListener(changes::add);
        control.getChildAt(2).performClick();
        // A second click on the segment that is already selected must not report again, so the
        // listener sees exactly one change, to index 2.
        control.getChildAt(2).performClick();
        assertEquals(List.of(2), changes);
        // Colours follow the selection: segment 2 now gets the fill, and segment 1 goes back to
        // the background text colour.
        assertEquals(Color.RED, ((ColorDrawable) control.getChildAt(2).getBackground()).getColor());
        assertEquals(Color.BLACK, ((TextView) control.getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void tagCellShowsTextAndTheTagsHistory() {
        UgiTagCell cell = new UgiTagCell(activity, Robolectric.buildAttributeSet().build());
        cell.setTitle("3074257BF7194E4000001A85");
        cell.setDetail("urn:epc:tag:sgtin-96:3.0614141.812345.6789");
        cell.setThemeColor(Color.MAGENTA);
        assertEquals("3074257BF7194E4000001A85",
                ((TextView) cell.findViewById(R.id.ugi_tag_list_item_title)).getText().toString());
        // This compares against the cell's own getter rather than the string that was set, so it
        // only checks that the shown detail and getDetail agree.
        assertEquals(cell.getDetail(), ((TextView) cell.findViewById(R.id.ugi_tag_list_item_detail)).getText().toString());
        UgiTagReadHistoryView history = (UgiTagReadHistoryView) cell.findViewById(R.id.ugi_tag_list_item_history);
        // The theme colour given to the cell is expected to reach its read-history view.
        assertEquals(Color.MAGENTA, history.getThemeColor());
    }
}
