/*
 * Carries one read-only Boolean isRun flag; the class holds no other state.
 */
package me.brilelia.blip.eventbus

class BottomNavigationAnimationEventBus(
    val isRun: Boolean
)
