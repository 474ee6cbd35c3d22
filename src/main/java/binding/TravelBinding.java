/*
 * Holds the four child views of one travel row, found once by id so callers reach them as fields.
 * inflate builds the row from R.layout.travel and hands it to bind. bind looks each view up in a
 * fixed order and either returns a full binding or throws, naming the first id it could not find.
 * Once an instance exists, none of its fields is null.
 */
package binding;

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

import com.cyrotia.R;

/** travel: one row of the travels list. */
public final class TravelBinding implements ViewBinding {
  /**
   * Returned by getRoot as the single view that owns the four fields below.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final TextView dateRange;

  @NonNull
  public final TextView daysCount;

  /**
   * Private, so instances come only from bind, which has already checked that each view exists.
   */
  private TravelBinding(@NonNull LinearLayout rootView, @NonNull ImageView flagImage,
      @NonNull TextView countryName, @NonNull TextView dateRange, @NonNull TextView daysCount) {
    this.rootView = rootView;
    this.flagImage = flagImage;
    this.countryName = countryName;
    this.dateRange = dateRange;
    this.daysCount = daysCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the call returns the row itself rather than parent, while parent
    // still supplies layout params. Attaching is done by hand below so that bind receives the row.
    View root = inflater.inflate(R.layout.travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the absent view. For
    // example, a row without R.id.travel_dates passes two lookups and breaks at the third with id
    // set to it.
    missingId: {
      id = R.id.travel_flag;
      ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }
      id = R.id.travel_country;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }
      id = R.id.travel_dates;
      TextView dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }
      id = R.id.travel_days;
      TextView daysCount = ViewBindings.findChildViewById(rootView, id);
      if (daysCount == null) {
        break missingId;
      }
      return new TravelBinding((LinearLayout) rootView, flagImage, countryName, dateRange,
          daysCount);
    }
    // getResourceName gives the absent id's full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
