/*
 * Adds extension helpers for Android views: throttled click handling, Glide image loading from
 * resource ids, URIs, URLs and the app's Image model, text colouring and tag spans, keyboard
 * control, layout-time height reads, and typed readers for JSON, Intent and Bundle extras. The
 * Image loaders build a URL from either path or fileId plus a base string resource. They pick a
 * sized, unsized, animated or metadata-positioned variant, then delegate to the plain URL loaders.
 * Width variants clear image.isSize on failure, and several of them post a retry with a fallback
 * URL to the main looper. The only state written is on the Image and DeviceImageUri objects passed
 * in; the throttle flags live in each listener's closure.
 */
package me.brilelia.blip.util

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.brilelia.blip.R
import me.brilelia.blip.model.DeviceImageUri
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.ImageMetadata

/**
 * Replaces whatever fragments sit in the container frameId with fragment, under the optional tag.
 * commit() schedules the transaction instead of running it at once, and, as with any
 * FragmentTransaction.commit, it throws if called after the activity has saved its state.
 */
fun AppCompatActivity.replace(frameId: Int, fragment: Fragment, tag: String? = null) {
    supportFragmentManager.beginTransaction().replace(frameId, fragment, tag).commit()
}

/**
 * Only the first click in each 300 ms window reaches listener; later clicks inside the window are
 * dropped by throttleFirst, not delayed. RxView.clicks installs its own OnClickListener on the
 * view, so this replaces a listener set earlier with setOnClickListener.
 */
fun View.setOnBlockShortClick(listener: View.OnClickListener) {
    // 0.3 sec
    RxView.clicks(this)
        .throttleFirst(300, TimeUnit.MILLISECONDS)
        .subscribe { listener.onClick(this) }
}
/**
 * Same gating as setOnBlockShortClick with a 1000 ms window: a click at 0 ms passes, one at 600 ms
 * is dropped, one at 1100 ms passes.
 */
fun View.setOnBlockMiddleClick(listener: View.OnClickListener) {
    // 1.0 sec
    RxView.clicks(this)
        .throttleFirst(1000, TimeUnit.MILLISECONDS)
        .subscribe { listener.onClick(this) }
}
/**
 * Same gating with a 1500 ms window; a later setOnClickListener on this view replaces the Rx
 * listener and ends the throttled handling.
 */
fun View.setOnBlockClick(listener: View.OnClickListener) {
    // 1.5 sec
    RxView.clicks(this)
        .throttleFirst(1500, TimeUnit.MILLISECONDS)
        .subscribe { listener.onClick(this) }
}

/**
 * Throttles without Rx. The flag is a local captured by this one listener, so each view that calls
 * this keeps its own gate. A click runs action only while the gate is open, then closes it until a
 * Runnable posted interval ms later reopens it. Example with the default 1500: clicks at 0, 800
 * and 1600 ms run action at 0 and 1600 only.
 */
fun View.onThrottleFirstClick(interval: Long = 1500L, action: (v: View?) -> Unit) {
    var isClicked = false
    setOnClickListener { v ->
        when(isClicked) {
            // Gate closed: the click is consumed and nothing runs.
            true -> { }
            else -> {
                isClicked = true
                if (v != null) {
                    // The reopening Runnable is posted before action runs, so the timer starts at
                    // the click even if action takes long or opens another screen.
                    v.postDelayed({
                        isClicked = false
                    }, interval)
                    action(v)
                }
            }
        }
    }
}



/**
 * Goes through Glide instead of setImageResource, so any earlier Glide request on this view is
 * replaced and cannot later overwrite the resource.
 */
fun ImageView.loadResId(resId: Int) {
    GlideApp.with(this).load(resId).into(this)
}

/**
 * The resource itself is circle-cropped by Glide, matching the round fallback used by the circle
 * URL loaders.
 */
fun ImageView.loadResIdCircle(resId: Int) {
    GlideApp.with(this).load(resId).apply(RequestOptions.circleCropTransform()).into(this)
}

/**
 * Unlike loadUrl(url), a null url is still handed to Glide instead of leaving the view untouched.
 */
fun ImageView.loadIcon(url: String?) {
    GlideApp.with(this).load(url).into(this)
}

/**
 * A null uri shows emptyResource through loadResId; otherwise placeholder shows until the uri
 * decodes.
 */
fun ImageView.loadUri(uri: Uri?, placeholder: Int, emptyResource: Int) {
    uri
        ?.let { GlideApp.with(this).load(it).placeholder(placeholder).into(this) }
        ?: run { this.loadResId(emptyResource) }
}

fun ImageView.loadUriResize(uri: Uri?, placeholder: Int, emptyResource: Int) {
    uri
        ?.let {
            // asBitmap decodes a single frame even for animated sources, and override(200,200)
            // makes Glide decode at 200 by 200 pixels instead of the view's measured size.
            GlideApp.with(this).asBitmap().load(it).placeholder(placeholder)
                .override(200,200).into(this)
        }
        ?: run {
            this.loadResId(emptyResource)
        }
}

/**
 * Drawable variant of loadUriResize, so animated sources keep animating, and it records in
 * deviceImage.isLoadImage whether the latest load succeeded. Both callbacks return false, so Glide
 * still puts the result or its error handling into the view after the flag is set.
 */
fun ImageView.loadUriResize(uri: Uri?, placeholder: Int, emptyResource: Int, deviceImage: DeviceImageUri) {
    uri
        ?.let {
            GlideApp.with(this).load(it).placeholder(placeholder)
                .override(200,200)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        deviceImage.isLoadImage = false
                        return false
                    }
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        deviceImage.isLoadImage = true
                        return false
                    }
                })
                .into(this)
        }
        ?: run {
            this.loadResId(emptyResource)
        }
}

/**
 * Forwards with isThumbnail set to true.
 */
fun ImageView.loadUrl(url: String?, placeholder: Int, emptyResource: Int) {
    loadUrl(url, placeholder, emptyResource, true)
}

fun ImageView.loadUrl(url: String?, placeholder: Int, emptyResource: Int, isThumbnail: Boolean) {
    // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded, resized result on
    // disk, so reloading the same url at the same size can skip the network and the decode.
    val options = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
    url
        ?.let {
            if (isThumbnail)
                GlideApp.with(this).load(it).placeholder(placeholder).apply(options).into(this)
            else
                GlideApp.with(this).load(it).placeholder(placeholder).apply(options).into(this)
        }
        ?: run { this.loadResId(emptyResource) }
}

/**
 * isPlaceholder decides whether placeholder shows during the load; this overload keeps Glide's
 * default disk cache strategy. A null url shows emptyResource.
 */
fun ImageView.loadUrl(url: String?, placeholder: Int, emptyResource: Int, isThumbnail: Boolean, isPlaceholder: Boolean) {
    url
        ?.let {
            if (isThumbnail) {
                if (isPlaceholder)
                    GlideApp.with(this).load(it).placeholder(placeholder).into(this)
                else
                    GlideApp.with(this).load(it).into(this)
            } else {
                if (isPlaceholder)
                    GlideApp.with(this).load(it).placeholder(placeholder).into(this)
                else
                    GlideApp.with(this).load(it).into(this)
            }
        }
        ?: run { this.loadResId(emptyResource) }
}

/**
 * A null url leaves the view untouched: no request is made and whatever it showed stays.
 */
fun ImageView.loadUrl(url: String?) {
    url
        ?.let {
            GlideApp.with(this).load(it).into(this)
        }
}

/**
 * Same rule as loadUrl(url): a null uri starts no request and the view keeps its current content.
 */
fun ImageView.loadUri(uri: Uri?) {
    uri
        ?.let {
            GlideApp.with(this).load(it).into(this)
        }
}

/**
 * Both the loaded image and the emptyResource fallback are circle-cropped, so a missing url still
 * gives a round image.
 */
fun ImageView.loadUrlCircle(url: String?, placeholder: Int, emptyResource: Int) {
    url
        ?.let {

            GlideApp.with(this).load(it).placeholder(placeholder).apply(RequestOptions.circleCropTransform()).into(this)
        }
        ?: run { loadResIdCircle(emptyResource) }
}

/**
 * Uri counterpart of loadUrlCircle with the same round fallback for null.
 */
fun ImageView.loadUriCircle(uri: Uri?, placeholder: Int, emptyResource: Int) {
    uri
        ?.let {
            GlideApp.with(this).load(it).placeholder(placeholder).apply(RequestOptions.circleCropTransform()).into(this)
        }
        ?: run { loadResIdCircle(emptyResource) }
}

/**
 * Starts the thumbnailUrl request alongside the main one; Glide shows the thumbnail if it arrives
 * first and swaps in url's image once that is ready, with placeholder covering the time before
 * either.
 */
fun ImageView.loadUrlThumbnail(url: String, thumbnailUrl: String, placeholder: Int) {
    GlideApp.with(this).load(url).placeholder(placeholder).thumbnail(
        GlideApp.with(this).load(thumbnailUrl)
    ).into(this)
}


/**
 * The custom target sets the bitmap itself, only after flattening it onto white. On failure the
 * view keeps whatever it showed before.
 */
fun ImageView.loadImageClip(url: String) {
    val options = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)

    GlideApp.with(this)
        .asBitmap()
        .apply(options)
        .load(url)
        .format(DecodeFormat.PREFER_ARGB_8888)
        .into(object : CustomViewTarget<ImageView, Bitmap>(this) {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                // combineBitmapWithBackground returns a new bitmap, so the view does not hold
                // Glide's resource and onResourceCleared has nothing to release.
                val bitmap = combineBitmapWithBackground(resource)
                setImageBitmap(bitmap)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) { }

            override fun onResourceCleared(placeholder: Drawable?) {
                // This method is called when the bitmap resource is cleared.
            }
        })
}

/**
 * Returns a new ARGB_8888 bitmap of the same size: the whole area is filled with color first, then
 * bitmap is drawn on top at the origin, so transparent pixels take color. Example with the default
 * white: a fully transparent pixel becomes white, and a black pixel at 50 % alpha becomes mid
 * gray. The input bitmap is left as it was.
 */
private fun combineBitmapWithBackground(bitmap: Bitmap, color: Int = Color.WHITE): Bitmap {
    val resultBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)

    val canvas = Canvas(resultBitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    paint.color = color
    canvas.drawRect(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat(), paint)
    // A null Paint draws with default source-over blending, which is what lets the background show
    // through partly transparent pixels.
    canvas.drawBitmap(bitmap, 0f, 0f, null)

    return resultBitmap
}

/**
 * Loads url with placeholder and full disk caching. On failure it clears image.isSize and logs
 * both URLs; returning false lets Glide handle the failure in its usual way.
 */
fun ImageView.loadUrlWidth(url: String, nextUrl: String, placeholder: Int, emptyResource: Int, image: Image) {
    val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
    GlideApp.with(this).load(url).placeholder(placeholder).apply(options)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                image.isSize = false
                Dlog.e("loadUrlWidth onLoadFailed: $url, $nextUrl")
                return false
            }
            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                return false
            }
        })
        .into(this)
}

/**
 * Circle-cropped counterpart of loadUrlWidth that also recovers: after a failure it clears
 * image.isSize, logs, and loads nextUrl through loadUrlCircle.
 */
fun ImageView.loadUrlCircleWidth(url: String, nextUrl: String, placeholder: Int, emptyResource: Int, image: Image) {
    val options = RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
    GlideApp.with(this).load(url).placeholder(placeholder).apply(options)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                image.isSize = false
                Dlog.e("loadUrlCircleWidth onLoadFailed: $url, $nextUrl")
                // The retry is posted instead of called directly, because Glide does not allow
                // starting a new load into a target from inside that request's listener callback.
                // A delay of 0 runs it as soon as the current callback has returned.
                Handler(Looper.getMainLooper()).postDelayed({ loadUrlCircle(nextUrl, placeholder, emptyResource) }, 0L)
                return false
            }
            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                return false
            }
        })
        .into(this)
}

/**
 * Loads url with a second request, url plus "&force_still", as its thumbnail; because '&' is
 * appended, url must already carry a query. On failure it clears image.isSize, then posts a retry
 * that loads nextUrl with that same thumbnail URL.
 */
fun ImageView.loadUrlGifWidth(url: String, nextUrl: String, placeholder: Int, image: Image) {
    GlideApp.with(this).load(url).placeholder(placeholder)
        .thumbnail(GlideApp.with(context).load("${url}&force_still"))
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                image.isSize = false
                Dlog.e("loadUrlGifWidth onLoadFailed: $url")
                Handler(Looper.getMainLooper()).postDelayed({ loadUrlThumbnail(nextUrl, "${url}&force_still", placeholder) }, 0L)
                return false
            }
            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                return false
            }
        })
        .into(this)
}

/**
 * Forwards with isTrim set to false.
 */
fun ImageView.loadImageSize(image: Image?, placeholder: Int, emptyResource: Int) {
    loadImageSize(image, placeholder, emptyResource, false)
}

/**
 * isImageSize(it.size) picks the route. When true, the URL from getImageUrl(it, context, isTrim)
 * loads with placeholder and disk caching, and an empty URL gives emptyResource. When false,
 * loadImage fetches getImageUrl without isTrim and shows placeholder. A null image gives
 * emptyResource.
 */
fun ImageView.loadImageSize(image: Image?, placeholder: Int, emptyResource: Int, isTrim: Boolean) {
    image
        ?.let {
            if (isImageSize(it.size)) {
                val imageUrl = getImageUrl(it, context, isTrim)
                if (imageUrl.isEmpty()) {
                    this.loadResId(emptyResource)
                } else {
                    // gif 확인?
                    this.loadUrl(imageUrl, placeholder, emptyResource)
                }
            } else {
                this.loadImage(it, placeholder, emptyResource, false,true)
            }
        }
        ?: run { this.loadResId(emptyResource) }
}

/**
 * Forwards with isTrim set to false.
 */
fun ImageView.loadImageSizeWidth(image: Image?, placeholder: Int, emptyResource: Int, width: Int) {
    loadImageSizeWidth(image, placeholder, emptyResource, width, false)
}

/**
 * Builds two URLs and picks one by size and animation. originUrl carries width and max_scale=1
 * parameters. nextUrl is the unsized form, loaded directly or used as the failure fallback. path
 * takes precedence over fileId; if neither is set, both stay empty and emptyResource shows.
 */
fun ImageView.loadImageSizeWidth(image: Image?, placeholder: Int, emptyResource: Int, width: Int, isTrim: Boolean) {
    // Size is valid only with exactly two positive entries whose first is below width. Example
    // with width 720: [500, 300] is valid; [720, 300], [0, 300], [500] and null are not. A valid
    // size loads the unsized URL, since the first entry is already below width.
    val isValidSize = (image?.size?.let {
        it.size == 2 && it[0] > 0 && it[1] > 0 && it[0] < width
    } ?: false)
    // A null isAnimatable counts as not animated throughout the choice below.
    val isAnimatable = image?.isAnimatable ?: false
    image
        ?.let {
            var originUrl = ""
            var isAsGif = false
            var nextUrl = ""
            if (!image.path.isNullOrEmpty()) {
                originUrl = context.getString(R.string.url_image_origin) + image.path
                // Path URLs extend the base's existing query with '&'. trim is added only for
                // non-animated images with isTrim; example with width 720: base + path +
                // "&width=720&max_scale=1&trim".
                originUrl = "$originUrl&width=$width&max_scale=1${if (!isTrim || isAnimatable) "" else "&trim"}"
                nextUrl = context.getString(R.string.url_image_origin) + image.path
                // Without trim, nextUrl becomes the raw image.path, not prefixed with the base;
                // only the trimmed form carries the base.
                nextUrl = if (!isTrim || isAnimatable) image.path!! else "$nextUrl&trim"
            } else if (image.fileId != null) {
                // isAsGif is set only for file-id images, so the GIF-specific loaders below are
                // reached only on this branch.
                isAsGif = true
                originUrl = context.getString(R.string.url_image_file) + image.fileId
                // File-id URLs start a query with '?', and here trim follows isTrim alone; example
                // with width 720 and isTrim false: base + fileId + "?width=720&max_scale=1".
                originUrl = "$originUrl?width=$width&max_scale=1${if (!isTrim) "" else "&trim"}"
                nextUrl = context.getString(R.string.url_image_file) + image.fileId
                // For a non-animated image with isTrim, nextUrl is base + fileId + "?trim";
                // otherwise base + fileId.
                nextUrl = "$nextUrl${if (!isTrim || isAnimatable) "" else  "?trim"}"
            }
            if (originUrl.isNotEmpty()) {
                // Decision table. With a valid size, nextUrl is loaded: through loadUrlThumbnail
                // with nextUrl + "?force_still" for an animated file-id image, through loadUrl for
                // all else. With an invalid size, an animated file-id image goes to
                // loadUrlGifWidth and a non-animated image to loadUrlWidth with originUrl. An
                // animated path image loads nextUrl in both cases.
                if (isValidSize) {
                    if (isAnimatable) {
                        if (isAsGif) {
                            loadUrlThumbnail(nextUrl, "${nextUrl}?force_still", placeholder)
                        } else {
                            this.loadUrl(nextUrl, placeholder, emptyResource)
                        }
                    } else {
                        this.loadUrl(nextUrl, placeholder, emptyResource)
                    }
                } else {
                    if (isAnimatable) {
                        if (isAsGif) {
                            loadUrlGifWidth(originUrl, nextUrl, placeholder, image)
                        } else {
                            this.loadUrl(nextUrl, placeholder, emptyResource)
                        }
                    } else {
                        loadUrlWidth(originUrl, nextUrl, placeholder, emptyResource, image)
                    }
                }
            } else {
                this.loadResId(emptyResource)
            }
        }
        ?: run { this.loadResId(emptyResource) }
}

/**
 * Builds a URL that carries force_still in every case, adds width and max_scale=1 unless the first
 * size entry is below width, and shows it through loadImageClip, so the result is a bitmap
 * flattened on white.
 */
fun ImageView.loadImageSizeWidthListAndClip(image: Image?, placeholder: Int, emptyResource: Int, width: Int) {
    var minor = false
    // size[0] is read without a length check; an empty list throws, the catch keeps minor false,
    // and the sized URL is used. A null size also leaves minor false. Example with width 720:
    // [500, 400] gives minor true and no width parameter; [1080, 720] appends
    // "&width=720&max_scale=1".
    try {
        image?.size?.let {
            if (it[0] < width)
                minor = true
        }
    } catch (_: Exception) { }
    image
        ?.let {
            var originUrl = ""
            if (!image.path.isNullOrEmpty()) {
                originUrl = context.getString(R.string.url_image_origin) + image.path
                originUrl = "$originUrl&force_still${if (minor) "" else "&width=$width&max_scale=1"}"
            } else if (image.fileId != null) {
                originUrl = context.getString(R.string.url_image_file) + image.fileId
                originUrl = "$originUrl?force_still${if (minor) "" else "&width=$width&max_scale=1"}"
            }
            if (originUrl.isNotEmpty()) {
                loadImageClip(originUrl)
            } else {
                this.loadResId(emptyResource)
            }
        }
        ?: run { this.loadResId(emptyResource) }
}

/**
 * Same minor rule and force_still URL as loadImageSizeWidthListAndClip, but loaded through
 * loadUrlWidth, so a failure clears image.isSize. nextUrl is the raw path or the plain file URL.
 */
fun ImageView.loadImageSizeWidthList(image: Image?, placeholder: Int, emptyResource: Int, width: Int) {
    var minor = false
    try {
        image?.size?.let {
            if (it[0] < width)
                minor = true
        }
    } catch (_: Exception) { }
    image
        ?.let {
            var originUrl = ""
            var nextUrl = ""
            if (!image.path.isNullOrEmpty()) {
                nextUrl = image.path!!
                originUrl = context.getString(R.string.url_image_origin) + image.path
                originUrl = "$originUrl&force_still${if (minor) "" else "&width=$width&max_scale=1"}"
            } else if (image.fileId != null) {
                nextUrl = context.getString(R.string.url_image_file) + image.fileId
                originUrl = context.getString(R.string.url_image_file) + image.fileId
                originUrl = "$originUrl?force_still${if (minor) "" else "&width=$width&max_scale=1"}"
            }
            if (originUrl.isNotEmpty()) {
                loadUrlWidth(originUrl, nextUrl, placeholder, emptyResource, image)
            } else {
                this.loadResId(emptyResource)
            }
        }
        ?: run { this.loadResId(emptyResource) }
}

/**
 * Forwards with isThumbnail set to true.
 */
fun ImageView.loadImage(image: Image?, placeholder: Int, emptyResource: Int) {
    loadImage(image, placeholder, emptyResource, true)
}

/**
 * Passes isPlaceholder as true, so placeholder shows while the URL from getImageUrl loads; an
 * empty URL or a null image gives emptyResource.
 */
fun ImageView.loadImage(image: Image?, placeholder: Int, emptyResource: Int, isThumbnail: Boolean) {
    image
        ?.let {
            val imageUrl = getImageUrl(it, context)
            if (imageUrl.isEmpty()) {
                this.loadResId(emptyResource)
            } else {
                this.loadUrl(imageUrl, placeholder, emptyResource, isThumbnail, true)
            }
        }
        ?: run { this.loadResId(emptyResource) }
}

/**
 * getImageUrl is called without isTrim here, so trimming is never requested from this loader.
 */
fun ImageView.loadImage(image: Image?, placeholder: Int, emptyResource: Int, isThumbnail: Boolean, isPlaceholder: Boolean) {
    image
        ?.let {
            val imageUrl = getImageUrl(it, context)
            if (imageUrl.isEmpty()) {
                this.loadResId(emptyResource)
            } else {
                this.loadUrl(imageUrl, placeholder, emptyResource, isThumbnail, isPlaceholder)
            }
        }
        ?: run { this.loadResId(emptyResource) }
}

/**
 * Both fallbacks, an empty URL and a null image, use the circle-cropped emptyResource so the view
 * stays round.
 */
fun ImageView.loadImageCircle(image: Image?, placeholder: Int, emptyResource: Int) {
    image
        ?.let {
            val imageUrl = getImageUrl(it, context)
            if (imageUrl.isEmpty()) {
                loadResIdCircle(emptyResource)
            } else {
                this.loadUrlCircle(imageUrl, placeholder, emptyResource)
            }
        }
        ?: run { loadResIdCircle(emptyResource) }
}

/**
 * Uses the same size test as loadImageSizeWidth. A valid size loads the unsized URL
 * circle-cropped. Otherwise the sized URL loads, falling back on failure to the raw path for path
 * images or base + fileId for file images. An image with neither path nor fileId gives the round
 * emptyResource.
 */
fun ImageView.loadImageCircleWidth(image: Image?, placeholder: Int, emptyResource: Int, width: Int) {
    val isValidSize = (image?.size?.let {
        it.size == 2 && it[0] > 0 && it[1] > 0 && it[0] < width
    } ?: false)
    image
        ?.let {
            var originUrl = ""
            if (!image.path.isNullOrEmpty()) {
                originUrl = context.getString(R.string.url_image_origin) + image.path
                if (isValidSize) {
                    loadUrlCircle(originUrl, placeholder, emptyResource)
                } else {
                    originUrl = "$originUrl&width=$width&max_scale=1"
                    // The fallback here is the raw image.path, not the base URL without width.
                    loadUrlCircleWidth(originUrl, image.path!!, placeholder, emptyResource, image)
                }
            } else if (image.fileId != null) {
                originUrl = context.getString(R.string.url_image_file) + image.fileId
                if (isValidSize) {
                    loadUrlCircle(originUrl, placeholder, emptyResource)
                } else {
                    loadUrlCircleWidth("$originUrl?width=$width&max_scale=1", originUrl, placeholder, emptyResource, image)
                }
            } else {
                loadResIdCircle(emptyResource)
            }
        }
        ?: run { loadResIdCircle(emptyResource) }
}

/**
 * Circle counterpart of loadImageSizeWidthList: same minor rule and force_still URL, loaded
 * through loadUrlCircleWidth so a failure retries nextUrl circle-cropped.
 */
fun ImageView.loadImageCircleWidthList(image: Image?, placeholder: Int, emptyResource: Int, width: Int) {
    var minor = false
    try {
        image?.size?.let {
            if (it[0] < width)
                minor = true
        }
    } catch (_: Exception) { }
    image
        ?.let {
            var originUrl = ""
            var nextUrl = ""
            if (!image.path.isNullOrEmpty()) {
                nextUrl = image.path!!
                originUrl = context.getString(R.string.url_image_origin) + image.path
                originUrl = "$originUrl&force_still${if (minor) "" else "&width=$width&max_scale=1"}"
            } else if (image.fileId != null) {
                nextUrl = context.getString(R.string.url_image_file) + image.fileId
                originUrl = context.getString(R.string.url_image_file) + image.fileId
                originUrl = "$originUrl?force_still${if (minor) "" else "&width=$width&max_scale=1"}"
            }
            if (originUrl.isNotEmpty()) {
                loadUrlCircleWidth(originUrl, nextUrl, placeholder, emptyResource, image)
            } else {
                loadResIdCircle(emptyResource)
            }
        }
        ?: run { loadResIdCircle(emptyResource) }
}

/**
 * Chooses a loader by path before fileId, then isAnimatable, then imageMetadata. Animated images
 * with metadata go to loadUrlMetaGifV2 with type. Non-animated images, or those with unknown
 * animation, go to loadUrlMeta when they have metadata. Any image without metadata loads plainly
 * through loadUrl. A null image, or one with neither path nor fileId, shows emptyResource.
 */
fun ImageView.loadImageMeta(image: Image?, placeholder: Int, emptyResource: Int, type: Int) {
    image
        ?.let {
            if (!it.path.isNullOrEmpty()) {
                // A null isAnimatable falls to the outer run branch, which handles it exactly like
                // false.
                it.isAnimatable
                    ?.let { isAnimatable ->
                        if (isAnimatable) {
                            // Animated images without metadata fall back to the plain loadUrl of
                            // the path.
                            it.imageMetadata?.let { imageMetadata ->
                                this.loadUrlMetaGifV2(it.path, imageMetadata, placeholder, type)
                            }
                                ?: run {
                                    this.loadUrl(it.path, placeholder, emptyResource)
                                }
                        } else {
                            it.imageMetadata
                                ?.let { imageMetadata ->
                                    this.loadUrlMeta(it.path, imageMetadata, placeholder, emptyResource)
                                }
                                ?: run {
                                    this.loadUrl(it.path, placeholder, emptyResource)
                                }
                        }
                    }
                    ?: run {
                        it.imageMetadata
                            ?.let { imageMetadata ->
                                this.loadUrlMeta(it.path, imageMetadata, placeholder, emptyResource)
                            }
                            ?: run {
                                // load Original only
                                this.loadUrl(it.path, placeholder, emptyResource)
                            }
                    }
            } else {
                // path null or empty
                it.fileId
                    ?.let { id ->
                        val baseUrl = context.getString(R.string.url_image_file)
                        // File-id images use base + id with no query parameters, and the same
                        // three-way choice as for path images follows.
                        it.isAnimatable
                            ?.let { isAnimatable ->
                                if (isAnimatable) {
                                    it.imageMetadata?.let { imageMetadata ->
                                        this.loadUrlMetaGifV2("$baseUrl$id", imageMetadata, placeholder, type)
                                    }
                                        ?: run {
                                            this.loadUrl("$baseUrl$id", placeholder, emptyResource)
                                        }
                                } else {
                                    it.imageMetadata
                                        ?.let { imageMetadata ->
                                            this.loadUrlMeta("$baseUrl$id", imageMetadata, placeholder, emptyResource)
                                        }
                                        ?: run {
                                            this.loadUrl("$baseUrl$id", placeholder, emptyResource)
                                        }
                                }
                            }
                            ?: run {
                                // isAnimatable null
                                it.imageMetadata
                                    ?.let { imageMetadata ->
                                        this.loadUrlMeta("$baseUrl$id", imageMetadata, placeholder, emptyResource)
                                    }
                                    ?: run {
                                        this.loadUrl("$baseUrl$id", placeholder, emptyResource)
                                    }
                            }
                    }
                    ?: run {
                        // Neither a usable path nor a fileId: emptyResource.
                        this.loadResId(emptyResource)
                    }
            }
        }
        ?: run { this.loadResId(emptyResource) }
}

// Normal
fun ImageView.loadImageMeta(image: Image?, placeholder: Int, emptyResource: Int) {
    // type 1 selects the Drawable request in loadUrlMetaGifV2; other values select the dedicated
    // GIF target.
    loadImageMeta(image, placeholder, emptyResource, 1)
}

/**
 * Loads url through GlideMetaTransformation. The signature adds url, scale and both focus values
 * to Glide's cache key, so a changed crop for the same url is not served from an earlier cached
 * transform. focus must be non-null with two entries, or the key building throws before any
 * request starts.
 */
fun ImageView.loadUrlMeta(url: String?, imageMetadata: ImageMetadata, placeholder: Int, emptyResource: Int) {
    url
        ?.let {
            GlideApp.with(this).load(it).placeholder(placeholder).transform(GlideMetaTransformation(imageMetadata))
                .signature(ObjectKey("${it}${imageMetadata.scale}${imageMetadata.focus!![0]}${imageMetadata.focus!![1]}"))
                .into(this)
        }
        ?: run { this.loadResId(emptyResource) }
}

/**
 * Uri counterpart of loadUrlMeta with the same cache-signature rule and the same need for two
 * focus values.
 */
fun ImageView.loadUriMeta(uri: Uri?, imageMetadata: ImageMetadata, placeholder: Int, emptyResource: Int) {
    uri
        ?.let {
            GlideApp.with(this).load(it).placeholder(placeholder).transform(GlideMetaTransformation(imageMetadata))
                .signature(ObjectKey("${it}${imageMetadata.scale}${imageMetadata.focus!![0]}${imageMetadata.focus!![1]}"))
                .into(this)
        }
        ?: run { this.loadResId(emptyResource) }
}

/**
 * Positions an animated image by imageMetadata through the ImageView's matrix instead of a Glide
 * transformation, computed from the view's size when the image arrives. type 1 uses the default
 * Drawable request. Any other type forces asGif with a custom target that also starts playback. If
 * the view has no size yet, no matrix is set and the current scale type stays.
 */
fun ImageView.loadUrlMetaGifV2(url: String?, imageMetadata: ImageMetadata, placeholder: Int, type: Int) {
    when(type) {
        1 -> {
            GlideApp.with(this).load(url).placeholder(placeholder)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        return false
                    }
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // The listener runs before Glide sets the drawable; returning false lets
                        // Glide then set it, while the scale type and matrix set here stay in
                        // effect.
                        val viewWidth = this@loadUrlMetaGifV2.width
                        val viewHeight = this@loadUrlMetaGifV2.height
                        if (viewWidth != 0 && viewHeight != 0) {
                            // Cover fit: if the image is relatively wider than the view, scaling
                            // by height fills the view and crops the sides; otherwise scaling by
                            // width does. Example: view 400x400, image 800x400: 1 × 400 < 800, so
                            // fitScale = 400 / 400 = 1.
                            val viewRatio = viewWidth.toFloat() / viewHeight
                            val imageWidth = resource.intrinsicWidth
                            val imageHeight = resource.intrinsicHeight
                            // Fit the image to the view, then apply the stored scale
                            val fitScale = if (viewRatio * imageHeight < imageWidth) {
                                viewHeight.toFloat() / imageHeight
                            } else {
                                viewWidth.toFloat() / imageWidth
                            }
                            val scale = fitScale * imageMetadata.scale!!
                            // imageWidth / (1 / scale) equals imageWidth × scale, and
                            // imageMetadata.scale must be non-null. With fitScale 1 and a stored
                            // scale of 1.5, the 800x400 image becomes 1200x600.
                            val scaledWidth = imageWidth / (1 / scale)
                            val scaledHeight = imageHeight / (1 / scale)
                            // Center on the focus point and keep the image covering the view
                            var translateX = ((viewWidth - scaledWidth) * 0.5f - scaledWidth * imageMetadata.focus!![0]).toFloat()
                            // Offsets start from the centred position and move by the focus
                            // fraction of the scaled size. Continuing with focus [0.1, 0]:
                            // translateX = (400 − 1200) × 0.5 − 1200 × 0.1 = −520, and translateY
                            // = (400 − 600) × 0.5 = −100.
                            var translateY = ((viewHeight - scaledHeight) * 0.5f - scaledHeight * imageMetadata.focus!![1]).toFloat()
                            // Offsets are clamped between −(scaled size − view size) and 0, so no
                            // empty band appears at an edge while the scaled image covers the
                            // view. Example: minX = −800 and minY = −200, so −520 and −100 stay;
                            // focus 0.5 would give −1000, clamped to −800.
                            if (translateX > 0f) translateX = 0f
                            if (translateY > 0f) translateY = 0f
                            val minX = (imageWidth * scale - viewWidth) * -1f
                            val minY = (imageHeight * scale - viewHeight) * -1f
                            if (translateX < minX) translateX = minX
                            if (translateY < minY) translateY = minY
                            // The matrix only takes effect with the MATRIX scale type; under other
                            // scale types the view computes its own drawing matrix.
                            this@loadUrlMetaGifV2.scaleType = ImageView.ScaleType.MATRIX
                            val matrix = Matrix()
                            // Scale first, then postTranslate, so the offsets are applied in view
                            // pixels and are not scaled again.
                            matrix.setScale(scale, scale)
                            matrix.postTranslate(translateX, translateY)
                            this@loadUrlMetaGifV2.imageMatrix = matrix
                        }
                        return false
                    }
                })
                .into(this)
        }
        else -> {
            // asGif decodes GIF data only. The target shows the placeholder while loading and does
            // nothing on failure, so the view then keeps that placeholder.
            GlideApp.with(this).asGif().load(url).placeholder(placeholder)
                .into(object : CustomViewTarget<ImageView, GifDrawable>(this) {
                    override fun onResourceLoading(placeholder: Drawable?) {
                        this@loadUrlMetaGifV2.setImageDrawable(placeholder)
                    }
                    override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                        try {
                            val viewWidth = this@loadUrlMetaGifV2.width
                            val viewHeight = this@loadUrlMetaGifV2.height
                            // The GIF is always set; the matrix is applied only when the view has
                            // a size. Exceptions from the positioning math are swallowed.
                            this@loadUrlMetaGifV2.setImageDrawable(resource)
                            // A custom target must start the GifDrawable itself; Glide's own
                            // ImageView targets do this, but this one replaces them.
                            resource.start()
                            if (viewWidth != 0 && viewHeight != 0) {
                                // Same cover-fit, focus and clamp arithmetic as the type 1 branch,
                                // applied after the drawable is already showing.
                                val viewRatio = viewWidth.toFloat() / viewHeight
                                val imageWidth = resource.intrinsicWidth
                                val imageHeight = resource.intrinsicHeight
                                // Fit the image to the view, then apply the stored scale
                                val fitScale = if (viewRatio * imageHeight < imageWidth) {
                                    viewHeight.toFloat() / imageHeight
                                } else {
                                    viewWidth.toFloat() / imageWidth
                                }
                                val scale = fitScale * imageMetadata.scale!!
                                val scaledWidth = imageWidth / (1 / scale)
                                val scaledHeight = imageHeight / (1 / scale)
                                // Center on the focus point and keep the image covering the view
                                var translateX = ((viewWidth - scaledWidth) * 0.5f - scaledWidth * imageMetadata.focus!![0]).toFloat()
                                var translateY = ((viewHeight - scaledHeight) * 0.5f - scaledHeight * imageMetadata.focus!![1]).toFloat()
                                if (translateX > 0f) translateX = 0f
                                if (translateY > 0f) translateY = 0f
                                val minX = (imageWidth * scale - viewWidth) * -1f
                                val minY = (imageHeight * scale - viewHeight) * -1f
                                if (translateX < minX) translateX = minX
                                if (translateY < minY) translateY = minY
                                this@loadUrlMetaGifV2.scaleType = ImageView.ScaleType.MATRIX
                                val matrix = Matrix()
                                matrix.setScale(scale, scale)
                                matrix.postTranslate(translateX, translateY)
                                this@loadUrlMetaGifV2.imageMatrix = matrix
                            }
                        } catch (e: Exception) { }
                    }
                    override fun onLoadFailed(errorDrawable: Drawable?) { }
                    // Putting the placeholder back when Glide clears the request stops the view
                    // from holding the GifDrawable after Glide may reuse it.
                    override fun onResourceCleared(placeholder: Drawable?) {
                        this@loadUrlMetaGifV2.setImageDrawable(placeholder)
                    }
                })
        }
    }
}

/**
 * Loads the sized url with the metadata transformation and its cache signature. On failure it
 * clears image.isSize, logs, and posts a loadUrlMeta retry with nextUrl and the same metadata. A
 * null url gives emptyResource.
 */
fun ImageView.loadUrlMetaWidth(url: String?, nextUrl: String, imageMetadata: ImageMetadata, placeholder: Int, emptyResource: Int, image: Image) {
    url
        ?.let {
            GlideApp.with(this).load(it).placeholder(placeholder).transform(GlideMetaTransformation(imageMetadata))
                .signature(ObjectKey("${it}${imageMetadata.scale}${imageMetadata.focus!![0]}${imageMetadata.focus!![1]}"))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        image.isSize = false
                        Dlog.e("loadUrlMetaWidth onLoadFailed: $url")
                        Handler(Looper.getMainLooper()).postDelayed({ loadUrlMeta(nextUrl, imageMetadata, placeholder, emptyResource) }, 0L)
                        return false
                    }
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        return false
                    }
                })
                .into(this)
        }
        ?: run { this.loadResId(emptyResource) }
}

/**
 * Same flow as loadUrlMetaWidth, including the posted loadUrlMeta retry, and it is the loader
 * behind loadImageMetaSizeWidthList.
 */
fun ImageView.loadUrlMetaWidthList(url: String?, nextUrl: String, imageMetadata: ImageMetadata, placeholder: Int, emptyResource: Int, image: Image) {
    url
        ?.let {
            GlideApp.with(this).load(it).placeholder(placeholder).transform(GlideMetaTransformation(imageMetadata))
                .signature(ObjectKey("${it}${imageMetadata.scale}${imageMetadata.focus!![0]}${imageMetadata.focus!![1]}"))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        image.isSize = false
                        Dlog.e("loadUrlMetaWidth onLoadFailed: $url")
                        Handler(Looper.getMainLooper()).postDelayed({ loadUrlMeta(nextUrl, imageMetadata, placeholder, emptyResource) }, 0L)
                        return false
                    }
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        return false
                    }
                })
                .into(this)
        }
        ?: run { this.loadResId(emptyResource) }
}

/**
 * Has no size check: the sized URL is loaded in every case, with the raw path or plain file URL as
 * fallback. imageMetadata!! throws when metadata is null, so the image must carry metadata.
 */
fun ImageView.loadImageMetaSizeWidth(image: Image?, placeholder: Int, emptyResource: Int, width: Int) {
    image
        ?.let {
            var originUrl = ""
            var nextUrl = ""
            if (!it.path.isNullOrEmpty()) {
                originUrl = context.getString(R.string.url_image_origin) + image.path
                originUrl = "$originUrl&width=$width&max_scale=1"
                nextUrl = it.path!!
            } else if (image.fileId != null) {
                originUrl = context.getString(R.string.url_image_file) + image.fileId
                originUrl = "$originUrl?width=$width&max_scale=1"
                nextUrl = "${context.getString(R.string.url_image_file)}${image.fileId}"
            }
            if (originUrl.isNotEmpty()) {
                loadUrlMetaWidth(originUrl, nextUrl, image.imageMetadata!!, placeholder, emptyResource, image)
            } else {
                this.loadResId(emptyResource)
            }
        }
        ?: run { this.loadResId(emptyResource) }
}

/**
 * Same minor rule and force_still URL as loadImageSizeWidthList, then loadUrlMetaWidthList;
 * imageMetadata must be non-null.
 */
fun ImageView.loadImageMetaSizeWidthList(image: Image?, placeholder: Int, emptyResource: Int, width: Int) {
    var minor = false
    try {
        image?.size?.let {
            if (it[0] < width)
                minor = true
        }
    } catch (_: Exception) { }
    image
        ?.let {
            var originUrl = ""
            var nextUrl = ""
            if (!image.path.isNullOrEmpty()) {
                nextUrl = image.path!!
                originUrl = context.getString(R.string.url_image_origin) + image.path
                originUrl = "$originUrl&force_still${if (minor) "" else "&width=$width&max_scale=1"}"
            } else if (image.fileId != null) {
                nextUrl = context.getString(R.string.url_image_file) + image.fileId
                originUrl = context.getString(R.string.url_image_file) + image.fileId
                originUrl = "$originUrl?force_still${if (minor) "" else "&width=$width&max_scale=1"}"
            }
            if (originUrl.isNotEmpty()) {
                loadUrlMetaWidthList(originUrl, nextUrl, image.imageMetadata!!, placeholder, emptyResource, image)
            } else {
                this.loadResId(emptyResource)
            }
        }
        ?: run { this.loadResId(emptyResource) }
}


/**
 * resId is a color resource, resolved through ContextCompat for the view's context.
 */
fun TextView.setTextColorResId(resId: Int) {
    setTextColor(ContextCompat.getColor(context, resId))
}

/**
 * resId names a color state list, so the text color can follow view states such as pressed or
 * selected.
 */
fun TextView.setTextColorSelector(resId: Int) {
    setTextColor(ContextCompat.getColorStateList(context, resId))
}

/**
 * The TextView itself is the view whose visibility is set.
 */
fun TextView.setTextEmptyCheck(text: String?, emptyText: String, isVisible: Boolean) {
    setTextEmptyCheck(text, emptyText, isVisible, this)
}

/**
 * Null and empty text are treated alike: emptyText is shown, and targetView is VISIBLE only if
 * isVisible, otherwise GONE. Non-empty text makes targetView VISIBLE in every case. Example: ""
 * with isVisible false puts emptyText into a view that is then hidden.
 */
fun TextView.setTextEmptyCheck(text: String?, emptyText: String, isVisible: Boolean, targetView: View) {
    if (text != null) {
        if (text.isEmpty()) {
            this.text = emptyText
            targetView.visibility = if (isVisible) View.VISIBLE else View.GONE
        } else {
            this.text = text
            targetView.visibility = View.VISIBLE
        }
    } else {
        this.text = emptyText
        targetView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}

fun TextView.setTags(text: String) {
    val view = this
    try {
        val ss = SpannableString(text)
        var startIndex = -1
        var i = 0
        while (i < text.length) {
            if (text[i] == '#' || text[i] == '@') {
                startIndex = i
            } else if (text[i] == ' ' || text[i] == '\n' || (i == text.length - 1 && startIndex != -1) || text[i] == ']') {
                if (startIndex != -1) {
                    var endIndex = i
                    // At the last index the character is part of the tag, so endIndex moves one
                    // past it to include it.
                    if (i == text.length - 1) {
                        endIndex++
                    }
                    val tag = text.substring(startIndex, endIndex)
                    ss.setSpan(object : ClickableSpan() {

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = Color.parseColor("#00A2F9")
                            ds.isUnderlineText = false
                        }

                        override fun onClick(widget: View) {
                        }
                    }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Reset so text after the terminator stays plain until the next marker.
                    startIndex = -1
                }
            }
            i++
        }

        // movementMethod is cleared right after the text is set, so the view ends without
        // LinkMovementMethod: the spans still draw their colour, but taps are not dispatched to
        // them.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.text = ss
        view.movementMethod = null
    } catch (e: Exception) {
        // Any exception while building spans leaves the plain text in the view.
        view.text = text
    }
}

/**
 * parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB"; an unparsable string is logged and
 * the text color stays as it was.
 */
fun TextView.setTextColorHex(hex: String) {
    try {
        setTextColor(Color.parseColor(hex))
    } catch (e: Exception) {
        Dlog.e("setTextColorHex")
    }
}

fun View.setBackgroundColorId(colorId: Int) {
    setBackgroundColor(ContextCompat.getColor(context, colorId))
}

/**
 * Unlike setTextColorHex, an unparsable string throws IllegalArgumentException to the caller.
 */
fun View.setBackgroundColorHex(hex: String) {
    setBackgroundColor(Color.parseColor(hex))
}

/**
 * Each call builds a fresh oval GradientDrawable that fills the view's bounds, so a non-square
 * view gets an ellipse.
 */
fun View.setBackgroundCircleColorId(colorId: Int) {
    val gd = GradientDrawable()
    gd.shape = GradientDrawable.OVAL
    gd.setColor(ContextCompat.getColor(context, colorId))
    background = gd
}

/**
 * Both this function and the extension below would compile to the same static JVM signature (View,
 * Function1); JvmName lets them coexist and gives Java callers measureHeightOf.
 */
@JvmName("measureHeightOf")
fun <T : View> measureHeight(view: T, function: (height: Int) -> Unit) = view.measureHeight(function)

/**
 * A height of 0 is taken to mean not laid out yet. The callback then waits for the next global
 * layout; the listener removes itself first, so it fires once with the height read then. A nonzero
 * height is reported immediately on the calling thread. A view whose real laid-out height is 0
 * waits for another layout pass.
 */
fun<T: View> T.measureHeight(function: (height: Int) -> Unit) {
    if (this.height == 0) {
        this.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                this@measureHeight.viewTreeObserver.removeOnGlobalLayoutListener(this)
                function(this@measureHeight.height)
            }
        })
    } else {
        function(this.height)
    }
}

/**
 * Hides the soft keyboard for the focused view's window. With no focus, a new unattached View
 * takes its place; such a view has no window token, so null is passed.
 */
fun hideKeyboard(activity: Activity) {
    val imm = activity.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
    var view = activity.currentFocus
    if (view == null) {
        view = View(activity)
    }
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Requests the keyboard for et with no flags; et normally needs focus first for the request to
 * take effect.
 */
fun showKeyboard(activity: Activity, et: EditText) {
    val imm = activity.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(et, 0)
}

/**
 * This reads the soft input visibility from the window's root insets.
 */
fun isShowingKeyboard(activity: Activity): Boolean {
    // Null insets, as for a decor view that is not attached yet, give false.
    val insets = ViewCompat.getRootWindowInsets(activity.window.decorView)
    return insets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
}

// Ext
fun CoroutineScope.safeLaunch(block: suspend CoroutineScope.() -> Unit): Job {
    // Runs block and turns any Exception into a log line, so failures do not reach the scope's
    // exception handler or cancel the parent. CancellationException is also caught and logged, not
    // rethrown, so a cancelled job finishes normally. Errors are not caught.
    return this.launch {
        try {
            block()
        } catch (e: CancellationException) {
            Dlog.e("CancellationException: $e")
        } catch (e: Exception) {
            Dlog.e("Exception: $e")
        }
    }
}

/**
 * Returns "" when name is missing or holds JSON null, so an absent field and an empty string look
 * the same; conversion errors from asString reach the caller.
 */
fun JsonObject.getNullableString(name: String): String {
    return (if (has(name) && !get(name).isJsonNull) {
        get(name).asString // Todo.. error check?
    } else {
        ""
    })
}

/**
 * Missing or null gives a new empty JsonArray not attached to this object; asJsonArray throws if
 * the element is not an array.
 */
fun JsonObject.getNullableArray(name: String): JsonArray {
    return (if (has(name) && !get(name).isJsonNull) {
        get(name).asJsonArray // Todo.. error check?
    } else {
        JsonArray()
    })
}

fun Int.getResourceUri(context: Context): String {
    val resources = context.resources
    return Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(resources.getResourcePackageName(this))
        .appendPath(resources.getResourceTypeName(this))
        .appendPath(resources.getResourceEntryName(this))
        .build()
        .toString()
}

/**
 * when compares emotion with the FanLogWriteReq constants by equality; any other value, including
 * null, passes 0 to setImageResource.
 */
fun ImageView.setFanlogEmoji(emotion: String?) {
    val veryGood = FanLogWriteReq.EMOJI_VERY_HAPPY
    val good = FanLogWriteReq.EMOJI_HAPPY
    val normal = FanLogWriteReq.EMOJI_NORMAL
    val bad = FanLogWriteReq.EMOJI_SAD
    val veryBad = FanLogWriteReq.EMOJI_VERY_SAD
    val src = when(emotion) {
        veryGood -> {
            R.drawable.icon_emotion_very_happy
        }
        good -> {
            R.drawable.icon_emotion_happy
        }
        normal -> {
            R.drawable.icon_emotion_normal
        }
        bad -> {
            R.drawable.icon_emotion_sad
        }
        veryBad -> {
            R.drawable.icon_emotion_very_sad
        }
        else -> {
            0
        }
    }
    setImageResource(src)
}

/**
 * getParcelable extras
 * Suppress backwards compatible issues checking
 */
inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? = when {
    // On API 33 and later the typed overload is used; earlier versions use the untyped call with
    // as? T, so a value of another type gives null instead of ClassCastException.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableExtra(key) as? T
}

/**
 * getParcelable extras
 * Suppress backwards compatible issues checking
 */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    // Same version split as Intent.parcelable; a mismatched type gives null through as? T.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}

/**
 * getParcelableArrayList extras
 * Suppress backwards compatible issues checking
 */
inline fun <reified T : Parcelable> Intent.parcelableArrayList(key: String): ArrayList<T>? = when {
    // Below API 33 the list is returned without a check of its element type, so a wrong element
    // type shows up only when elements are read.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableArrayListExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableArrayListExtra(key)
}

/**
 * getParcelableArrayList extras
 * Suppress backwards compatible issues checking
 */
inline fun <reified T : Parcelable> Bundle.parcelableArrayList(key: String): ArrayList<T>? = when{
    // Same version split as Intent.parcelableArrayList, with the same lack of an element check
    // below API 33.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> this.getParcelableArrayList(key, T::class.java)
    else -> @Suppress("DEPRECATION")this.getParcelableArrayList(key)
}

/**
 * Suppress backwards compatible issues checking
 */
inline fun <reified T : java.io.Serializable> Bundle.serializable(key: String): T? = when {
    // Below API 33, as? T turns a stored value of another type into null.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializable(key) as? T
}

/**
 * Intent counterpart of Bundle.serializable, with the same null result for a mismatched type below
 * API 33.
 */
inline fun <reified T : java.io.Serializable> Intent.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
}
