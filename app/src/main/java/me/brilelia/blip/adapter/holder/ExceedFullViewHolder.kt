/*
 * Binds one Exceed entry into a row. exceedType, and for types 4 and 6 also serviceId, picks the
 * icon and the formatted right-hand title, with getExceedUnit's result as the format argument.
 * Types 1 to 3 build the description from the attached song via setTitle, and the others use
 * item.title. The share icon and the more area both send exceedShareItemClick with positionIdx,
 * which onBind refreshes before setting any view.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemExceedFullBinding
import me.brilelia.blip.listener.ExceedClickListener
import me.brilelia.blip.model.Exceed
import me.brilelia.blip.model.Song
import me.brilelia.blip.util.getExceedUnit
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck

class ExceedFullViewHolder(private val binding: ItemExceedFullBinding, private val exceedClickListener: ExceedClickListener): RecyclerView.ViewHolder(binding.root) {
    /**
     * Read by the click handlers from init, so it holds whichever position was bound last.
     */
    var positionIdx: Int = 0

    init {
        binding.vMore.setOnBlockShortClick {
            exceedClickListener.exceedShareItemClick(positionIdx)
        }

        binding.ivShare.setOnBlockShortClick {
            exceedClickListener.exceedShareItemClick(positionIdx)
        }
    }

    fun onBind(item: Exceed, position: Int) {
        positionIdx = position
        // Computed once up front; type 1 and unmatched service ids do not use it.
        val unit = getExceedUnit(item.value, itemView.context, item.exceedType)

        // Types outside 1 to 6 change no view, so a recycled row keeps what its previous bind set.
        when(item.exceedType) {
            1 -> {
                binding.ivMain.loadResId(R.drawable.blip_lab_ic_record_red)
                // Type 1 has no right-hand title, so it is cleared instead of left over from a
                // reused row.
                binding.tvTitleRight.text = ""
                setTitle(item.song)
            }

            2 -> {
                binding.ivMain.loadResId(R.drawable.blip_lab_ic_like_red)
                binding.tvTitleRight.text = String.format(itemView.context.getString(R.string.str_laboratory_exceed_type_title_1),unit)
                setTitle(item.song)
            }

            3 -> {
                binding.ivMain.loadResId(R.drawable.blip_lab_ic_youtube_red)
                binding.tvTitleRight.text = String.format(itemView.context.getString(R.string.str_laboratory_exceed_type_title_2),unit)
                setTitle(item.song)
            }

            4 -> {
                // Service ids other than the four listed leave the icon and right-hand title
                // untouched; the description below is still set.
                when (item.serviceId) {
                    52 -> { // instagram
                        binding.ivMain.loadResId(R.drawable.blip_lab_ic_insta_red)
                        binding.tvTitleRight.text = String.format(itemView.context.getString(R.string.str_laboratory_exceed_type_title_7),unit)
                    }

                    51 -> { // facebook
                        binding.ivMain.loadResId(R.drawable.blip_lab_ic_facebook_red)
                        binding.tvTitleRight.text = String.format(itemView.context.getString(R.string.str_laboratory_exceed_type_title_6),unit)
                    }

                    53 -> { // twitter
                        binding.ivMain.loadResId(R.drawable.blip_lab_ic_twitter_red)
                        binding.tvTitleRight.text = String.format(itemView.context.getString(R.string.str_laboratory_exceed_type_title_5),unit)
                    }

                    11 -> { // spotify
                        binding.ivMain.loadResId(R.drawable.blip_lab_ic_spotify)
                        binding.tvTitleRight.text = String.format(itemView.context.getString(R.string.str_laboratory_exceed_type_title_8),unit)
                    }

                    else -> {}
                }

                binding.tvDesc.setTextEmptyCheck(item.title, "", true)
            }

            5 -> { // fan
                binding.ivMain.loadResId(R.drawable.blip_lab_ic_fan_red)
                binding.tvTitleRight.text = String.format(itemView.context.getString(R.string.str_laboratory_exceed_type_title_4),unit)
                binding.tvDesc.setTextEmptyCheck(item.title, "", true)
            }

            6 -> { // youtube
                when(item.serviceId) {
                    // Only service id 6 sets an icon and title here; the description is set for
                    // any id.
                    6 -> {
                        binding.ivMain.loadResId(R.drawable.blip_lab_ic_youtube_red)
                        binding.tvTitleRight.text = String.format(itemView.context.getString(R.string.str_laboratory_exceed_type_title_3),unit)
                    }
                }

                binding.tvDesc.setTextEmptyCheck(item.title, "", true)
            }
        }
    }

    // Shows "title - artist1, artist2" or only the title when there are no main artists
    private fun setTitle(song: Song?) {
        val songArtists = song?.mainArtists
        var sResult = ""

        // A null song or null artist list leaves sResult empty, which selects the title-only
        // branch.
        if(song != null && songArtists != null) {
            for (artist in songArtists) {
                // Each name gets a trailing separator, e.g. artists A and B give "A, B, ".
                sResult += "${artist.name}, "
            }
        }

        // An empty artist list also lands in the else branch, since no separator was appended.
        if (sResult.isNotEmpty()) {
            // Strips the final two characters, the last ", ", so "A, B, " becomes "A, B", shown as
            // "Title - A, B".
            val artists = sResult.substring(0, sResult.length - 2)
            binding.tvDesc.text = "${song?.title} - $artists"
        } else {
            binding.tvDesc.setTextEmptyCheck(song?.title, "", true)
        }
    }
}
