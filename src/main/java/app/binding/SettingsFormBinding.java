/*
 * Binds a ConstraintLayout form with two checkboxes, four text inputs inside input layouts, a
 * submit button and several text views. inflate builds the tree and passes it to bind, which
 * fetches seventeen children by id in a fixed order and throws NullPointerException naming the
 * first absent one. Only ten views are stored; the input layouts and some labels are checked for
 * presence but not kept. getRoot is recovered from the footer's parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SettingsFormBinding implements ViewBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final MaterialCheckBox secondCheckBox;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputEditText thirdInput;

  @NonNull
  public final TextInputEditText fourthInput;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView footer;

  /**
   * The thirdInputView argument is stored as thirdInput. Arguments must come in this order, since
   * several share a type and the compiler would not catch a swap.
   */
  public SettingsFormBinding(@NonNull TextView label, @NonNull MaterialCheckBox checkBox,
      @NonNull MaterialCheckBox secondCheckBox, @NonNull TextInputEditText firstInput,
      @NonNull Button submitButton, @NonNull TextInputEditText secondInput,
      @NonNull TextInputEditText thirdInputView, @NonNull TextInputEditText fourthInput,
      @NonNull TextView subtitle, @NonNull TextView footer) {
    this.label = label;
    this.checkBox = checkBox;
    this.secondCheckBox = secondCheckBox;
    this.firstInput = firstInput;
    this.submitButton = submitButton;
    this.secondInput = secondInput;
    this.thirdInput = thirdInputView;
    this.fourthInput = fourthInput;
    this.subtitle = subtitle;
    this.footer = footer;
  }

  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attaching is left to the branch below.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(2131558455, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view. A root with none of these children fails at the first lookup, reporting
   * label's id.
   */
  @NonNull
  public static SettingsFormBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found
    int id;
    // Each lookup that fails sets id and breaks to the throw below. With label present and
    // checkBox missing, the message names checkBox's id.
    missingId: {
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, 2131362264);
      if (label == null) {
        id = 2131362264;
        break missingId;
      }
      MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, 2131362265);
      if (checkBox == null) {
        id = 2131362265;
        break missingId;
      }
      MaterialCheckBox secondCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, 2131362329);
      if (secondCheckBox == null) {
        id = 2131362329;
        break missingId;
      }
      // label2 is required for bind to succeed but is not passed to the constructor.
      TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, 2131362330);
      if (label2 == null) {
        id = 2131362330;
        break missingId;
      }
      TextInputEditText firstInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, 2131362331);
      if (firstInput == null) {
        id = 2131362331;
        break missingId;
      }
      // Each input layout is checked right after its input, so a missing layout is reported only
      // when its input was found.
      TextInputLayout firstInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, 2131362332);
      if (firstInputLayout == null) {
        id = 2131362332;
        break missingId;
      }
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, 2131362333);
      if (submitButton == null) {
        id = 2131362333;
        break missingId;
      }
      TextInputEditText secondInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, 2131362334);
      if (secondInput == null) {
        id = 2131362334;
        break missingId;
      }
      TextInputLayout secondLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, 2131362335);
      if (secondLayout == null) {
        id = 2131362335;
        break missingId;
      }
      TextInputEditText thirdInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, 2131362336);
      if (thirdInput == null) {
        id = 2131362336;
        break missingId;
      }
      TextInputLayout thirdLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, 2131362337);
      if (thirdLayout == null) {
        id = 2131362337;
        break missingId;
      }
      TextInputEditText fourthInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, 2131362338);
      if (fourthInput == null) {
        id = 2131362338;
        break missingId;
      }
      TextInputLayout fourthInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, 2131362339);
      if (fourthInputLayout == null) {
        id = 2131362339;
        break missingId;
      }
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, 2131362340);
      if (subtitle == null) {
        id = 2131362340;
        break missingId;
      }
      // label1 and label3 come after subtitle in the lookup order, so a missing subtitle is
      // reported before them.
      TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, 2131362341);
      if (label1 == null) {
        id = 2131362341;
        break missingId;
      }
      TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, 2131362342);
      if (label3 == null) {
        id = 2131362342;
        break missingId;
      }
      TextView footer = (TextView) ViewBindings.findChildViewById(rootView, 2131362343);
      if (footer == null) {
        id = 2131362343;
        break missingId;
      }
      // Casting requires a ConstraintLayout root; another type throws ClassCastException.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;
      // These are positional arguments, and firstInput through fourthInput all share
      // TextInputEditText, so their order here must match the constructor's.
      return new SettingsFormBinding(label, checkBox, secondCheckBox, firstInput, submitButton,
          secondInput, thirdInput, fourthInput, subtitle, footer);
    }
    // getResourceName maps the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** footer is a direct child of the root in settings_form. */
  @Override
  @NonNull
  public View getRoot() {
    return (View) footer.getParent();
  }
}
