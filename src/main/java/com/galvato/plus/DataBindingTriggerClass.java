/*
 * Declares an empty public class with no fields or methods.
 */
package com.galvato.plus;

public class DataBindingTriggerClass {}
