/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.weldelix;

public class DataBindingTriggerClass {
}
