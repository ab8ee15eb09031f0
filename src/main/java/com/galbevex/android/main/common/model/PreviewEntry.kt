/*
 * Media entry for previews that carries a title, empty by default.
 */
package com.galbevex.android.main.common.model

import cn.brimetec.chat.kit.mm.MediaEntry

data class PreviewEntry(val title: String = "") : MediaEntry()
