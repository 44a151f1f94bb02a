/*
 * Three player slots, each tagged with a private integer code.
 */
package com.cytevia.daviscup.enums;

public enum PlayerEnum {
  NOONE(0),
  PLAYER(1),
  PARTNER(2);

  private int code;

  PlayerEnum(int code) {
    this.code = code;
  }
}
