package org.galralix.whatsnew;

public final class R {

    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int screen_1 = 2131231517;
        public static final int screen_2 = 2131231518;
        public static final int screen_3 = 2131231519;
    }

    public static final class raw {
        private raw() {}

        public static final int whats_new = 2131820551;
    }

    public static final class string {
        private string() {}

        public static final int whats_new_navigation_done = 2131887221;
        public static final int whats_new_navigation_next = 2131887222;
        public static final int whats_new_navigation_previous = 2131887223;
        public static final int whats_new_title = 2131887224;
    }
}
