/*
 * Binds the arrival screen's fifteen child ids under a LinearLayout root. These cover header
 * parts, permission controls, a period toggle and text, the desired-country card, an add-country
 * card and a RecyclerView of countries. Four of the ids are included layouts: their views are
 * found first and then passed to their own binding class's bind. A plain lookup that returns null
 * makes bind throw a NullPointerException naming that id. An absent view inside the
 * desired-country card throws from that card's own bind instead.
 */
package com.cyrotia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.CaptionBinding;
import app.binding.IconTitleBinding;
import app.binding.TitleBinding;
import com.cyrotia.R;
import com.google.android.material.button.MaterialButtonToggleGroup;

/** fragment_arrival: days per country, the period, the desired country, permissions. */
public final class FragmentArrivalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; bind builds it from the view under
   * R.id.arrival_title_header.
   */
  @NonNull
  public final TitleBinding titleHeader;

  @NonNull
  public final ImageView permissionIcon;

  @NonNull
  public final Button settingsButton;

  /**
   * Another nested binding, built from the view under R.id.arrival_subtitle_header.
   */
  @NonNull
  public final CaptionBinding subtitleHeader;

  @NonNull
  public final TextView permissionLabel;

  @NonNull
  public final Button permissionButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView warningBanner;

  @NonNull
  public final Button detailsButton;

  @NonNull
  public final MaterialButtonToggleGroup periodToggleGroup;

  @NonNull
  public final TextView periodText;

  /**
   * Built by DesiredCountryCardBinding.bind, so an incomplete card throws from inside that call
   * and names the card's inner id.
   */
  @NonNull
  public final DesiredCountryCardBinding desiredCountryCard;

  @NonNull
  public final IconTitleBinding addCountryCard;

  /**
   * Found like any plain view; bind sets nothing on it.
   */
  @NonNull
  public final RecyclerView countriesList;

  /**
   * Private, so bind is the only caller, and it passes every view and nested binding already
   * found.
   */
  private FragmentArrivalBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBinding titleHeader, @NonNull ImageView permissionIcon,
      @NonNull Button settingsButton, @NonNull CaptionBinding subtitleHeader,
      @NonNull TextView permissionLabel, @NonNull Button permissionButton,
      @NonNull Button negativeButton, @NonNull Button positiveButton,
      @NonNull TextView warningBanner, @NonNull Button detailsButton,
      @NonNull MaterialButtonToggleGroup periodToggleGroup, @NonNull TextView periodText,
      @NonNull DesiredCountryCardBinding desiredCountryCard,
      @NonNull IconTitleBinding addCountryCard, @NonNull RecyclerView countriesList) {
    this.rootView = rootView;
    this.titleHeader = titleHeader;
    this.permissionIcon = permissionIcon;
    this.settingsButton = settingsButton;
    this.subtitleHeader = subtitleHeader;
    this.permissionLabel = permissionLabel;
    this.permissionButton = permissionButton;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.warningBanner = warningBanner;
    this.detailsButton = detailsButton;
    this.periodToggleGroup = periodToggleGroup;
    this.periodText = periodText;
    this.desiredCountryCard = desiredCountryCard;
    this.addCountryCard = addCountryCard;
    this.countriesList = countriesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArrivalBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves the absent view's id for the message.
    missingId: {
      id = R.id.arrival_title_header;
      // Looked up as a plain View because only its binding class knows its children; the null
      // check runs before that bind.
      View titleHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (titleHeaderView == null) {
        break missingId;
      }
      // Binding the included header right after it is found means its inner lookups run before the
      // later outer ones.
      TitleBinding titleHeader = TitleBinding.bind(titleHeaderView);
      id = R.id.arrival_permission_icon;
      ImageView permissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (permissionIcon == null) {
        break missingId;
      }
      id = R.id.arrival_settings_button;
      Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }
      id = R.id.arrival_subtitle_header;
      View subtitleHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleHeaderView == null) {
        break missingId;
      }
      CaptionBinding subtitleHeader = CaptionBinding.bind(subtitleHeaderView);
      id = R.id.arrival_permission_label;
      TextView permissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (permissionLabel == null) {
        break missingId;
      }
      id = R.id.arrival_permission_button;
      Button permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }
      id = R.id.arrival_negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }
      id = R.id.arrival_positive_button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }
      id = R.id.arrival_warning_banner;
      TextView warningBanner = ViewBindings.findChildViewById(rootView, id);
      if (warningBanner == null) {
        break missingId;
      }
      id = R.id.arrival_details_button;
      Button detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }
      id = R.id.arrival_period_group;
      MaterialButtonToggleGroup periodToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (periodToggleGroup == null) {
        break missingId;
      }
      id = R.id.arrival_period_text;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }
      id = R.id.arrival_desired_country;
      View desiredCountryCardView = ViewBindings.findChildViewById(rootView, id);
      if (desiredCountryCardView == null) {
        break missingId;
      }
      // An incomplete card throws from this call, not from this method's own message code, and the
      // later lookups never run.
      DesiredCountryCardBinding desiredCountryCard =
          DesiredCountryCardBinding.bind(desiredCountryCardView);
      id = R.id.arrival_add_country;
      View addCountryCardView = ViewBindings.findChildViewById(rootView, id);
      if (addCountryCardView == null) {
        break missingId;
      }
      // IconTitleBinding receives the view found under R.id.arrival_add_country in the same way.
      IconTitleBinding addCountryCard = IconTitleBinding.bind(addCountryCardView);
      id = R.id.arrival_countries_list;
      // The last lookup. For example, a screen missing only R.id.arrival_countries_list passes
      // fourteen lookups and breaks here.
      RecyclerView countriesList = ViewBindings.findChildViewById(rootView, id);
      if (countriesList == null) {
        break missingId;
      }
      // Reached only after all fifteen lookups; a root other than a LinearLayout throws
      // ClassCastException at the cast.
      return new FragmentArrivalBinding((LinearLayout) rootView, titleHeader, permissionIcon,
          settingsButton, subtitleHeader, permissionLabel, permissionButton, negativeButton,
          positiveButton, warningBanner, detailsButton, periodToggleGroup, periodText,
          desiredCountryCard, addCountryCard, countriesList);
    }
    // Turns id into its full resource name for the message; the thrown type is
    // NullPointerException, as in the other bindings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
