/*
 * Gives typed access to the views of the YouTube video unit layout. inflate creates the layout and
 * delegates to bind. bind looks up five required and two optional children by id, throws if a
 * required one is absent, and otherwise hands them with the root to the private constructor. The
 * root is kept as a plain View without any cast, so bind accepts a root of any view type.
 */
package org.galralix.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.galralix.course.R;

public final class FragmentYoutubeVideoUnitBinding implements ViewBinding {
    @NonNull
    public final ComposeView aiOverlay;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ComposeView connectionError;
    /**
     * Nullable because bind accepts a layout without this child, as it does for cvVideoTitle, so
     * callers must null-check both.
     */
    @Nullable
    public final ComposeView cvRotateHelper;
    @Nullable
    public final ComposeView cvVideoTitle;
    @NonNull
    private final View rootView;
    @NonNull
    public final ComposeView subtitles;
    @NonNull
    public final YouTubePlayerView youtubePlayerView;

    /**
     * Only bind calls this, after the five required views have been found, so those fields are
     * never null.
     */
    private FragmentYoutubeVideoUnitBinding(@NonNull View rootView, @NonNull ComposeView aiOverlay, @NonNull CardView cardView, @NonNull ComposeView connectionError, @Nullable ComposeView cvRotateHelper, @Nullable ComposeView cvVideoTitle, @NonNull ComposeView subtitles, @NonNull YouTubePlayerView youtubePlayerView) {
        this.rootView = rootView;
        this.aiOverlay = aiOverlay;
        this.cardView = cardView;
        this.connectionError = connectionError;
        this.cvRotateHelper = cvRotateHelper;
        this.cvVideoTitle = cvVideoTitle;
        this.subtitles = subtitles;
        this.youtubePlayerView = youtubePlayerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentYoutubeVideoUnitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentYoutubeVideoUnitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false defers attaching, so a parent can still supply layout parameters; a true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_youtube_video_unit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentYoutubeVideoUnitBinding bind(@NonNull View rootView) {
        // cvRotateHelper and cvVideoTitle are optional and may be null
        int id = R.id.ai_overlay;
        // id tracks the latest lookup so that the throw at the end can name the first required
        // view that is missing.
        ComposeView aiOverlay = (ComposeView) ViewBindings.findChildViewById(rootView, id);
        if (aiOverlay != null) {
            id = R.id.cardView;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = R.id.connectionError;
                ComposeView connectionError = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                if (connectionError != null) {
                    id = R.id.cv_rotateHelper;
                    // The optional lookups skip the null check; id is reassigned to the subtitles
                    // id before any failure can be reported, so the error always names a required
                    // view.
                    ComposeView cvRotateHelper = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                    id = R.id.cv_video_title;
                    ComposeView cvVideoTitle = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                    id = R.id.subtitles;
                    ComposeView subtitles = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitles != null) {
                        id = R.id.youtube_player_view;
                        YouTubePlayerView youtubePlayerView = (YouTubePlayerView) ViewBindings.findChildViewById(rootView, id);
                        if (youtubePlayerView != null) {
                            // Reached only after all five required views were found.
                            return new FragmentYoutubeVideoUnitBinding(rootView, aiOverlay, cardView, connectionError, cvRotateHelper, cvVideoTitle, subtitles, youtubePlayerView);
                        }
                    }
                }
            }
        }
        // If, for instance, cardView is missing, id still holds R.id.cardView and the
        // NullPointerException message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
