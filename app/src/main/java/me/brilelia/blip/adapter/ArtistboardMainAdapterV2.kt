/*
 * Feeds a RecyclerView with an artist board screen made of two parts: a prepared list of typed
 * rows, then a collection section. For positions inside the main list, getItemViewType returns
 * each row's own type; for positions past it, the type comes from the size of the collection list.
 * onCreateViewHolder maps the type id to a holder inflated from a view binding and hands the
 * matching click listener to the holders that take one. onBindViewHolder picks the data by holder
 * class and casts the row's payload. The lateinit fields are shared state that the caller must
 * assign before the RecyclerView asks for a count, a type or a holder.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.ArtistAlbumEmptyViewHolder
import me.brilelia.blip.adapter.holder.ArtistAlbumTitleViewHolder
import me.brilelia.blip.adapter.holder.ArtistAlbumViewHolder
import me.brilelia.blip.adapter.holder.ArtistBadgeEmptyViewHolder
import me.brilelia.blip.adapter.holder.ArtistBadgeTitleViewHolder
import me.brilelia.blip.adapter.holder.ArtistBadgeViewHolder
import me.brilelia.blip.adapter.holder.ArtistCollectionEmptyViewHolder
import me.brilelia.blip.adapter.holder.ArtistCollectionTitleViewHolder
import me.brilelia.blip.adapter.holder.ArtistHeaderEmptyViewHolder
import me.brilelia.blip.adapter.holder.ArtistInfoItemEmptyViewHolder
import me.brilelia.blip.adapter.holder.ArtistInfoItemViewHolder
import me.brilelia.blip.adapter.holder.ArtistInfoViewHolder
import me.brilelia.blip.adapter.holder.ArtistLinkViewHolder
import me.brilelia.blip.adapter.holder.ArtistSpaceBottomViewHolder
import me.brilelia.blip.adapter.holder.ArtistSuggestViewHolder
import me.brilelia.blip.adapter.holder.CollectionImageViewHolder
import me.brilelia.blip.adapter.holder.CommonSeparatorViewHolder
import me.brilelia.blip.adapter.holder.CommonSpaceViewHolder
import me.brilelia.blip.databinding.ItemArtistAlbumBinding
import me.brilelia.blip.databinding.ItemArtistAlbumEmptyBinding
import me.brilelia.blip.databinding.ItemArtistAlbumTitleBinding
import me.brilelia.blip.databinding.ItemArtistBadgeBinding
import me.brilelia.blip.databinding.ItemArtistBadgeEmptyBinding
import me.brilelia.blip.databinding.ItemArtistBadgeTitleBinding
import me.brilelia.blip.databinding.ItemArtistCollectionEmptyBinding
import me.brilelia.blip.databinding.ItemArtistCollectionTitleBinding
import me.brilelia.blip.databinding.ItemArtistHeaderEmptyBinding
import me.brilelia.blip.databinding.ItemArtistInfoBinding
import me.brilelia.blip.databinding.ItemArtistInfoItemBinding
import me.brilelia.blip.databinding.ItemArtistInfoItemEmptyBinding
import me.brilelia.blip.databinding.ItemArtistLinkBinding
import me.brilelia.blip.databinding.ItemArtistSpaceBottomBinding
import me.brilelia.blip.databinding.ItemArtistSuggestBinding
import me.brilelia.blip.databinding.ItemCollectionImageBinding
import me.brilelia.blip.databinding.ItemCommonSeparatorBinding
import me.brilelia.blip.databinding.ItemCommonSpaceBinding
import me.brilelia.blip.listener.AlbumClickListener
import me.brilelia.blip.listener.ArtistInfoItemParentClickListener
import me.brilelia.blip.listener.ArtistInfoTitleClickListener
import me.brilelia.blip.listener.ArtistSuggestClickListener
import me.brilelia.blip.listener.BadgeParentClickListener
import me.brilelia.blip.listener.CollectionClickListener
import me.brilelia.blip.listener.LinkClickListener
import me.brilelia.blip.listener.MyCollectionEmptyClickListener
import me.brilelia.blip.model.Album
import me.brilelia.blip.model.ArtistInfo
import me.brilelia.blip.model.ArtistInfoItem
import me.brilelia.blip.model.ArtistboardFocusData
import me.brilelia.blip.model.ArtistboardMainData
import me.brilelia.blip.model.BadgeParent
import me.brilelia.blip.model.BadgeTitle
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.Link
import me.brilelia.blip.model.SpaceView

/**
 * Assigning any of these fields does not notify the RecyclerView by itself. A caller that swaps
 * lists or values has to trigger the refresh itself.
 */
class ArtistboardMainAdapterV2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the rows that come before the collection section, in display order. Each entry's type
     * picks the holder, and its data must be the class that holder's bind branch casts to. For
     * example, a TYPE_ALBUM row needs an ArrayList of Album. getItemCount reads this field, so it
     * must be set before the adapter is attached.
     */
    lateinit var holderArtistboardMainDataList: ArrayList<ArtistboardMainData>
    /**
     * Listeners are read only inside onCreateViewHolder. One needs to be set only if its row type
     * can appear; a missing one throws UninitializedPropertyAccessException when the first holder
     * of that type is created.
     */
    lateinit var artistInfoTitleClickListener: ArtistInfoTitleClickListener
    lateinit var artistInfoItemParentClickListener: ArtistInfoItemParentClickListener

    lateinit var linkClickListener: LinkClickListener
    /**
     * Nullable and passed straight to the link and collection image holders, so those holders
     * receive null until a caller sets it.
     */
    var holderArtistboardFocusData: ArtistboardFocusData? = null

    lateinit var albumClickListener: AlbumClickListener

    lateinit var badgeParentClickListener: BadgeParentClickListener

    lateinit var collectionClickListener: CollectionClickListener

    lateinit var artistSuggestClickListener: ArtistSuggestClickListener

    /**
     * Drives the whole tail of the list. When it is empty, the tail is one collection-empty row
     * plus the bottom space; otherwise it is one image row per entry plus the bottom space.
     * getItemCount reads it too, so it must be set before attachment.
     */
    lateinit var holderCollectionList: ArrayList<CollectionsData>

    lateinit var myCollectionEmptyClickListener: MyCollectionEmptyClickListener

    /**
     * Bound only to the single bottom space row at the end of the list.
     */
    lateinit var holderArtistBottomSpaceView: SpaceView

    /**
     * Shared by the info title row and every info item row.
     */
    lateinit var holderContentTranslate: ContentTranslate
    /**
     * Starts at 0 and is passed unchanged to every info item row together with that row's
     * position.
     */
    var holderUnitId: Int = 0

    /**
     * Every holder is inflated with attachToParent false, because the RecyclerView adds the view
     * itself. Any type id not listed below, including TYPE_COLLECTION_EMPTY, falls through to the
     * else branch and gets the collection-empty holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER_EMPTY -> ArtistHeaderEmptyViewHolder(
                ItemArtistHeaderEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_SPACE -> CommonSpaceViewHolder(
                ItemCommonSpaceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_SEPARATOR -> CommonSeparatorViewHolder(
                ItemCommonSeparatorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_INFO_TITLE -> ArtistInfoViewHolder(
                ItemArtistInfoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                artistInfoTitleClickListener
            )
            TYPE_INFO_EMPTY -> ArtistInfoItemEmptyViewHolder(
                ItemArtistInfoItemEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_INFO -> ArtistInfoItemViewHolder(
                ItemArtistInfoItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                artistInfoItemParentClickListener
            )
            TYPE_LINK -> ArtistLinkViewHolder(
                ItemArtistLinkBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                linkClickListener
            )
            TYPE_ALBUM_TITLE -> ArtistAlbumTitleViewHolder(
                ItemArtistAlbumTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_ALBUM_EMPTY -> ArtistAlbumEmptyViewHolder(
                ItemArtistAlbumEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_ALBUM -> ArtistAlbumViewHolder(
                ItemArtistAlbumBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                albumClickListener
            )
            TYPE_BADGE_TITLE -> ArtistBadgeTitleViewHolder(
                ItemArtistBadgeTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_BADGE_EMPTY -> ArtistBadgeEmptyViewHolder(
                ItemArtistBadgeEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_BADGE -> ArtistBadgeViewHolder(
                ItemArtistBadgeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                badgeParentClickListener
            )
            TYPE_COLLECTION_TITLE -> ArtistCollectionTitleViewHolder(
                ItemArtistCollectionTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_COLLECTION_IMAGE -> CollectionImageViewHolder(
                ItemCollectionImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                collectionClickListener
            )
            TYPE_SPACE_BOTTOM -> ArtistSpaceBottomViewHolder(
                ItemArtistSpaceBottomBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_SUGGEST -> ArtistSuggestViewHolder(
                ItemArtistSuggestBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                artistSuggestClickListener
            )
            else -> ArtistCollectionEmptyViewHolder(
                ItemArtistCollectionEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Dispatches on the holder's class rather than on the view type, so each branch must match the
     * class built for that type in onCreateViewHolder. Payload casts are unchecked for the
     * ArrayList cases. A payload of the wrong class fails with a ClassCastException either here or
     * inside the holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ArtistHeaderEmptyViewHolder) {
            holder.onBind()
        } else if (holder is CommonSpaceViewHolder) {
            // Space rows inside the main list carry their own SpaceView. The bottom row uses the
            // shared field instead.
            holder.onBind(holderArtistboardMainDataList[position].data as SpaceView)
        } else if (holder is CommonSeparatorViewHolder) {
            holder.onBind()
        } else if (holder is ArtistInfoViewHolder) {
            holder.onBind(holderArtistboardMainDataList[position].data as ArtistInfo,holderContentTranslate)
        } else if (holder is ArtistInfoItemEmptyViewHolder) {
            holder.onBind()
        } else if (holder is ArtistInfoItemViewHolder) {
            // The position is passed along so the holder can tell which row it is bound to.
            holder.onBind(holderArtistboardMainDataList[position].data as ArrayList<ArtistInfoItem>,position,holderContentTranslate,holderUnitId)
        } else if (holder is ArtistLinkViewHolder) {
            holder.onBind(holderArtistboardMainDataList[position].data as ArrayList<Link>,holderArtistboardFocusData)
        } else if (holder is ArtistAlbumTitleViewHolder) {
            holder.onBind()
        } else if (holder is ArtistAlbumEmptyViewHolder) {
            holder.onBind()
        } else if (holder is ArtistAlbumViewHolder) {
            holder.onBind(holderArtistboardMainDataList[position].data as ArrayList<Album>)
        } else if (holder is ArtistBadgeTitleViewHolder) {
            // Badge title rows are always bound with false from this adapter.
            holder.onBind(holderArtistboardMainDataList[position].data as BadgeTitle,false)
        } else if (holder is ArtistBadgeViewHolder) {
            holder.onBind(holderArtistboardMainDataList[position].data as BadgeParent)
        } else if (holder is ArtistCollectionTitleViewHolder) {
            holder.onBind()
        } else if (holder is ArtistCollectionEmptyViewHolder) {
            holder.onBind()
        } else if (holder is CollectionImageViewHolder) {
            // Converts the adapter position into an index in the collection list. With 5 main
            // rows, position 6 gives index 1. Only positions that getItemViewType marked as
            // collection images reach this line, so the index stays within the collection list.
            var imageIndex = position - holderArtistboardMainDataList.size
            holder.onBind(holderCollectionList[imageIndex], holderArtistboardFocusData)
        } else if (holder is ArtistSpaceBottomViewHolder) {
            // Index-free: the bottom row never reads either list.
            holder.onBind(holderArtistBottomSpaceView)
        } else if (holder is ArtistSuggestViewHolder) {
            holder.onBind()
        }
    }

    /**
     * The tail always has two rows when there are no collections (empty notice plus bottom space).
     * Otherwise it has one per collection plus the bottom space. For example, 5 main rows and 3
     * collections give 5 + 3 + 1 = 9. With no collections, the same 5 rows give 7.
     */
    override fun getItemCount(): Int {
        //컬렉션 카드가 없을때
        var itemCount: Int = if (holderCollectionList.size == 0) 2
        else holderCollectionList.size + 1
        return itemCount + holderArtistboardMainDataList.size
    }

    /**
     * Only TYPE_COLLECTION_EMPTY, TYPE_COLLECTION_IMAGE and TYPE_SPACE_BOTTOM are produced here.
     * Every other type, such as header, link or suggest, has to come from a row in the main list.
     */
    override fun getItemViewType(position: Int): Int {
        return if (holderArtistboardMainDataList.size > position) {
            holderArtistboardMainDataList[position].type

        } else {
            // The decision depends only on the offset past the main list. With 5 main rows and no
            // collections, position 5 is the empty notice and position 6 is the bottom space.
            if(holderCollectionList.size == 0) {
                //아티스트 컬렉션이 하나도 없을때
                if(holderArtistboardMainDataList.size == position) {
                    TYPE_COLLECTION_EMPTY
                } else {
                    TYPE_SPACE_BOTTOM
                }
            } else {

                //아티스트 컬렉션이 있을때
                if(holderCollectionList.size > position - holderArtistboardMainDataList.size) {

                    // With 5 main rows and 3 collections, positions 5 to 7 have offsets 0 to 2,
                    // which are below 3, so they are image rows. Position 8 has offset 3.
                    TYPE_COLLECTION_IMAGE
                } else {
                    // Reached once, for the last position, because getItemCount adds exactly one
                    // row after the images.
                    TYPE_SPACE_BOTTOM
                }
            }
        }
    }

    /**
     * The ids are distinct values from 1 to 18, shared by the row types in the main list and by
     * getItemViewType. A new type needs an entry here, a branch in onCreateViewHolder and a branch
     * in onBindViewHolder. Without the create branch, it is shown with the collection-empty
     * holder.
     */
    companion object {
        const val TYPE_HEADER_EMPTY = 1
        const val TYPE_SPACE = 2
        const val TYPE_SEPARATOR = 3
        const val TYPE_INFO_TITLE = 4
        const val TYPE_INFO_EMPTY = 5
        const val TYPE_INFO = 6
        const val TYPE_LINK = 7
        const val TYPE_ALBUM_TITLE = 8
        const val TYPE_ALBUM_EMPTY = 9
        const val TYPE_ALBUM = 10
        const val TYPE_BADGE_TITLE = 11
        const val TYPE_BADGE_EMPTY = 12
        const val TYPE_BADGE = 13
        const val TYPE_COLLECTION_TITLE = 14
        const val TYPE_COLLECTION_EMPTY = 15
        const val TYPE_COLLECTION_IMAGE = 16
        const val TYPE_SPACE_BOTTOM = 17
        const val TYPE_SUGGEST = 18
    }
}
