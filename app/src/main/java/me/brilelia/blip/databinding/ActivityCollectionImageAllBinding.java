/*
 * Holds final references to the views of the activity_collection_image_all layout: three
 * ConstraintLayout containers, a ConstraintLayout Group, two RecyclerViews, ImageViews, TextViews
 * and plain header and spacing views. Creation follows the same path as the other bindings:
 * inflate unattached, add to the parent on request, then bind, which looks up each required child
 * in a fixed order and throws a NullPointerException naming the first missing ID. clFull, clImage
 * and clMainFull are looked up as descendants, so the root is a separate ConstraintLayout that
 * bind casts only when it builds the binding. The class only stores views; it switches between
 * none of them and sets no visibility.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityCollectionImageAllBinding implements ViewBinding {

    /**
     * The view passed to bind and returned by getRoot; unlike the three container fields it is
     * never looked up by ID.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /** 이미지를 크게 보여줄 때 */
    @NonNull
    public final ConstraintLayout clFull;

    /** 이미지 리사이클러뷰 했을 때 */
    @NonNull
    public final ConstraintLayout clImage;

    /** 이미지를 크게 볼 때 main space */
    @NonNull
    public final ConstraintLayout clMainFull;

    /** 현재 위치 그룹 */
    @NonNull
    public final Group countGroup;

    /** 전체 버튼 */
    @NonNull
    public final ImageView ivAll;

    /** 닫기 버튼 */
    @NonNull
    public final ImageView ivClose;

    /** full 닫기 버튼 */
    @NonNull
    public final ImageView ivCloseFull;

    /** 다운 버튼 */
    @NonNull
    public final ImageView ivDown;

    /** full 이미지 리스트 */
    @NonNull
    public final RecyclerView rvImageFull;

    /** 메인 리스트 */
    @NonNull
    public final RecyclerView rvMain;

    /** 현재 위치 */
    @NonNull
    public final TextView tvNowPage;

    /** 현재 위치 */
    @NonNull
    public final TextView tvNowPageTmp;

    /** 전체 위치 */
    @NonNull
    public final TextView tvTotalPage;

    /** 헤더 */
    @NonNull
    public final View vHeader;

    /** full 헤더 */
    @NonNull
    public final View vHeaderFull;

    /** 헤더 라인 */
    @NonNull
    public final View vHeaderLine;

    /** 더보기 */
    @NonNull
    public final View vMore;

    /** 위치, 공유사이 */
    @NonNull
    public final View vShareSpace;

    /** 전체 위치 */
    @NonNull
    public final View vTotalPageSpace;

    /**
     * Private and called only by bind; the two RecyclerViews and the three TextViews share types,
     * so an argument swapped in bind's call would compile and silently bind the wrong view.
     */
    private ActivityCollectionImageAllBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull ConstraintLayout clFull,
                                              @NonNull ConstraintLayout clImage,
                                              @NonNull ConstraintLayout clMainFull,
                                              @NonNull Group countGroup,
                                              @NonNull ImageView ivAll,
                                              @NonNull ImageView ivClose,
                                              @NonNull ImageView ivCloseFull,
                                              @NonNull ImageView ivDown,
                                              @NonNull RecyclerView rvImageFull,
                                              @NonNull RecyclerView rvMain,
                                              @NonNull TextView tvNowPage,
                                              @NonNull TextView tvNowPageTmp,
                                              @NonNull TextView tvTotalPage,
                                              @NonNull View vHeader,
                                              @NonNull View vHeaderFull,
                                              @NonNull View vHeaderLine,
                                              @NonNull View vMore,
                                              @NonNull View vShareSpace,
                                              @NonNull View vTotalPageSpace) {
        // References are stored as given; the binding shares the live views with the view tree and
        // makes no copies.
        this.rootView = rootView;
        this.clFull = clFull;
        this.clImage = clImage;
        this.clMainFull = clMainFull;
        this.countGroup = countGroup;
        this.ivAll = ivAll;
        this.ivClose = ivClose;
        this.ivCloseFull = ivCloseFull;
        this.ivDown = ivDown;
        this.rvImageFull = rvImageFull;
        this.rvMain = rvMain;
        this.tvNowPage = tvNowPage;
        this.tvNowPageTmp = tvNowPageTmp;
        this.tvTotalPage = tvTotalPage;
        this.vHeader = vHeader;
        this.vHeaderFull = vHeaderFull;
        this.vHeaderLine = vHeaderLine;
        this.vMore = vMore;
        this.vShareSpace = vShareSpace;
        this.vTotalPageSpace = vTotalPageSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCollectionImageAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the inflated layout root, not the parent, because attachToRoot is false; when
     * attachToParent is true the parent must be non-null for the addView call.
     */
    @NonNull
    public static ActivityCollectionImageAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_collection_image_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing child throws while the root is already attached to
        // the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityCollectionImageAllBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks to the throw after the block, and id then holds
        // the first ID that was not found.
        missingId: {
            // Views nested inside clFull, clImage or clMainFull are still found from rootView,
            // because each lookup searches the whole subtree under every child of the root.
            id = R.id.clFull;
            ConstraintLayout clFull = ViewBindings.findChildViewById(rootView, id);
            if (clFull == null) {
                break missingId;
            }

            id = R.id.clImage;
            ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
            if (clImage == null) {
                break missingId;
            }

            id = R.id.clMainFull;
            ConstraintLayout clMainFull = ViewBindings.findChildViewById(rootView, id);
            if (clMainFull == null) {
                break missingId;
            }

            // Group is a View subclass, so findChildViewById returns it like any other view; in
            // ConstraintLayout a Group's visibility is applied to the views it references, so
            // changing countGroup also changes those views.
            id = R.id.countGroup;
            Group countGroup = ViewBindings.findChildViewById(rootView, id);
            if (countGroup == null) {
                break missingId;
            }

            id = R.id.ivAll;
            ImageView ivAll = ViewBindings.findChildViewById(rootView, id);
            if (ivAll == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivCloseFull;
            ImageView ivCloseFull = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseFull == null) {
                break missingId;
            }

            id = R.id.ivDown;
            ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
            if (ivDown == null) {
                break missingId;
            }

            // rvImageFull and rvMain are two separate lists found under separate IDs; neither gets
            // an adapter or layout manager here.
            id = R.id.rvImageFull;
            RecyclerView rvImageFull = ViewBindings.findChildViewById(rootView, id);
            if (rvImageFull == null) {
                break missingId;
            }

            id = R.id.rvMain;
            RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
            if (rvMain == null) {
                break missingId;
            }

            id = R.id.tvNowPage;
            TextView tvNowPage = ViewBindings.findChildViewById(rootView, id);
            if (tvNowPage == null) {
                break missingId;
            }

            // Looked up under its own ID and required in the same way as tvNowPage, even though
            // both carry the same field comment.
            id = R.id.tvNowPageTmp;
            TextView tvNowPageTmp = ViewBindings.findChildViewById(rootView, id);
            if (tvNowPageTmp == null) {
                break missingId;
            }

            id = R.id.tvTotalPage;
            TextView tvTotalPage = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPage == null) {
                break missingId;
            }

            id = R.id.vHeader;
            View vHeader = ViewBindings.findChildViewById(rootView, id);
            if (vHeader == null) {
                break missingId;
            }

            id = R.id.vHeaderFull;
            View vHeaderFull = ViewBindings.findChildViewById(rootView, id);
            if (vHeaderFull == null) {
                break missingId;
            }

            id = R.id.vHeaderLine;
            View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
            if (vHeaderLine == null) {
                break missingId;
            }

            id = R.id.vMore;
            View vMore = ViewBindings.findChildViewById(rootView, id);
            if (vMore == null) {
                break missingId;
            }

            id = R.id.vShareSpace;
            View vShareSpace = ViewBindings.findChildViewById(rootView, id);
            if (vShareSpace == null) {
                break missingId;
            }

            // Last lookup; passing it means each required child exists in the inflated tree.
            id = R.id.vTotalPageSpace;
            View vTotalPageSpace = ViewBindings.findChildViewById(rootView, id);
            if (vTotalPageSpace == null) {
                break missingId;
            }

            // The root's ConstraintLayout cast happens only here, after all lookups, so a root of
            // another ViewGroup type fails with ClassCastException; a root that is not a ViewGroup
            // fails earlier, as clFull reported missing.
            return new ActivityCollectionImageAllBinding((ConstraintLayout) rootView, clFull,
                    clImage, clMainFull, countGroup, ivAll, ivClose, ivCloseFull, ivDown,
                    rvImageFull, rvMain, tvNowPage, tvNowPageTmp, tvTotalPage, vHeader,
                    vHeaderFull, vHeaderLine, vMore, vShareSpace, vTotalPageSpace);
        }
        // Reached only after a break; for example, if only vMore is absent, id is R.id.vMore and
        // the resource name ends in id/vMore.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so no caller ever holds a binding with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
