/*
 * Checks that the count text view inside a layout's summary card animates to the value it was
 * given. The view is inflated with the app theme and is never attached to an activity.
 */
package elink.mjp.water.meterreading.CountAnimation;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import elink.mjp.water.meterreading.R;

@RunWith(RobolectricTestRunner.class)
public class CountAnimationTextViewTest {

    @Test
    public void summaryCardCountsUpToTheValueSet() {
        // Inflating outside an activity needs a themed context, or theme attributes in the layout
        // would not resolve.
        ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View card = LayoutInflater.from(themed).inflate(R.layout.a, null, false);
        CountAnimationTextView count = card.findViewById(R.id.percentTextView);

        count.setAnimationDuration(500).animateValue(0, 42);
        // Idling the main looper for one second runs past the 500 ms animation, so the last frame
        // has been drawn and the text holds its final value.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals("42", count.getText().toString());
    }
}
