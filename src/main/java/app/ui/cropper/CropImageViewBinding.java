/*
 * Binds a layout whose root view is a CropImageView. That one view is exposed both as the public
 * cropView field and through getRoot(), and every instance is built through bind.
 */
package app.ui.cropper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.canhub.cropper.CropImageView;

import resources.WelcomeItem;
import viewbinding.ViewBinding;

public final class CropImageViewBinding implements ViewBinding {
  public final CropImageView cropView;

  private final CropImageView rootCropView;

  private CropImageViewBinding(CropImageView rootView, CropImageView cropView) {
    this.rootCropView = rootView;
    this.cropView = cropView;
  }

  @Override
  public CropImageView getRoot() {
    return rootCropView;
  }

  public static CropImageViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CropImageViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so a true attachToParent with a
    // null parent throws a NullPointerException.
    View root = inflater.inflate(WelcomeItem.layoutId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CropImageViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast as it is, so a root of any other view type fails with a ClassCastException.
    CropImageView cropView = (CropImageView) rootView;

    return new CropImageViewBinding((CropImageView) rootView, cropView);
  }
}
