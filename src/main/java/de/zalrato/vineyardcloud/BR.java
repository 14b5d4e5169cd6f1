/*
 * Maps each bindable property name to a fixed int id from 0 to 10, with _all as 0; the ids are
 * distinct and follow the alphabetical order of the names.
 */
package de.zalrato.vineyardcloud;

public class BR {
  public static final int _all = 0;

  public static final int equipmenttype = 1;

  public static final int hours = 2;

  public static final int managementunit = 3;

  public static final int minutes = 4;

  public static final int order = 5;

  public static final int seconds = 6;

  public static final int site = 7;

  public static final int taskTitle = 8;

  public static final int timelog = 9;

  public static final int vm = 10;
}
