/*
 * Robolectric tests check the generated resource constants and both screens: every R field must
 * resolve to its own package-qualified resource name, the welcome screen must start MainActivity
 * and finish only once two seconds of main-looper time pass, and the main screen must hold a
 * WebView and finish when its exit view is clicked.
 */
package com.lorvenix.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void everyConstantOfRNamesItsOwnResource() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Each nested class of R is one resource type, and its simple name forms the type part of
        // the expected name, for example "com.lorvenix.app:id/textView".
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                assertEquals("com.lorvenix.app:" + type.getSimpleName() + "/" + field.getName(),
                        resources.getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void welcomeScreenHandsOnToMainScreenAfterThePause() {
        WeicomActivity activity = Robolectric.buildActivity(WeicomActivity.class).setup().get();
        assertEquals("Lorvenix", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        // Nothing has started yet because the delayed post waits on the main looper until its
        // clock advances.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Advancing exactly two seconds reaches the 2000 ms delay and runs the posted hand-off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainScreenHoldsItsWebViewAndExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.webview) instanceof WebView);
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.textViewexit).performClick();
        assertTrue(activity.isFinishing());
    }
}
