/*
 * Binds a CoordinatorLayout screen with an app bar, a search bar, a search view and two
 * RecyclerViews. inflate builds the tree and hands it to bind, which checks each child in order
 * and throws NullPointerException naming the first missing id. The app bar must exist even though
 * only the other four views are kept. getRoot comes from the search view's parent, and the
 * role-named getters return the stored views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;

public final class SearchScreenBinding implements ViewBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final SearchView searchView;

  public SearchScreenBinding(@NonNull RecyclerView recyclerView,
      @NonNull RecyclerView secondRecyclerView, @NonNull SearchBar searchBar,
      @NonNull SearchView searchView) {
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.searchBar = searchBar;
    this.searchView = searchView;
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(2131558451, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchScreenBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found
    int id;
    // The app bar is checked first, so if it is missing no other lookup runs and its id is
    // reported.
    missingId: {
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, 2131361906);
      if (appBarLayout == null) {
        id = 2131361906;
        break missingId;
      }
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131361986);
      if (recyclerView == null) {
        id = 2131361986;
        break missingId;
      }
      // Both lists share the RecyclerView type, so only the id tells them apart. Swapping the ids
      // would swap which list each getter returns.
      RecyclerView secondRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131361987);
      if (secondRecyclerView == null) {
        id = 2131361987;
        break missingId;
      }
      SearchBar searchBar = (SearchBar) ViewBindings.findChildViewById(rootView, 2131362297);
      if (searchBar == null) {
        id = 2131362297;
        break missingId;
      }
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, 2131362305);
      if (searchView == null) {
        id = 2131362305;
        break missingId;
      }
      // A root of another type throws ClassCastException.
      CoordinatorLayout rootCoordinatorLayout = (CoordinatorLayout) rootView;
      return new SearchScreenBinding(recyclerView, secondRecyclerView, searchBar, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** searchView is a direct child of the root in search_screen. */
  @Override
  @NonNull
  public View getRoot() {
    return (View) searchView.getParent();
  }

  // The country selection screen names the views after their roles.
  @NonNull
  public RecyclerView getLookupCountries() {
    // The countries list is the first RecyclerView field.
    return recyclerView;
  }

  @NonNull
  public RecyclerView getLookupRegions() {
    // The regions list is the second RecyclerView field.
    return secondRecyclerView;
  }

  @NonNull
  public SearchView getSearchInput() {
    // Returns the SearchView, not the SearchBar.
    return searchView;
  }
}
