/*
 * Holds final references to the root and child views of the activity_collection_full layout. Both
 * inflate methods inflate the layout unattached, add it to the parent only when asked, and hand
 * the root to bind. bind finds each required child by ID in a fixed order and throws a
 * NullPointerException naming the first missing ID; otherwise the private constructor stores them.
 * Unlike the detail binding, the root has no public field of its own, and bind casts it to
 * ConstraintLayout only when it builds the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.toast.ContentMarkToastView;

public final class ActivityCollectionFullBinding implements ViewBinding {

    /**
     * The view passed to bind, exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /** 저장 토스트 뷰 */
    @NonNull
    public final ContentMarkToastView cmtv;

    /** 글쓰기 버튼 */
    @NonNull
    public final FloatingActionButton fabWrite;

    /** 뒤로가기 버튼 */
    @NonNull
    public final ImageView ivBack;

    /** 글쓰기 버튼 */
    @NonNull
    public final ImageView ivWrite;

    /** 메인 리스트 */
    @NonNull
    public final RecyclerView rvMain;

    /** 헤더 카테고리 */
    @NonNull
    public final TextView tvHeader;

    /** 헤더 카운트 */
    @NonNull
    public final TextView tvHeaderCount;

    /** 헤더 클릭 */
    @NonNull
    public final View vHeader;

    /** 헤더라인 */
    @NonNull
    public final View vHeaderLine;

    /**
     * Reached only from bind after every lookup succeeded; parameter order must match bind's call,
     * since swapping the two TextViews or the two Views would still compile.
     */
    private ActivityCollectionFullBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ContentMarkToastView cmtv,
                                          @NonNull FloatingActionButton fabWrite,
                                          @NonNull ImageView ivBack,
                                          @NonNull ImageView ivWrite,
                                          @NonNull RecyclerView rvMain,
                                          @NonNull TextView tvHeader,
                                          @NonNull TextView tvHeaderCount,
                                          @NonNull View vHeader,
                                          @NonNull View vHeaderLine) {
        this.rootView = rootView;
        this.cmtv = cmtv;
        this.fabWrite = fabWrite;
        this.ivBack = ivBack;
        this.ivWrite = ivWrite;
        this.rvMain = rvMain;
        this.tvHeader = tvHeader;
        this.tvHeaderCount = tvHeaderCount;
        this.vHeader = vHeader;
        this.vHeaderLine = vHeaderLine;
    }

    /**
     * Returns the root typed as ConstraintLayout rather than View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCollectionFullBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCollectionFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root, not the parent; a true
        // attachToParent with a null parent fails at the addView below.
        View root = inflater.inflate(R.layout.activity_collection_full, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCollectionFullBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block whose only normal exit is the return at its end; any break falls through
        // to the throw, with id holding the ID of the first missing view.
        missingId: {
            id = R.id.cmtv;
            ContentMarkToastView cmtv = ViewBindings.findChildViewById(rootView, id);
            if (cmtv == null) {
                break missingId;
            }

            // Typed as the Material FloatingActionButton; a view of another class under this ID
            // throws ClassCastException at this assignment rather than the missing-ID exception.
            id = R.id.fabWrite;
            FloatingActionButton fabWrite = ViewBindings.findChildViewById(rootView, id);
            if (fabWrite == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivWrite;
            ImageView ivWrite = ViewBindings.findChildViewById(rootView, id);
            if (ivWrite == null) {
                break missingId;
            }

            id = R.id.rvMain;
            RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
            if (rvMain == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tvHeaderCount;
            TextView tvHeaderCount = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderCount == null) {
                break missingId;
            }

            id = R.id.vHeader;
            View vHeader = ViewBindings.findChildViewById(rootView, id);
            if (vHeader == null) {
                break missingId;
            }

            id = R.id.vHeaderLine;
            View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
            if (vHeaderLine == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only here, after all lookups, so a root that is
            // some other ViewGroup passes every lookup and then throws ClassCastException; a root
            // that is not a ViewGroup fails earlier, because findChildViewById returns null for it
            // and cmtv is reported missing.
            return new ActivityCollectionFullBinding((ConstraintLayout) rootView, cmtv, fabWrite,
                    ivBack, ivWrite, rvMain, tvHeader, tvHeaderCount, vHeader, vHeaderLine);
        }
        // Turns the stored ID into its package:type/entry name so the message identifies the
        // layout ID that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
