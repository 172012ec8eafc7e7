package org.galralix.discovery;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int discovery_ic_play = 0x7f08014d;

    private drawable() {}
  }

  public static final class plurals {
    public static final int discovery_found_courses = 0x7f100003;

    private plurals() {}
  }

  public static final class string {
    public static final int discovery_Discovery = 0x7f120247;

    public static final int discovery_accessibility_play_video = 0x7f120248;

    public static final int discovery_course_details = 0x7f120249;

    public static final int discovery_discovery_new = 0x7f12024a;

    public static final int discovery_enroll_now = 0x7f12024b;

    public static final int discovery_enrolled_successfully = 0x7f12024c;

    public static final int discovery_explore_the_catalog = 0x7f12024d;

    public static final int discovery_lets_find = 0x7f12024e;

    public static final int discovery_no_internet_label = 0x7f12024f;

    public static final int discovery_programs = 0x7f120250;

    public static final int discovery_search_results = 0x7f120251;

    public static final int discovery_start_typing_to_find = 0x7f120252;

    public static final int discovery_view_course = 0x7f120253;

    public static final int discovery_you_are_already_enrolled = 0x7f120254;

    public static final int discovery_you_cant_enroll = 0x7f120255;

    private string() {}
  }
}
