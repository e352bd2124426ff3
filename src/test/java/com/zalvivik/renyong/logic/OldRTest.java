/*
 * Checks that OldR maps old resource ids to current R ids after init, returns any other id as
 * given, and ignores later init calls.
 */
package com.zalvivik.renyong.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.ContextWrapper;

import com.zalvivik.renyong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OldRTest {
    @Test
    public void mapsOldIdsFromPublicXmlOnce() {
        // Resets the static once-flag and context so init runs fresh, whatever ran before.
        OldR.init_once = false;
        OldR.mContext = null;
        Context context = RuntimeEnvironment.getApplication();
        int oldLayout = 0x7f0c0001;
        int lostLayout = com.kwad.sdk.R.layout.abc_popup_menu_item_layout;
        assertEquals(oldLayout, OldR.get(oldLayout));

        OldR.init(context);
        assertEquals(R.layout.christmas_loading_screen, OldR.get(oldLayout));
        assertEquals(R.string.banner_pos_id, OldR.get(0x7f100031));
        // The kwad layout's old id and an unknown id both come back unchanged.
        assertEquals(lostLayout, OldR.get(lostLayout));
        assertEquals(0x7f0c0fff, OldR.get(0x7f0c0fff));

        Object map = OldR.old_res;
        // A second init keeps the first context and the same map object.
        OldR.init(new ContextWrapper(context));
        assertSame(context, OldR.mContext);
        assertSame(map, OldR.old_res);
    }
}
