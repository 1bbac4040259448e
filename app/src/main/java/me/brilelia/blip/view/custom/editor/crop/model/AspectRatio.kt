package me.brilelia.blip.view.custom.editor.crop.model

/**
 * A crop frame's width-to-height ratio as two parts, e.g. 16 and 9; 0 and 0 mean the image's own.
 */
class AspectRatio(val aspectRatioX: Float, val aspectRatioY: Float)
