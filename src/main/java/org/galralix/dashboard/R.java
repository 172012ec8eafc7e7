package org.galralix.dashboard;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int dashboard_ic_empty = 0x7f080147;

    private drawable() {}
  }

  public static final class id {
    public static final int header = 0x7f0a0202;

    public static final int view_pager = 0x7f0a03d2;

    private id() {}
  }

  public static final class layout {
    public static final int fragment_learn = 0x7f0d006f;

    private layout() {}
  }

  public static final class plurals {
    public static final int dashboard_past_due_assignment = 0x7f100002;

    private plurals() {}
  }

  public static final class string {
    public static final int dashboard_all_courses = 0x7f12022b;

    public static final int dashboard_all_courses_empty_description = 0x7f12022c;

    public static final int dashboard_all_courses_empty_title = 0x7f12022d;

    public static final int dashboard_assignment_due = 0x7f12022e;

    public static final int dashboard_course_filter_all = 0x7f12022f;

    public static final int dashboard_course_filter_completed = 0x7f120230;

    public static final int dashboard_course_filter_expired = 0x7f120231;

    public static final int dashboard_course_filter_in_progress = 0x7f120232;

    public static final int dashboard_courses = 0x7f120233;

    public static final int dashboard_find_a_course = 0x7f120234;

    public static final int dashboard_learn = 0x7f120235;

    public static final int dashboard_no_status_courses = 0x7f120236;

    public static final int dashboard_programs = 0x7f120237;

    public static final int dashboard_pull_to_refresh = 0x7f120238;

    public static final int dashboard_resume_course = 0x7f120239;

    public static final int dashboard_start_course = 0x7f12023a;

    public static final int dashboard_view_all = 0x7f12023b;

    public static final int dashboard_view_all_with_count = 0x7f12023c;

    public static final int dashboard_you_are_not_enrolled = 0x7f12023d;

    private string() {}
  }
}
