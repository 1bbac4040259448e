/*
 * Maps small integer ids to display resources: skin and template names with a full color and image
 * set, sticker lists per pack, and per-source icons, colors and localized names, plus a Drawable
 * scaling helper and fixed default-drawable ids. Data moves one way: an id goes through a name
 * lookup (getSkinName, setCommonSourceName), then a when over that name or id writes fields of a
 * model object, and the view helpers read that object right after it is built. No state survives
 * between calls, since each call fills or builds its own object, and colors and pixel sizes come
 * from the Context passed in on that call. getCommonSourceData is the one path every source helper
 * takes, so its id table decides what each of those views shows.
 */
package me.brilelia.blip.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import me.brilelia.blip.R
import me.brilelia.blip.model.CommonSourceData
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.model.ImageSticker

/**
 * Wraps drawable in a one-layer LayerDrawable and sets that layer's size to the intrinsic size
 * times scale, truncated toward zero. Examples: 48 × 1.5 = 72, and 25 × 1.5 = 37.5 becomes 37.
 * setLayerSize needs API 23 or later.
 */
fun Drawable.getResizedDrawable(
    scale: Float,
): LayerDrawable {
    val drawable = this
    // The array has exactly one slot, and index 0 is filled on the next line, so the index 0 given
    // to setLayerSize below always names this drawable.
    val layers = arrayOfNulls<Drawable>(1)
    layers[0] = drawable
    // LayerDrawable gets its layers at construction, and the size of layer 0 is changed only
    // afterwards, through its index.
    val layerList = LayerDrawable(layers)
    // A drawable with no intrinsic size reports -1 for width or height, so the product comes out
    // as a negative number here.
    layerList.setLayerSize(0, (drawable.intrinsicWidth * scale).toInt(), (drawable.intrinsicHeight * scale).toInt())

    // Callers must use this returned wrapper, because setLayerSize changed only the layer's size
    // inside the wrapper, not the receiver's own intrinsic size, so drawing the receiver directly
    // ignores the scale.
    return layerList
}

/**
 * Fills the caller's object in place and returns that same instance. templateId and its name are
 * stored, but they do not change any skin value below.
 */
fun getFanLogSkinSourceData(
    context: Context,
    fanLogSkinSourceData: FanLogSkinSourceData,
    skinId: Int,
    templateId: Int,
): FanLogSkinSourceData {
    // skinId is stored as given, even when it maps to "default". For example, skinId 42 stores 42
    // with skin "default" and takes the else branch.
    fanLogSkinSourceData.skinId = skinId
    // The when below switches on this field, not on skinId, so this assignment has to come first.
    // Otherwise the branch would be chosen from whatever skin the object held before this call.
    // For example, skinId 3 stores "picnic" here, and then the "picnic" branch runs.
    fanLogSkinSourceData.skin = getSkinName(skinId)

    // Stored without checking, like skinId: templateId 3 stores 3 with template "fourDivide", and
    // templateId 9 stores 9 with template "default".
    fanLogSkinSourceData.templateId = templateId
    // Nothing below reads template, so the branch that runs depends only on skin.
    fanLogSkinSourceData.template = getTemplateName(templateId)

    // skin comes from getSkinName, so these labels must match its spellings exactly. An id outside
    // 1..8, or a spelling mismatch, falls through to the else skin without any error. Every branch
    // assigns the same set of fields, which matters because the caller's object is filled in
    // place. A field set in only some branches would keep the previous skin's value after a
    // switch, so any new field has to be added to all nine branches.
    when (fanLogSkinSourceData.skin) {
        "winter" -> {
            // The separator color is written with the same value in every branch, so it is the one
            // field that never varies by skin.
            fanLogSkinSourceData.separatorColor = "#dad7d6"
            // The three skins that have a top image (winter, rabbit, picnic) use a 147 dp control
            // area, and the rest use 97 dp. toInt drops the fractional pixel rather than rounding
            // it.
            fanLogSkinSourceData.controlHeight = dp2px(147F, context).toInt()
            // controlImage and controlBackgroundImage hold R.drawable ids as Int values, not
            // loaded drawables. The three image skins set both, with the gradient drawable as the
            // background.
            fanLogSkinSourceData.controlImage = R.drawable.skin_top_winter_01
            fanLogSkinSourceData.controlBackgroundImage = R.drawable.skin_top_winter_gr
            // controlBackgroundColor equals backgroundColor in all nine branches, so a new skin
            // that sets one should give the other the same string to keep that pairing.
            fanLogSkinSourceData.controlBackgroundColor = "#bed1ef"
            fanLogSkinSourceData.controlColor = "#385687"
            // The three image skins use white control labels and a white style button. The other
            // six branches use #28211e labels and a black style button.
            fanLogSkinSourceData.controlLabelColor = "#ffffff"
            // Eight-digit colors put alpha first, as #AARRGGBB in Android's order. Here alpha 0x80
            // = 128/255, about 50% opaque white.
            fanLogSkinSourceData.controlArrowButtonColor = "#80ffffff"
            fanLogSkinSourceData.controlStyleButtonColor = "#ffffff"

            fanLogSkinSourceData.backgroundColor = "#bed1ef"
            // weekdayLabelColor is #000000 in all nine branches.
            fanLogSkinSourceData.weekdayLabelColor = "#000000"
            // dayLabelColor is white for winter, rabbit and picnic and #515a6c for the other six,
            // while dayLabelColor2 is #515a6c in all nine.
            fanLogSkinSourceData.dayLabelColor = "#ffffff"
            fanLogSkinSourceData.dayLabelColor2 = "#515a6c"
            // dayBackgroundColor repeats controlColor in eight branches. Only the else branch
            // differs, with a translucent controlColor and an opaque #e1e3ec day background.
            fanLogSkinSourceData.dayBackgroundColor = "#385687"
            fanLogSkinSourceData.todayLabelColor = "#ffffff"
            // todayLabelColor2 is #ff324b in all nine branches. todayLabelColor is white except in
            // picnic and the else branch, where it equals todayLabelColor2.
            fanLogSkinSourceData.todayLabelColor2 = "#ff324b"
            fanLogSkinSourceData.todayBackgroundColor = "#1f3d6f"
            // Alpha 00 makes the today border fully transparent, and every skin uses this same
            // value.
            fanLogSkinSourceData.todayBorderColor = "#00000000"

            // bottomImage is an R.drawable id like controlImage, and 0 means none, as explained in
            // the purple branch.
            fanLogSkinSourceData.bottomImage = R.drawable.skin_bottom_winte_01

            // Each branch returns from inside the when, and the else branch catches every other
            // name, so the function always ends at one of these nine returns and the when needs no
            // value of its own.
            return fanLogSkinSourceData
        }
        "rabbit" -> {
            fanLogSkinSourceData.separatorColor = "#dad7d6"
            // controlHeight is in pixels and is computed from the context passed in on this call,
            // so an object that is filled once and kept holds the height worked out for that
            // context.
            fanLogSkinSourceData.controlHeight = dp2px(147F, context).toInt()
            fanLogSkinSourceData.controlImage = R.drawable.skin_top_2023
            fanLogSkinSourceData.controlBackgroundImage = R.drawable.skin_top_2023_gr
            fanLogSkinSourceData.controlBackgroundColor = "#F4B3A3"
            fanLogSkinSourceData.controlColor = "#f66d54"
            fanLogSkinSourceData.controlLabelColor = "#ffffff"
            fanLogSkinSourceData.controlArrowButtonColor = "#80ffffff"
            fanLogSkinSourceData.controlStyleButtonColor = "#ffffff"

            fanLogSkinSourceData.backgroundColor = "#F4B3A3"
            fanLogSkinSourceData.weekdayLabelColor = "#000000"
            fanLogSkinSourceData.dayLabelColor = "#ffffff"
            fanLogSkinSourceData.dayLabelColor2 = "#515a6c"
            fanLogSkinSourceData.dayBackgroundColor = "#f66d54"
            fanLogSkinSourceData.todayLabelColor = "#ffffff"
            fanLogSkinSourceData.todayLabelColor2 = "#ff324b"
            fanLogSkinSourceData.todayBackgroundColor = "#f94f30"
            fanLogSkinSourceData.todayBorderColor = "#00000000"

            fanLogSkinSourceData.bottomImage = R.drawable.skin_bottom_2023

            return fanLogSkinSourceData
        }
        "picnic" -> {
            fanLogSkinSourceData.separatorColor = "#dad7d6"
            // picnic is the last of the three 147 dp skins. From purple on, every branch uses 97
            // dp.
            fanLogSkinSourceData.controlHeight = dp2px(147F, context).toInt()
            fanLogSkinSourceData.controlImage = R.drawable.skin_top_picnic
            fanLogSkinSourceData.controlBackgroundImage = R.drawable.skin_top_picnic_gr
            fanLogSkinSourceData.controlBackgroundColor = "#acf1e9"
            fanLogSkinSourceData.controlColor = "#77db9f"
            fanLogSkinSourceData.controlLabelColor = "#ffffff"
            fanLogSkinSourceData.controlArrowButtonColor = "#80ffffff"
            fanLogSkinSourceData.controlStyleButtonColor = "#ffffff"

            fanLogSkinSourceData.backgroundColor = "#acf1e9"
            fanLogSkinSourceData.weekdayLabelColor = "#000000"
            fanLogSkinSourceData.dayLabelColor = "#ffffff"
            fanLogSkinSourceData.dayLabelColor2 = "#515a6c"
            fanLogSkinSourceData.dayBackgroundColor = "#77db9f"
            fanLogSkinSourceData.todayLabelColor = "#ff324b"
            fanLogSkinSourceData.todayLabelColor2 = "#ff324b"
            fanLogSkinSourceData.todayBackgroundColor = "#ffe398"
            fanLogSkinSourceData.todayBorderColor = "#00000000"

            fanLogSkinSourceData.bottomImage = R.drawable.skin_bottom_picnic

            return fanLogSkinSourceData
        }
        "purple" -> {
            fanLogSkinSourceData.separatorColor = "#dad7d6"
            // 97 dp is 50 dp less than the image skins' 147 dp, and purple, pink, yellow, blue,
            // mint and the else branch all use it.
            fanLogSkinSourceData.controlHeight = dp2px(97F, context).toInt()
            // 0 stands for no drawable, since Android never assigns 0 as a resource id. purple,
            // pink, yellow, blue, mint and the default skin therefore have no top image and no
            // bottom image.
            fanLogSkinSourceData.controlImage = 0
            // purple keeps a gradient background drawable even though controlImage is 0, so only
            // the top image is absent, not the control background image.
            fanLogSkinSourceData.controlBackgroundImage = R.drawable.skin_top_purple_gr
            fanLogSkinSourceData.controlBackgroundColor = "#efe8ff"
            fanLogSkinSourceData.controlColor = "#d2c2ff"
            fanLogSkinSourceData.controlLabelColor = "#28211e"
            // Without a top image, the arrow button color is an opaque six-digit #7f7f7f rather
            // than the 50% white of the image skins. The five colored skins and the else branch
            // all use this value.
            fanLogSkinSourceData.controlArrowButtonColor = "#7f7f7f"
            fanLogSkinSourceData.controlStyleButtonColor = "#000000"

            fanLogSkinSourceData.backgroundColor = "#efe8ff"
            fanLogSkinSourceData.weekdayLabelColor = "#000000"
            fanLogSkinSourceData.dayLabelColor = "#515a6c"
            fanLogSkinSourceData.dayLabelColor2 = "#515a6c"
            fanLogSkinSourceData.dayBackgroundColor = "#d2c2ff"
            fanLogSkinSourceData.todayLabelColor = "#ffffff"
            fanLogSkinSourceData.todayLabelColor2 = "#ff324b"
            fanLogSkinSourceData.todayBackgroundColor = "#9570ff"
            fanLogSkinSourceData.todayBorderColor = "#00000000"

            fanLogSkinSourceData.bottomImage = 0

            return fanLogSkinSourceData
        }
        "pink" -> {
            fanLogSkinSourceData.separatorColor = "#dad7d6"
            fanLogSkinSourceData.controlHeight = dp2px(97F, context).toInt()
            fanLogSkinSourceData.controlImage = 0
            // purple, pink, yellow, blue and mint share every label and button color. They differ
            // only in the gradient drawable, the background color, the control/day color and the
            // today background color, so a new colored skin can copy one of these branches and
            // change those four.
            fanLogSkinSourceData.controlBackgroundImage = R.drawable.skin_top_pink_gr
            fanLogSkinSourceData.controlBackgroundColor = "#ffedf0"
            fanLogSkinSourceData.controlColor = "#ffc7cc"
            fanLogSkinSourceData.controlLabelColor = "#28211e"
            fanLogSkinSourceData.controlArrowButtonColor = "#7f7f7f"
            fanLogSkinSourceData.controlStyleButtonColor = "#000000"

            fanLogSkinSourceData.backgroundColor = "#ffedf0"
            fanLogSkinSourceData.weekdayLabelColor = "#000000"
            fanLogSkinSourceData.dayLabelColor = "#515a6c"
            fanLogSkinSourceData.dayLabelColor2 = "#515a6c"
            fanLogSkinSourceData.dayBackgroundColor = "#ffc7cc"
            fanLogSkinSourceData.todayLabelColor = "#ffffff"
            fanLogSkinSourceData.todayLabelColor2 = "#ff324b"
            fanLogSkinSourceData.todayBackgroundColor = "#f74664"
            fanLogSkinSourceData.todayBorderColor = "#00000000"

            fanLogSkinSourceData.bottomImage = 0

            return fanLogSkinSourceData
        }
        "yellow" -> {
            fanLogSkinSourceData.separatorColor = "#dad7d6"
            fanLogSkinSourceData.controlHeight = dp2px(97F, context).toInt()
            fanLogSkinSourceData.controlImage = 0
            fanLogSkinSourceData.controlBackgroundImage = R.drawable.skin_top_yellow_gr
            fanLogSkinSourceData.controlBackgroundColor = "#fff4d9"
            fanLogSkinSourceData.controlColor = "#ffd870"
            fanLogSkinSourceData.controlLabelColor = "#28211e"
            fanLogSkinSourceData.controlArrowButtonColor = "#7f7f7f"
            fanLogSkinSourceData.controlStyleButtonColor = "#000000"

            fanLogSkinSourceData.backgroundColor = "#fff4d9"
            fanLogSkinSourceData.weekdayLabelColor = "#000000"
            fanLogSkinSourceData.dayLabelColor = "#515a6c"
            fanLogSkinSourceData.dayLabelColor2 = "#515a6c"
            fanLogSkinSourceData.dayBackgroundColor = "#ffd870"
            fanLogSkinSourceData.todayLabelColor = "#ffffff"
            fanLogSkinSourceData.todayLabelColor2 = "#ff324b"
            fanLogSkinSourceData.todayBackgroundColor = "#ffbd0c"
            fanLogSkinSourceData.todayBorderColor = "#00000000"

            fanLogSkinSourceData.bottomImage = 0

            return fanLogSkinSourceData
        }
        "blue" -> {
            fanLogSkinSourceData.separatorColor = "#dad7d6"
            fanLogSkinSourceData.controlHeight = dp2px(97F, context).toInt()
            fanLogSkinSourceData.controlImage = 0
            fanLogSkinSourceData.controlBackgroundImage = R.drawable.skin_top_blue_gr
            fanLogSkinSourceData.controlBackgroundColor = "#eaf1ff"
            fanLogSkinSourceData.controlColor = "#abbeff"
            fanLogSkinSourceData.controlLabelColor = "#28211e"
            fanLogSkinSourceData.controlArrowButtonColor = "#7f7f7f"
            fanLogSkinSourceData.controlStyleButtonColor = "#000000"

            fanLogSkinSourceData.backgroundColor = "#eaf1ff"
            fanLogSkinSourceData.weekdayLabelColor = "#000000"
            fanLogSkinSourceData.dayLabelColor = "#515a6c"
            fanLogSkinSourceData.dayLabelColor2 = "#515a6c"
            fanLogSkinSourceData.dayBackgroundColor = "#abbeff"
            fanLogSkinSourceData.todayLabelColor = "#ffffff"
            fanLogSkinSourceData.todayLabelColor2 = "#ff324b"
            fanLogSkinSourceData.todayBackgroundColor = "#5a7cf0"
            fanLogSkinSourceData.todayBorderColor = "#00000000"

            fanLogSkinSourceData.bottomImage = 0

            return fanLogSkinSourceData
        }
        "mint" -> {
            fanLogSkinSourceData.separatorColor = "#dad7d6"
            fanLogSkinSourceData.controlHeight = dp2px(97F, context).toInt()
            fanLogSkinSourceData.controlImage = 0
            fanLogSkinSourceData.controlBackgroundImage = R.drawable.skin_top_mint_gr
            fanLogSkinSourceData.controlBackgroundColor = "#d8fffa"
            fanLogSkinSourceData.controlColor = "#59d9d2"
            fanLogSkinSourceData.controlLabelColor = "#28211e"
            fanLogSkinSourceData.controlArrowButtonColor = "#7f7f7f"
            fanLogSkinSourceData.controlStyleButtonColor = "#000000"

            fanLogSkinSourceData.backgroundColor = "#d8fffa"
            fanLogSkinSourceData.weekdayLabelColor = "#000000"
            fanLogSkinSourceData.dayLabelColor = "#515a6c"
            fanLogSkinSourceData.dayLabelColor2 = "#515a6c"
            fanLogSkinSourceData.dayBackgroundColor = "#59d9d2"
            fanLogSkinSourceData.todayLabelColor = "#ffffff"
            fanLogSkinSourceData.todayLabelColor2 = "#ff324b"
            fanLogSkinSourceData.todayBackgroundColor = "#01bbb1"
            fanLogSkinSourceData.todayBorderColor = "#00000000"

            fanLogSkinSourceData.bottomImage = 0

            return fanLogSkinSourceData
        }
        else -> {
            fanLogSkinSourceData.separatorColor = "#dad7d6"
            // The else branch handles both "default" and any string getSkinName does not produce.
            // With skinId 0, for example, skin is "default" and this branch runs, because no
            // branch is labelled "default".
            fanLogSkinSourceData.controlHeight = dp2px(97F, context).toInt()
            fanLogSkinSourceData.controlImage = 0
            // The default skin is the only one that also has no top background image.
            fanLogSkinSourceData.controlBackgroundImage = 0
            fanLogSkinSourceData.controlBackgroundColor = "#fdfdfd"
            // Alpha 0x99 = 153/255, about 60% opaque.
            fanLogSkinSourceData.controlColor = "#99eff0f6"
            fanLogSkinSourceData.controlLabelColor = "#28211e"
            fanLogSkinSourceData.controlArrowButtonColor = "#7f7f7f"
            fanLogSkinSourceData.controlStyleButtonColor = "#000000"

            fanLogSkinSourceData.backgroundColor = "#fdfdfd"
            fanLogSkinSourceData.weekdayLabelColor = "#000000"
            fanLogSkinSourceData.dayLabelColor = "#515a6c"
            fanLogSkinSourceData.dayLabelColor2 = "#515a6c"
            fanLogSkinSourceData.dayBackgroundColor = "#e1e3ec"
            fanLogSkinSourceData.todayLabelColor = "#ff324b"
            fanLogSkinSourceData.todayLabelColor2 = "#ff324b"
            fanLogSkinSourceData.todayBackgroundColor = "#ffebed"
            fanLogSkinSourceData.todayBorderColor = "#00000000"

            fanLogSkinSourceData.bottomImage = 0

            return fanLogSkinSourceData
        }
    }
}

/**
 * ids 1..8 map to names, and everything else, including 0 and negatives, becomes "default". 7 and
 * 8 map to "mint" and "blue", the reverse of their order in getFanLogSkinSourceData's when. This
 * has no effect there, because that when matches by name.
 */
fun getSkinName(skinId: Int): String {
    // The when matches exact ids and has an else, so it never throws: getSkinName(5) gives "pink",
    // and getSkinName(9) and getSkinName(-1) both give "default".
    return when (skinId) {
        1 -> "winter"
        2 -> "rabbit"
        3 -> "picnic"
        4 -> "purple"
        5 -> "pink"
        6 -> "yellow"
        7 -> "mint"
        8 -> "blue"
        else -> "default"
    }
}

/**
 * ids 1..4 map to names, and any other id becomes "default".
 */
fun getTemplateName(templateId: Int): String {
    // Same pattern: getTemplateName(2) gives "circle", and 0 or 5 give "default".
    return when (templateId) {
        1 -> "rectangle"
        2 -> "circle"
        3 -> "fourDivide"
        4 -> "threeDivide"
        else -> "default"
    }
}

/**
 * Always returns a non-empty list. Packs 2 to 5 are listed, and every other packId, including 1
 * and unknown ids, gets the sparkle stickers tagged with the requested packId. Sticker ids restart
 * at 1 in each pack and run without gaps.
 */
fun getStickerList(packId: Int, context: Context): ArrayList<ImageSticker> {
    // A new list is built on every call, so a caller can sort or trim it without affecting later
    // calls. Nothing is cached, so every call for an image pack resolves its URIs again.
    val list = ArrayList<ImageSticker>()
    // Sticker ids double as positions: within each pack, the sticker at list index i has id i + 1,
    // so an index becomes an id by adding one.
    when (packId) {
        2 -> {
            // Pack 2 carries text instead of an image URI. Some entries are an emoji plus the
            // variation selector U+FE0F (❤️, ☺️), and most lie outside the Basic Multilingual
            // Plane as surrogate pairs. One sticker's text is therefore usually two or more UTF-16
            // chars, never a single Char.
            list.add(ImageSticker(packId, 1, null, "❤️"))
            // Pack 2 holds 28 text stickers: ids 1 to 14 are heart emoji and ids 15 to 28 are face
            // emoji.
            list.add(ImageSticker(packId, 2, null, "💕"))
            list.add(ImageSticker(packId, 3, null, "💜"))
            list.add(ImageSticker(packId, 4, null, "💛"))
            list.add(ImageSticker(packId, 5, null, "💙"))
            list.add(ImageSticker(packId, 6, null, "🧡"))
            list.add(ImageSticker(packId, 7, null, "🤎"))
            list.add(ImageSticker(packId, 8, null, "💗"))
            list.add(ImageSticker(packId, 9, null, "💖"))
            list.add(ImageSticker(packId, 10, null, "💘"))
            list.add(ImageSticker(packId, 11, null, "💝"))
            list.add(ImageSticker(packId, 12, null, "🤍"))
            list.add(ImageSticker(packId, 13, null, "🖤"))
            list.add(ImageSticker(packId, 14, null, "💚"))
            list.add(ImageSticker(packId, 15, null, "😀"))
            list.add(ImageSticker(packId, 16, null, "😄"))
            list.add(ImageSticker(packId, 17, null, "😆"))
            list.add(ImageSticker(packId, 18, null, "😅"))
            list.add(ImageSticker(packId, 19, null, "😂"))
            list.add(ImageSticker(packId, 20, null, "🥲"))
            list.add(ImageSticker(packId, 21, null, "☺️"))
            list.add(ImageSticker(packId, 22, null, "😊"))
            list.add(ImageSticker(packId, 23, null, "😇"))
            list.add(ImageSticker(packId, 24, null, "🙂"))
            list.add(ImageSticker(packId, 25, null, "😉"))
            list.add(ImageSticker(packId, 26, null, "😍"))
            list.add(ImageSticker(packId, 27, null, "🥰"))
            list.add(ImageSticker(packId, 28, null, "😘"))
        }
        // Packs 3, 4 and 5 and the else branch carry an image URI instead of text. It is built
        // from an R.drawable id by getResourceUri and wrapped by Uri.parse, which does not
        // validate the string, so a malformed value would fail only later, when the URI is opened.
        3 -> {
            // Pack 3 has 16 image stickers with ids 1 to 16, each from a different stc_blip
            // drawable.
            list.add(ImageSticker(packId, 1, Uri.parse(getResourceUri(R.drawable.stc_blip_basic, context))))
            list.add(ImageSticker(packId, 2, Uri.parse(getResourceUri(R.drawable.stc_blip_scream, context))))
            list.add(ImageSticker(packId, 3, Uri.parse(getResourceUri(R.drawable.stc_blip_smile, context))))
            list.add(ImageSticker(packId, 4, Uri.parse(getResourceUri(R.drawable.stc_blip_laugh, context))))
            list.add(ImageSticker(packId, 5, Uri.parse(getResourceUri(R.drawable.stc_blip_tears, context))))
            list.add(ImageSticker(packId, 6, Uri.parse(getResourceUri(R.drawable.stc_blip_crying, context))))
            list.add(ImageSticker(packId, 7, Uri.parse(getResourceUri(R.drawable.stc_blip_heart, context))))
            list.add(ImageSticker(packId, 8, Uri.parse(getResourceUri(R.drawable.stc_blip_sunglass, context))))
            list.add(ImageSticker(packId, 9, Uri.parse(getResourceUri(R.drawable.stc_blip_love, context))))
            list.add(ImageSticker(packId, 10, Uri.parse(getResourceUri(R.drawable.stc_blip_cute, context))))
            list.add(ImageSticker(packId, 11, Uri.parse(getResourceUri(R.drawable.stc_blip_cheer, context))))
            list.add(ImageSticker(packId, 12, Uri.parse(getResourceUri(R.drawable.stc_blip_angel, context))))
            list.add(ImageSticker(packId, 13, Uri.parse(getResourceUri(R.drawable.stc_blip_stick, context))))
            list.add(ImageSticker(packId, 14, Uri.parse(getResourceUri(R.drawable.stc_blip_like, context))))
            list.add(ImageSticker(packId, 15, Uri.parse(getResourceUri(R.drawable.stc_blip_letter, context))))
            list.add(ImageSticker(packId, 16, Uri.parse(getResourceUri(R.drawable.stc_blip_grape, context))))
        }
        // Pack 4 holds 30 stickers, which is second in size only to pack 5's 52.
        4 -> {
            // Three digit sets of ten, each ordered one..nine and then zero. num03 takes ids 1 to
            // 10, num02 takes 11 to 20 and num01 takes 21 to 30. An id is the set offset plus the
            // digit, with zero counted as 10: num02 "seven" is 10 + 7 = 17, and num01 "zero" is 20
            // + 10 = 30.
            list.add(ImageSticker(packId, 1, Uri.parse(getResourceUri(R.drawable.stc_num03_one, context))))
            list.add(ImageSticker(packId, 2, Uri.parse(getResourceUri(R.drawable.stc_num03_two, context))))
            list.add(ImageSticker(packId, 3, Uri.parse(getResourceUri(R.drawable.stc_num03_three, context))))
            list.add(ImageSticker(packId, 4, Uri.parse(getResourceUri(R.drawable.stc_num03_four, context))))
            list.add(ImageSticker(packId, 5, Uri.parse(getResourceUri(R.drawable.stc_num03_five, context))))
            list.add(ImageSticker(packId, 6, Uri.parse(getResourceUri(R.drawable.stc_num03_six, context))))
            list.add(ImageSticker(packId, 7, Uri.parse(getResourceUri(R.drawable.stc_num03_seven, context))))
            list.add(ImageSticker(packId, 8, Uri.parse(getResourceUri(R.drawable.stc_num03_eight, context))))
            list.add(ImageSticker(packId, 9, Uri.parse(getResourceUri(R.drawable.stc_num03_nine, context))))
            list.add(ImageSticker(packId, 10, Uri.parse(getResourceUri(R.drawable.stc_num03_zero, context))))

            // The num02 set starts here at id 11, ten above num03's ids.
            list.add(ImageSticker(packId, 11, Uri.parse(getResourceUri(R.drawable.stc_num02_one, context))))
            list.add(ImageSticker(packId, 12, Uri.parse(getResourceUri(R.drawable.stc_num02_two, context))))
            list.add(ImageSticker(packId, 13, Uri.parse(getResourceUri(R.drawable.stc_num02_three, context))))
            list.add(ImageSticker(packId, 14, Uri.parse(getResourceUri(R.drawable.stc_num02_four, context))))
            list.add(ImageSticker(packId, 15, Uri.parse(getResourceUri(R.drawable.stc_num02_five, context))))
            list.add(ImageSticker(packId, 16, Uri.parse(getResourceUri(R.drawable.stc_num02_six, context))))
            list.add(ImageSticker(packId, 17, Uri.parse(getResourceUri(R.drawable.stc_num02_seven, context))))
            list.add(ImageSticker(packId, 18, Uri.parse(getResourceUri(R.drawable.stc_num02_eight, context))))
            list.add(ImageSticker(packId, 19, Uri.parse(getResourceUri(R.drawable.stc_num02_nine, context))))
            list.add(ImageSticker(packId, 20, Uri.parse(getResourceUri(R.drawable.stc_num02_zero, context))))

            // The num01 set runs from 21 to 30, and 30 is the last id in pack 4.
            list.add(ImageSticker(packId, 21, Uri.parse(getResourceUri(R.drawable.stc_num01_one, context))))
            list.add(ImageSticker(packId, 22, Uri.parse(getResourceUri(R.drawable.stc_num01_two, context))))
            list.add(ImageSticker(packId, 23, Uri.parse(getResourceUri(R.drawable.stc_num01_three, context))))
            list.add(ImageSticker(packId, 24, Uri.parse(getResourceUri(R.drawable.stc_num01_four, context))))
            list.add(ImageSticker(packId, 25, Uri.parse(getResourceUri(R.drawable.stc_num01_five, context))))
            list.add(ImageSticker(packId, 26, Uri.parse(getResourceUri(R.drawable.stc_num01_six, context))))
            list.add(ImageSticker(packId, 27, Uri.parse(getResourceUri(R.drawable.stc_num01_seven, context))))
            list.add(ImageSticker(packId, 28, Uri.parse(getResourceUri(R.drawable.stc_num01_eight, context))))
            list.add(ImageSticker(packId, 29, Uri.parse(getResourceUri(R.drawable.stc_num01_nine, context))))
            list.add(ImageSticker(packId, 30, Uri.parse(getResourceUri(R.drawable.stc_num01_zero, context))))
        }
        // Pack 5 has 52 stickers, two alphabets of 26 each.
        5 -> {
            // alpha02 a to z take ids 1 to 26, and alpha01 a to z take 27 to 52. An id is the set
            // offset plus the letter's position: alpha01 "c" is 26 + 3 = 29.
            list.add(ImageSticker(packId, 1, Uri.parse(getResourceUri(R.drawable.stc_alpha02_a, context))))
            list.add(ImageSticker(packId, 2, Uri.parse(getResourceUri(R.drawable.stc_alpha02_b, context))))
            list.add(ImageSticker(packId, 3, Uri.parse(getResourceUri(R.drawable.stc_alpha02_c, context))))
            list.add(ImageSticker(packId, 4, Uri.parse(getResourceUri(R.drawable.stc_alpha02_d, context))))
            list.add(ImageSticker(packId, 5, Uri.parse(getResourceUri(R.drawable.stc_alpha02_e, context))))
            list.add(ImageSticker(packId, 6, Uri.parse(getResourceUri(R.drawable.stc_alpha02_f, context))))
            list.add(ImageSticker(packId, 7, Uri.parse(getResourceUri(R.drawable.stc_alpha02_g, context))))
            list.add(ImageSticker(packId, 8, Uri.parse(getResourceUri(R.drawable.stc_alpha02_h, context))))
            list.add(ImageSticker(packId, 9, Uri.parse(getResourceUri(R.drawable.stc_alpha02_i, context))))
            list.add(ImageSticker(packId, 10, Uri.parse(getResourceUri(R.drawable.stc_alpha02_j, context))))
            list.add(ImageSticker(packId, 11, Uri.parse(getResourceUri(R.drawable.stc_alpha02_k, context))))
            list.add(ImageSticker(packId, 12, Uri.parse(getResourceUri(R.drawable.stc_alpha02_l, context))))
            list.add(ImageSticker(packId, 13, Uri.parse(getResourceUri(R.drawable.stc_alpha02_m, context))))
            list.add(ImageSticker(packId, 14, Uri.parse(getResourceUri(R.drawable.stc_alpha02_n, context))))
            list.add(ImageSticker(packId, 15, Uri.parse(getResourceUri(R.drawable.stc_alpha02_o, context))))
            list.add(ImageSticker(packId, 16, Uri.parse(getResourceUri(R.drawable.stc_alpha02_p, context))))
            list.add(ImageSticker(packId, 17, Uri.parse(getResourceUri(R.drawable.stc_alpha02_q, context))))
            list.add(ImageSticker(packId, 18, Uri.parse(getResourceUri(R.drawable.stc_alpha02_r, context))))
            list.add(ImageSticker(packId, 19, Uri.parse(getResourceUri(R.drawable.stc_alpha02_s, context))))
            list.add(ImageSticker(packId, 20, Uri.parse(getResourceUri(R.drawable.stc_alpha02_t, context))))
            list.add(ImageSticker(packId, 21, Uri.parse(getResourceUri(R.drawable.stc_alpha02_u, context))))
            list.add(ImageSticker(packId, 22, Uri.parse(getResourceUri(R.drawable.stc_alpha02_v, context))))
            list.add(ImageSticker(packId, 23, Uri.parse(getResourceUri(R.drawable.stc_alpha02_w, context))))
            list.add(ImageSticker(packId, 24, Uri.parse(getResourceUri(R.drawable.stc_alpha02_x, context))))
            list.add(ImageSticker(packId, 25, Uri.parse(getResourceUri(R.drawable.stc_alpha02_y, context))))
            list.add(ImageSticker(packId, 26, Uri.parse(getResourceUri(R.drawable.stc_alpha02_z, context))))

            // alpha01 starts at 27, one past alpha02's last id, 26.
            list.add(ImageSticker(packId, 27, Uri.parse(getResourceUri(R.drawable.stc_alpha01_a, context))))
            list.add(ImageSticker(packId, 28, Uri.parse(getResourceUri(R.drawable.stc_alpha01_b, context))))
            list.add(ImageSticker(packId, 29, Uri.parse(getResourceUri(R.drawable.stc_alpha01_c, context))))
            list.add(ImageSticker(packId, 30, Uri.parse(getResourceUri(R.drawable.stc_alpha01_d, context))))
            list.add(ImageSticker(packId, 31, Uri.parse(getResourceUri(R.drawable.stc_alpha01_e, context))))
            list.add(ImageSticker(packId, 32, Uri.parse(getResourceUri(R.drawable.stc_alpha01_f, context))))
            list.add(ImageSticker(packId, 33, Uri.parse(getResourceUri(R.drawable.stc_alpha01_g, context))))
            list.add(ImageSticker(packId, 34, Uri.parse(getResourceUri(R.drawable.stc_alpha01_h, context))))
            list.add(ImageSticker(packId, 35, Uri.parse(getResourceUri(R.drawable.stc_alpha01_i, context))))
            list.add(ImageSticker(packId, 36, Uri.parse(getResourceUri(R.drawable.stc_alpha01_j, context))))
            list.add(ImageSticker(packId, 37, Uri.parse(getResourceUri(R.drawable.stc_alpha01_k, context))))
            list.add(ImageSticker(packId, 38, Uri.parse(getResourceUri(R.drawable.stc_alpha01_l, context))))
            list.add(ImageSticker(packId, 39, Uri.parse(getResourceUri(R.drawable.stc_alpha01_m, context))))
            list.add(ImageSticker(packId, 40, Uri.parse(getResourceUri(R.drawable.stc_alpha01_n, context))))
            list.add(ImageSticker(packId, 41, Uri.parse(getResourceUri(R.drawable.stc_alpha01_o, context))))
            list.add(ImageSticker(packId, 42, Uri.parse(getResourceUri(R.drawable.stc_alpha01_p, context))))
            list.add(ImageSticker(packId, 43, Uri.parse(getResourceUri(R.drawable.stc_alpha01_q, context))))
            list.add(ImageSticker(packId, 44, Uri.parse(getResourceUri(R.drawable.stc_alpha01_r, context))))
            list.add(ImageSticker(packId, 45, Uri.parse(getResourceUri(R.drawable.stc_alpha01_s, context))))
            list.add(ImageSticker(packId, 46, Uri.parse(getResourceUri(R.drawable.stc_alpha01_t, context))))
            list.add(ImageSticker(packId, 47, Uri.parse(getResourceUri(R.drawable.stc_alpha01_u, context))))
            list.add(ImageSticker(packId, 48, Uri.parse(getResourceUri(R.drawable.stc_alpha01_v, context))))
            list.add(ImageSticker(packId, 49, Uri.parse(getResourceUri(R.drawable.stc_alpha01_w, context))))
            list.add(ImageSticker(packId, 50, Uri.parse(getResourceUri(R.drawable.stc_alpha01_x, context))))
            list.add(ImageSticker(packId, 51, Uri.parse(getResourceUri(R.drawable.stc_alpha01_y, context))))
            list.add(ImageSticker(packId, 52, Uri.parse(getResourceUri(R.drawable.stc_alpha01_z, context))))
        }
        else -> {
            // This branch serves pack 1 and any id without a case, such as 0, 6 or -3, with the
            // same 21 stickers, ids 1 to 21. Since packId is stored as given, a caller asking for
            // pack 6 gets stickers that report packId 6.
            list.add(ImageSticker(packId, 1, Uri.parse(getResourceUri(R.drawable.stc_spakle_light, context))))
            list.add(ImageSticker(packId, 2, Uri.parse(getResourceUri(R.drawable.stc_spakle_heart01, context))))
            list.add(ImageSticker(packId, 3, Uri.parse(getResourceUri(R.drawable.stc_spakle_heart02, context))))
            list.add(ImageSticker(packId, 4, Uri.parse(getResourceUri(R.drawable.stc_spakle_clover01, context))))
            list.add(ImageSticker(packId, 5, Uri.parse(getResourceUri(R.drawable.stc_spakle_clover02, context))))
            list.add(ImageSticker(packId, 6, Uri.parse(getResourceUri(R.drawable.stc_spakle_grape, context))))
            list.add(ImageSticker(packId, 7, Uri.parse(getResourceUri(R.drawable.stc_spakle_photocard, context))))
            list.add(ImageSticker(packId, 8, Uri.parse(getResourceUri(R.drawable.stc_spakle_coin, context))))
            list.add(ImageSticker(packId, 9, Uri.parse(getResourceUri(R.drawable.stc_spakle_pencil, context))))
            list.add(ImageSticker(packId, 10, Uri.parse(getResourceUri(R.drawable.stc_spakle_star, context))))
            list.add(ImageSticker(packId, 11, Uri.parse(getResourceUri(R.drawable.stc_spakle_minus, context))))
            list.add(ImageSticker(packId, 12, Uri.parse(getResourceUri(R.drawable.stc_spakle_cloud, context))))
            list.add(ImageSticker(packId, 13, Uri.parse(getResourceUri(R.drawable.stc_spakle_flower01, context))))
            list.add(ImageSticker(packId, 14, Uri.parse(getResourceUri(R.drawable.stc_spakle_ribbon01, context))))
            list.add(ImageSticker(packId, 15, Uri.parse(getResourceUri(R.drawable.stc_spakle_crown01, context))))
            list.add(ImageSticker(packId, 16, Uri.parse(getResourceUri(R.drawable.stc_spakle_rainbow, context))))
            list.add(ImageSticker(packId, 17, Uri.parse(getResourceUri(R.drawable.stc_spakle_band, context))))
            list.add(ImageSticker(packId, 18, Uri.parse(getResourceUri(R.drawable.stc_spakle_fire, context))))
            list.add(ImageSticker(packId, 19, Uri.parse(getResourceUri(R.drawable.stc_spakle_birthday, context))))
            list.add(ImageSticker(packId, 20, Uri.parse(getResourceUri(R.drawable.stc_spakle_gify, context))))
            list.add(ImageSticker(packId, 21, Uri.parse(getResourceUri(R.drawable.stc_spakle_finger, context))))
        }
    }

    // The list holds 28, 16, 30, 52 or 21 stickers, depending on which branch ran, and is never
    // empty.
    return list
}

/**
 * Builds a new CommonSourceData for sourceId in two steps: setCommonSourceName writes the
 * localized name, and then the when below fills icon ids, resolved colors and, for some ids, the
 * isNews and isCommunity flags. Every view helper below calls it, so changing an id's case here
 * changes every view that shows that id. Ids that have a name but no case below, such as 2000,
 * 2001, 2002, 2003, 2005 and 303, fall to the else branch and get the hub icons, the hub color and
 * isCommunity = true.
 */
fun getCommonSourceData(sourceId: Int, context: Context): CommonSourceData {
    // name starts as the constructor value and is replaced only by setCommonSourceName. That
    // function has no case for 11, 51, 52 or 306, so those ids keep the initial name. Fields a
    // branch below leaves unset keep CommonSourceData's own defaults. For example, the music ids
    // 1, 2, 7, 8 and 9 set no radar icon and no color.
    val commonSourceData = CommonSourceData(sourceId, "", false, false)
    // No branch below writes name, so the name set here is the one every helper reads.
    setCommonSourceName(sourceId, commonSourceData)

    when (sourceId) {
        1 -> {
            // The music ids 1, 2, 7, 8 and 9 set only these two icons, one for the lab music
            // ranking and one for the today chart. Their radar icons, colors and flags stay at
            // CommonSourceData's defaults.
            commonSourceData.iconForLabMusicRankingResId = R.drawable.blip_lab_music_melon_copy_3
            commonSourceData.iconForTodayChartResId = R.drawable.blip_home_chat_melon
        }
        2 -> {
            commonSourceData.iconForLabMusicRankingResId = R.drawable.blip_lab_music_ginie_copy
            commonSourceData.iconForTodayChartResId = R.drawable.blip_home_chat_ginie
        }
        // ids 3, 4, 103, 302 and 304 share the news icons, the news color and isNews = true.
        // Helpers that check isNews show the generic "뉴스"/"News" label for these ids instead of
        // the source name.
        3, 4, 103, 302, 304 -> {
            commonSourceData.iconForRadarBasicResId = R.drawable.blip_contents_ic_news
            commonSourceData.iconForRadarArchiveResId = R.drawable.blip_my_ic_news_archive
            commonSourceData.iconForHomeMainResId = R.drawable.ic_banner_news_wh
            // Only 3 and 4 get a lab-today icon. 103, 302 and 304 keep iconForLabTodayResId at its
            // default.
            if (sourceId == 3 || sourceId == 4) {
                commonSourceData.iconForLabTodayResId = R.drawable.blip_lab_sns_fancafe
            }
            // News ids get both the small and the big hot-now icon, so
            // setRadarHotNowCommonSourceIcon fills both of its image views for them.
            commonSourceData.iconForRadarHotNowResId = R.drawable.blip_ic_hotcontents_news
            commonSourceData.iconForRadarHotNowBigResId = R.drawable.blip_ic_hotcontents_news_big
            commonSourceData.iconForRadarFilterResId = R.drawable.blip_filter_ic_news
            // ContextCompat.getColor returns a resolved ARGB color int, not a resource id.
            // colorResId and colorShadowResId therefore hold colors that go straight to
            // setBackgroundColor and setTextColor, and passing them to getColor again would treat
            // a color as an id. They are resolved against this context's theme and configuration
            // when the object is built.
            commonSourceData.colorResId = ContextCompat.getColor(context, R.color.colorRadarNews)
            commonSourceData.colorShadowResId = ContextCompat.getColor(context, R.color.colorRadarNewsShadow)
            // Setting isNews here is what makes the label helpers replace the names of these ids,
            // such as the one setCommonSourceName gives 103, with the generic news label.
            commonSourceData.isNews = true
            // isCommunity is set to false explicitly here, rather than left at its default.
            commonSourceData.isCommunity = false
        }
        // YouTube sets no shadow color, no big hot-now icon, and neither isNews nor isCommunity,
        // so those keep CommonSourceData's defaults.
        6 -> {
            commonSourceData.iconForRadarBasicResId = R.drawable.blip_contents_ic_youtube
            commonSourceData.iconForRadarArchiveResId = R.drawable.blip_my_ic_youtube
            commonSourceData.iconForHomeMainResId = R.drawable.ic_banner_youtube_wh
            commonSourceData.iconForLabTodayResId = R.drawable.blip_lab_sns_youtube
            commonSourceData.iconForRadarHotNowResId = R.drawable.blip_ic_hotcontents_youtube
            commonSourceData.iconForRadarFilterResId = R.drawable.blip_filter_ic_youtube
            // id 6 gets a resolved main color, but as noted above, no shadow color.
            commonSourceData.colorResId = ContextCompat.getColor(context, R.color.colorRadarYout)
        }
        7 -> {
            commonSourceData.iconForLabMusicRankingResId = R.drawable.blip_lab_music_bugs
            commonSourceData.iconForTodayChartResId = R.drawable.blip_home_chat_bugs
        }
        8 -> {
            commonSourceData.iconForLabMusicRankingResId = R.drawable.blip_lab_music_flo
            commonSourceData.iconForTodayChartResId = R.drawable.blip_home_music_flo
        }
        9 -> {
            commonSourceData.iconForLabMusicRankingResId = R.drawable.blip_lab_music_vibe
            commonSourceData.iconForTodayChartResId = R.drawable.blip_home_chat_vibe
        }
        11 -> {
            // ids 11, 51 and 52 set only a lab-today icon and have no name case, so
            // setLaboratoryCommonSourceIcon is the only helper that shows anything chosen here for
            // them.
            commonSourceData.iconForLabTodayResId = R.drawable.blip_lab_sns_spotify
        }
        51 -> {
            commonSourceData.iconForLabTodayResId = R.drawable.blip_lab_sns_facebook
        }
        52 -> {
            commonSourceData.iconForLabTodayResId = R.drawable.blip_lab_sns_instagram
        }
        53 -> {
            // id 53 sets every radar icon, the lab-today icon and both colors, but neither isNews
            // nor isCommunity, so those keep CommonSourceData's defaults.
            commonSourceData.iconForRadarBasicResId = R.drawable.blip_contents_ic_tw
            commonSourceData.iconForRadarArchiveResId = R.drawable.blip_contents_ic_tw_archive
            commonSourceData.iconForHomeMainResId = R.drawable.ic_banner_twitter_wh
            commonSourceData.iconForLabTodayResId = R.drawable.blip_lab_sns_twitter
            commonSourceData.iconForRadarHotNowResId = R.drawable.blip_ic_hotcontents_twitter
            commonSourceData.iconForRadarHotNowBigResId = R.drawable.blip_ic_hotcontents_twitter_big
            commonSourceData.iconForRadarFilterResId = R.drawable.blip_filter_ic_twitter
            commonSourceData.colorResId = ContextCompat.getColor(context, R.color.colorRadarTwit)
            commonSourceData.colorShadowResId = ContextCompat.getColor(context, R.color.colorRadarTwitShadow)
        }
        100 -> {
            // id 100 sets the same icon and color fields as 101 and 102, but unlike them it leaves
            // isNews and isCommunity unset.
            commonSourceData.iconForRadarBasicResId = R.drawable.blip_contents_ic_instiz
            commonSourceData.iconForRadarArchiveResId = R.drawable.blip_my_ic_instiz_archive
            commonSourceData.iconForHomeMainResId = R.drawable.ic_banner_instiz_wh
            commonSourceData.iconForRadarHotNowResId = R.drawable.blip_ic_hotcontents_instiz
            commonSourceData.iconForRadarHotNowBigResId = R.drawable.blip_ic_hotcontents_instiz_big
            commonSourceData.iconForRadarFilterResId = R.drawable.blip_filter_ic_instiz
            commonSourceData.colorResId = ContextCompat.getColor(context, R.color.colorRadarInstiz)
            commonSourceData.colorShadowResId = ContextCompat.getColor(context, R.color.colorRadarInstizShadow)
        }
        101 -> {
            commonSourceData.iconForRadarBasicResId = R.drawable.blip_contents_ic_theqoo
            commonSourceData.iconForRadarArchiveResId = R.drawable.blip_my_ic_thepoo_archive
            commonSourceData.iconForHomeMainResId = R.drawable.ic_banner_thepoo_wh
            commonSourceData.iconForRadarHotNowResId = R.drawable.blip_ic_hotcontents_theqoo
            commonSourceData.iconForRadarHotNowBigResId = R.drawable.blip_ic_hotcontents_theqoo_big
            commonSourceData.iconForRadarFilterResId = R.drawable.blip_filter_ic_theqoo
            commonSourceData.colorResId = ContextCompat.getColor(context, R.color.colorRadarTheq)
            commonSourceData.colorShadowResId = ContextCompat.getColor(context, R.color.colorRadarTheqShadow)
            // 101 and 102 set both flags explicitly, so these community sources read isNews =
            // false whatever the default is.
            commonSourceData.isNews = false
            commonSourceData.isCommunity = true
        }
        102 -> {
            commonSourceData.iconForRadarBasicResId = R.drawable.blip_contents_ic_dc
            commonSourceData.iconForRadarArchiveResId = R.drawable.blip_my_ic_dc_archive
            commonSourceData.iconForHomeMainResId = R.drawable.ic_banner_dc_wh
            commonSourceData.iconForRadarHotNowResId = R.drawable.blip_ic_hotcontents_dc
            commonSourceData.iconForRadarHotNowBigResId = R.drawable.blip_ic_hotcontents_dc_big
            commonSourceData.iconForRadarFilterResId = R.drawable.blip_filter_ic_dc
            // Here the shadow color is written before the main color, the reverse of the other
            // branches. The two assignments are independent, so the order has no effect.
            commonSourceData.colorShadowResId = ContextCompat.getColor(context, R.color.colorRadarDcShadow)
            commonSourceData.colorResId = ContextCompat.getColor(context, R.color.colorRadarDc)
            commonSourceData.isNews = false
            commonSourceData.isCommunity = true
        }
        // 306 sets only a lab-today icon and has no name case in setCommonSourceName.
        306 -> {
            commonSourceData.iconForLabTodayResId = R.drawable.blip_lab_sns_fancafe
        }
        else -> {
            // The else branch sets only three icons and the main color: no hot-now, filter or lab
            // icons and no shadow color. Helpers that read those fields get defaults for any id
            // without a case.
            commonSourceData.iconForRadarBasicResId = R.drawable.blip_contents_ic_hubhome
            commonSourceData.iconForRadarArchiveResId = R.drawable.blip_my_ic_hubhome_archive
            commonSourceData.iconForHomeMainResId = R.drawable.ic_banner_hubhome_wh
            commonSourceData.colorResId = ContextCompat.getColor(context, R.color.colorRadarHub)
            commonSourceData.isNews = false
            commonSourceData.isCommunity = true
        }
    }

    // The object is new on each call and nothing here keeps a reference to it, so a caller can
    // change its fields without affecting other callers.
    return commonSourceData
}

/**
 * Writes name only for the ids listed, and any other id leaves name as it was. The Korean label is
 * chosen only when getLanguage() returns exactly "ko". Several ids use the same text in both
 * languages.
 */
fun setCommonSourceName(sourceId: Int, commonSourceData: CommonSourceData) {
    // The when has no else branch, so unlisted ids fall through without touching name. Each branch
    // calls getLanguage once and compares the result with == against "ko". This is an exact,
    // case-sensitive match, so a value such as "ko-KR" or "KO" gets the English label.
    when (sourceId) {
        1 -> {
            if (getLanguage() == "ko") {
                commonSourceData.name = "멜론"
            } else {
                commonSourceData.name = "Melon"
            }
        }
        2 -> {
            if (getLanguage() == "ko") {
                commonSourceData.name = "지니"
            } else {
                commonSourceData.name = "Genie"
            }
        }
        3 -> {
            if (getLanguage() == "ko") {
                commonSourceData.name = "네이버"
            } else {
                commonSourceData.name = "Naver"
            }
        }
        4 -> {
            if (getLanguage() == "ko") {
                commonSourceData.name = "다음"
            } else {
                commonSourceData.name = "Daum"
            }
        }
        6 -> {
            if (getLanguage() == "ko") {
                commonSourceData.name = "유튜브"
            } else {
                commonSourceData.name = "YouTube"
            }
        }
        7 -> {
            if (getLanguage() == "ko") {
                commonSourceData.name = "벅스"
            } else {
                commonSourceData.name = "Bugs"
            }
        }
        8 -> {
            if (getLanguage() == "ko") {
                commonSourceData.name = "플로"
            } else {
                commonSourceData.name = "Flo"
            }
        }
        9 -> {
            if (getLanguage() == "ko") {
                commonSourceData.name = "바이브"
            } else {
                commonSourceData.name = "Vibe"
            }
        }
        53 -> {
            if (getLanguage() == "ko") {
                commonSourceData.name = "트위터"
            } else {
                commonSourceData.name = "Twitter"
            }
        }
        100 -> {
            if (getLanguage() == "ko") {
                commonSourceData.name = "인스티즈"
            } else {
                commonSourceData.name = "Instiz"
            }
        }
        101 -> {
            if (getLanguage() == "ko") {
                commonSourceData.name = "더쿠넷"
            } else {
                commonSourceData.name = "Theqoo"
            }
        }
        102 -> {
            if (getLanguage() == "ko") {
                commonSourceData.name = "디시인사이드"
            } else {
                commonSourceData.name = "DC Inside"
            }
        }
        103 -> {
            if (getLanguage() == "ko") {
                commonSourceData.name = "구글"
            } else {
                commonSourceData.name = "Google"
            }
        }
        // ids 2000 to 2005, skipping 2004, are named here but have no case in getCommonSourceData,
        // which gives them the else branch's hub icons and color.
        2000 -> {
            if (getLanguage() == "ko") {
                commonSourceData.name = "지으니어스"
            } else {
                commonSourceData.name = "Jieunius"
            }
        }
        2001 -> {
            if (getLanguage() == "ko") {
                commonSourceData.name = "트둥닷컴"
            } else {
                commonSourceData.name = "Twicenest"
            }
        }
        2002 -> {
            if (getLanguage() == "ko") {
                // For 2002, 2003, 2005, 302, 303 and 304, both branches assign the same text, so
                // the language check makes no difference for them.
                commonSourceData.name = "WANT"
            } else {
                commonSourceData.name = "WANT"
            }
        }
        2003 -> {
            if (getLanguage() == "ko") {
                commonSourceData.name = "BLINK AREA"
            } else {
                commonSourceData.name = "BLINK AREA"
            }
        }
        2005 -> {
            if (getLanguage() == "ko") {
                commonSourceData.name = "SPACE*IZ"
            } else {
                commonSourceData.name = "SPACE*IZ"
            }
        }
        // 302 and 304 are news ids, so helpers that test isNews show the generic news label
        // instead of this name. Only helpers that write name directly, such as
        // setTodayRadarPopularCommonSourceIcon, show it.
        302 -> {
            if (getLanguage() == "ko") {
                commonSourceData.name = "naverNews"
            } else {
                commonSourceData.name = "naverNews"
            }
        }
        303 -> {
            if (getLanguage() == "ko") {
                commonSourceData.name = "vlive"
            } else {
                commonSourceData.name = "vlive"
            }
        }
        304 -> {
            if (getLanguage() == "ko") {
                commonSourceData.name = "googleNews"
            } else {
                commonSourceData.name = "googleNews"
            }
        }
    }
}

/**
 * Each of these helpers builds a fresh CommonSourceData through getCommonSourceData, so colors are
 * resolved again on every call. Each returns the object so the caller can read the remaining
 * fields. An icon that the id's branch never set is whatever default CommonSourceData holds.
 */
fun setRadarCommonSourceIcon(
    sourceId: Int,
    ivSocial: ImageView,
    context: Context,
): CommonSourceData {
    // getCommonSourceData resolves colors and sets the name even though only the basic radar icon
    // is applied here, so this call costs as much as the helpers that use them.
    val commonSourceData = getCommonSourceData(sourceId, context)
    // For ids whose branch sets no basic radar icon (1, 2, 7, 8, 9, 11, 51, 52, 306), the image
    // comes from CommonSourceData's default value.
    ivSocial.setImageResource(commonSourceData.iconForRadarBasicResId)

    return commonSourceData
}

/**
 * Touches no view and only returns the data for sourceId.
 */
fun Int.setMyRadarCommonSourceIcon(
    context: Context,
): CommonSourceData {
    // The receiver is the source id, so a call reads as 53.setMyRadarCommonSourceIcon(context).
    val sourceId = this
    return getCommonSourceData(sourceId, context)
}

/**
 * Shows the basic radar icon and paints vBackground with the source's main color. It is the
 * basic-icon counterpart of setMyRadarCommonSourceIconBackground, which uses the archive icon.
 */
fun setRadarCommonSourceIconBackground(
    sourceId: Int,
    ivSocial: ImageView,
    vBackground: View,
    context: Context,
): CommonSourceData {
    val commonSourceData = getCommonSourceData(sourceId, context)
    ivSocial.setImageResource(commonSourceData.iconForRadarBasicResId)
    // colorResId already holds a color int, which is what setBackgroundColor takes. Ids whose
    // branch sets no color (1, 2, 7, 8, 9, 11, 51, 52, 306) pass the default value instead.
    vBackground.setBackgroundColor(commonSourceData.colorResId)

    return commonSourceData
}

/**
 * Applies the same icon and color as setTodayCommonSourceIconBackground, but is called on the id
 * as the receiver.
 */
fun Int.setMyRadarCommonSourceIconBackground(
    ivSocial: ImageView,
    vBackground: View,
    context: Context,
): CommonSourceData {
    val sourceId = this
    val commonSourceData = getCommonSourceData(sourceId, context)
    // The archive icon is set for the news ids, 6, 53, 100, 101, 102 and the else branch. The
    // remaining ids get the default.
    ivSocial.setImageResource(commonSourceData.iconForRadarArchiveResId)
    vBackground.setBackgroundColor(commonSourceData.colorResId)

    return commonSourceData
}

/**
 * Uses the archive icon and the source color, the same pair that
 * setMyRadarCommonSourceIconBackground applies.
 */
fun setTodayCommonSourceIconBackground(
    sourceId: Int,
    ivSocial: ImageView,
    vBackground: View,
    context: Context,
): CommonSourceData {
    val commonSourceData = getCommonSourceData(sourceId, context)
    ivSocial.setImageResource(commonSourceData.iconForRadarArchiveResId)
    vBackground.setBackgroundColor(commonSourceData.colorResId)

    return commonSourceData
}

/**
 * Shows the lab-today icon, which only ids 3, 4, 6, 11, 51, 52, 53 and 306 set. For example, 306
 * shows the same drawable as 3 and 4.
 */
fun Int.setLaboratoryCommonSourceIcon(
    ivSocial: ImageView,
    context: Context,
): CommonSourceData {
    val sourceId = this
    val commonSourceData = getCommonSourceData(sourceId, context)
    ivSocial.setImageResource(commonSourceData.iconForLabTodayResId)

    return commonSourceData
}

/**
 * Fills three views from one lookup: the small and big hot-now icons and a text label. The small
 * icon is set only for the news ids, 6, 53, 100, 101 and 102.
 */
fun Int.setRadarHotNowCommonSourceIcon(
    ivSocial: ImageView,
    ivSocialBig: ImageView,
    tvSocial: TextView,
    context: Context,
): CommonSourceData {
    val sourceId = this
    val commonSourceData = getCommonSourceData(sourceId, context)
    ivSocial.setImageResource(commonSourceData.iconForRadarHotNowResId)
    // ids 6 and those in the else branch never set iconForRadarHotNowBigResId, so the big view
    // gets the default value.
    ivSocialBig.setImageResource(commonSourceData.iconForRadarHotNowBigResId)

    // All news ids share this one label, so their individual names never appear in this view.
    if (commonSourceData.isNews) {
        // getLanguage is called again here, separately from the call setCommonSourceName made.
        // Both compare against "ko", so the label and the name follow the same rule.
        if (getLanguage() == "ko") {
            tvSocial.text = "뉴스"
        } else {
            tvSocial.text = "News"
        }
    } else {
        // Non-news ids show the name from setCommonSourceName. For ids it does not name, such as
        // 11, 51, 52 and 306, this is the initial constructor value.
        tvSocial.text = commonSourceData.name
    }

    return commonSourceData
}

/**
 * Shows the filter icon, which is set for the news ids, 6, 53, 100, 101 and 102, then writes the
 * label and the label color.
 */
fun setRadarIssueChildCommonSourceIcon(
    sourceId: Int,
    ivSocialCircle: ImageView,
    tvSocial: TextView,
    context: Context,
): CommonSourceData {
    val commonSourceData = getCommonSourceData(sourceId, context)
    ivSocialCircle.setImageResource(commonSourceData.iconForRadarFilterResId)

    if (commonSourceData.isNews) {
        if (getLanguage() == "ko") {
            tvSocial.text = "뉴스"
        } else {
            tvSocial.text = "News"
        }
    } else {
        tvSocial.text = commonSourceData.name
    }

    // The text color is the resolved color int. For ids whose branch sets none (1, 2, 7, 8, 9, 11,
    // 51, 52, 306), it stays at CommonSourceData's default.
    tvSocial.setTextColor(commonSourceData.colorResId)

    return commonSourceData
}

/**
 * Follows the same label rule as setRadarIssueChildCommonSourceIcon, but uses the basic radar icon
 * and does not change the text color, so the TextView keeps the color it already had.
 */
fun setRadarIssueBeforeChildCommonSourceIcon(
    sourceId: Int,
    ivSocialRadar: ImageView,
    tvSocialRadar: TextView,
    context: Context,
): CommonSourceData {
    val commonSourceData = getCommonSourceData(sourceId, context)
    ivSocialRadar.setImageResource(commonSourceData.iconForRadarBasicResId)

    if (commonSourceData.isNews) {
        if (getLanguage() == "ko") {
            tvSocialRadar.text = "뉴스"
        } else {
            tvSocialRadar.text = "News"
        }
    } else {
        tvSocialRadar.text = commonSourceData.name
    }

    return commonSourceData
}

/**
 * Writes only the name. News ids show their own names here, not the generic news label, because
 * this helper does not test isNews.
 */
fun setTodayRadarPopularCommonSourceIcon(
    sourceId: Int,
    tvName: TextView,
    context: Context,
): CommonSourceData {
    val commonSourceData = getCommonSourceData(sourceId, context)
    tvName.text = commonSourceData.name

    return commonSourceData
}

/**
 * Only the title text is set. The icons and colors built along with it go unused by this helper
 * but are still returned.
 */
fun setLaboratoryMusicRankingTitleCommonSourceIcon(
    sourceId: Int,
    tvTitle: TextView,
    context: Context,
): CommonSourceData {
    val commonSourceData = getCommonSourceData(sourceId, context)
    tvTitle.text = commonSourceData.name

    return commonSourceData
}

/**
 * The ranking icon is set only for the music ids 1, 2, 7, 8 and 9, so any other id shows the
 * default icon next to its own name.
 */
fun setLaboratoryMusicRankingServiceCommonSourceIcon(
    sourceId: Int,
    ivService: ImageView,
    tvName: TextView,
    context: Context,
): CommonSourceData {
    val commonSourceData = getCommonSourceData(sourceId, context)
    // Both views come from one lookup, so the icon and the name always describe the same id.
    ivService.setImageResource(commonSourceData.iconForLabMusicRankingResId)
    tvName.text = commonSourceData.name

    return commonSourceData
}

/**
 * Uses the today-chart icon, which is also set only for 1, 2, 7, 8 and 9.
 */
fun setTodayMusicRankingServiceCommonSourceIcon(
    sourceId: Int,
    ivService: ImageView,
    context: Context,
): CommonSourceData {
    val commonSourceData = getCommonSourceData(sourceId, context)
    ivService.setImageResource(commonSourceData.iconForTodayChartResId)

    return commonSourceData
}

/**
 * noneFace, noneFaceGrill, profileFace and thumbCircle all return the same drawable. Each is a
 * separate function, so changing one leaves the others unchanged.
 */
fun noneFace(): Int {
    // These helpers return raw R.drawable ids, for ImageView.setImageResource or a similar call.
    // Nothing is loaded here.
    return R.drawable.blip_common_profile_default
}

fun noneFaceGrill(): Int {
    return R.drawable.blip_common_profile_default
}

/**
 * nonePlaySystemFace is the only face helper with its own drawable.
 */
fun nonePlaySystemFace(): Int {
    return R.drawable.blip_common_play_system_profile_default
}

fun profileFace(): Int {
    return R.drawable.blip_common_profile_default
}

/**
 * thumb150 returns a loading thumbnail, distinct from the profile drawable that noneFace,
 * noneFaceGrill, profileFace and thumbCircle share.
 */
fun thumb150(): Int {
    return R.drawable.blip_common_loading_thumbnail_3
}

fun thumbCircle(): Int {
    return R.drawable.blip_common_profile_default
}
