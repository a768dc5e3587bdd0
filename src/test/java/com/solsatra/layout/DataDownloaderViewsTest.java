/*
 * Checks that DataDownloaderButton and DataDownloaderTextView, built from an empty attribute set
 * as layout inflation would build them, both get the typeface whose family Robolectric records as
 * DataDownloader.ttf.
 */
package com.solsatra.layout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataDownloaderViewsTest
{
    @Test
    public void viewsFromLayoutsTakeTheFontTheStringsName()
    {
        Application app = RuntimeEnvironment.getApplication();
        // The attribute set names no font, so the typeface must come from the views' own
        // constructors.
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        assertEquals("DataDownloader.ttf", shadowOf(new DataDownloaderButton(app, attrs).getTypeface()).getFontDescription().getFamilyName());
        assertEquals("DataDownloader.ttf", shadowOf(new DataDownloaderTextView(app, attrs).getTypeface()).getFontDescription().getFamilyName());
    }
}
