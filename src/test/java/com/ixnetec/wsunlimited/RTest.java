/*
 * Robolectric tests check that the app's generated resource IDs resolve against the merged
 * manifest and resources. Each test reads the shared application context and its resources, and
 * checks the manifest's label, icon, banner, theme and meta-data, string text, theme flags and ad
 * view attributes.
 */
package com.ixnetec.wsunlimited;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    Context app = RuntimeEnvironment.getApplication();
    Resources res = app.getResources();

    @Test
    public void startsFromManifest() throws Exception {
        var pm = app.getPackageManager();
        // GET_META_DATA is needed for info.metaData to be filled in; without it metaData is null
        // and the last assertion throws.
        var info = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals("wsunlimited", info.loadLabel(pm));
        assertNotNull(app.getDrawable(R.drawable.app_icon));
        assertNotNull(app.getDrawable(R.drawable.app_banner));
        assertArrayEquals(new int[] {R.drawable.app_icon, R.drawable.app_banner, R.style.UnityThemeSelector},
                new int[] {info.icon, info.banner, info.theme});
        // The manifest meta-data must equal the integer resource's resolved value, not its
        // resource ID.
        assertEquals(res.getInteger(R.integer.google_play_services_version), info.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void stringIdsGiveTheirText() {
        assertEquals("wsunlimited", res.getString(R.string.app_name));
        assertTrue(res.getString(R.string.common_google_play_services_unknown_issue).contains("unknown issue"));
        assertEquals("s1", res.getString(R.string.s1));
        assertEquals("s7", res.getString(R.string.s7));
    }

    boolean applies(int style, int attr) {
        // Index 0 is the only requested attribute; the false default makes an unset attribute fail
        // the assertion.
        return res.newTheme().obtainStyledAttributes(style, new int[] {attr}).getBoolean(0, false);
    }

    @Test
    public void themesApply() {
        assertTrue(applies(R.style.UnityThemeSelector, android.R.attr.windowFullscreen));
        assertTrue(applies(R.style.Theme_IAPTheme, android.R.attr.windowIsTranslucent));
    }

    @Test
    public void adAttributesReadThroughAdsAttrs() {
        // The attribute set is built in memory, so no layout file is needed.
        var a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adUnitId, "unit").addAttribute(R.attr.adSize, "BANNER").build(), R.styleable.AdsAttrs);
        assertEquals("unit", a.getString(R.styleable.AdsAttrs_adUnitId));
        assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
        // adSizes was never supplied, so the styled attributes must report no value for it.
        assertFalse(a.hasValue(R.styleable.AdsAttrs_adSizes));
    }
}
