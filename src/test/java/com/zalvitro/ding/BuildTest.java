/*
 * Checks under Robolectric that compiled resources reach a test: the main layout inflates through
 * its generated binding, its bottom navigation menu holds three items including nav_my, and the
 * app name string reads back from the application.
 */
package com.zalvitro.ding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.zalvitro.ding.databinding.ActivityMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build pipeline: aapt's resources reach Robolectric, and a layout inflates with its binding. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void layoutInflatesWithItsBindingAndStringsReadBack() {
        // The cast fails if the manifest's application class is not ZZApplication.
        ZZApplication app = (ZZApplication) RuntimeEnvironment.getApplication();
        // Inflating through a ContextThemeWrapper applies AppTheme to the inflated views.
        ActivityMainBinding binding = ActivityMainBinding.inflate(LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme)));
        assertNotNull(binding.navView.getMenu().findItem(R.id.nav_my));
        assertEquals(3, binding.navView.getMenu().size());
        assertEquals("Ding铃声", app.getString(R.string.app_name));
    }
}
