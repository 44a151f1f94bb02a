/*
 * Maps menu sections to integer codes and back, where fromCode turns a code into its section.
 */
package com.cytevia.daviscup.enums;

public enum MenuEnum {
  NOONE(-1),
  SCORE(0),
  TEAMS(1),
  NEWS(2),
  GALLERY(3),
  EVENT_INFO(4);

  private int code;

  MenuEnum(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }

  public static MenuEnum fromCode(int code) {
    MenuEnum menu;
    switch (code) {
      case 0:
        menu = SCORE;
        break;
      case 1:
        menu = TEAMS;
        break;
      case 2:
        menu = NEWS;
        break;
      case 3:
        menu = GALLERY;
        break;
      case 4:
        menu = EVENT_INFO;
        break;
      // Any code outside 0 to 4, including NOONE's own -1, yields NOONE.
      default:
        menu = NOONE;
    }
    return menu;
  }
}
