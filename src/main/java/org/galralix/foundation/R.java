package org.galralix.foundation;

public final class R {
  private R() {}

  public static final class string {
    public static final int foundation_error_no_connection = 0x7f1202c8;

    public static final int foundation_error_unknown_error = 0x7f1202c9;

    private string() {}
  }
}
