/*
 * Wraps an inflated course progress widget layout and keeps direct, typed references to its child
 * views. The `inflate` overloads turn the layout resource into a view tree and pass its root to
 * `bind`. `bind` looks up each required child by resource id and throws on the first one it cannot
 * find. The root must be a `LinearLayout`, and it is exposed both through `getRoot` and as
 * `widgetContainer`. Callers that already have an inflated tree can call `bind` directly and skip
 * `inflate`.
 */
package org.galralix.rg.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.galralix.rg.R;

/**
 * Every field is final and set only by the private constructor, so a binding always points at one
 * fixed set of views; the views themselves stay mutable.
 */
public final class CourseProgressWidgetBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same root object here and as widgetContainer, so both
     * refer to one view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The numeric suffix groups views by slot: container, indicator, label and progress n all come
     * from resource ids ending in _n, so a change to one slot touches four fields, four
     * constructor parameters and four lookups in bind.
     */
    @NonNull
    public final LinearLayout assignmentContainer1;

    @NonNull
    public final LinearLayout assignmentContainer2;

    @NonNull
    public final LinearLayout assignmentContainer3;

    @NonNull
    public final LinearLayout assignmentContainer4;

    @NonNull
    public final ImageView assignmentIndicator1;

    @NonNull
    public final ImageView assignmentIndicator2;

    @NonNull
    public final ImageView assignmentIndicator3;

    @NonNull
    public final ImageView assignmentIndicator4;

    @NonNull
    public final TextView assignmentLabel1;

    @NonNull
    public final TextView assignmentLabel2;

    @NonNull
    public final TextView assignmentLabel3;

    @NonNull
    public final TextView assignmentLabel4;

    @NonNull
    public final TextView assignmentProgress1;

    @NonNull
    public final TextView assignmentProgress2;

    @NonNull
    public final TextView assignmentProgress3;

    @NonNull
    public final TextView assignmentProgress4;

    /**
     * Looked up like the other children; bind does not check how the assignment containers are
     * placed inside these rows.
     */
    @NonNull
    public final LinearLayout assignmentRow1;

    @NonNull
    public final LinearLayout assignmentRow2;

    @NonNull
    public final LinearLayout assignmentsContainer;

    @NonNull
    public final TextView courseName;

    @NonNull
    public final TextView overallLabel;

    @NonNull
    public final TextView overallPercent;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Not a separate child but the root itself, assigned from the cast in bind.
     */
    @NonNull
    public final LinearLayout widgetContainer;

    /**
     * Arguments are matched by position, and many share a type, so swapping two TextView arguments
     * at the call in bind would still compile but bind the wrong views.
     */
    private CourseProgressWidgetBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout assignmentContainer1, @NonNull LinearLayout assignmentContainer2,
            @NonNull LinearLayout assignmentContainer3, @NonNull LinearLayout assignmentContainer4,
            @NonNull ImageView assignmentIndicator1, @NonNull ImageView assignmentIndicator2,
            @NonNull ImageView assignmentIndicator3, @NonNull ImageView assignmentIndicator4,
            @NonNull TextView assignmentLabel1, @NonNull TextView assignmentLabel2,
            @NonNull TextView assignmentLabel3, @NonNull TextView assignmentLabel4,
            @NonNull TextView assignmentProgress1, @NonNull TextView assignmentProgress2,
            @NonNull TextView assignmentProgress3, @NonNull TextView assignmentProgress4,
            @NonNull LinearLayout assignmentRow1, @NonNull LinearLayout assignmentRow2,
            @NonNull LinearLayout assignmentsContainer, @NonNull TextView courseName,
            @NonNull TextView overallLabel, @NonNull TextView overallPercent,
            @NonNull ProgressBar progressBar, @NonNull LinearLayout widgetContainer) {
        this.rootView = rootView;
        this.assignmentContainer1 = assignmentContainer1;
        this.assignmentContainer2 = assignmentContainer2;
        this.assignmentContainer3 = assignmentContainer3;
        this.assignmentContainer4 = assignmentContainer4;
        this.assignmentIndicator1 = assignmentIndicator1;
        this.assignmentIndicator2 = assignmentIndicator2;
        this.assignmentIndicator3 = assignmentIndicator3;
        this.assignmentIndicator4 = assignmentIndicator4;
        this.assignmentLabel1 = assignmentLabel1;
        this.assignmentLabel2 = assignmentLabel2;
        this.assignmentLabel3 = assignmentLabel3;
        this.assignmentLabel4 = assignmentLabel4;
        this.assignmentProgress1 = assignmentProgress1;
        this.assignmentProgress2 = assignmentProgress2;
        this.assignmentProgress3 = assignmentProgress3;
        this.assignmentProgress4 = assignmentProgress4;
        this.assignmentRow1 = assignmentRow1;
        this.assignmentRow2 = assignmentRow2;
        this.assignmentsContainer = assignmentsContainer;
        this.courseName = courseName;
        this.overallLabel = overallLabel;
        this.overallPercent = overallPercent;
        this.progressBar = progressBar;
        this.widgetContainer = widgetContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The type is narrowed from View to LinearLayout, which holds because bind casts the root
        // before construction.
        return rootView;
    }

    @NonNull
    public static CourseProgressWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the layout's root layout parameters are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CourseProgressWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the returned view is always the layout root; if it
        // attached, LayoutInflater would return the parent instead and bind would search from the
        // wrong view.
        View root = inflater.inflate(R.layout.course_progress_widget, parent, false);
        // Passing true with a null parent reaches addView on null and throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflation and lookup are split so that bind can serve both freshly inflated and existing
        // trees.
        return bind(root);
    }

    /**
     * The lint check is silenced because every id used below must exist in the generated R class
     * for this code to compile.
     */
    @SuppressLint("MissingResource")
    @NonNull
    public static CourseProgressWidgetBinding bind(@NonNull View rootView) {
        // Holds the id currently being checked, so after a break it names the view that was
        // missing.
        int id;
        // The labeled block turns each failed lookup into a jump to the error code after it; the
        // success path returns from inside, so the lines after the block only run on failure.
        missingId: {
            id = R.id.assignment_container_1;
            // findChildViewById searches the descendants of rootView and yields null when no view
            // has the id. Lookups run in a fixed order, and only the first miss is reported: if
            // both label 2 and the course name are absent, the message names assignment_label_2.
            LinearLayout assignmentContainer1 = ViewBindings.findChildViewById(rootView, id);
            if (assignmentContainer1 == null) {
                break missingId;
            }

            id = R.id.assignment_container_2;
            LinearLayout assignmentContainer2 = ViewBindings.findChildViewById(rootView, id);
            if (assignmentContainer2 == null) {
                break missingId;
            }

            id = R.id.assignment_container_3;
            LinearLayout assignmentContainer3 = ViewBindings.findChildViewById(rootView, id);
            if (assignmentContainer3 == null) {
                break missingId;
            }

            id = R.id.assignment_container_4;
            LinearLayout assignmentContainer4 = ViewBindings.findChildViewById(rootView, id);
            if (assignmentContainer4 == null) {
                break missingId;
            }

            id = R.id.assignment_indicator_1;
            ImageView assignmentIndicator1 = ViewBindings.findChildViewById(rootView, id);
            if (assignmentIndicator1 == null) {
                break missingId;
            }

            id = R.id.assignment_indicator_2;
            ImageView assignmentIndicator2 = ViewBindings.findChildViewById(rootView, id);
            if (assignmentIndicator2 == null) {
                break missingId;
            }

            id = R.id.assignment_indicator_3;
            ImageView assignmentIndicator3 = ViewBindings.findChildViewById(rootView, id);
            if (assignmentIndicator3 == null) {
                break missingId;
            }

            id = R.id.assignment_indicator_4;
            ImageView assignmentIndicator4 = ViewBindings.findChildViewById(rootView, id);
            if (assignmentIndicator4 == null) {
                break missingId;
            }

            id = R.id.assignment_label_1;
            TextView assignmentLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (assignmentLabel1 == null) {
                break missingId;
            }

            id = R.id.assignment_label_2;
            TextView assignmentLabel2 = ViewBindings.findChildViewById(rootView, id);
            if (assignmentLabel2 == null) {
                break missingId;
            }

            id = R.id.assignment_label_3;
            TextView assignmentLabel3 = ViewBindings.findChildViewById(rootView, id);
            if (assignmentLabel3 == null) {
                break missingId;
            }

            id = R.id.assignment_label_4;
            TextView assignmentLabel4 = ViewBindings.findChildViewById(rootView, id);
            if (assignmentLabel4 == null) {
                break missingId;
            }

            id = R.id.assignment_progress_1;
            TextView assignmentProgress1 = ViewBindings.findChildViewById(rootView, id);
            if (assignmentProgress1 == null) {
                break missingId;
            }

            id = R.id.assignment_progress_2;
            TextView assignmentProgress2 = ViewBindings.findChildViewById(rootView, id);
            if (assignmentProgress2 == null) {
                break missingId;
            }

            id = R.id.assignment_progress_3;
            TextView assignmentProgress3 = ViewBindings.findChildViewById(rootView, id);
            if (assignmentProgress3 == null) {
                break missingId;
            }

            id = R.id.assignment_progress_4;
            TextView assignmentProgress4 = ViewBindings.findChildViewById(rootView, id);
            if (assignmentProgress4 == null) {
                break missingId;
            }

            id = R.id.assignment_row_1;
            LinearLayout assignmentRow1 = ViewBindings.findChildViewById(rootView, id);
            if (assignmentRow1 == null) {
                break missingId;
            }

            id = R.id.assignment_row_2;
            LinearLayout assignmentRow2 = ViewBindings.findChildViewById(rootView, id);
            if (assignmentRow2 == null) {
                break missingId;
            }

            id = R.id.assignments_container;
            LinearLayout assignmentsContainer = ViewBindings.findChildViewById(rootView, id);
            if (assignmentsContainer == null) {
                break missingId;
            }

            id = R.id.course_name;
            TextView courseName = ViewBindings.findChildViewById(rootView, id);
            if (courseName == null) {
                break missingId;
            }

            id = R.id.overall_label;
            TextView overallLabel = ViewBindings.findChildViewById(rootView, id);
            if (overallLabel == null) {
                break missingId;
            }

            id = R.id.overall_percent;
            TextView overallPercent = ViewBindings.findChildViewById(rootView, id);
            if (overallPercent == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root is not looked up by id; if the layout's root is not a LinearLayout, this
            // cast throws ClassCastException rather than the missing-view error.
            LinearLayout widgetContainer = (LinearLayout) rootView;

            return new CourseProgressWidgetBinding((LinearLayout) rootView, assignmentContainer1,
                    assignmentContainer2, assignmentContainer3, assignmentContainer4,
                    assignmentIndicator1, assignmentIndicator2, assignmentIndicator3,
                    assignmentIndicator4, assignmentLabel1, assignmentLabel2, assignmentLabel3,
                    assignmentLabel4, assignmentProgress1, assignmentProgress2, assignmentProgress3,
                    assignmentProgress4, assignmentRow1, assignmentRow2, assignmentsContainer,
                    courseName, overallLabel, overallPercent, progressBar, widgetContainer);
        }
        // getResourceName gives the full package:type/entry name, so the message identifies the id
        // without reading R constants.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning a partly filled binding, so every
        // public field can keep its non-null guarantee.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
