/*
 * Shows every gamepad button and axis from AllButtonsViewModel as rows, adds mapping rows as the
 * view model reports them, and routes key and motion input to that view model. onCreateView builds
 * the rows from the view model's maps. onEvent turns view model events into a remap dialog,
 * navigation or a new mapping row, and onStart passes on any remap result waiting on the back
 * stack entry. An overflow menu saves, starts a remap or toggles ignoring axes.
 */
package ru.talnelor.gamepadtester.ui.all_buttons;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import axis.AxisState;
import databinding.AxisItemBinding;
import databinding.ButtonItemBinding;
import databinding.FragmentAllButtonsBinding;
import dialogs.MessageDialogFragment;
import items.ButtonItem;
import results.FragmentResult;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.core.model.RemapButton;
import ru.talnelor.gamepadtester.libinput.BaseInputFragment;
import ru.belvetro.libmvi.BaseViewModel;

public final class AllButtonsFragment extends BaseInputFragment<AllButtonsEntity, AllButtonsState, AllButtonsEvent> implements MessageDialogFragment.Listener {
   public static final Companion Companion = new Companion(null);
   /**
    * Set in onCreateView and cleared in onDestroyView, so getBinding returns null outside that
    * window.
    */
   private FragmentAllButtonsBinding binding;
   private final Lazy viewModelLazy;

   /**
    * Inflates a row with no parent and appends it to mappingContainer. Rows appear in the order of
    * calls, which come from onCreateView, a ShowMappingView event or onKeyDown.
    */
   private final void addMappingView(ButtonItem buttonItem) {
      ButtonItemBinding itemBinding = ButtonItemBinding.inflate(LayoutInflater.from(getContext()));
      Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(LayoutInflater.from(context))");
      itemBinding.setItem(buttonItem);
      getBinding().mappingContainer.addView(itemBinding.getRoot());
   }

   private final FragmentAllButtonsBinding getBinding() {
      return binding;
   }

   /**
    * which is the position of the tapped entry, and createDialog built that list from getKeyNames,
    * so indexing the same array gives the chosen name. getData returns the key code stored when
    * onEvent built the dialog.
    */
   private static final void onRemapKeySelected(final AllButtonsFragment allButtonsFragment, final MessageDialogFragment messageDialogFragment, final DialogInterface dialogInterface, int which) {
      final String keyName = allButtonsFragment.getViewModel().getKeyNames()[which];
      allButtonsFragment.getViewModel().remapKey(messageDialogFragment.getData(), keyName);
   }

   /**
    * Inflates one row per axis without attaching it; the container is passed only for layout
    * parameters. Rows are keyed by axis code in a HashMap, so a repeated code keeps only the last
    * row, and onCreateView adds them in hash order, not array order.
    */
   private final Map<Object, AxisItemBinding> inflateAxisViews(LayoutInflater layoutInflater, ViewGroup viewGroup, AxisState[] axes) {
      Map<Object, AxisItemBinding> views = new HashMap<>();
      for (AxisState axisState : axes) {
         AxisItemBinding itemBinding = AxisItemBinding.inflate(layoutInflater, viewGroup, false);
         Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(inflater, container, false)");
         itemBinding.setItem(axisState);
         views.put(axisState.getAxisCode(), itemBinding);
      }
      return views;
   }

   /**
    * Works like inflateAxisViews but is keyed by each button's key code, so two items with one key
    * code leave a single row.
    */
   private final Map<Object, ButtonItemBinding> inflateButtonViews(LayoutInflater layoutInflater, ViewGroup viewGroup, Map<?, ButtonItem> buttons) {
      Map<Object, ButtonItemBinding> views = new HashMap<>();
      for (ButtonItem buttonItem : buttons.values()) {
         ButtonItemBinding itemBinding = ButtonItemBinding.inflate(layoutInflater, viewGroup, false);
         Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(inflater, container, false)");
         itemBinding.setItem(buttonItem);
         views.put(buttonItem.getButton().getKeyCode(), itemBinding);
      }
      return views;
   }

   /**
    * Returning true tells the menu the click was handled.
    */
   private static final boolean onSaveMenuClick(AllButtonsFragment allButtonsFragment, MenuItem menuItem) {
      Intrinsics.checkNotNullParameter(allButtonsFragment, "this$0");
      Intrinsics.checkNotNullParameter(menuItem, "it");
      allButtonsFragment.getViewModel().save();
      return true;
   }

   private static final boolean onRemapMenuClick(AllButtonsFragment allButtonsFragment, MenuItem menuItem) {
      Intrinsics.checkNotNullParameter(allButtonsFragment, "this$0");
      Intrinsics.checkNotNullParameter(menuItem, "it");
      allButtonsFragment.getViewModel().startRemap();
      return true;
   }

   /**
    * Only flips the entity flag; the checkmark follows in onPrepareOptionsMenu the next time the
    * menu is prepared.
    */
   private static final boolean onIgnoreAxisMenuClick(AllButtonsFragment allButtonsFragment, MenuItem menuItem) {
      Intrinsics.checkNotNullParameter(allButtonsFragment, "this$0");
      Intrinsics.checkNotNullParameter(menuItem, "it");
      allButtonsFragment.getViewModel().getEntity().toggleIgnoreAxis();
      return true;
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }
   }

   /**
    * Builds the view model lazily. ParentFragmentProvider returns this fragment, ownerLazy caches
    * it as the ViewModelStoreOwner, and the store and creation extras come from that owner. The
    * factory is a SavedStateViewModelFactory over the application and this fragment. So the view
    * model lives in this fragment's own store, and nothing is created until getViewModel is first
    * called. That first call must come after attach, because the factory calls requireActivity.
    */
   public AllButtonsFragment() {
      final class ViewModelFactory extends Lambda implements Function0 {
         @Override
         public final ViewModelProvider.Factory invoke() {
            final Application app = AllButtonsFragment.this.requireActivity().getApplication();
            Intrinsics.checkNotNullExpressionValue(app, "requireActivity().application");
            return new SavedStateViewModelFactory(app, AllButtonsFragment.this);
         }

         ViewModelFactory() {
            super(0);
         }
      }
      ViewModelFactory factoryProducer = new ViewModelFactory();
      ParentFragmentProvider fragmentProvider = new ParentFragmentProvider(this);
      Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(fragmentProvider));
      viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AllButtonsViewModel.class), new ViewModelStoreProvider(ownerLazy),
            new CreationExtrasProvider(null, ownerLazy), factoryProducer);
   }

   @Override
   public BaseViewModel getBaseViewModel() {
      return getViewModel();
   }

   public final AllButtonsViewModel getViewModel() {
      return (AllButtonsViewModel) (viewModelLazy.getValue());
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
      Intrinsics.checkNotNullParameter(menu, "menu");
      Intrinsics.checkNotNullParameter(menuInflater, "inflater");
      // Save and ignore-axis use their title string ids as item ids; onPrepareOptionsMenu finds
      // the ignore-axis item by that id.
      MenuItem menuItemSave = menu.add(Menu.NONE, R.string.menu_save, Menu.NONE, R.string.menu_save);
      // SHOW_AS_ACTION_NEVER keeps all three items in the overflow menu.
      menuItemSave.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
      menuItemSave.setOnMenuItemClickListener((MenuItem it) -> onSaveMenuClick(this,it));
      // Added with a title only, unlike the other two items, which get ids for lookup.
      MenuItem menuItemRemap = menu.add(R.string.menu_remap_button);
      menuItemRemap.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
      menuItemRemap.setOnMenuItemClickListener((MenuItem it) -> onRemapMenuClick(this,it));
      MenuItem menuItemIgnoreAxis = menu.add(Menu.NONE, R.string.menu_ignore_axis, Menu.NONE, R.string.menu_ignore_axis);
      menuItemIgnoreAxis.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
      // Checkable so the ignore-axis state can show as a checkmark, which onPrepareOptionsMenu
      // sets.
      menuItemIgnoreAxis.setCheckable(true);
      menuItemIgnoreAxis.setOnMenuItemClickListener((MenuItem it) -> onIgnoreAxisMenuClick(this,it));
      super.onCreateOptionsMenu(menu, menuInflater);
   }

   @Override
   public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
      Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
      // Needed for onCreateOptionsMenu to be called for this fragment.
      setHasOptionsMenu(true);
      binding = FragmentAllButtonsBinding.inflate(layoutInflater, viewGroup, false);
      getBinding().setLifecycleOwner(this);
      // Both maps are built before anything is added. Each row is inflated against viewGroup but
      // attached to its own container below.
      Map<Object, ButtonItemBinding> buttonViews = inflateButtonViews(layoutInflater, viewGroup, getViewModel().getButtons());
      Map<Object, AxisItemBinding> axisViews = inflateAxisViews(layoutInflater, viewGroup, getViewModel().getAxes());
      Iterator<Entry<Object, ButtonItemBinding>> buttonIterator = buttonViews.entrySet().iterator();
      while (buttonIterator.hasNext()) {
         Entry<Object, ButtonItemBinding> buttonEntry = buttonIterator.next();
         ButtonItemBinding buttonView = buttonEntry.getValue();
         getBinding().buttonsContainer.addView(buttonView.getRoot());
      }
      Iterator<Entry<Object, AxisItemBinding>> axisIterator = axisViews.entrySet().iterator();
      while (axisIterator.hasNext()) {
         Entry<Object, AxisItemBinding> axisEntry = axisIterator.next();
         AxisItemBinding axisView = axisEntry.getValue();
         getBinding().axisContainer.addView(axisView.getRoot());
      }
      // Mapping rows added before the view was last destroyed come back with the new view.
      for (ButtonItem mappingItem : getViewModel().getMappingButtons().values()) {
         addMappingView(mappingItem);
      }
      // Binds the layout to the view model's entity, the same object the menu handlers change.
      getBinding().setEntity(getViewModel().getEntity());
      View root = getBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      binding = null;
   }

   @Override
   public void onEvent(AllButtonsEvent allButtonsEvent) {
      Intrinsics.checkNotNullParameter(allButtonsEvent, "event");
      // Handles only ShowRemapDialog, NavigateBack, ShowMappingView, NavigateToAxis and
      // NavigateToSave; any other event is ignored.
      if (allButtonsEvent instanceof AllButtonsEvent.ShowRemapDialog) {
         final String title = getString(R.string.key_scancode_button, new Object[]{((AllButtonsEvent.ShowRemapDialog) allButtonsEvent).getItem().getKeyText().get(), ((AllButtonsEvent.ShowRemapDialog) allButtonsEvent).getItem().getScanCodeText().get()});
         Intrinsics.checkNotNullExpressionValue(title, "getString(\n             …g.get()\n                )");
         // Request code 100 must match the check in createDialog. The key code stored with
         // setData comes back in onRemapKeySelected.
         final MessageDialogFragment messageDialogFragment = new MessageDialogFragment().setRequestCode(100).setParent(R.id.nav_host_fragment_content_main, getId()).setTitle(title).setData(((AllButtonsEvent.ShowRemapDialog) allButtonsEvent).getItem().getButton().getKeyCode());
         final FragmentActivity activity = requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         messageDialogFragment.show(activity);
      } else if (Intrinsics.areEqual(allButtonsEvent, AllButtonsEvent.NavigateBack.INSTANCE)) {
         // NavigateBack is one shared instance, so it is matched by equality rather than by type.
         NavHostFragment.findNavController(this).navigate(AllButtonsFragmentDirections.INSTANCE.actionBack());
      } else if (allButtonsEvent instanceof AllButtonsEvent.ShowMappingView) {
         // The row comes from the view model's mapping map by key code. When no item is stored for
         // that code, nothing is added.
         ButtonItem buttonItem = getViewModel().getMappingButtons().get(((AllButtonsEvent.ShowMappingView) allButtonsEvent).getKeyCode());
         if (buttonItem != null) {
            addMappingView(buttonItem);
         }
      } else if (allButtonsEvent instanceof AllButtonsEvent.NavigateToAxis) {
         // Passes the key code and scan code to the axis screen as navigation arguments.
         NavHostFragment.findNavController(this).navigate(AllButtonsFragmentDirections.INSTANCE.actionToAxis(((AllButtonsEvent.NavigateToAxis) allButtonsEvent).getKeyCode(), ((AllButtonsEvent.NavigateToAxis) allButtonsEvent).getScanCode()));
      } else if (allButtonsEvent instanceof AllButtonsEvent.NavigateToSave) {
         NavHostFragment.findNavController(this).navigate(AllButtonsFragmentDirections.INSTANCE.actionToSave(((AllButtonsEvent.NavigateToSave) allButtonsEvent).getDevice(), ((AllButtonsEvent.NavigateToSave) allButtonsEvent).getResult()));
      }
   }

   @Override
   public boolean onMotionEvent(MotionEvent motionEvent) {
      Intrinsics.checkNotNullParameter(motionEvent, "event");
      // Motion events go straight to the view model, whose result tells the caller whether the
      // event was consumed.
      return getViewModel().onGenericMotionEvent(motionEvent);
   }

   @Override
   public Dialog createDialog(int requestCode, MessageDialogFragment messageDialogFragment) {
      Intrinsics.checkNotNullParameter(messageDialogFragment, "dialogFragment");
      AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
      // Any other request code yields a plain dialog with no title or items.
      if (requestCode == 100) {
         builder.setTitle(messageDialogFragment.getTitle());
         // Each tap on a list entry calls onRemapKeySelected with that entry's position.
         builder.setItems(getViewModel().getKeyNames(), (DialogInterface dialogInterface, int which) -> onRemapKeySelected(this,messageDialogFragment,dialogInterface,which));
      }
      AlertDialog dialog = builder.create();
      Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
      return dialog;
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
      Intrinsics.checkNotNullParameter(keyEvent, "event");
      // The view model returns an Object. A Boolean is passed back as the handled flag, a
      // ButtonItem adds a mapping row, and any other value, null included, counts as handled. For
      // example, a ButtonItem result makes one new row appear and then returns true.
      Object action = getViewModel().onKeyDown(keyCode, keyEvent);
      if (action instanceof Boolean) {
         return ((Boolean) action);
      } else if (action instanceof ButtonItem) {
         addMappingView((ButtonItem) action);
      }
      return true;
   }

   @Override
   public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
      Intrinsics.checkNotNullParameter(keyEvent, "event");
      return getViewModel().onKeyUp(keyCode, keyEvent);
   }

   @Override
   public void onPrepareOptionsMenu(Menu menu) {
      Intrinsics.checkNotNullParameter(menu, "menu");
      super.onPrepareOptionsMenu(menu);
      // Found by the string id given in onCreateOptionsMenu. It is null when that item is not in
      // the menu, and then nothing is set.
      MenuItem menuItem = menu.findItem(R.string.menu_ignore_axis);
      if (menuItem != null) {
         menuItem.setChecked(getViewModel().getEntity().isIgnoreAxis());
      }
   }

   @Override
   public void onStart() {
      super.onStart();
      // Runs on every start; getResult takes the result out of the back stack entry, so each
      // result reaches the view model once.
      final RemapButton result = (RemapButton) FragmentResult.getResult(this, "key_result_remap_button");
      getViewModel().onRemapResult(result);
   }

}
