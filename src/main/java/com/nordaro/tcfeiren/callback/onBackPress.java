/*
 * Declares no methods, so implementing it only adds a type to a class.
 */
package com.nordaro.tcfeiren.callback;

public interface onBackPress {
}
