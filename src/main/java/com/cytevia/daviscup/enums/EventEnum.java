/*
 * Lists two events, each tagged with a private integer code.
 */
package com.cytevia.daviscup.enums;

public enum EventEnum {
  DAVIS_CUP(1),
  FED_CUP(2);

  private int code;

  EventEnum(int code) {
    this.code = code;
  }
}
