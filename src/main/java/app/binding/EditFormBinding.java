/*
 * Binds an inflated form layout to typed fields: two text inputs, a title, a subtitle, a caption,
 * an action button and a frame container. inflate builds the view tree and always passes it to
 * bind. bind looks up each required child in a fixed order and fails with a NullPointerException
 * naming the first absent one. Some lookups only check presence and are not kept in fields, but
 * their absence still fails bind. getRoot reaches the root through the container's parent instead
 * of keeping a field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EditFormBinding implements ViewBinding {
  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView caption;

  public EditFormBinding(@NonNull TextInputEditText input, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull Button actionButton,
      @NonNull TextInputEditText secondInput, @NonNull FrameLayout container,
      @NonNull TextView caption) {
    this.input = input;
    this.title = title;
    this.subtitle = subtitle;
    this.actionButton = actionButton;
    this.secondInput = secondInput;
    this.container = container;
    this.caption = caption;
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root gets layout params from it while
    // adding is left to the branch below. With attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(2131558453, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found
    int id;
    // Each failed lookup stores its id and breaks out of this block, skipping the return and
    // reaching the throw below. Lookup order decides which id is reported: if both title and
    // caption are missing, only title's id appears in the message.
    missingId: {
      ImageView divider = (ImageView) ViewBindings.findChildViewById(rootView, 2131362126);
      if (divider == null) {
        id = 2131362126;
        break missingId;
      }
      TextInputEditText input = (TextInputEditText) ViewBindings.findChildViewById(rootView, 2131362319);
      if (input == null) {
        id = 2131362319;
        break missingId;
      }
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, 2131362320);
      if (inputLayout == null) {
        id = 2131362320;
        break missingId;
      }
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, 2131362321);
      if (title == null) {
        id = 2131362321;
        break missingId;
      }
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, 2131362322);
      if (subtitle == null) {
        id = 2131362322;
        break missingId;
      }
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, 2131362323);
      if (actionButton == null) {
        id = 2131362323;
        break missingId;
      }
      TextInputEditText secondInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, 2131362324);
      if (secondInput == null) {
        id = 2131362324;
        break missingId;
      }
      TextInputLayout secondInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, 2131362325);
      if (secondInputLayout == null) {
        id = 2131362325;
        break missingId;
      }
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362326);
      if (container == null) {
        id = 2131362326;
        break missingId;
      }
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, 2131362327);
      if (caption == null) {
        id = 2131362327;
        break missingId;
      }
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, 2131362328);
      if (captionText == null) {
        id = 2131362328;
        break missingId;
      }
      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException before a binding is made.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;
      return new EditFormBinding(input, title, subtitle, actionButton, secondInput, container,
          caption);
    }
    // getResourceName turns the numeric id into its resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** container is a direct child of the root in edit_form. */
  @Override
  @NonNull
  public View getRoot() {
    return (View) container.getParent();
  }
}
