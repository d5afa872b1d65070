/*
 * Gives each of 24 names a fixed int key as a compile-time constant, numbered 0 to 23 with no gaps
 * and in ASCII order of the names, so every key can index an array of 24 slots.
 */
package com.dranotix.discoveryapi;

public class BR {
  /**
   * _all takes 0, the lowest key, ahead of every named one.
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

  public static final int mViewModel = 16;

  public static final int model = 17;

  public static final int moreToLoveParentAdapter = 18;

  public static final int name = 19;

  public static final int value = 20;

  public static final int weThinkYouLove = 21;

  public static final int weThinkYoullLoveAdapter = 22;

  /**
   * 23 is the largest key, so the keys span 24 values.
   */
  public static final int yourFavoritesAdapter = 23;
}
