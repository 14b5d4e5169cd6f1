package de.zalrato.vineyardcloud.boniturservice.model;

/**
 * Effect of an answer on the score. The rating client's Gson picks the implementing class by the
 * JSON field "type", the simple name of that class.
 */
public interface Effect {
  /**
   * The effect as shown next to a choice or as a score.
   */
  String toStringForUI();
}
