/*
 * Base type for the view-model component, exposing Hilt's view-model factories entry point; it has
 * no members.
 */
package app.di;

public abstract class ViewModelComponentBase
    implements
        dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

}
