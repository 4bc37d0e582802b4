/*
 * Contract for presenters; start begins their work.
 */
package com.nordaro.tcfeiren;

public interface BasePresenter {

    void start();
}
