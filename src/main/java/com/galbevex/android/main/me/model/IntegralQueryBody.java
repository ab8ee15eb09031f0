/*
 * Paging query body that adds nothing to PageQuery and serves as its own request type.
 */
package com.galbevex.android.main.me.model;

import com.galbevex.android.common.base.pagination.PageQuery;

public class IntegralQueryBody extends PageQuery {

}
