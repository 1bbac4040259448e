/*
 * Binds the item_topic_aorb layout: a ConstraintLayout root with twenty required descendants. By
 * name they split into A and B sides (clA, cvA, cvABg, ivA and their B counterparts) plus badge,
 * name, count, day, description and translate views. inflate produces the view and hands it to
 * bind, which searches the descendants one id at a time and builds an instance only when all
 * twenty are present. A missing view ends in a NullPointerException naming its resource, and a
 * root of another type ends in a ClassCastException. Callers read the views through the public
 * final fields; the root is reachable as clMain and through getRoot.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemTopicAorbBinding implements ViewBinding {

    /**
     * Each public view field is set once in the constructor and is non-null in any instance, since
     * bind constructs only after every lookup succeeds.
     */
    public final ConstraintLayout clA;
    public final ConstraintLayout clB;
    public final ConstraintLayout clLeft;
    /**
     * Same object as rootView: bind casts the root into it instead of looking up a child.
     */
    public final ConstraintLayout clMain;
    private final ConstraintLayout rootView;

    public final CardView cvA;

    public final CardView cvABg;

    public final CardView cvB;

    public final CardView cvBBg;

    public final ImageView ivA;

    public final ImageView ivB;

    public final ImageView ivBadge;

    public final ImageView ivOfficial;

    public final ImageView ivTranslate;

    public final TextView tvBadge;

    public final TextView tvCount;

    public final TextView tvCountTmp;

    public final TextView tvDay;

    public final TextView tvDesc;

    public final TextView tvName;

    public final TextView tvNameTmp;

    public final View vTranslate;

    /**
     * Parameter order must match the argument order in bind exactly; many parameters share a type,
     * so a swap would still compile but put views in the wrong fields.
     */
    private ItemTopicAorbBinding(ConstraintLayout rootView, ConstraintLayout clA,
            ConstraintLayout clB, ConstraintLayout clLeft, ConstraintLayout clMain, CardView cvA,
            CardView cvABg, CardView cvB, CardView cvBBg, ImageView ivA, ImageView ivB,
            ImageView ivBadge, ImageView ivOfficial, ImageView ivTranslate, TextView tvBadge,
            TextView tvCount, TextView tvCountTmp, TextView tvDay, TextView tvDesc, TextView tvName,
            TextView tvNameTmp, View vTranslate) {
        this.rootView = rootView;
        this.clA = clA;
        this.clB = clB;
        this.clLeft = clLeft;
        this.clMain = clMain;
        this.cvA = cvA;
        this.cvABg = cvABg;
        this.cvB = cvB;
        this.cvBBg = cvBBg;
        this.ivA = ivA;
        this.ivB = ivB;
        this.ivBadge = ivBadge;
        this.ivOfficial = ivOfficial;
        this.ivTranslate = ivTranslate;
        this.tvBadge = tvBadge;
        this.tvCount = tvCount;
        this.tvCountTmp = tvCountTmp;
        this.tvDay = tvDay;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvNameTmp = tvNameTmp;
        this.vTranslate = vTranslate;
    }

    public static ItemTopicAorbBinding bind(View rootView) {
        int id;
        // id is reassigned before each of the twenty lookups and keeps the one in progress. The
        // label is never targeted, so besides the return the only exit is falling out to the throw
        // below.
        missingId: {
            // Lookups run clA, clB, clLeft, then the four CardViews, the five ImageViews, the
            // seven TextViews and finally vTranslate. The first null stops the chain, so a layout
            // missing both ivBadge and tvDay reports only ivBadge, because ivBadge is checked
            // first.
            id = R.id.clA;
            ConstraintLayout clA = ViewBindings.findChildViewById(rootView, id);
            if (clA != null) {
                id = R.id.clB;
                ConstraintLayout clB = ViewBindings.findChildViewById(rootView, id);
                if (clB != null) {
                    id = R.id.clLeft;
                    ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
                    if (clLeft != null) {
                        // The root is cast only after the three ConstraintLayout children are
                        // found, so a missing clA, clB or clLeft is reported before a wrong root
                        // type could raise ClassCastException.
                        ConstraintLayout clMain = (ConstraintLayout) rootView;
                        id = R.id.cvA;
                        // findChildViewById searches the root's descendants and yields null for an
                        // absent id, which the following null check turns into the error path. The
                        // cast to CardView is implicit through the generic return type, so a view
                        // of another class under this id throws ClassCastException.
                        CardView cvA = ViewBindings.findChildViewById(rootView, id);
                        if (cvA != null) {
                            id = R.id.cvABg;
                            CardView cvABg = ViewBindings.findChildViewById(rootView, id);
                            if (cvABg != null) {
                                id = R.id.cvB;
                                CardView cvB = ViewBindings.findChildViewById(rootView, id);
                                if (cvB != null) {
                                    id = R.id.cvBBg;
                                    CardView cvBBg = ViewBindings.findChildViewById(rootView, id);
                                    if (cvBBg != null) {
                                        id = R.id.ivA;
                                        ImageView ivA = ViewBindings.findChildViewById(rootView, id);
                                        if (ivA != null) {
                                            id = R.id.ivB;
                                            ImageView ivB = ViewBindings.findChildViewById(rootView, id);
                                            if (ivB != null) {
                                                id = R.id.ivBadge;
                                                ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
                                                if (ivBadge != null) {
                                                    id = R.id.ivOfficial;
                                                    ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
                                                    if (ivOfficial != null) {
                                                        id = R.id.ivTranslate;
                                                        ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
                                                        if (ivTranslate != null) {
                                                            id = R.id.tvBadge;
                                                            TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvBadge != null) {
                                                                id = R.id.tvCount;
                                                                TextView tvCount = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvCount != null) {
                                                                    id = R.id.tvCountTmp;
                                                                    TextView tvCountTmp = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvCountTmp != null) {
                                                                        id = R.id.tvDay;
                                                                        TextView tvDay = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvDay != null) {
                                                                            id = R.id.tvDesc;
                                                                            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvDesc != null) {
                                                                                id = R.id.tvName;
                                                                                TextView tvName = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvName != null) {
                                                                                    id = R.id.tvNameTmp;
                                                                                    TextView tvNameTmp = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvNameTmp != null) {
                                                                                        id = R.id.vTranslate;
                                                                                        View vTranslate = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (vTranslate != null) {
                                                                                            // rootView and clMain receive the same object here,
                                                                                            // both from the cast root.
                                                                                            return new ItemTopicAorbBinding((ConstraintLayout) rootView, clA, clB,
                                                                                                    clLeft, clMain, cvA, cvABg, cvB, cvBBg, ivA, ivB, ivBadge,
                                                                                                    ivOfficial, ivTranslate, tvBadge, tvCount, tvCountTmp, tvDay,
                                                                                                    tvDesc, tvName, tvNameTmp, vTranslate);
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
        // getResourceName turns the integer id into a readable name of the form
        // package:type/entry; for example, the name ends in id/tvNameTmp when only that view is
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemTopicAorbBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Passing the parent with attachToRoot false lets the inflater give the root the parent's
        // layout params without attaching it. addView then attaches it only when asked, which
        // requires viewGroup to be non-null whenever attachToRoot is true.
        View view = inflater.inflate(R.layout.item_topic_aorb, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ItemTopicAorbBinding inflate(LayoutInflater inflater) {
        // No parent means the root gets no layout params from a container and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
