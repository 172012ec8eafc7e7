package org.galralix.discussion;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int discussion_all_posts = 0x7f08014e;

    public static final int discussion_ic_add_comment = 0x7f08014f;

    public static final int discussion_ic_comment = 0x7f080150;

    public static final int discussion_ic_discussion = 0x7f080151;

    public static final int discussion_ic_empty = 0x7f080152;

    public static final int discussion_ic_filter = 0x7f080153;

    public static final int discussion_ic_like = 0x7f080154;

    public static final int discussion_ic_like_success = 0x7f080155;

    public static final int discussion_ic_report = 0x7f080156;

    public static final int discussion_ic_responses = 0x7f080157;

    public static final int discussion_ic_send = 0x7f080158;

    public static final int discussion_ic_sort = 0x7f080159;

    public static final int discussion_ic_unread_replies = 0x7f08015a;

    public static final int discussion_ic_unread_replies_dot = 0x7f08015b;

    public static final int discussion_star = 0x7f08015c;

    public static final int discussion_star_filled = 0x7f08015d;

    private drawable() {}
  }

  public static final class plurals {
    public static final int discussion_comments = 0x7f100004;

    public static final int discussion_found_threads = 0x7f100005;

    public static final int discussion_missed_posts = 0x7f100006;

    public static final int discussion_responses = 0x7f100007;

    public static final int discussion_responses_capitalized = 0x7f100008;

    public static final int discussion_votes = 0x7f100009;

    private plurals() {}
  }

  public static final class string {
    public static final int discussion_add_comment = 0x7f120256;

    public static final int discussion_add_response = 0x7f120257;

    public static final int discussion_all_posts = 0x7f120258;

    public static final int discussion_anonymous = 0x7f120259;

    public static final int discussion_click_button_create_discussion = 0x7f12025a;

    public static final int discussion_comment_added = 0x7f12025b;

    public static final int discussion_comments_title = 0x7f12025c;

    public static final int discussion_create_post = 0x7f12025d;

    public static final int discussion_create_question = 0x7f12025e;

    public static final int discussion_discussion = 0x7f12025f;

    public static final int discussion_follow = 0x7f120260;

    public static final int discussion_follow_discussion = 0x7f120261;

    public static final int discussion_follow_question = 0x7f120262;

    public static final int discussion_last_post = 0x7f120263;

    public static final int discussion_main_categories = 0x7f120264;

    public static final int discussion_most_activity = 0x7f120265;

    public static final int discussion_most_votes = 0x7f120266;

    public static final int discussion_no_yet = 0x7f120267;

    public static final int discussion_posts_following = 0x7f120268;

    public static final int discussion_question = 0x7f120269;

    public static final int discussion_recent_activity = 0x7f12026a;

    public static final int discussion_report = 0x7f12026b;

    public static final int discussion_search_all_posts = 0x7f12026c;

    public static final int discussion_search_results = 0x7f12026d;

    public static final int discussion_select_post_type = 0x7f12026e;

    public static final int discussion_start_typing_to_find = 0x7f12026f;

    public static final int discussion_title = 0x7f120270;

    public static final int discussion_topic = 0x7f120271;

    public static final int discussion_unanswered = 0x7f120272;

    public static final int discussion_unnamed_subcategory = 0x7f120273;

    public static final int discussion_unread = 0x7f120274;

    public static final int discussion_unreport = 0x7f120275;

    private string() {}
  }
}
