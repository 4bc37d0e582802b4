/*
 * Generic holder for one location value of any type, set and read as-is.
 */
package com.nordaro.tcfeiren.bean;

public class QsLocation<T> {
    private T location;

    public T getLocation() {
        return location;
    }

    public void setLocation(T location) {
        this.location = location;
    }
}
