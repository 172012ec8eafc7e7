package org.galralix.downloads;

public final class R {
  private R() {}

  public static final class string {
    public static final int downloaded_available_size = 0x7f120276;

    public static final int downloaded_downloaded_size = 0x7f120277;

    public static final int downloads = 0x7f120278;

    public static final int downloads_accessibility_stop_downloading_course = 0x7f120279;

    public static final int downloads_cancel_download = 0x7f12027a;

    public static final int downloads_download_course = 0x7f12027b;

    public static final int downloads_empty_state_description = 0x7f12027c;

    public static final int downloads_empty_state_title = 0x7f12027d;

    public static final int downloads_loading_course_structure = 0x7f12027e;

    public static final int downloads_remove_course_downloads = 0x7f12027f;

    private string() {}
  }
}
