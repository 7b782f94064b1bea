package com.drasalio.phoicebox.model

import java.io.Serializable

/**
 * A category: one page of items. An id of 0 means not stored yet.
 */
class Type(var id: Int = 0, var name: String = "") : Serializable
