/*
 * Binds a LinearLayout-rooted row holding an icon and a label. inflate creates the tree and hands
 * it to bind, which requires both children and a LinearLayout root, then stores the two views.
 * getRoot reaches the root through the icon's parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconLabelBinding implements ViewBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public IconLabelBinding(@NonNull ImageView icon, @NonNull TextView label) {
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public static IconLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(2131558464, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconLabelBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found
    int id;
    // icon is checked first, so when both are missing the message names only the icon's id.
    missingId: {
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362179);
      if (icon == null) {
        id = 2131362179;
        break missingId;
      }
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, 2131362180);
      if (label == null) {
        id = 2131362180;
        break missingId;
      }
      // A root of another type throws ClassCastException here.
      LinearLayout rootLinearLayout = (LinearLayout) rootView;
      return new IconLabelBinding(icon, label);
    }
    // The resource name makes the message readable; the exception type stays NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** icon is a direct child of the root in icon_label. */
  @Override
  @NonNull
  public View getRoot() {
    return (View) icon.getParent();
  }
}
