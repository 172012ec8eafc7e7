/*
 * Wraps the views of the course unit container layout in typed fields so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * methods, both of which end in bind, or passes an already inflated root to bind directly. bind
 * looks up each child by id. It requires nine of them, accepts three that may be absent, and then
 * passes all of them with the root to the private constructor. The resulting object holds only
 * these final references, and getRoot returns the root that was bound.
 */
package org.galralix.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import org.galralix.course.R;

public final class FragmentCourseUnitContainerBinding implements ViewBinding {
    @NonNull
    public final ComposeView btnBack;
    /**
     * Nullable because bind accepts a layout without this child, and the same holds for frameBack
     * and videoList, so callers must null-check these three fields before use.
     */
    @Nullable
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ComposeView cvCount;
    @NonNull
    public final ComposeView cvNavigationBar;
    @Nullable
    public final FrameLayout frameBack;
    @NonNull
    public final ComposeView horizontalProgress;
    @NonNull
    public final MediaRouteButton mediaRouteButton;
    /**
     * bind casts the inflated root to ConstraintLayout before construction, so a layout whose top
     * element is any other type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View subSectionUnitsBg;
    @NonNull
    public final ComposeView subSectionUnitsList;
    @NonNull
    public final ComposeView subSectionUnitsTitle;
    @Nullable
    public final ComposeView videoList;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Only bind calls this, after it has checked the nine required views for null, so every
     * instance keeps the non-null promise of those fields.
     */
    private FragmentCourseUnitContainerBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView btnBack, @Nullable ConstraintLayout constraintLayout, @NonNull ComposeView cvCount, @NonNull ComposeView cvNavigationBar, @Nullable FrameLayout frameBack, @NonNull ComposeView horizontalProgress, @NonNull MediaRouteButton mediaRouteButton, @NonNull View subSectionUnitsBg, @NonNull ComposeView subSectionUnitsList, @NonNull ComposeView subSectionUnitsTitle, @Nullable ComposeView videoList, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.constraintLayout = constraintLayout;
        this.cvCount = cvCount;
        this.cvNavigationBar = cvNavigationBar;
        this.frameBack = frameBack;
        this.horizontalProgress = horizontalProgress;
        this.mediaRouteButton = mediaRouteButton;
        this.subSectionUnitsBg = subSectionUnitsBg;
        this.subSectionUnitsList = subSectionUnitsList;
        this.subSectionUnitsTitle = subSectionUnitsTitle;
        this.videoList = videoList;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentCourseUnitContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout parameters from, so layout
        // attributes on the root element are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCourseUnitContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view while still letting a non-null
        // parent supply layout parameters; attaching is done by hand just below.
        View root = inflater.inflate(R.layout.fragment_course_unit_container, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCourseUnitContainerBinding bind(@NonNull View rootView) {
        // constraintLayout, frameBack and videoList are optional and may be null
        int id = R.id.btnBack;
        // The id variable always holds the id of the latest lookup, so if a required view is
        // missing, the code after the nesting can report which one it was.
        ComposeView btnBack = (ComposeView) ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.constraintLayout;
            // There is no null check here, so a missing optional view is passed on as null; the
            // next required lookup overwrites id before any failure can be reported, so the error
            // message never names an optional view.
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            id = R.id.cv_count;
            ComposeView cvCount = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (cvCount != null) {
                id = R.id.cv_navigationBar;
                ComposeView cvNavigationBar = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                if (cvNavigationBar != null) {
                    id = R.id.frameBack;
                    FrameLayout frameBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    id = R.id.horizontalProgress;
                    ComposeView horizontalProgress = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                    if (horizontalProgress != null) {
                        id = R.id.mediaRouteButton;
                        MediaRouteButton mediaRouteButton = (MediaRouteButton) ViewBindings.findChildViewById(rootView, id);
                        if (mediaRouteButton != null) {
                            id = R.id.subSectionUnitsBg;
                            View subSectionUnitsBg = ViewBindings.findChildViewById(rootView, id);
                            if (subSectionUnitsBg != null) {
                                id = R.id.subSectionUnitsList;
                                ComposeView subSectionUnitsList = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                                if (subSectionUnitsList != null) {
                                    id = R.id.subSectionUnitsTitle;
                                    ComposeView subSectionUnitsTitle = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                                    if (subSectionUnitsTitle != null) {
                                        id = R.id.videoList;
                                        ComposeView videoList = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                                        id = R.id.viewPager;
                                        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                        if (viewPager != null) {
                                            // Reached only when all nine required lookups
                                            // succeeded; the first null lookup drops out of the
                                            // nesting to the throw below.
                                            return new FragmentCourseUnitContainerBinding((ConstraintLayout) rootView, btnBack, constraintLayout, cvCount, cvNavigationBar, frameBack, horizontalProgress, mediaRouteButton, subSectionUnitsBg, subSectionUnitsList, subSectionUnitsTitle, videoList, viewPager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if btnBack is found but cv_count is not, id still equals R.id.cv_count, and
        // the message ends with that id's full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
