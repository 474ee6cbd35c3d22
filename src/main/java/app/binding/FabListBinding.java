/*
 * Binds a list screen layout with an extended floating action button, a frame container, an inner
 * ConstraintLayout, a title, a subtitle and a RecyclerView. inflate always ends in bind, which
 * checks each required child in order and throws NullPointerException naming the first missing id.
 * bind also requires the root to be a CoordinatorLayout. getRoot is derived from the container's
 * parent, and getEditLayout exposes the inner layout under another name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FabListBinding implements ViewBinding {
  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RecyclerView list;

  public FabListBinding(@NonNull ExtendedFloatingActionButton fab,
      @NonNull FrameLayout container, @NonNull ConstraintLayout layout,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull RecyclerView list) {
    this.fab = fab;
    this.container = container;
    this.layout = layout;
    this.title = title;
    this.subtitle = subtitle;
    this.list = list;
  }

  @NonNull
  public static FabListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens separately. So attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(2131558458, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabListBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found
    int id;
    // A missing view sets id and breaks out here past the return. With fab present but list
    // missing, the message names list's id.
    missingId: {
      ExtendedFloatingActionButton fab =
          (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, 2131361891);
      if (fab == null) {
        id = 2131361891;
        break missingId;
      }
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131361927);
      if (container == null) {
        id = 2131361927;
        break missingId;
      }
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362225);
      if (layout == null) {
        id = 2131362225;
        break missingId;
      }
      // This id differs from the one stored as title; both views must exist for bind to succeed.
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131362226);
      if (titleText == null) {
        id = 2131362226;
        break missingId;
      }
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, 2131362442);
      if (title == null) {
        id = 2131362442;
        break missingId;
      }
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, 2131362443);
      if (subtitle == null) {
        id = 2131362443;
        break missingId;
      }
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131362448);
      if (list == null) {
        id = 2131362448;
        break missingId;
      }
      // Casting requires a CoordinatorLayout root; any other type throws ClassCastException.
      CoordinatorLayout rootCoordinatorLayout = (CoordinatorLayout) rootView;
      return new FabListBinding(fab, container, layout, title, subtitle, list);
    }
    // The numeric id becomes its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** container is a direct child of the root in fab_list. */
  @Override
  @NonNull
  public View getRoot() {
    return (View) container.getParent();
  }

  @NonNull
  public ConstraintLayout getEditLayout() {
    // Returns the same object as the layout field, so callers using either one reach the same
    // view.
    return layout;
  }
}
