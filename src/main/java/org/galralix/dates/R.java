package org.galralix.dates;

public final class R {
  private R() {}

  public static final class string {
    public static final int dates_empty_state_description = 0x7f12023e;

    public static final int dates_empty_state_title = 0x7f12023f;

    public static final int dates_shift_due_date = 0x7f120240;

    public static final int dates_shift_due_date_card_description = 0x7f120241;

    public static final int dates_shift_due_date_card_title = 0x7f120242;

    public static final int dates_title = 0x7f120243;

    private string() {}
  }
}
