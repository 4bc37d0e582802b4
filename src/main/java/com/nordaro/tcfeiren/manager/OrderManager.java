/*
 * Declares an empty public class with no fields or methods.
 */
package com.nordaro.tcfeiren.manager;

public class OrderManager {
}
