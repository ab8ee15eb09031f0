/*
 * Section list entry holding a String. One constructor marks the entry as a header or not, and the
 * other passes the string as the entry's value.
 */
package com.galbevex.android.main.me.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MeMenuModel extends SectionEntity<String> {

    public MeMenuModel(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MeMenuModel(String header) {
        super(header);
    }

}
