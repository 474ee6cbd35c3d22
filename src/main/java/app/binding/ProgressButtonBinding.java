/*
 * Binds a ConstraintLayout with an icon, a progress bar, a material action button and a badge
 * image. inflate builds the tree and passes it to bind, which requires all four children and a
 * ConstraintLayout root, throwing NullPointerException with the first missing id. The role-named
 * getters return the same stored views as the public fields, so either path reaches the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ProgressButtonBinding implements ViewBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView badge;

  public ProgressButtonBinding(@NonNull ImageView icon, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton actionButton, @NonNull ImageView badge) {
    this.icon = icon;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
    this.badge = badge;
  }

  @NonNull
  public static ProgressButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(2131558457, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressButtonBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found
    int id;
    // Lookups run icon, progress bar, button, then badge. A failure breaks out with that id, so
    // only the first missing view is reported.
    missingId: {
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362050);
      if (icon == null) {
        id = 2131362050;
        break missingId;
      }
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131362123);
      if (progressBar == null) {
        id = 2131362123;
        break missingId;
      }
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, 2131362211);
      if (actionButton == null) {
        id = 2131362211;
        break missingId;
      }
      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, 2131362368);
      if (badge == null) {
        id = 2131362368;
        break missingId;
      }
      // Casting enforces the ConstraintLayout root; other root types throw ClassCastException.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;
      return new ProgressButtonBinding(icon, progressBar, actionButton, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** icon is a direct child of the root in progress_button. */
  @Override
  @NonNull
  public View getRoot() {
    return (View) icon.getParent();
  }

  // The stamp photo screen names the views after their roles.
  @NonNull
  public ImageView getPhoto() {
    // getPhoto and getPicture both return icon, so they are two names for the same view.
    return icon;
  }

  @NonNull
  public ProgressBar getProgress() {
    return progressBar;
  }

  @NonNull
  public ImageView getPicture() {
    // This is the same view as getPhoto; setting an image through either changes that one
    // ImageView.
    return icon;
  }

  @NonNull
  public ImageView getPlaceholder() {
    // The placeholder role is served by the badge view.
    return badge;
  }

  @NonNull
  public MaterialButton getPhotoPicker() {
    // The photo picker role is the action button.
    return actionButton;
  }
}
