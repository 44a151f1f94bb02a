/*
 * Converts the two-letter play status codes found in match data into enum values and renders each
 * value as readable text. fromString and toFullString both fall back instead of failing: unknown
 * or null input gives NOONE, and NOONE gives an empty label.
 */
package com.cytevia.daviscup.enums;

public enum PlayStatusEnum {
  NOONE(""),
  IN_PROGRESS("IP"),
  NOT_PLAYED("NP"),
  PLAYED_AND_ABANDONED("PA"),
  PLAYED_AND_COMPLETED("PC"),
  PLAY_SUSPENDED("PS"),
  PLAYED_AND_UNFINISHED("PU"),
  TO_BE_PLAYED("TP");

  String code;

  PlayStatusEnum(String code) {
    this.code = code;
  }

  public static PlayStatusEnum fromString(String data) {
    PlayStatusEnum playStatus;
    // Null is checked first because a switch on a null String throws NullPointerException.
    if (data == null) {
      playStatus = NOONE;
    } else {
      switch (data) {
        case "IP":
          playStatus = IN_PROGRESS;
          break;
        case "NP":
          playStatus = NOT_PLAYED;
          break;
        case "PA":
          playStatus = PLAYED_AND_ABANDONED;
          break;
        case "PC":
          playStatus = PLAYED_AND_COMPLETED;
          break;
        case "PS":
          playStatus = PLAY_SUSPENDED;
          break;
        case "PU":
          playStatus = PLAYED_AND_UNFINISHED;
          break;
        case "TP":
          playStatus = TO_BE_PLAYED;
          break;
        // Unrecognised codes, including lower-case variants such as "ip", map to NOONE.
        default:
          playStatus = NOONE;
      }
    }
    return playStatus;
  }

  /**
   * String to show status with full text
   */
  public String toFullString() {
    String fullString;
    switch (this) {
      case IN_PROGRESS:
        fullString = "In progress";
        break;
      case NOT_PLAYED:
        fullString = "Not played";
        break;
      case PLAYED_AND_ABANDONED:
        fullString = "Abandoned";
        break;
      case PLAYED_AND_COMPLETED:
        fullString = "Completed";
        break;
      case PLAY_SUSPENDED:
        fullString = "Suspended";
        break;
      case PLAYED_AND_UNFINISHED:
        fullString = "Unfinished";
        break;
      case TO_BE_PLAYED:
        fullString = "To be played";
        break;
      // Only NOONE reaches this branch, since every other value has its own case.
      default:
        fullString = "";
    }
    return fullString;
  }
}
