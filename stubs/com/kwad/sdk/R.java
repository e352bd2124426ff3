// Plain stand-in for the kwad ad SDK's R: only the layout id that OldR.print_res reads. Its value
// is the old id that src/main/assets/public.xml records for that name.
package com.kwad.sdk;

public final class R {
    public static final class layout {
        public static final int abc_popup_menu_item_layout = 0x7f0c0010;
    }
}
