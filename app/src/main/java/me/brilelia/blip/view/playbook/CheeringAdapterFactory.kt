/*
 * Builds a fresh CheeringAdapter every time it is invoked as a function.
 */
package me.brilelia.blip.view.playbook

import me.brilelia.blip.adapter.playbook.CheeringAdapter

private object CheeringAdapterFactory : () -> CheeringAdapter {
    override fun invoke() = CheeringAdapter()
}
