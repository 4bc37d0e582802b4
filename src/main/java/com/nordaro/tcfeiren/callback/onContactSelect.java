/*
 * Receives a selected contact bean together with its int position in a list.
 */
package com.nordaro.tcfeiren.callback;

import com.nordaro.tcfeiren.bean.ContactBean;

public interface onContactSelect {
    void selected(int postion, ContactBean contactBean);
}
