/*
 * Holds one mutable enabled flag that can be passed between Android components as a Parcelable.
 */
package me.brilelia.blip.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor property isEnabled.
 */
@Parcelize
data class PreferencesReq(var isEnabled: Boolean) : Parcelable
