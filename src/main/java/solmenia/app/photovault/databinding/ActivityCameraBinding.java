/*
 * Holds typed references to the views of the camera screen layout. Callers obtain an instance from
 * inflate or bind, not from the constructor. inflate builds R.layout.activity_camera, adds it to
 * the parent if asked to, and passes the root to bind. bind looks up each required ID in a fixed
 * order and stops at the first one that is absent. It then throws a NullPointerException that
 * names that ID, so a returned binding always has every field filled.
 */
package solmenia.app.photovault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;

import de.hdodenhof.circleimageview.CircleImageView;

import solmenia.app.photovault.R;

public final class ActivityCameraBinding {
  /**
   * The layout's root, also returned by getRoot. bind casts the view it receives to this type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnCaptureImage;

  @NonNull
  public final ImageButton btnCaptureVideo;

  @NonNull
  public final ImageButton btnFacing;

  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final ImageButton btnGallery;

  /**
   * The camera preview widget from the otaliastudios CameraView library.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView imgDotRed;

  /**
   * A circular image view from the hdodenhof library.
   */
  @NonNull
  public final CircleImageView imgPreview;

  @NonNull
  public final LinearLayout layoutAds;

  @NonNull
  public final RelativeLayout layoutDetailTimer;

  @NonNull
  public final RelativeLayout layoutPreview;

  @NonNull
  public final TextView textviewTimer;

  @NonNull
  public final TextView textviewTotal;

  /**
   * Only assigns fields and checks nothing. The non-null guarantee comes from bind, which calls
   * this constructor only after every lookup has succeeded.
   */
  public ActivityCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnCaptureImage, @NonNull ImageButton btnCaptureVideo,
      @NonNull ImageButton btnClose, @NonNull ImageButton btnFacing, @NonNull ImageButton btnFlash,
      @NonNull ImageButton btnGallery, @NonNull CameraView cameraView,
      @NonNull ImageView imgDotRed, @NonNull CircleImageView imgPreview,
      @NonNull LinearLayout layoutAds, @NonNull RelativeLayout layoutCaptureButton,
      @NonNull RelativeLayout layoutDetailTimer, @NonNull RelativeLayout layoutPreview,
      @NonNull TextView textviewTimer, @NonNull TextView textviewTotal) {
    this.rootView = rootView;
    this.btnCaptureImage = btnCaptureImage;
    this.btnCaptureVideo = btnCaptureVideo;
    this.btnFacing = btnFacing;
    this.btnFlash = btnFlash;
    this.btnGallery = btnGallery;
    this.cameraView = cameraView;
    this.imgDotRed = imgDotRed;
    this.imgPreview = imgPreview;
    this.layoutAds = layoutAds;
    this.layoutDetailTimer = layoutDetailTimer;
    this.layoutPreview = layoutPreview;
    this.textviewTimer = textviewTimer;
    this.textviewTotal = textviewTotal;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params of the XML root are not generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, and then adds the view
    // by hand. This way the parent only supplies layout params, and bind always receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Holds the ID looked up most recently, so after a break it names the view that was not found.
    int id;
    // Any break leaves this block, skipping the constructor call and falling through to the throw
    // below.
    missingId: {
      id = R.id.btn_capture_image;
      // Each lookup runs in turn; a null result stops the sequence at once, so later IDs are not
      // searched.
      ImageButton btnCaptureImage = ViewBindings.findChildViewById(rootView, id);
      if (btnCaptureImage == null) {
        break missingId;
      }

      id = R.id.btn_capture_video;
      ImageButton btnCaptureVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnCaptureVideo == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_facing;
      ImageButton btnFacing = ViewBindings.findChildViewById(rootView, id);
      if (btnFacing == null) {
        break missingId;
      }

      id = R.id.btn_flash;
      ImageButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      ImageButton btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.img_dot_red;
      ImageView imgDotRed = ViewBindings.findChildViewById(rootView, id);
      if (imgDotRed == null) {
        break missingId;
      }

      id = R.id.img_preview;
      CircleImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      LinearLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layout_capture_button;
      RelativeLayout layoutCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutCaptureButton == null) {
        break missingId;
      }

      id = R.id.layout_detail_timer;
      RelativeLayout layoutDetailTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailTimer == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      RelativeLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.textview_timer;
      TextView textviewTimer = ViewBindings.findChildViewById(rootView, id);
      if (textviewTimer == null) {
        break missingId;
      }

      id = R.id.textview_total;
      TextView textviewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textviewTotal == null) {
        break missingId;
      }

      // Reached only when all 16 lookups succeed. The cast throws ClassCastException if the given
      // root is not a RelativeLayout.
      return new ActivityCameraBinding((RelativeLayout) rootView, btnCaptureImage, btnCaptureVideo,
          btnClose, btnFacing, btnFlash, btnGallery, cameraView, imgDotRed, imgPreview, layoutAds,
          layoutCaptureButton, layoutDetailTimer, layoutPreview, textviewTimer, textviewTotal);
    }
    // id still holds the ID that failed. For example, if camera_view is absent, the message ends
    // with its full resource name, such as "solmenia.app.photovault:id/camera_view".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never hold a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
