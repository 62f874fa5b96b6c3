/*
 * Binds the headphones fragment layout to typed fields, so callers reach its eighteen child views
 * without calling findViewById themselves. Callers start with inflate, which inflates the layout
 * and passes the new root to bind, or they call bind on a root they already hold. bind looks up
 * each child by ID in a fixed order and wraps the included profile graph in its own nested
 * binding. It then hands everything to the private constructor, and if any view is absent it
 * throws instead of returning a partial binding. The fields are final and set once, so their
 * references never change after construction.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvaza.reference.app.eq.EQView;
import com.telvaza.reference.app.safelistening.SafeListeningView;
import com.obririx.nuarl.R;

public final class FragmentHeadphonesBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the root to ConstraintLayout, so a layout
   * whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView telvazaNewProfileBtn;

  @NonNull
  public final ScrollView headphonesConnectedContainer;

  @NonNull
  public final TextView headphonesConnectedDevice;

  @NonNull
  public final TextView headphonesDisconnectedHeader;

  @NonNull
  public final View headphonesEqDivider;

  @NonNull
  public final EQView headphonesEqView;

  @NonNull
  public final Button headphonesNewProfileBtn;

  @NonNull
  public final ConstraintLayout headphonesNoProfileContainer;

  @NonNull
  public final Button headphonesOpenSettingsBtn;

  @NonNull
  public final TextView headphonesPermissionBlockedHeader;

  @NonNull
  public final ConstraintLayout headphonesProfileContainer;

  /**
   * Holds a nested binding, not a view. bind finds the included view under
   * headphones_profile_graph and passes it to LayoutProfileContainerBinding.bind, so its children
   * are reached through this object.
   */
  @NonNull
  public final LayoutProfileContainerBinding headphonesProfileGraph;

  @NonNull
  public final SafeListeningView headphonesSafeListeningView;

  @NonNull
  public final LinearLayout permissionBlockedContainer;

  @NonNull
  public final RecyclerView scanningDeviceList;

  @NonNull
  public final Button scanningDisconnectBtn;

  @NonNull
  public final ProgressBar scanningProgressbar;

  @NonNull
  public final Button scanningStartBtn;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentHeadphonesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView telvazaNewProfileBtn, @NonNull ScrollView headphonesConnectedContainer,
      @NonNull TextView headphonesConnectedDevice,
      @NonNull TextView headphonesDisconnectedHeader, @NonNull View headphonesEqDivider,
      @NonNull EQView headphonesEqView, @NonNull Button headphonesNewProfileBtn,
      @NonNull ConstraintLayout headphonesNoProfileContainer,
      @NonNull Button headphonesOpenSettingsBtn,
      @NonNull TextView headphonesPermissionBlockedHeader,
      @NonNull ConstraintLayout headphonesProfileContainer,
      @NonNull LayoutProfileContainerBinding headphonesProfileGraph,
      @NonNull SafeListeningView headphonesSafeListeningView,
      @NonNull LinearLayout permissionBlockedContainer, @NonNull RecyclerView scanningDeviceList,
      @NonNull Button scanningDisconnectBtn, @NonNull ProgressBar scanningProgressbar,
      @NonNull Button scanningStartBtn) {
    this.rootView = rootView;
    this.telvazaNewProfileBtn = telvazaNewProfileBtn;
    this.headphonesConnectedContainer = headphonesConnectedContainer;
    this.headphonesConnectedDevice = headphonesConnectedDevice;
    this.headphonesDisconnectedHeader = headphonesDisconnectedHeader;
    this.headphonesEqDivider = headphonesEqDivider;
    this.headphonesEqView = headphonesEqView;
    this.headphonesNewProfileBtn = headphonesNewProfileBtn;
    this.headphonesNoProfileContainer = headphonesNoProfileContainer;
    this.headphonesOpenSettingsBtn = headphonesOpenSettingsBtn;
    this.headphonesPermissionBlockedHeader = headphonesPermissionBlockedHeader;
    this.headphonesProfileContainer = headphonesProfileContainer;
    this.headphonesProfileGraph = headphonesProfileGraph;
    this.headphonesSafeListeningView = headphonesSafeListeningView;
    this.permissionBlockedContainer = permissionBlockedContainer;
    this.scanningDeviceList = scanningDeviceList;
    this.scanningDisconnectBtn = scanningDisconnectBtn;
    this.scanningProgressbar = scanningProgressbar;
    this.scanningStartBtn = scanningStartBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeadphonesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater does not build layout parameters from the root's XML
    // attributes. Use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeadphonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout root itself. With
    // true, LayoutInflater would return the parent, and bind would search the wrong tree. A given
    // parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_headphones, parent, false);
    // When attachToParent is true, the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeadphonesBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is set before every search so that, after a
    // break, it names the view that was not found.
    int id;
    // Each break leaves this labeled block early and falls through to the throw. Only a run where
    // every lookup succeeds reaches the return inside it.
    missingId: {
      id = R.id.telvaza_new_profile_btn;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when no view carries the ID. That is why every result is checked before
      // moving on.
      TextView telvazaNewProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (telvazaNewProfileBtn == null) {
        break missingId;
      }

      id = R.id.headphones_connected_container;
      ScrollView headphonesConnectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (headphonesConnectedContainer == null) {
        break missingId;
      }

      id = R.id.headphones_connected_device;
      TextView headphonesConnectedDevice = ViewBindings.findChildViewById(rootView, id);
      if (headphonesConnectedDevice == null) {
        break missingId;
      }

      id = R.id.headphones_disconnected_header;
      TextView headphonesDisconnectedHeader = ViewBindings.findChildViewById(rootView, id);
      if (headphonesDisconnectedHeader == null) {
        break missingId;
      }

      id = R.id.headphones_eq_divider;
      View headphonesEqDivider = ViewBindings.findChildViewById(rootView, id);
      if (headphonesEqDivider == null) {
        break missingId;
      }

      id = R.id.headphones_eq_view;
      EQView headphonesEqView = ViewBindings.findChildViewById(rootView, id);
      if (headphonesEqView == null) {
        break missingId;
      }

      id = R.id.headphones_new_profile_btn;
      Button headphonesNewProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (headphonesNewProfileBtn == null) {
        break missingId;
      }

      id = R.id.headphones_no_profile_container;
      ConstraintLayout headphonesNoProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (headphonesNoProfileContainer == null) {
        break missingId;
      }

      id = R.id.headphones_open_settings_btn;
      Button headphonesOpenSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (headphonesOpenSettingsBtn == null) {
        break missingId;
      }

      id = R.id.headphones_permission_blocked_header;
      TextView headphonesPermissionBlockedHeader = ViewBindings.findChildViewById(rootView, id);
      if (headphonesPermissionBlockedHeader == null) {
        break missingId;
      }

      id = R.id.headphones_profile_container;
      ConstraintLayout headphonesProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (headphonesProfileContainer == null) {
        break missingId;
      }

      id = R.id.headphones_profile_graph;
      // Looked up as a plain View; its contents are resolved by LayoutProfileContainerBinding.bind
      // on the following line.
      View headphonesProfileGraph = ViewBindings.findChildViewById(rootView, id);
      if (headphonesProfileGraph == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives a null root.
      LayoutProfileContainerBinding binding_headphonesProfileGraph = LayoutProfileContainerBinding.bind(headphonesProfileGraph);

      id = R.id.headphones_safe_listening_view;
      SafeListeningView headphonesSafeListeningView = ViewBindings.findChildViewById(rootView, id);
      if (headphonesSafeListeningView == null) {
        break missingId;
      }

      id = R.id.permission_blocked_container;
      LinearLayout permissionBlockedContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionBlockedContainer == null) {
        break missingId;
      }

      id = R.id.scanning_device_list;
      RecyclerView scanningDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (scanningDeviceList == null) {
        break missingId;
      }

      id = R.id.scanning_disconnect_btn;
      Button scanningDisconnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanningDisconnectBtn == null) {
        break missingId;
      }

      id = R.id.scanning_progressbar;
      ProgressBar scanningProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (scanningProgressbar == null) {
        break missingId;
      }

      id = R.id.scanning_start_btn;
      Button scanningStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanningStartBtn == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found their views; the root cast happens here,
      // after every child check.
      return new FragmentHeadphonesBinding((ConstraintLayout) rootView, telvazaNewProfileBtn,
          headphonesConnectedContainer, headphonesConnectedDevice, headphonesDisconnectedHeader,
          headphonesEqDivider, headphonesEqView, headphonesNewProfileBtn,
          headphonesNoProfileContainer, headphonesOpenSettingsBtn, headphonesPermissionBlockedHeader,
          headphonesProfileContainer, binding_headphonesProfileGraph,
          headphonesSafeListeningView, permissionBlockedContainer, scanningDeviceList,
          scanningDisconnectBtn, scanningProgressbar, scanningStartBtn);
    }
    // Converts the numeric ID left in id into its resource name, so the message names the view
    // instead of a bare integer. Only the first missing view is reported: if both
    // headphones_eq_view and scanning_start_btn were absent, the break after the eq view lookup
    // fires first and only that ID is named.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception reaches callers of both inflate overloads, since both end in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
