/*
 * Identifies the home or away side, mapping codes 1 and 2 to HOME and AWAY and any other code to
 * NOONE.
 */
package com.cytevia.daviscup.enums;

public enum TeamEnum {
  NOONE(0),
  HOME(1),
  AWAY(2);

  private int code;

  TeamEnum(int code) {
    this.code = code;
  }

  public static TeamEnum fromValue(int code) {
    TeamEnum teamEnum;
    switch (code) {
      case 1:
        teamEnum = TeamEnum.HOME;
        break;
      case 2:
        teamEnum = TeamEnum.AWAY;
        break;
      default:
        teamEnum = NOONE;
    }
    return teamEnum;
  }

  /**
   * Integer.valueOf throws NumberFormatException for null or non-numeric text; "2" yields AWAY.
   */
  public static TeamEnum fromValue(String code) {
    int intCode = Integer.valueOf(code);
    return fromValue(intCode);
  }
}
