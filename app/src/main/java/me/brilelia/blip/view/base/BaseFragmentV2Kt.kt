package me.brilelia.blip.view.base
