package me.brilelia.blip.dialog

/** Told by AlarmBottomSheetFragment when it closes after its alarm step is done. */
interface AlarmBottomSheetFinishListener {
    fun alarmBottomSheetFinish()
}
