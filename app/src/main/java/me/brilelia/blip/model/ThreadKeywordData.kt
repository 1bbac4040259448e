/*
 * Holds a non-null, mutable list of keyword strings.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class ThreadKeywordData (var keywords: ArrayList<String>)
