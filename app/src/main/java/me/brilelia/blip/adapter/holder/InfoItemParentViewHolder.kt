/*
 * Binds one category/value row of an artist's basic info. The Korean category key is mapped to a
 * localized title, and the description is built from valueType. Group and member rows read
 * Hawk-cached data, other string rows read the item's own text, and color arrays become a
 * spannable line with a drawn swatch for each color. onBind stores the row and parent positions
 * that the click handler set up in init reports, so a click refers to the last bound row.
 */
package me.brilelia.blip.adapter.holder

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemInfoItemParentBinding
import me.brilelia.blip.listener.ArtistInfoItemParentClickListener
import me.brilelia.blip.model.ArtistInfoItem
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ColorData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.Member
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getMemberNameByLanguage
import me.brilelia.blip.util.setOnBlockClick

//아티스트 보드 - 아티스트 정보 - 기본 정보 - 카테고리, 내용 레이아웃
class InfoItemParentViewHolder(
    private val binding: ItemInfoItemParentBinding,
    val listener : ArtistInfoItemParentClickListener
) : RecyclerView.ViewHolder(binding.root) {

    var positionIdx = 0 // 자식 포지션
    var parentPositionIdx = 0 // 부모 포지션
    init {
        itemView.setOnBlockClick {
            listener.artistInfoItemParentItemClick(positionIdx, parentPositionIdx)
        }
    }

    fun onBind(item: ArtistInfoItem, position: Int, parentPosition: Int, holderContentTranslate: ContentTranslate, unitId:Int) {

        positionIdx = position
        parentPositionIdx = parentPosition

        val language = getLanguage()

        // Any key not listed here is shown as the raw key text.
        binding.tvTitle.text = when (item.key) {
            "멤버" -> itemView.context.getString(R.string.str_artistboard_info_title_member)
            "본명" -> itemView.context.getString(R.string.str_artistboard_info_title_name)
            "별명" -> itemView.context.getString(R.string.str_artistboard_info_title_nickname)
            "회사" -> itemView.context.getString(R.string.str_artistboard_info_title_agency)
            "데뷔" -> itemView.context.getString(R.string.str_artistboard_info_title_debut)
            "생일" -> itemView.context.getString(R.string.str_artistboard_info_title_birthday)
            "국적" -> itemView.context.getString(R.string.str_artistboard_info_title_nationality)
            "팬덤" -> itemView.context.getString(R.string.str_artistboard_info_title_fandom)
            "그룹" -> itemView.context.getString(R.string.str_artistboard_info_title_group)
            "컬러" -> itemView.context.getString(R.string.str_artistboard_info_title_color)
            "역할" -> itemView.context.getString(R.string.str_artistboard_info_title_role)
            "특기" -> itemView.context.getString(R.string.str_artistboard_info_title_skills)
            "취미" -> itemView.context.getString(R.string.str_artistboard_info_title_hobby)
            "구호" -> itemView.context.getString(R.string.str_artistboard_info_title_slogan)
            else -> item.key
        }

        if(item.valueType == "string"){
            var text = item.value as String
            var textTranslation = item.valueTranslate?:""

            //그룹일 경우
            if(item.key == "그룹"){

                text = ""
                var enName = ""

                // The group name comes from unit data cached under "unitData", not from
                // item.value. Each names entry carries a language code, and an empty name falls
                // back to the unit's default name.
                val unitArtist = Hawk.get<ArtistUnitsData>("unitData").unitArtist
                unitArtist.names?.forEach { artist ->

                    if(language == "en"){
                        if (artist.code ?: "" == "en") {
                            text = artist.name?:""
                            if(text.isEmpty()) text = unitArtist.name?: ""
                        }
                    }else{
                        if (artist.code == language) {
                            text = artist.name?:""
                            if(text.isEmpty()) text = unitArtist.name?: ""
                        } else if (artist.code ?: "" == "en") {
                            enName = artist.name?:""
                            if(enName.isEmpty()) enName = unitArtist.name?: ""
                        }
                    }
                }

                // For non-English languages the English name is appended in parentheses, so local
                // "X" and English "Y" give "X(Y)". If no entry matches the language, text stays
                // empty and the result is "(Y)".
                if(language != "en"){
                    text = "${text}(${enName})"
                }

            } else if(item.key == "멤버"){
                // Members come from the cache keyed by unitId, so unitId 12 reads
                // "memberListAll12", with an empty list as the default.
                val member =  Hawk.get("memberListAll${unitId}",ArrayList<Member>())

                val memberListCustom =  ArrayList<String>()

                member.map { members ->
                    val artistName = getMemberNameByLanguage(members,language)
                    memberListCustom.add(artistName)
                }
                text = ""
                memberListCustom.map {
                    text+="$it, "
                }
                // Drops the trailing ", " after the last name: ["A", "B"] builds "A, B, " and
                // becomes "A, B". An empty list leaves text empty, so no substring is taken.
                if(memberListCustom.size > 0){
                    text = text.substring(0,text.length-2)
                }

            }else{
                // Only ordinary rows switch to the translated text. Group and member rows ignore
                // isTranslate, and a missing translation shows as an empty string.
                if(holderContentTranslate.isTranslate){
                    text = textTranslation
                }
            }

            binding.tvDesc.text = text;


        } else if(item.valueType == "colorArray"){



            // The cast keeps the same list object, so removing colors below also removes them from
            // the item's stored value.
            var color_list = item.value as ArrayList<ColorData>

            val removeList = arrayListOf<Int>()

            // Each entry whose hex Color.parseColor rejects is marked for removal, so the swatch
            // step below only parses hex values that already parsed here.
            color_list?.forEachIndexed { index, item ->
                try {
                    Color.parseColor(item.hex)
                } catch (e: Exception) {
                    removeList.add(index)
                }
            }

            // 뒤에서부터 삭제해야 인덱스가 밀리지 않음
            removeList.reversed().forEach { value ->
                color_list?.removeAt(value)
            }

            val builder = SpannableStringBuilder()

            color_list?.forEachIndexed { index, item ->
                val name =
                    if(holderContentTranslate.isTranslate){
                        item.nameTranslate
                    } else item.name

                // The last color gets no trailing separator, so Red and Blue give ". Red, . Blue".
                if (index == color_list!!.size - 1) {
                    builder.append(". ${name}")

                } else {
                    builder.append(". $name, ")
                }
            }

            val builder2 = SpannableStringBuilder()
            // builder2 receives the same text as builder and is used only to track offsets, so
            // each start matches the position of that entry's leading "." in builder.
            color_list?.forEachIndexed { index, item ->

                val name =
                    if(holderContentTranslate.isTranslate){
                        item.nameTranslate
                    } else item.name

                val shape = GradientDrawable()
                shape.shape = GradientDrawable.OVAL
                shape.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
                shape.setColor(ColorStateList.valueOf(Color.parseColor("${item.hex}")))
                // ImageSpan draws the drawable within its bounds, so setBounds fixes the swatch at
                // 11dp square just like setSize.
                shape.setSize( dp2px(11f, itemView.context).toInt(), dp2px(11f, itemView.context).toInt())
                shape.setBounds(0,0,  dp2px(11f, itemView.context).toInt(), dp2px(11f, itemView.context).toInt())

                val span = ImageSpan(shape, ImageSpan.ALIGN_BASELINE)
                val start = builder2.length
                var end : Int?

                if (index == color_list!!.size - 1) {
                    builder2.append(". ${name}")
                    // The span covers one character, the leading ".", which the swatch replaces on
                    // screen. For ". Red, . Blue" the spans sit at offsets 0 and 7.
                    end = start + 1

                    builder.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                } else {
                    builder2.append(". $name, ")
                    end = start + 1
                    builder.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }

            }
            binding.tvDesc.text = builder


        }else{
            // Other value types clear the text so a recycled view shows nothing stale.
            binding.tvDesc.text = ""
        }


    }


}
