/*
 * Binds the add-travel form's eleven child views under a LinearLayout root. These are the country
 * and date rows, a type toggle group, the photo view with its progress bar and remove button, and
 * the save button with its progress bar. bind looks up the ids in field order and returns a
 * binding only when every one is present. Otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package com.cyrotia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.PhotoView;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.cyrotia.R;

/** fragment_add_travel: the form of one travel. */
public final class FragmentAddTravelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout, so the view under this id must be a LinearLayout, or bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final Button clearCountryButton;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateText;

  /**
   * Material's MaterialButtonToggleGroup, found under R.id.add_travel_type_group.
   */
  @NonNull
  public final MaterialButtonToggleGroup typeGroup;

  /**
   * PhotoView comes from app.binding; the view under R.id.add_travel_photo must be that class or a
   * subclass.
   */
  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ProgressBar photoProgress;

  @NonNull
  public final Button removePhotoButton;

  @NonNull
  public final Button saveButton;

  /**
   * photoProgress and saveProgress are separate ProgressBars, each found under its own id.
   */
  @NonNull
  public final ProgressBar saveProgress;

  /**
   * Private, so instances come only from bind after all eleven views were found.
   */
  private FragmentAddTravelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout countryLayout, @NonNull TextView countryText,
      @NonNull Button clearCountryButton, @NonNull LinearLayout dateLayout,
      @NonNull TextView dateText, @NonNull MaterialButtonToggleGroup typeGroup, @NonNull PhotoView photoView,
      @NonNull ProgressBar photoProgress, @NonNull Button removePhotoButton,
      @NonNull Button saveButton, @NonNull ProgressBar saveProgress) {
    this.rootView = rootView;
    this.countryLayout = countryLayout;
    this.countryText = countryText;
    this.clearCountryButton = clearCountryButton;
    this.dateLayout = dateLayout;
    this.dateText = dateText;
    this.typeGroup = typeGroup;
    this.photoView = photoView;
    this.photoProgress = photoProgress;
    this.removePhotoButton = removePhotoButton;
    this.saveButton = saveButton;
    this.saveProgress = saveProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentAddTravelBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so after a break id still names the view that was
    // absent.
    missingId: {
      id = R.id.add_travel_country_layout;
      LinearLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }
      id = R.id.add_travel_country_text;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }
      id = R.id.add_travel_clear_country;
      Button clearCountryButton = ViewBindings.findChildViewById(rootView, id);
      if (clearCountryButton == null) {
        break missingId;
      }
      id = R.id.add_travel_date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }
      id = R.id.add_travel_date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      id = R.id.add_travel_type_group;
      // For example, a form missing only R.id.add_travel_type_group passes five lookups and breaks
      // here at the sixth, skipping the remaining five.
      MaterialButtonToggleGroup typeGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }
      id = R.id.add_travel_photo;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }
      id = R.id.add_travel_photo_progress;
      ProgressBar photoProgress = ViewBindings.findChildViewById(rootView, id);
      if (photoProgress == null) {
        break missingId;
      }
      id = R.id.add_travel_remove_photo;
      Button removePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (removePhotoButton == null) {
        break missingId;
      }
      // Order matters only for the message: when several views are absent, the first one in this
      // order is named.
      id = R.id.add_travel_save;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.add_travel_save_progress;
      ProgressBar saveProgress = ViewBindings.findChildViewById(rootView, id);
      if (saveProgress == null) {
        break missingId;
      }
      // Reached only after all eleven lookups; the cast requires a LinearLayout root.
      return new FragmentAddTravelBinding((LinearLayout) rootView, countryLayout, countryText,
          clearCountryButton, dateLayout, dateText, typeGroup, photoView, photoProgress, removePhotoButton,
          saveButton, saveProgress);
    }
    // getResourceName gives the absent id's full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
