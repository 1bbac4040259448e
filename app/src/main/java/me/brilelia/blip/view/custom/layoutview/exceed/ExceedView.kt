/*
 * Renders one Exceed record as a list row. The caller passes in the data, listener and position
 * through the setters, then calls bindView. bindView inflates custom_exceed_view into this layout,
 * finds its children by tag, and sets the icon, the right-hand title and the description from the
 * record's exceedType and, for some types, its serviceId. Both the share icon and the more view
 * send the stored position to the listener's share callback.
 */
package me.brilelia.blip.view.custom.layoutview.exceed

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import me.brilelia.blip.R
import me.brilelia.blip.listener.ExceedClickListener
import me.brilelia.blip.model.Exceed
import me.brilelia.blip.model.Song
import me.brilelia.blip.util.getExceedUnit
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setTextEmptyCheck

class ExceedView : LinearLayout
{
	// Must be set through setData before bindView, which reads it; otherwise bindView throws
	// because the property was never initialized.
	private lateinit var _data: Exceed

	@SuppressLint("UseCompatLoadingForDrawables")
	constructor(context: Context) : super(context)
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

	fun setData(data: Exceed) { _data = data }

	// Only read when a click fires, so setListener has to run before the user can tap the row.
	private lateinit var _listener: ExceedClickListener

	fun setListener(listener: ExceedClickListener) { _listener = listener }

	// Defaults to 0 when setPosition is never called, so clicks would then report the first item.
	private var _position = 0

	fun setPosition(position: Int) { _position = position }

	private lateinit var rootViewParent: View

	@SuppressLint("SetTextI18n")
	fun bindView()
	{
		// Sets full width and wrapped height on this view, replacing any params the parent gave
		// it.
		layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

		rootViewParent = inflate(context, R.layout.custom_exceed_view, this)

		val ivMain = rootView.findViewWithTag<ImageView>(IV_MAIN)
		val tvTitleRight = rootView.findViewWithTag<TextView>(TV_TITLE_RIGHT)
		val tvDesc = rootView.findViewWithTag<TextView>(TV_DESC)
		val ivShare = rootView.findViewWithTag<ImageView>(IV_SHARE)
		val vMore = rootView.findViewWithTag<View>(V_MORE)

		val value = _data.value

		// Formats the raw value for the record's type; the result is put into the type's format
		// string below.
		val valueText = getExceedUnit(value, context, _data.exceedType)

		when (_data.exceedType)
		{
			// Type 1 sets only the icon and song description, so tvTitleRight keeps whatever the
			// layout shows.
			1 ->
			{
				ivMain.loadResId(R.drawable.blip_lab_ic_record_red)
				setTitle(tvDesc, _data.song)
			}
			2 ->
			{
				ivMain.loadResId(R.drawable.blip_lab_ic_like_red)
				tvTitleRight.text = String.format(context.getString(R.string.str_laboratory_exceed_type_title_1), valueText)
				setTitle(tvDesc, _data.song)
			}
			3 ->
			{
				ivMain.loadResId(R.drawable.blip_lab_ic_youtube_red)
				tvTitleRight.text = String.format(context.getString(R.string.str_laboratory_exceed_type_title_2), valueText)
				setTitle(tvDesc, _data.song)
			}
			6 ->
			{
				// For type 6, the icon and title are set only when serviceId is also 6; the
				// description is set in every case.
				if (_data.serviceId == 6)
				{
					ivMain.loadResId(R.drawable.blip_lab_ic_youtube_red)
					tvTitleRight.text = String.format(context.getString(R.string.str_laboratory_exceed_type_title_3), valueText)
				}
				tvDesc.setTextEmptyCheck(_data.title, "", true)
			}
			5 ->
			{
				ivMain.loadResId(R.drawable.blip_lab_ic_fan_red)
				tvTitleRight.text = String.format(context.getString(R.string.str_laboratory_exceed_type_title_4), valueText)
				tvDesc.setTextEmptyCheck(_data.title, "", true)
			}
			4 ->
			{
				// Icon and title depend on the linked service
				when (_data.serviceId)
				{
					// A serviceId other than 51, 52, 53 or 11 leaves the icon and right title
					// unchanged and only sets the description.
					51 ->
					{
						ivMain.loadResId(R.drawable.blip_lab_ic_facebook_red)
						tvTitleRight.text = String.format(context.getString(R.string.str_laboratory_exceed_type_title_6), valueText)
					}
					52 ->
					{
						ivMain.loadResId(R.drawable.blip_lab_ic_insta_red)
						tvTitleRight.text = String.format(context.getString(R.string.str_laboratory_exceed_type_title_7), valueText)
					}
					53 ->
					{
						ivMain.loadResId(R.drawable.blip_lab_ic_twitter_red)
						tvTitleRight.text = String.format(context.getString(R.string.str_laboratory_exceed_type_title_5), valueText)
					}
					11 ->
					{
						ivMain.loadResId(R.drawable.blip_lab_ic_spotify)
						tvTitleRight.text = String.format(context.getString(R.string.str_laboratory_exceed_type_title_8), valueText)
					}
				}
				tvDesc.setTextEmptyCheck(_data.title, "", true)
			}
		}

		// The share icon and the more view share one handler, so both report the share action for
		// this position.
		ivShare.setOnBlockClick(_onClickIvShare)
		vMore.setOnBlockClick(_onClickIvShare)
	}

	private val _onClick = OnClickListener {
		_listener.exceedItemClick(_position)
	}

	private val _onClickIvShare = OnClickListener {
		_listener.exceedShareItemClick(_position)
	}

	// Shows "title - artist1, artist2", or only the title when there are no main artists
	private fun setTitle(tvDesc: TextView, song: Song?)
	{
		var artists = ""

		// A null song or null artist list leaves artists empty, which falls through to the
		// title-only branch.
		if (song != null && song.mainArtists != null)
		{
			song.mainArtists?.forEach {
				artists += "${it.name}, "
			}
		}

		if (artists.isNotEmpty())
		{
			// Drops the trailing ", " left by the loop, e.g. "A, B, " becomes "A, B" and the text
			// becomes "Title - A, B".
			artists = artists.substring(0, artists.length - 2)
			tvDesc.text = "${song?.title} - $artists"
		}
		else
		{
			tvDesc.setTextEmptyCheck(song?.title, "", true)
		}
	}

	companion object
	{
		// These tags must match the tags set in custom_exceed_view, because bindView finds its
		// views by these strings.
		private const val IV_MAIN = "ivMain"
		private const val TV_TITLE_RIGHT = "tvTitleRight"
		private const val TV_DESC = "tvDesc"
		private const val IV_SHARE = "ivShare"
		private const val V_MORE = "vMore"
	}
}
