/*
 * Binds a ConstraintLayout holding a RecyclerView plus a header and a footer, which are themselves
 * wrapped by nested bindings. bind finds the header and footer roots by id and hands each to its
 * own binding's bind, so their shape rules apply too. A missing child throws NullPointerException
 * naming its id. getRoot is taken from the RecyclerView's parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListWithHeaderBinding implements ViewBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextItemBinding headerLayout;

  @NonNull
  public final TitleBinding footerLayout;

  public ListWithHeaderBinding(@NonNull RecyclerView recyclerView,
      @NonNull TextItemBinding headerLayout, @NonNull TitleBinding footerLayout) {
    this.recyclerView = recyclerView;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
  }

  @NonNull
  public static ListWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(2131558450, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWithHeaderBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found
    int id;
    missingId: {
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131361978);
      if (recyclerView == null) {
        id = 2131361978;
        break missingId;
      }
      View headerView = ViewBindings.findChildViewById(rootView, 2131361997);
      if (headerView == null) {
        id = 2131361997;
        break missingId;
      }
      // The header is bound before the footer lookup. So a header root that is not a TextView
      // throws ClassCastException even when the footer is also missing.
      TextItemBinding headerLayout = TextItemBinding.bind(headerView);
      View footerView = ViewBindings.findChildViewById(rootView, 2131362418);
      if (footerView == null) {
        id = 2131362418;
        break missingId;
      }
      // The footer view must likewise be a TextView for the nested bind to succeed.
      TitleBinding footerLayout = TitleBinding.bind(footerView);
      // Requires a ConstraintLayout root; other types throw ClassCastException.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;
      return new ListWithHeaderBinding(recyclerView, headerLayout, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** recyclerView is a direct child of the root in list_with_header. */
  @Override
  @NonNull
  public View getRoot() {
    return (View) recyclerView.getParent();
  }
}
