/*
 * Binds a ConstraintLayout with a title, an icon and a subtitle. Unlike most bindings in this
 * package, the root is kept as a field, so getRoot returns it directly instead of walking up from
 * a child. inflate creates the tree and passes it to bind, which checks the three children in
 * order and throws NullPointerException naming the first absent id.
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

public final class IconTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  public IconTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull ImageView icon, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
  }

  @NonNull
  public static IconTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(2131558461, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTitleBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found
    int id;
    // A failed lookup records its id and breaks out, skipping construction. title comes first, so
    // a missing title hides a missing icon or subtitle.
    missingId: {
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, 2131362178);
      if (title == null) {
        id = 2131362178;
        break missingId;
      }
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362179);
      if (icon == null) {
        id = 2131362179;
        break missingId;
      }
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, 2131362180);
      if (subtitle == null) {
        id = 2131362180;
        break missingId;
      }
      // This cast is the only check on the root type; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new IconTitleBinding((ConstraintLayout) rootView, title, icon, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
