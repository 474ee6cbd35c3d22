/*
 * Binds an already inflated desired-country card with its eight child views under a LinearLayout
 * root. bind searches the child ids in field order and returns a binding only when all of them are
 * found. Otherwise it throws a NullPointerException naming the first absent id.
 * FragmentArrivalBinding calls bind on the view it finds under R.id.arrival_desired_country, so an
 * incomplete card fails that screen's binding as well.
 */
package com.cyrotia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrotia.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** desired_country_card: the days spent in the desired country against its limit. */
public final class DesiredCountryCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; every field below is found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final TextView countryName;

  /**
   * Typed Button, so the view under R.id.desired_stop must be a Button or a subclass; any other
   * type throws ClassCastException during bind.
   */
  @NonNull
  public final Button stopButton;

  @NonNull
  public final TextView daysCount;

  @NonNull
  public final TextView thresholdText;

  /**
   * Material's LinearProgressIndicator, found under R.id.desired_progress; the same type rule
   * holds as for the other fields.
   */
  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView periodDaysText;

  @NonNull
  public final TextView residencyNote;

  /**
   * Private, so bind is the only way in and every field arrives already checked as non-null.
   */
  private DesiredCountryCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView flagImage,
      @NonNull TextView countryName, @NonNull Button stopButton, @NonNull TextView daysCount,
      @NonNull TextView thresholdText, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull TextView periodDaysText, @NonNull TextView residencyNote) {
    this.rootView = rootView;
    this.flagImage = flagImage;
    this.countryName = countryName;
    this.stopButton = stopButton;
    this.daysCount = daysCount;
    this.thresholdText = thresholdText;
    this.progressIndicator = progressIndicator;
    this.periodDaysText = periodDaysText;
    this.residencyNote = residencyNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesiredCountryCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the absent view's id. For example, a
    // card lacking R.id.desired_threshold passes four lookups and breaks at the fifth.
    missingId: {
      id = R.id.desired_flag;
      ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }
      id = R.id.desired_country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }
      id = R.id.desired_stop;
      Button stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }
      id = R.id.desired_days;
      TextView daysCount = ViewBindings.findChildViewById(rootView, id);
      if (daysCount == null) {
        break missingId;
      }
      id = R.id.desired_threshold;
      TextView thresholdText = ViewBindings.findChildViewById(rootView, id);
      if (thresholdText == null) {
        break missingId;
      }
      // Lookups run in field order, so when several views are absent the message names the
      // earliest of them.
      id = R.id.desired_progress;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }
      id = R.id.desired_period_days;
      TextView periodDaysText = ViewBindings.findChildViewById(rootView, id);
      if (periodDaysText == null) {
        break missingId;
      }
      id = R.id.desired_residency_note;
      TextView residencyNote = ViewBindings.findChildViewById(rootView, id);
      if (residencyNote == null) {
        break missingId;
      }
      // Reached only when all eight lookups succeeded; the cast requires a LinearLayout root.
      return new DesiredCountryCardBinding((LinearLayout) rootView, flagImage, countryName,
          stopButton, daysCount, thresholdText, progressIndicator, periodDaysText, residencyNote);
    }
    // Turns id into its full resource name, of the form package:id/entry, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
