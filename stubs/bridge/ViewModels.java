// Bridge: LocalViewModelStoreOwner read with an explicit Composer (`$changed` dropped), and a
// replacement for an R8 outline of the hiltViewModel tail: the Hilt factory of the owner (null for an
// @AndroidEntryPoint activity, whose default factory is Hilt's), then viewModel() in group `key`; the
// second endReplaceableGroup closes the caller's hiltViewModel group.
package bridge;

import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

public final class ViewModels {
    private ViewModels() {}

    public static ViewModelStoreOwner currentStoreOwner(Composer composer) {
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
    }

    public static <VM extends ViewModel> VM hiltViewModel(ViewModelStoreOwner owner, Composer composer, int key,
            Class<VM> type, ViewModelStoreOwner owner2, Composer composer2) {
        ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(owner, composer, 8);
        composer2.startReplaceableGroup(key);
        CreationExtras extras = owner2 instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner2).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
        VM viewModel = ViewModelKt.viewModel(type, owner2, null, factory, extras, composer2, 0, 0);
        composer2.endReplaceableGroup();
        composer2.endReplaceableGroup();
        return viewModel;
    }
}
