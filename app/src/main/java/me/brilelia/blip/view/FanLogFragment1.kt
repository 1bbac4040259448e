/*
 * Builds a FragmentFanlogBinding from the fragment_fanlog layout, in the shape of a three-argument
 * function (inflater, optional parent, attach flag), so callers can hold it as a reference to the
 * binding's inflate. The layout is inflated unattached, added to the parent by hand when the flag
 * is set, and then a fixed sequence of child ids is looked up one at a time in nested checks. Each
 * lookup that finds its view goes one level deeper, and only the innermost branch constructs the
 * binding from the found views. The first lookup that returns null drops out of the whole nest.
 * Its recorded id is then turned into a resource name for the thrown NullPointerException. The
 * object holds no state between calls, so the one instance can serve any number of inflations.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import kotlin.jvm.internal.FunctionReferenceImpl

import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentFanlogBinding
import me.brilelia.blip.view.custom.swiperefreshlayout.OnlyVerticalSwipeRefreshLayout

/**
 * A singleton that presents itself to Kotlin's function-reference machinery as
 * FragmentFanlogBinding's three-argument inflate, using the owner class, the name and the JVM
 * signature string passed to FunctionReferenceImpl. It also implements Function3, so it can be
 * passed wherever a (LayoutInflater, ViewGroup?, Boolean) -> FragmentFanlogBinding function is
 * expected. The body below does the inflation and lookups itself and does not call that inflate
 * method.
 */
internal object FanLogFragment1 : FunctionReferenceImpl(3, FragmentFanlogBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lme/brilelia/blip/databinding/FragmentFanlogBinding;", 0), Function3<LayoutInflater, ViewGroup?, Boolean, FragmentFanlogBinding> {
    /**
     * p0 inflates the layout, group is the optional parent, and z says whether to add the new view
     * to that parent. The method returns a binding only when every required child is present.
     * Otherwise it never returns normally and throws a NullPointerException that names the first
     * missing id in lookup order.
     */
    override fun invoke(
        p0: LayoutInflater,
        group: ViewGroup?,
        z: Boolean
    ): FragmentFanlogBinding {
        // Inflating with attachToRoot false makes the call return the layout's own root rather
        // than the parent. Every lookup below, and the cast to ConstraintLayout, must run against
        // that root. Passing group still lets the inflater size the root's layout params for that
        // parent.
        val inflate: View = p0.inflate(R.layout.fragment_fanlog, group, false)
        if (z) {
            // The view is added to the parent only after a successful inflate and before any
            // lookup. If z is true while group is null, the !! throws a NullPointerException here,
            // before any view is checked.
            group!!.addView(inflate)
        }
        // add_card and internet_private are only required to exist; they are not part of the binding
        var i = R.id.add_card
        // ViewBindings.findChildViewById looks the id up among the views under the inflated root
        // and returns null when none matches. Each null result here and below skips every deeper
        // check and goes straight to the throw at the end.
        if (ViewBindings.findChildViewById<ConstraintLayout>(inflate, R.id.add_card) != null) {
            i = R.id.add_card_images
            val addCardImages: ConstraintLayout? = ViewBindings.findChildViewById(inflate, R.id.add_card_images)
            if (addCardImages != null) {
                i = R.id.add_card_text
                val addCardText: ConstraintLayout? = ViewBindings.findChildViewById(inflate, R.id.add_card_text)
                if (addCardText != null) {
                    i = R.id.add_layout
                    val addLayout: ConstraintLayout? = ViewBindings.findChildViewById(inflate, R.id.add_layout)
                    if (addLayout != null) {
                        // The root is cast only after the first four lookups have passed. If the
                        // layout's root is not a ConstraintLayout, this line throws
                        // ClassCastException rather than the missing-view NullPointerException.
                        // rootView is later passed twice to the binding, as its root and again in
                        // the fifth argument slot.
                        val rootView = inflate as ConstraintLayout
                        i = R.id.add_layout_text
                        val addLayoutText: ConstraintLayout? = ViewBindings.findChildViewById(inflate, R.id.add_layout_text)
                        if (addLayoutText != null) {
                            i = R.id.add_tool_group
                            // A ConstraintLayout Group is a helper that references other views by
                            // id. It is required to exist like every other lookup, but which views
                            // it groups is set by the layout, not here.
                            val addToolGroup: Group? = ViewBindings.findChildViewById(inflate, R.id.add_tool_group)
                            if (addToolGroup != null) {
                                i = R.id.add_tool_moment
                                val addToolMoment: ImageView? = ViewBindings.findChildViewById(inflate, R.id.add_tool_moment)
                                if (addToolMoment != null) {
                                    i = R.id.add_tool_text
                                    val addToolText: ImageView? = ViewBindings.findChildViewById(inflate, R.id.add_tool_text)
                                    if (addToolText != null) {
                                        i = R.id.add_tool_image
                                        val addToolImage: ImageView? = ViewBindings.findChildViewById(inflate, R.id.add_tool_image)
                                        if (addToolImage != null) {
                                            i = R.id.add_tool_place
                                            val addToolPlace: ImageView? = ViewBindings.findChildViewById(inflate, R.id.add_tool_place)
                                            if (addToolPlace != null) {
                                                i = R.id.add_tool_video
                                                val addToolVideo: ImageView? = ViewBindings.findChildViewById(inflate, R.id.add_tool_video)
                                                if (addToolVideo != null) {
                                                    i = R.id.add_tool_vote
                                                    val addToolVote: ImageView? = ViewBindings.findChildViewById(inflate, R.id.add_tool_vote)
                                                    if (addToolVote != null) {
                                                        i = R.id.add_tool_private
                                                        val addToolPrivate: ImageView? = ViewBindings.findChildViewById(inflate, R.id.add_tool_private)
                                                        if (addToolPrivate != null) {
                                                            i = R.id.file
                                                            val file: ImageView? = ViewBindings.findChildViewById(inflate, R.id.file)
                                                            if (file != null) {
                                                                i = R.id.file_private
                                                                val filePrivate: ImageView? = ViewBindings.findChildViewById(inflate, R.id.file_private)
                                                                if (filePrivate != null) {
                                                                    i = R.id.gallery
                                                                    val gallery: ImageView? = ViewBindings.findChildViewById(inflate, R.id.gallery)
                                                                    if (gallery != null) {
                                                                        i = R.id.gallery_private
                                                                        val galleryPrivate: ImageView? = ViewBindings.findChildViewById(inflate, R.id.gallery_private)
                                                                        if (galleryPrivate != null) {
                                                                            i = R.id.gallery_video
                                                                            val galleryVideo: ImageView? = ViewBindings.findChildViewById(inflate, R.id.gallery_video)
                                                                            if (galleryVideo != null) {
                                                                                i = R.id.gallery_private_video
                                                                                val galleryPrivateVideo: ImageView? = ViewBindings.findChildViewById(inflate, R.id.gallery_private_video)
                                                                                if (galleryPrivateVideo != null) {
                                                                                    i = R.id.internet_image
                                                                                    val internetImage: ImageView? = ViewBindings.findChildViewById(inflate, R.id.internet_image)
                                                                                    if (internetImage != null) {
                                                                                        i = R.id.internet_private
                                                                                        // This is the second lookup whose result is only
                                                                                        // checked and not kept, like add_card above.
                                                                                        // Removing the view from the layout would still make
                                                                                        // inflation fail with its id in the message.
                                                                                        if (ViewBindings.findChildViewById<ImageView>(inflate, R.id.internet_private) != null) {
                                                                                            i = R.id.fanlog_list
                                                                                            // The list and its refresh container are looked up
                                                                                            // separately and both must exist, so a layout that
                                                                                            // keeps the RecyclerView but drops the refresh
                                                                                            // wrapper fails with fanlog_list_refresh reported.
                                                                                            val fanLogList: RecyclerView? = ViewBindings.findChildViewById(inflate, R.id.fanlog_list)
                                                                                            if (fanLogList != null) {
                                                                                                i = R.id.fanlog_list_refresh
                                                                                                val ffanLogListRefresh: OnlyVerticalSwipeRefreshLayout? = ViewBindings.findChildViewById(inflate, R.id.fanlog_list_refresh)
                                                                                                if (ffanLogListRefresh != null) {
                                                                                                    i = R.id.fan_name_empty
                                                                                                    val fanNameEmpty: TextView? = ViewBindings.findChildViewById(inflate, R.id.fan_name_empty)
                                                                                                    if (fanNameEmpty != null) {
                                                                                                        i = R.id.fan_new_empty
                                                                                                        val fanNewEmpty: TextView? = ViewBindings.findChildViewById(inflate, R.id.fan_new_empty)
                                                                                                        if (fanNewEmpty != null) {
                                                                                                            i = R.id.fan_new_from
                                                                                                            val fanNewFrom: TextView? = ViewBindings.findChildViewById(inflate, R.id.fan_new_from)
                                                                                                            if (fanNewFrom != null) {
                                                                                                                i = R.id.fan_new_live
                                                                                                                // From here on most lookups are typed as plain View,
                                                                                                                // so the binding holds these fields without a more
                                                                                                                // specific widget type. They can be any view class
                                                                                                                // in the layout and still pass the null check.
                                                                                                                val fanNewLive: View? = ViewBindings.findChildViewById(inflate, R.id.fan_new_live)
                                                                                                                if (fanNewLive != null) {
                                                                                                                    i = R.id.fan_new_live_empty
                                                                                                                    val fanNewLiveEmpty: View? = ViewBindings.findChildViewById(inflate, R.id.fan_new_live_empty)
                                                                                                                    if (fanNewLiveEmpty != null) {
                                                                                                                        i = R.id.fan_pic
                                                                                                                        val fanPic: View? = ViewBindings.findChildViewById(inflate, R.id.fan_pic)
                                                                                                                        if (fanPic != null) {
                                                                                                                            i = R.id.fan_pic_empty
                                                                                                                            val fanPicEmpty: View? = ViewBindings.findChildViewById(inflate, R.id.fan_pic_empty)
                                                                                                                            if (fanPicEmpty != null) {
                                                                                                                                i = R.id.fan_post
                                                                                                                                val fanPost: View? = ViewBindings.findChildViewById(inflate, R.id.fan_post)
                                                                                                                                if (fanPost != null) {
                                                                                                                                    i = R.id.fan_post_empty
                                                                                                                                    val fanPostEmpty: View? = ViewBindings.findChildViewById(inflate, R.id.fan_post_empty)
                                                                                                                                    if (fanPostEmpty != null) {
                                                                                                                                        i = R.id.fan_ret
                                                                                                                                        val fanRet: View? = ViewBindings.findChildViewById(inflate, R.id.fan_ret)
                                                                                                                                        if (fanRet != null) {
                                                                                                                                            i = R.id.fan_ret_empty
                                                                                                                                            val factRetEmpty: View? = ViewBindings.findChildViewById(inflate, R.id.fan_ret_empty)
                                                                                                                                            if (factRetEmpty != null) {
                                                                                                                                                i = R.id.fast_post
                                                                                                                                                val fastPost: View? = ViewBindings.findChildViewById(inflate, R.id.fast_post)
                                                                                                                                                if (fastPost != null) {
                                                                                                                                                    i = R.id.fast_post_empty
                                                                                                                                                    val fastPostEmpty: View? = ViewBindings.findChildViewById(inflate, R.id.fast_post_empty)
                                                                                                                                                    if (fastPostEmpty != null) {
                                                                                                                                                        i = R.id.fast_ret
                                                                                                                                                        val fastRet: View? = ViewBindings.findChildViewById(inflate, R.id.fast_ret)
                                                                                                                                                        if (fastRet != null) {
                                                                                                                                                            i = R.id.fast_ret_empty
                                                                                                                                                            val fastRetEmpty: View? = ViewBindings.findChildViewById(inflate, R.id.fast_ret_empty)
                                                                                                                                                            if (fastRetEmpty != null) {
                                                                                                                                                                // These last three lookups use raw numeric ids
                                                                                                                                                                // instead of R.id names. i is set to the same number
                                                                                                                                                                // first, so a failure still goes through
                                                                                                                                                                // getResourceName with the exact id that was
                                                                                                                                                                // searched for.
                                                                                                                                                                i = 2131364320
                                                                                                                                                                val extraView1: View? = ViewBindings.findChildViewById(inflate, 2131364320)
                                                                                                                                                                if (extraView1 != null) {
                                                                                                                                                                    i = 2131364342
                                                                                                                                                                    val extraView2: View? = ViewBindings.findChildViewById(inflate, 2131364342)
                                                                                                                                                                    if (extraView2 != null) {
                                                                                                                                                                        i = 2131364361
                                                                                                                                                                        val extraView3: View? = ViewBindings.findChildViewById(inflate, 2131364361)
                                                                                                                                                                        if (extraView3 != null) {
                                                                                                                                                                            // Reached only when every lookup in the chain
                                                                                                                                                                            // returned a view. The arguments follow the lookup
                                                                                                                                                                            // order, with rootView added at the front and after
                                                                                                                                                                            // addLayout. The two presence-only lookups, add_card
                                                                                                                                                                            // and internet_private, are left out. Changing the
                                                                                                                                                                            // binding's constructor means keeping this argument
                                                                                                                                                                            // order in step with its parameters.
                                                                                                                                                                            return FragmentFanlogBinding(rootView, addCardImages, addCardText, addLayout, rootView, addLayoutText, addToolGroup, addToolMoment, addToolText, addToolImage, addToolPlace, addToolVideo, addToolVote, addToolPrivate, file, filePrivate, gallery, galleryPrivate, galleryVideo, galleryPrivateVideo, internetImage, fanLogList, ffanLogListRefresh, fanNameEmpty, fanNewEmpty, fanNewFrom, fanNewLive, fanNewLiveEmpty, fanPic, fanPicEmpty, fanPost, fanPostEmpty, fanRet, factRetEmpty, fastPost, fastPostEmpty, fastRet, fastRetEmpty, extraView1, extraView2, extraView3)
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control gets here only by falling out of the nest after a null lookup, because the
        // single success path returns from the innermost branch. getResourceName turns i into the
        // package:type/entry form. If i has no resource name, it throws
        // Resources.NotFoundException instead of the exception below.
        val resourceName: String = inflate.getResources().getResourceName(i)
        // The failure is reported as a NullPointerException carrying the readable name of the
        // first missing view, not the numeric id.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
