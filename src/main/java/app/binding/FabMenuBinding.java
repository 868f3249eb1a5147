/*
 * Gives typed access to a floating action menu: three action buttons, the main button, the menu
 * itself and a shadow view. Unlike the other holders here, it has no inflate method. The caller
 * must already have a view tree containing all six ids and pass it to bind. The root is kept as a
 * plain View, so no cast can fail and any container type is accepted.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public final class FabMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatingActionButton actionAppointmentManagement;

  @NonNull
  public final FloatingActionButton actionDamageReport;

  @NonNull
  public final FloatingActionButton actionEnquiry;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FloatingActionMenu fabMenu;

  @NonNull
  public final View fabMenuShadow;

  private FabMenuBinding(@NonNull View rootView,
      @NonNull FloatingActionButton actionAppointmentManagement,
      @NonNull FloatingActionButton actionDamageReport,
      @NonNull FloatingActionButton actionEnquiry, @NonNull FloatingActionButton fab,
      @NonNull FloatingActionMenu fabMenu, @NonNull View fabMenuShadow) {
    this.rootView = rootView;
    this.actionAppointmentManagement = actionAppointmentManagement;
    this.actionDamageReport = actionDamageReport;
    this.actionEnquiry = actionEnquiry;
    this.fab = fab;
    this.fabMenu = fabMenu;
    this.fabMenuShadow = fabMenuShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FabMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view's
    // id. A tree missing both fab and fab_menu therefore reports only fab.
    missingId: {
      id = R.id.action_appointment_management;
      FloatingActionButton actionAppointmentManagement = ViewBindings.findChildViewById(rootView, id);
      if (actionAppointmentManagement == null) {
        break missingId;
      }

      id = R.id.action_damage_report;
      FloatingActionButton actionDamageReport = ViewBindings.findChildViewById(rootView, id);
      if (actionDamageReport == null) {
        break missingId;
      }

      id = R.id.action_enquiry;
      FloatingActionButton actionEnquiry = ViewBindings.findChildViewById(rootView, id);
      if (actionEnquiry == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fab_menu;
      FloatingActionMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.fab_menu_shadow;
      View fabMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuShadow == null) {
        break missingId;
      }

      // rootView is stored as given, so getRoot returns the very object that was passed to bind,
      // whatever its subclass.
      return new FabMenuBinding(rootView, actionAppointmentManagement, actionDamageReport,
          actionEnquiry, fab, fabMenu, fabMenuShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
