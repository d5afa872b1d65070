/*
 * Maps each of 24 names to a distinct int from 0 to 23, numbered in the character-code order of
 * the names, so other code can refer to a name by a fixed number.
 */
package com.dranotix.prepurchase;

public class BR {
  /**
   * Zero is the only value not tied to a named entry, and every other constant is 1 or above.
   */
  public static final int _all = 0;

  public static final int artist = 1;

  public static final int attraction = 2;

  public static final int event = 3;

  public static final int eventAttraction = 4;

  public static final int eventDate = 5;

  public static final int featuredAttraction = 6;

  public static final int forYouModel = 7;

  public static final int fragment = 8;

  public static final int imageUrl = 9;

  public static final int justAnnounced = 10;

  public static final int justAnnouncedAdapter = 11;

  public static final int key = 12;

  public static final int lineUpAdapter = 13;

  public static final int listener = 14;

  public static final int liveChatDate = 15;

  /**
   * Comes before model because uppercase 'V' sorts ahead of lowercase 'o'.
   */
  public static final int mViewModel = 16;

  public static final int model = 17;

  public static final int moreToLoveParentAdapter = 18;

  public static final int name = 19;

  public static final int value = 20;

  public static final int weThinkYouLove = 21;

  /**
   * Comes after weThinkYouLove because lowercase 'l' sorts after uppercase 'L'.
   */
  public static final int weThinkYoullLoveAdapter = 22;

  public static final int yourFavoritesAdapter = 23;
}
