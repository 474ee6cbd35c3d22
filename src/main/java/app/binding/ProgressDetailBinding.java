/*
 * Binds a ConstraintLayout showing an icon, several text views and a linear progress indicator.
 * inflate builds the tree and passes it to bind, which fetches seven children by id in a fixed
 * order and throws NullPointerException naming the first absent one. getRoot is recovered from the
 * icon's parent rather than stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressDetailBinding implements ViewBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView caption;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView label;

  public ProgressDetailBinding(@NonNull ImageView icon, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull TextView caption,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView value,
      @NonNull TextView label) {
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.caption = caption;
    this.progressIndicator = progressIndicator;
    this.value = value;
    this.label = label;
  }

  @NonNull
  public static ProgressDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true the root is added
    // afterwards, so a null parent then throws at addView.
    View root = inflater.inflate(2131558462, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so inflated and externally bound views pass the same checks.
    return bind(root);
  }

  @NonNull
  public static ProgressDetailBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found
    int id;
    // On a failed lookup, id is set and control breaks past the return to the throw.
    missingId: {
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, 2131361980);
      if (icon == null) {
        id = 2131361980;
        break missingId;
      }
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, 2131361985);
      if (title == null) {
        id = 2131361985;
        break missingId;
      }
      // subtitle is looked up before caption even though its id is larger. So with both missing,
      // the subtitle's id is reported.
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, 2131362003);
      if (subtitle == null) {
        id = 2131362003;
        break missingId;
      }
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, 2131362002);
      if (caption == null) {
        id = 2131362002;
        break missingId;
      }
      // Only a LinearProgressIndicator fits this cast; another view type under this id throws
      // ClassCastException.
      LinearProgressIndicator progressIndicator =
          (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, 2131362268);
      if (progressIndicator == null) {
        id = 2131362268;
        break missingId;
      }
      TextView value = (TextView) ViewBindings.findChildViewById(rootView, 2131362277);
      if (value == null) {
        id = 2131362277;
        break missingId;
      }
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, 2131362354);
      if (label == null) {
        id = 2131362354;
        break missingId;
      }
      // A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;
      return new ProgressDetailBinding(icon, title, subtitle, caption, progressIndicator, value,
          label);
    }
    // The id is turned into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** icon is a direct child of the root in progress_detail. */
  @Override
  @NonNull
  public View getRoot() {
    return (View) icon.getParent();
  }
}
