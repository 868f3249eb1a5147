package de.miritra.brarator.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;


import com.google.android.material.textfield.TextInputLayout;

/**
 * A {@link TextInputLayout} with its own helper text view, which is hidden while the error text is
 * enabled.
 */
public class TextInputHelperLayout extends TextInputLayout {

  /**
   * Shared by both animation branches in setHelperText.
   */
  static final Interpolator INTERPOLATOR = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();

  /**
   * The TextView which serves as the helper TextView.
   */
  private TextView helperView;

  /**
   * True if the helper text has been enabled via {@link #setHelperTextEnabled(boolean)}.
   */
  private boolean helperEnabled = false;

  /**
   * True if the error text has been enabled via {@link #setErrorEnabled(boolean)}.
   */
  private boolean errorEnabled = false;

  /**
   * ID for the helper text style.
   */
  private int helperTextAppearance = com.brarator.wohnbauprenzlaufriedrich.R.style.TextInputHelperTextAppearance;

  /**
   * Color state for the helper text.
   */
  private ColorStateList helperTextColor;

  /**
   * The helper text.
   */
  private CharSequence helperText;

  public TextInputHelperLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Index 0 of R.styleable.TextInputHelperLayout is read as the helper text and index 1 as its
    // color. The finally block recycles the TypedArray even if a read throws.
    final TypedArray a =
        getContext()
            .obtainStyledAttributes(
                attrs, com.brarator.wohnbauprenzlaufriedrich.R.styleable.TextInputHelperLayout, 0, 0);
    try {
      helperTextColor = a.getColorStateList(1);
      helperText = a.getText(0);
    } finally {
      a.recycle();
    }
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    super.addView(child, index, params);
    // Helper text from attributes is only stored by the constructor, so it is applied again
    // whenever an EditText child arrives.
    if ((child instanceof EditText) && !TextUtils.isEmpty(helperText)) {
      setHelperText(helperText);
    }
  }

  @Override
  public CharSequence getHelperText() {
    return helperText;
  }

  public int getHelperTextAppearance() {
    return helperTextAppearance;
  }

  @Override
  public void setErrorEnabled(boolean enabled) {
    // setErrorEnabled and setHelperTextEnabled call each other. This equality check, and the one
    // in setHelperTextEnabled, end that recursion.
    if (errorEnabled == enabled) {
      return;
    }

    // Assigned before the nested calls so that re-entrant calls already see the new state.
    errorEnabled = enabled;
    if (enabled && helperEnabled) {
      // do not show both
      setHelperTextEnabled(false);
    }

    super.setErrorEnabled(enabled);
    // Turning the error off brings back any stored helper text.
    if (!enabled && !TextUtils.isEmpty(helperText)) {
      setHelperText(helperText);
    }
  }

  @Override
  public void setHelperText(CharSequence helperText) {
    // The text is stored even when it is not shown, so it can be restored later.
    this.helperText = helperText;
    if (!helperEnabled) {
      if (TextUtils.isEmpty(helperText)) {
        // If helper isn't enabled, and the helper text is empty, we don't need to update
        // anything
        return;
      }
      setHelperTextEnabled(true);
    }
    if (!TextUtils.isEmpty(this.helperText)) {
      helperView.setText(this.helperText);
      helperView.setVisibility(View.VISIBLE);
      // Both branches use the same 200L value. Hiding goes through the listener instead of
      // happening immediately.
      ViewCompat.setAlpha(helperView, 0f);
      ViewCompat.animate(helperView)
          .alpha(1f)
          .setDuration(200L)
          .setInterpolator(INTERPOLATOR)
          .setListener(null)
          .start();
    } else if (helperView.getVisibility() == VISIBLE) {
      // Nothing to hide unless the view is currently VISIBLE.
      ViewCompat.animate(helperView)
          .alpha(0f)
          .setDuration(200L)
          .setInterpolator(INTERPOLATOR)
          .setListener(new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(View view) {
              ((TextView) view).setText(null);
              // INVISIBLE rather than GONE, so the view keeps its space in the layout.
              view.setVisibility(INVISIBLE);
            }
          })
          .start();
    }
    // Sent on every call, including when the text is cleared.
    sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
  }

  public void setHelperTextAppearance(int helperTextAppearance) {
    this.helperTextAppearance = helperTextAppearance;
  }

  @Override
  public void setHelperTextColor(ColorStateList helperTextColor) {
    this.helperTextColor = helperTextColor;
  }

  @Override
  public void setHelperTextEnabled(boolean enabled) {
    if (helperEnabled == enabled) {
      return;
    }
    if (enabled && errorEnabled) {
      // do not show both
      setErrorEnabled(false);
    }
    // Rechecked because setErrorEnabled(false) above can re-enter this method through
    // setHelperText and already enable the helper. Without this check a second helper view would
    // be added.
    if (helperEnabled != enabled) {
      if (enabled) {
        helperView = new TextView(getContext());
        helperView.setTextAppearance(helperTextAppearance);

        // With a null color, the text appearance's own color stays in effect.
        if (helperTextColor != null) {
          helperView.setTextColor(helperTextColor);
        }

        helperView.setText(helperText);
        helperView.setVisibility(View.VISIBLE);

        // Goes through the addView override. A plain TextView is not an EditText, so it does not
        // trigger setHelperText again.
        addView(helperView);

        // Skipped when no EditText exists yet.
        if (helperView != null && getEditText() != null) {
          ViewCompat.setPaddingRelative(
              helperView,
              ViewCompat.getPaddingStart(getEditText()),
              0,
              ViewCompat.getPaddingEnd(getEditText()),
              getEditText().getPaddingBottom());
        }
      } else {
        removeView(helperView);
        // helperView is non-null only while the helper is enabled.
        helperView = null;
      }
      helperEnabled = enabled;
    }
  }
}
