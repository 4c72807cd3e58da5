/*
 * Binds the views of an available personal challenge card, including two Guideline views the
 * layout positions against. inflate creates the card layout detached, can add it to a parent, and
 * hands its root to bind. bind resolves ten ids in a fixed order. It returns an instance when
 * every one is present and otherwise throws a NullPointerException naming the first absent id. The
 * root must be a CardView, which getRoot returns.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

public final class PersonalChallengeItemBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, cast to CardView, and is exposed only through getRoot.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatButton discoverButton;

    /**
     * Typed as plain View, so any view type with the clickView id is accepted, and callers can use
     * only View methods on it.
     */
    @NonNull
    public final View clickView;

    @NonNull
    public final TextView desc;

    /**
     * Guideline views position other children; holding them lets callers read or move those
     * positions after binding.
     */
    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final TextView points;

    @NonNull
    public final TextView program;

    @NonNull
    public final ImageView skillIcon;

    @NonNull
    public final TextView skillName;

    @NonNull
    public final TextView title;

    private PersonalChallengeItemBinding(@NonNull CardView rootView,
                                         @NonNull AppCompatButton discoverButton,
                                         @NonNull View clickView, @NonNull TextView desc,
                                         @NonNull Guideline leftGuideline,
                                         @NonNull Guideline rightGuideline, @NonNull TextView points,
                                         @NonNull TextView program, @NonNull ImageView skillIcon,
                                         @NonNull TextView skillName, @NonNull TextView title) {
        this.rootView = rootView;
        this.discoverButton = discoverButton;
        this.clickView = clickView;
        this.desc = desc;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.points = points;
        this.program = program;
        this.skillIcon = skillIcon;
        this.skillName = skillName;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalChallengeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the card root rather than parent. With
        // attachToParent true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.item_personal_challenge_available, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalChallengeItemBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup. After a break it equals the id that findViewById
        // could not resolve.
        int id;
        missingId:
        {
            id = R.id.bt_discover;
            AppCompatButton discoverButton = rootView.findViewById(id);
            if (discoverButton == null) {
                break missingId;
            }

            id = R.id.clickView;
            // No cast is applied because the local is a View, so a clickView of any type passes.
            // The typed lookups around it throw ClassCastException on a type mismatch instead.
            View clickView = rootView.findViewById(id);
            if (clickView == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = rootView.findViewById(id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.guideline_left;
            // The left and right guidelines are looked up by guideline_left and guideline_right,
            // which are ordered differently from the field names leftGuideline and rightGuideline.
            Guideline leftGuideline = rootView.findViewById(id);
            if (leftGuideline == null) {
                break missingId;
            }

            id = R.id.guideline_right;
            Guideline rightGuideline = rootView.findViewById(id);
            if (rightGuideline == null) {
                break missingId;
            }

            id = R.id.points;
            TextView points = rootView.findViewById(id);
            if (points == null) {
                break missingId;
            }

            id = R.id.program;
            TextView program = rootView.findViewById(id);
            if (program == null) {
                break missingId;
            }

            id = R.id.skill_icon;
            ImageView skillIcon = rootView.findViewById(id);
            if (skillIcon == null) {
                break missingId;
            }

            id = R.id.skill_name;
            TextView skillName = rootView.findViewById(id);
            if (skillName == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast to CardView runs only after all ten children resolve. Any other root type
            // throws ClassCastException here.
            return new PersonalChallengeItemBinding((CardView) rootView, discoverButton, clickView, desc,
                    leftGuideline, rightGuideline, points, program, skillIcon, skillName, title);
        }
        // Example: with bt_discover, clickView and desc present but guideline_left absent, id is
        // R.id.guideline_left. The message ends with that resource name, and the remaining ids
        // from guideline_right through title are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
