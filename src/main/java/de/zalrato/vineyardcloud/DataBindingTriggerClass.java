/*
 * Declares an empty public class with no fields, methods or state.
 */
package de.zalrato.vineyardcloud;

public class DataBindingTriggerClass {}
